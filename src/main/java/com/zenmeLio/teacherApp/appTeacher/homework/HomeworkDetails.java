/*
 * Shows the details of one homework item, fetched from the server by the id passed in the
 * launching intent, and lets the user download its attached document or open the update screen.
 * onCreate reads the extras, asks for storage permission on newer Android versions and, when
 * online, sends the detail request; its callback fills the views and stores documentUrl and
 * documentName. The download icon's click handler reads those two fields and stores the returned
 * downloadId. The completion receiver compares each broadcast against that id before posting a
 * notification, and it stays registered from onCreate until onDestroy.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.homework.detail.HomeworkDetailResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.FileDownloader;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class HomeworkDetails extends AppCompatActivity {

    @BindView(R.id.subject_name)
    TextView subjectName;

    @BindView(R.id.classs)
    TextView className;

    @BindView(R.id.section)
    TextView sectionName;

    @BindView(R.id.homework_date)
    TextView homeworkDate;

    @BindView(R.id.submission_date)
    TextView submitDate;

    @BindView(R.id.evaluated_date)
    TextView evaluatedDate;

    @BindView(R.id.created_by)
    TextView createdBy;

    @BindView(R.id.evaluated_by)
    TextView evaluatedBy;

    @BindView(R.id.download)
    ImageView downloadImageView;

    @BindView(R.id.desc)
    TextView description;


    SessionStore<LoginResponse> dataStore;
    ProgressDialog progressDialog;
    Api api = ApiClient.getApi();

    Bundle extras;

    /**
     * Starts empty but is replaced by whatever the extras hold under "h_id". Bundle.getString
     * gives null when that key is absent, and this value is used both for the detail request and
     * for the update screen.
     */
    private String homeworkId = "";
    private String subjectText = "";
    /**
     * Stays 0 until the first download starts; the receiver below matches completion broadcasts
     * against it.
     */
    long downloadId;

    /**
     * Both stay empty until a detail response carries a documentName; the click handler treats an
     * empty URL as no document.
     */
    String documentUrl = "";
    String documentName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_details_activity);
        ButterKnife.bind(this);
        dataStore = new SessionStore<>(HomeworkDetails.this);
        progressDialog = new ProgressDialog(HomeworkDetails.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        extras = getIntent().getExtras();
        if (extras != null) {
            homeworkId = extras.getString("h_id");
            subjectName.setText("Subject : " + extras.getString("s_name"));
            // Kept separately so the update screen can be opened with the same subject name that
            // was received.
            subjectText = extras.getString("s_name");
        }

        // Runtime permission requests only exist from API 23, so older devices skip this; request
        // code 100 is the tag for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        // When offline, no request is made and no message is shown, so the views keep their layout
        // defaults and tapping download shows "No Data".
        if (NetworkUtils.isNetworkAvailable(HomeworkDetails.this)) {
            progressDialog.show();
            api.onlineGetStudentHomeworkDetails(homeworkId).enqueue(new Callback<HomeworkDetailResponse>() {
                @Override
                public void onResponse(Call<HomeworkDetailResponse> call, Response<HomeworkDetailResponse> response) {
                    // Non-2xx responses go to ErrorParser for the message; 2xx responses whose
                    // success flag is false show the server's own message instead.
                    if(response.isSuccessful()){
                        if (response.body().success) {
                            // Each view is written only when its gating field is non-null, and for
                            // class, section, creator and evaluator the gate is the id rather than
                            // the displayed name.
                            if(response.body().data.homework.classId != null){
                                className.setText("Class : " + response.body().data.homework.className);
                            }
                            if(response.body().data.homework.sectionId != null){
                                sectionName.setText("Section : " + response.body().data.homework.sectionName);
                            }
                            if(response.body().data.homework.homeworkDate != null) {
                                homeworkDate.setText(response.body().data.homework.homeworkDate);
                                homeworkDate.setTextColor(ContextCompat.getColor(HomeworkDetails.this, R.color.green));
                            }
                            if(response.body().data.homework.submissionDate != null) {
                                submitDate.setText(response.body().data.homework.submissionDate);
                                submitDate.setTextColor(ContextCompat.getColor(HomeworkDetails.this, R.color.red));
                            }
                            if(response.body().data.homework.evaluatedDate != null) {
                                evaluatedDate.setText(response.body().data.homework.evaluatedDate);
                            }
                            if(response.body().data.homework.createdById != null) {
                                createdBy.setText(response.body().data.homework.createdByName);
                            }
                            if(response.body().data.homework.evaluatedById != null) {
                                evaluatedBy.setText(response.body().data.homework.evaluatedByName);
                            }
                            if(response.body().data.homework.description != null) {
                                String text = response.body().data.homework.description;
                                // Html.fromHtml parses the markup and toString drops all styling,
                                // so a description like "<b>Read</b> ch.2" is shown as plain "Read
                                // ch.2".
                                String htmlString = "<html>" +text+"</html>";
                                String remarkData = Html.fromHtml(htmlString).toString();
                                description.setText(String.valueOf(remarkData));
                            }
                            if(response.body().data.homework.documentName != null) {
                                // Gated on documentName but built from documentPath: the path is
                                // trimmed and appended after SERVER and "/school-portal/". For
                                // example, " files/a.pdf " becomes SERVER +
                                // "/school-portal/files/a.pdf".
                                documentUrl = ApiClient.SERVER + "/school-portal/" + response.body().data.homework.documentPath.trim();
                                documentName = response.body().data.homework.documentName;
                            }
                        } else {
                            Toast.makeText(HomeworkDetails.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(HomeworkDetails.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after either branch, so the dialog shown before the request is closed
                    // whatever the server answered.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<HomeworkDetailResponse> call, Throwable t) {
                    Toast.makeText(HomeworkDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }

        // Paired with the unregisterReceiver call in onDestroy, so completion broadcasts are heard
        // for the whole life of this activity.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL means no document has been loaded yet, either because the request
                // hasn't returned or because the homework has no attachment.
                if (!documentUrl.equals("") && documentUrl != null) {
                    // Each click overwrites the stored id, so only the most recently started
                    // download triggers the completion notification.
                    downloadId = FileDownloader.download(HomeworkDetails.this, documentName, documentUrl);
                    Log.d("url path", "URL : " + documentUrl);
                    Log.d("doc name", "DocURL : " + documentName);
                }
                else{
                    Toast.makeText(HomeworkDetails.this,"No Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Forwards the same "h_id" and "s_name" this screen received, so the update screen opens
        // on this homework; other items fall through to the default handling.
        if (id == R.id.action_update){
            Intent nextIntent = new Intent(this, UpdateHomework.class);
            nextIntent.putExtra("h_id", homeworkId);
            nextIntent.putExtra("s_name", subjectText);
            startActivity(nextIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is broadcast for downloads started by anyone, so the id check below
     * filters out the ones this screen did not start. A missing id extra reads as -1, which never
     * equals a started download's id.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadId == id) {
                Log.d("ID", "ID : " + id);
                Log.d("ID", "downloadID : " + downloadId);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.notification_logo)
                        .setContentTitle(context.getApplicationContext().getString(R.string.app_name))
                        .setContentText("All Download completed");


                NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // The fixed notification id 455 makes each later completion replace the earlier
                // notification instead of adding a new one.
                nm.notify(455, builder.build());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
