/*
 * Runs the teacher's main screen: a side drawer that opens other screens, a bottom bar that swaps
 * fragments in one frame, and a header showing the teacher's name, mobile number and photo.
 * onCreate copies the saved session's key and token into static fields, which the header
 * interceptor in createApi reads on each request. It also makes the installed version code the
 * remote config default. onResume redraws the selected tab and asks the server for profile data.
 * onPostResume schedules a remote config fetch that offers an upgrade when a newer version code is
 * published. Logout, reached from the menu, the drawer or an HTTP 401, confirms first and then
 * clears the session.
 */
package com.zenmeLio.teacherApp.appTeacher.dashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.activity.ChangePassword;
import com.zenmeLio.teacherApp.activity.Login;
import com.zenmeLio.teacherApp.appTeacher.homework.HomeworkList;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.NoticeBoard;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.SendNewRemark;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendance;
import com.zenmeLio.teacherApp.appTeacher.studentHouse.StudentHouseList;
import com.zenmeLio.teacherApp.appTeacher.studentList.StudentList;
import com.zenmeLio.teacherApp.appTeacher.teacherProfile.TeacherProfile;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.StudentHomeworkFragment;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.StudentHouseFragment;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherDashboard;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherNoticeBoard;
import com.zenmeLio.teacherApp.fragments.dashboardFragments.TeacherSalaryFragment;
import com.zenmeLio.teacherApp.model.profile.ProfileResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.PrefFlags;
import com.zenmeLio.teacherApp.utils.request.SessionStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own drawer listener, so onNavigationItemSelected below handles the drawer
 * menu, while the bottom bar gets a separate anonymous listener in onCreate.
 */
public class TeachersDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

  BottomNavigationView bottomNavigation;
  SessionStore<LoginResponse> store;
  FrameLayout contentFrame;

  TextView nameText;
  private TextView mobileText;
  ImageView profileImage;
  /**
   * Static so that the static createApi interceptor can read it. It stays empty until an
   * instance's onCreate loads the session, and each request reads the current value.
   */
  public static String accessToken = "";
  public static String accessKey = "";

  /**
   * The client that onResume uses for dashboard data. It comes from ApiClient, not from createApi
   * below.
   */
  Api api = ApiClient.getApi();
  ProgressDialog progressDialog;

  /**
   * Installed version code. It is the remote default for latest_app_version and the value a
   * fetched version must exceed before the upgrade dialog appears.
   */
  int versionCode;
  /**
   * Static package name, used to build the store page address in the upgrade dialog.
   */
  public static String packageName;
  private boolean pending = false;
  private FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
  /**
   * Cache expiration in seconds, passed to the remote config fetch; it becomes 0 only if the
   * settings report developer mode.
   */
  int cacheExpiration = 4600;
  private HashMap<String, Object> remoteDefaults;
  // runs the delayed update check; cleared when the screen pauses, posted again on resume
  private final Handler handler = new Handler();

  /**
   * onCreate checks these three permissions by index and requests them together under request code
   * 100.
   */
  String[] permissions =
      new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CALL_PHONE
      };
  private DrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;

  /**
   * Order matters: the session must load before anything calls the network, and the drawer must
   * exist before the bottom bar listener, which closes it.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dashboard_teachers_activity);

    ButterKnife.bind(this);

    store = new SessionStore<>(this);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please Wait...");
    progressDialog.setCanceledOnTouchOutside(false);

    // The chained reads assume the session holds a LoginResponse with data and user filled in; the
    // session is loaded twice, once per field.
    accessKey = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.accessKey;
    accessToken = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.accessToken;

    // If any one of the three is not granted, all three are requested again, including any already
    // granted.
    if (ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
          || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])
          || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2])) {
        // no rationale is shown; the permissions are requested either way
      }
      ActivityCompat.requestPermissions(TeachersDashboard.this, permissions, 100);
      // The flag is set when the request is sent, before the user answers the system prompt.
      PrefFlags.setFlag(getApplicationContext(), "permissionStatus");
    }

    drawerLayout = (DrawerLayout) findViewById(R.id.mdrawerlayout);
    // syncState matches the toolbar icon to the drawer's current state, and closeDrawers opens the
    // screen with the drawer shut.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    drawerLayout.closeDrawers();

    // Showing the home button is what lets drawerToggle receive its taps in onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    NavigationView mNavigation = (NavigationView) findViewById(R.id.nav);
    if (mNavigation != null) {
      mNavigation.setNavigationItemSelectedListener(this);
    }

    // All three header views come from the first header (index 0) of the navigation view.
    nameText = (TextView) mNavigation.getHeaderView(0).findViewById(R.id.tv_name);
    mobileText = (TextView) mNavigation.getHeaderView(0).findViewById(R.id.mobile);
    profileImage =
        (CircleImageView) mNavigation.getHeaderView(0).findViewById(R.id.profile_image);

    RelativeLayout relative_my_profile = (RelativeLayout) mNavigation.getHeaderView(0)
        .findViewById(R.id.relative_my_profile);

    relative_my_profile.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        startActivity(new Intent(TeachersDashboard.this, TeacherProfile.class));
        drawerLayout.closeDrawers();
      }
    });

    contentFrame = (FrameLayout) findViewById(R.id.studentDashboard_frame);

    bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    // Each tab tap builds a new fragment instance and replaces the frame's content. Returning
    // false for an unknown id makes the bar keep its previous selection.
    bottomNavigation.setOnNavigationItemSelectedListener(
        new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem item) {
            Fragment fragment = null;
            switch (item.getItemId()) {
              case R.id.navigation_home:
                fragment = new TeacherDashboard();
                break;
              case R.id.navigation_notice_board:
                fragment = new TeacherNoticeBoard();
                break;
              case R.id.navigation_salary:
                fragment = new TeacherSalaryFragment();
                break;
              case R.id.navigation_homework:
                fragment = new StudentHomeworkFragment();
                break;
              case R.id.navigation_house:
                fragment = new StudentHouseFragment();
                break;
              default:
                return false;
            }
            showFragment(fragment);
            drawerLayout.closeDrawers();
            return true;
          }
        });

    PackageInfo pInfo = null;

    try {
      // Looks up this app's own package with no extra flags to get its version data.
      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    String version = pInfo.versionName;
    versionCode = pInfo.versionCode;
    packageName = getApplicationContext().getPackageName();

    remoteDefaults = new HashMap<>();
    // With the default equal to versionCode, the comparison in onPostResume (greater than) shows
    // nothing until a fetch activates a higher number.
    remoteDefaults.put("latest_app_version", versionCode);

    // The same namespace string is used for every later read of latest_app_version; reading
    // another namespace would not see these defaults.
    firebaseConfig.setDefaults(remoteDefaults, "configns:firebase");

    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
    settingsBuilder.setDeveloperModeEnabled(false);
    FirebaseRemoteConfigSettings settings = settingsBuilder.build();
    firebaseConfig.setConfigSettings(settings);

    if (firebaseConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
      cacheExpiration = 0;
    }

    String message = "Default value: " + firebaseConfig.getString("latest_app_version", "configns:firebase");
    Log.d("MainActivity", message);
  }

  /**
   * replace removes whatever fragment is in the frame. commit is asynchronous, so the swap runs on
   * the main thread shortly after.
   */
  private void showFragment(Fragment fragment) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.studentDashboard_frame, fragment);
    ft.commit();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu, menu);
    return true;
  }

  /**
   * The toggle gets the first chance so the home button opens or closes the drawer. The two menu
   * actions then fall through to the superclass result.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (drawerToggle.onOptionsItemSelected(item)){
      return true;
    }

    int id = item.getItemId();


    if (id == R.id.change_password) {
      startActivity(new Intent(this, ChangePassword.class));
    }

    if (id == R.id.logout) {
      logout();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Every path returns false, so the drawer never marks an item as selected.
   */
  @Override public boolean onNavigationItemSelected(MenuItem item) {
    Intent intent;
    switch (item.getItemId()) {

      // Starts a new instance of this screen and finishes the current one, so onCreate rebuilds
      // everything, including the session fields and listeners.
      case R.id.nav_home:
        startActivity(new Intent(TeachersDashboard.this, TeachersDashboard.class));
        drawerLayout.closeDrawers();
        TeachersDashboard.this.finish();
        return false;
      case R.id.nav_students:
        intent = new Intent(this, StudentList.class);
        break;
      case R.id.nav_attendance:
        intent = new Intent(this, StudentAttendance.class);
        break;
      case R.id.nav_homework:
        intent = new Intent(this, HomeworkList.class);
        break;
      case R.id.nav_noticeBoard:
        intent = new Intent(this, NoticeBoard.class);
        break;
      case R.id.nav_sendRemark:
        intent = new Intent(this, SendNewRemark.class);
        break;
      case R.id.nav_house:
        intent = new Intent(this, StudentHouseList.class);
        break;
      // Only opens the confirmation dialog; the drawer stays open if the user declines.
      case R.id.nav_logout:
        logout();
        return false;
      default:
        return false;
    }
    // Other screens open on top, leaving this dashboard in the back stack.
    startActivity(intent);
    drawerLayout.closeDrawers();
    return false;
  }

  /**
   * Each resume posts one check 3600 ms later. onPause clears it, so leaving sooner skips the
   * fetch, and returning later schedules it again.
   */
  @Override public void onPostResume() {
    super.onPostResume();

    handler.postDelayed(new Runnable() {
      @Override public void run() {
        firebaseConfig.fetch(cacheExpiration)
            .addOnCompleteListener(
                new OnCompleteListener<Void>() {
                  @Override
                  public void onComplete(Task<Void> task) {
                    // activateFetched makes the fetched values current; without it, getLong would
                    // still return the default or earlier values.
                    if (task.isSuccessful()) {
                      firebaseConfig.activateFetched();
                      Log.d(
                          "MainActivity",
                          "Fetched value: "
                              + firebaseConfig.getString("latest_app_version", "configns:firebase"));

                      // Example: installed versionCode 10 with a fetched 12 shows the dialog,
                      // while a fetched 10 or the default shows nothing.
                      int lastestAppVersion = (int) firebaseConfig.getLong("latest_app_version", "configns:firebase");

                      if (lastestAppVersion > versionCode) {
                        final Dialog dialog = new Dialog(TeachersDashboard.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.pop_up_auto_update_app);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);

                        Button dialogButton = (Button) dialog.findViewById(R.id.upgrade);
                        // Nothing happens beyond dismissing when the network is down. Otherwise
                        // the session is cleared and Login starts as a fresh task before the store
                        // page opens, so coming back from the store lands on login.
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                          @Override public void onClick(View view) {
                            dialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(TeachersDashboard.this)) {
                              SessionStore.clearData();
                              Intent login = new Intent(getApplicationContext(), Login.class);
                              login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                              startActivity(login);
                              Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                  "https://play.google.com/store/apps/details?id=" + packageName));
                              startActivity(i);
                              finish();
                            }
                          }
                        });

                        // Copies the dialog's window attributes, then widens it to full width,
                        // sizes it to its content and centres it.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setAttributes(layoutParams);

                        // Showing a dialog on a finishing activity would fail, so the finishing
                        // state is checked first.
                        if (!isFinishing()) {
                          dialog.show();
                        }
                        // Applied after show: outside taps stop dismissing it, but back still
                        // cancels because the dialog stays cancelable.
                        dialog.setCanceledOnTouchOutside(false);
                      }
                    }
                  }
                });
      }
    }, 3600);
  }

  /**
   * Needs two back presses within 2000 ms to leave. Presses at 0 s and 1.5 s exit; with 0 s and
   * 2.5 s the flag has reset, so the second press only shows the toast again.
   */
  @Override public void onBackPressed() {
    if (exitPending) {
      super.onBackPressed();
      return;
    }
    exitPending = true;
    Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        exitPending = false;
      }
    }, 2000);
  }

  /**
   * Builds a separate Retrofit client. The interceptor adds JSON and session headers to each
   * request, reading the static fields when the request is sent.
   */
  public static Api createApi() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(new Interceptor() {
      @Override public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        // header() replaces any value already set under the same name, so these four headers
        // override the caller's.
        Request.Builder requestBuilder = chain.request()
            .newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("access-key", accessKey)
            .header("access-token", accessToken);

        return chain.proceed(requestBuilder.build());
      }
    });

    // Added after the header interceptor, so the logger sees the rewritten request. BASIC logs
    // request and response lines, not headers or bodies.
    builder.addInterceptor(loggingInterceptor);

    builder.connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS);

    GsonBuilder gsonBuilder = new GsonBuilder();
    // Dates are parsed with this pattern, where Z expects a numeric zone offset such as +0530.
    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    Gson gson = gsonBuilder.create();

    Retrofit.Builder retrofit = new Retrofit.Builder();
    // Retrofit needs a base URL ending in a slash, which this path suffix supplies.
    retrofit.baseUrl(ApiClient.SERVER + "/school/school_api/")
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create(gson));

    Retrofit retrofit1 = retrofit.build();
    return retrofit1.create(Api.class);
  }

  /**
   * Runs on first show and on every return, so the tab content and profile header are rebuilt each
   * time.
   */
  @Override public void onResume() {
    super.onResume();

    Fragment ft = new TeacherDashboard();
    // The home tab gets a new TeacherDashboard directly; other tabs go through the bottom bar
    // listener by re-selecting the current id.
    if (bottomNavigation.getSelectedItemId() == R.id.navigation_home) {
    showFragment(ft);
    } else { // a return keeps the chosen bottom tab, shown afresh
      bottomNavigation.setSelectedItemId(bottomNavigation.getSelectedItemId());
    }

    // The mobile number comes from the saved session; when it is null, the header keeps its
    // previous text.
    if (((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.mobile != null) {
      mobileText.setText(((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.mobile);
    }

    // Without a network, no request is made and the name and photo keep whatever they showed
    // before.
    if (NetworkUtils.isNetworkAvailable(this)) {

      if (progressDialog != null) {
        progressDialog.show();
      }

      api.getDashboardData().enqueue(new Callback<ProfileResponse>() {
        @Override public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
          if (isDestroyed()) return; // the screen was left meanwhile

          if (response.isSuccessful()) {
            // A 2xx reply may still carry status false; then the server's message is shown instead
            // of the profile.
            if (response.body().status) {

              if (response.body().data.teacherProfile != null) {
                String url = response.body().data.teacherProfile.imageUrl;
                // fit() scales the image to the view's size; the null callback means load errors
                // are not reported.
                Picasso.with(getApplicationContext())
                    .load(url)
                    .fit()
                    .into(profileImage, null);
              }

              // The name is first name, a space and last name, set only when a first name exists.
              if (response.body().data.teacherProfile != null && response.body().data.teacherProfile.firstName != null) {
                String name = response.body().data.teacherProfile.firstName;
                nameText.setText(name + " " + response.body().data.teacherProfile.lastName);
              }
            } else {
              Toast.makeText(TeachersDashboard.this, "" + response.body().message, Toast.LENGTH_SHORT)
                  .show();
            }
          } else if (response.code() == 401) {
            logout();
          } else {
            // Other error codes go through ErrorParser to get a message for the toast.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            Toast.makeText(TeachersDashboard.this, "" + errorResponse.message, Toast.LENGTH_SHORT)
                .show();
          }

          // Dismissed after every branch, including the 401 case, where the logout dialog stays
          // up.
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        }

        // Called on a network or conversion failure; the same guard stops work on a destroyed
        // screen.
        @Override public void onFailure(Call<ProfileResponse> call, Throwable t) {
          if (isDestroyed()) return;
          Toast.makeText(TeachersDashboard.this, "Please Try Again", Toast.LENGTH_SHORT).show();
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        }
      });
    }
  }

  @Override public void onPause() {
    // A null token removes every pending callback on this handler, cancelling the delayed update
    // check. The back-press reset uses its own Handler and is unaffected.
    handler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  @Override protected void onDestroy() {
    // Dismissing here stops the progress dialog from outliving the activity's window.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  /**
   * True for 2000 ms after a first back press; onBackPressed exits only while it is set.
   */
  boolean exitPending = false;

  /**
   * Shared by the menu, the drawer and the 401 reply. The dialog cannot be cancelled, so the user
   * must pick Yes or No.
   */
  final void logout() {

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            // Clears the session before Login starts, and the flags drop the whole task, so back
            // cannot return to an authenticated screen.
            SessionStore.clearData();
            Intent intent = new Intent(getApplicationContext(), Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            break;

          case DialogInterface.BUTTON_NEGATIVE:
            break;
        }
      }
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(TeachersDashboard.this);
    builder.setCancelable(false);
    builder.setMessage("Are you sure you want to Logout?").setPositiveButton("Yes", dialogClickListener)
        .setNegativeButton("No", dialogClickListener)
        .show();
  }
}
