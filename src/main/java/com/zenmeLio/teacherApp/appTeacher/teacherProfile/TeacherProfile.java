/*
 * Shows the signed-in staff member's profile as a header plus two tabbed pages of label and value
 * pairs. onCreate binds the views, prepares a progress dialog and an empty pager adapter, links
 * the tabs to the ViewPager, and starts the profile request only when a network is available. On a
 * successful reply, the callback fills the header, builds two value lists in the same order as the
 * two label arrays, loads the photo with Picasso, adds two fragments, and only then gives the
 * adapter to the ViewPager. Errors appear as a toast. The dialog is closed after a handled reply
 * or failure, and again in onDestroy.
 */
package com.zenmeLio.teacherApp.appTeacher.teacherProfile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.fragments.profile.PersonalProfileFragment;
import com.zenmeLio.teacherApp.staff.StaffResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TeacherProfile extends AppCompatActivity {

    ViewPager viewPager;

    ImageView profileImage;

    TextView nameText;

    TextView admissionNoText;

    TextView rollNoText;

    TextView classText;

    RelativeLayout headerLayout;

    private TabLayout tabLayout;
    ProgressDialog progressDialog;

    /**
     * NewApi is suppressed because the only API 21 calls below sit behind the Lollipop version
     * check.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_profile_activity);

        // setStatusBarColor exists only from API 21. The status bar colour takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // This blocks dismissal by a touch outside the dialog only; cancelability by other means
        // is left at its default.
        progressDialog.setCanceledOnTouchOutside(false);


        viewPager = (ViewPager) findViewById(R.id.profileViewPager);
        profileImage = (ImageView) findViewById(R.id.studentProfile_profileImageview);
        nameText = (TextView) findViewById(R.id.studentProfile_nameTV);
        admissionNoText = (TextView) findViewById(R.id.studentProfile_admissionNoTV);
        rollNoText = (TextView) findViewById(R.id.studentProfile_rollNoTV);
        classText = (TextView) findViewById(R.id.studentProfile_classTV);
        headerLayout = (RelativeLayout) findViewById(R.id.profile_headerLayout);

        // The adapter starts empty and is not yet attached to the pager. Fragments are added only
        // after the profile arrives.
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        tabLayout = (TabLayout) findViewById(R.id.profileTabLayout);
        // Tabs are linked before the pager has an adapter, so tab titles come from getPageTitle
        // once the adapter is set in the callback.
        tabLayout.setupWithViewPager(viewPager);


        // With no network, no request is made and no message is shown. The header stays as laid
        // out and the pager stays empty.
        if (NetworkUtils.isNetworkAvailable(this))
            getProfile();


    }


    ProfilePagerAdapter pagerAdapter;

    /**
     * Each label pairs by index with personalValues. All 11 entries must stay in the same order as
     * the values appended in the callback.
     */
    int[] personalLabels = new int[]{R.string.joiningDate, R.string.dob, R.string.mobileNo, R.string.email,
            R.string.currentAdd, R.string.permanentAdd, R.string.martialStatus, R.string.emergency_contact_no,
            R.string.work_exp, R.string.qualification, R.string.aadhar_no};

    /**
     * These 11 labels pair by index with otherValues, in the order the bank and employment fields
     * are appended.
     */
    int[] otherLabels = new int[]{R.string.account_title, R.string.bank_branch, R.string.bankAcNo,
            R.string.bankName,R.string.ifscCode, R.string.epf_no,R.string.payscale,
            R.string.basic_salary,R.string.contract_type, R.string.shift,R.string.location};

    /**
     * This list is appended by the callback and passed to the first fragment.
     */
    ArrayList<String> personalValues = new ArrayList<>();

    HashMap<String, String> details = new HashMap<>();

    ArrayList<String> otherValues = new ArrayList<>();




    public Map<String, String> profileMap = new HashMap<String, String>();
    public Map<String, String> profileTable = new Hashtable<String, String>();



    /**
     * A single Api instance is taken from ApiClient when the activity is constructed and used for
     * the profile call.
     */
    Api api = ApiClient.getApi();


    /**
     * A {@link Fragment} implementaion of {@link android.support.v4.view.PagerAdapter}
     */
    final class ProfilePagerAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists: index n in one belongs with index n in the
         * other. addFragment keeps them the same length.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount, otherwise List.get throws.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * The progress dialog is shown first, then the request is queued asynchronously. Retrofit on
     * Android delivers both callbacks on the main thread, so views can be touched directly.
     */
    private void getProfile() {

        progressDialog.show();

        api.getMyProfile().enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                if (isDestroyed()) return; // the screen was left meanwhile
                // isSuccessful covers HTTP 2xx. Inside it, the body's own success flag decides
                // between filling the screen and showing the server message.
                if (response.isSuccessful()) {
                    if (response.body().success) {


                        nameText.setText(response.body().data.staffInfo.firstName + " " + response.body().data.staffInfo.surname);
                        // Prefixing with "" forces the String overload of setText, whatever type
                        // id has.
                        admissionNoText.setText("" + response.body().data.staffInfo.id);
                        rollNoText.setText(response.body().data.staffInfo.employeeId);
                        // A null department still shows the "Department :" prefix with nothing
                        // after it.
                        if (response.body().data.staffInfo.department != null) {
                            classText.setText("Department :" + response.body().data.staffInfo.department);
                        } else {
                            classText.setText("Department :");
                        }


                        // The "" prefix turns dateOfJoining into text; a null value would display
                        // as "null".
                        personalValues.add(""+response.body().data.staffInfo.dateOfJoining);
                        personalValues.add(response.body().data.staffInfo.dateOfBirth);
                        personalValues.add(response.body().data.staffInfo.contactNumber);
                        personalValues.add(response.body().data.staffInfo.email);
                        personalValues.add(response.body().data.staffInfo.localAddress);
                        personalValues.add(response.body().data.staffInfo.permanentAddress);
                        personalValues.add(response.body().data.staffInfo.maritalStatus);
                        personalValues.add(response.body().data.staffInfo.emergencyContactNumber);
                        personalValues.add(response.body().data.staffInfo.workExperience);
                        personalValues.add(response.body().data.staffInfo.qualification);
                        personalValues.add(response.body().data.staffInfo.aadharNumber);

                        otherValues.add(response.body().data.staffInfo.accountTitle);
                        otherValues.add(response.body().data.staffInfo.bankBranch);
                        otherValues.add(response.body().data.staffInfo.bankAccountNumber);
                        otherValues.add(response.body().data.staffInfo.bankName);
                        otherValues.add(response.body().data.staffInfo.ifscCode);
                        otherValues.add(response.body().data.staffInfo.epfNumber);
                        otherValues.add(response.body().data.staffInfo.payScale);
                        otherValues.add(response.body().data.staffInfo.basicSalary);
                        otherValues.add(response.body().data.staffInfo.contractType);
                        otherValues.add(response.body().data.staffInfo.shift);
                        otherValues.add(response.body().data.staffInfo.location);




                        String picUrl = response.body().data.staffInfo.image;
                        Log.d("Hello pic ", "" + response.body().data.staffInfo.image);
                        // fit() scales the image to the ImageView's measured bounds. No completion
                        // callback is given.
                        Picasso.with(getApplicationContext()).load(picUrl).fit().into(profileImage, null);


                        // Each fragment gets a label array and its matching value list, built
                        // above in the same order. The tab titles come from string resources.
                        pagerAdapter.addFragment(new PersonalProfileFragment().newInstance(personalLabels, personalValues), getApplicationContext().getString(R.string.personalDetail));
                        pagerAdapter.addFragment(new PersonalProfileFragment().newInstance(otherLabels, otherValues), getApplicationContext().getString(R.string.otherDetails));

                        // Setting the adapter only after both fragments are added means the pager
                        // first reads a count of 2.
                        viewPager.setAdapter(pagerAdapter);

                    } else {
                        // A 2xx reply with success false shows the server's message. A null
                        // message would display as "null".
                        Toast.makeText(TeacherProfile.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx reply's error body is parsed by ErrorParser, and its message is
                    // shown.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(TeacherProfile.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                }
                // This runs after every branch above, so the dialog closes on success and on
                // either error path.
                if(progressDialog.isShowing()) progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // onFailure covers cases where no usable reply arrived, such as a network error.
                // After the destroyed check, only a generic toast is shown.
                if (isDestroyed()) return;
                Toast.makeText(TeacherProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if(progressDialog.isShowing()) progressDialog.dismiss();

            }

        });


    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to the
        // finishing activity's window.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }


}
