/*
 * Loads one existing homework record from the server into an edit form and sends the edited values
 * back. onCreate reads the homework id and subject name from the launching intent, fetches the
 * record's details, and fills the class, section, subject, date, description and document fields.
 * The class, section and subject ids from that response are kept in fields. Clicking the add
 * button posts those stored ids with the trimmed text of the form fields, then closes the screen
 * once the server reports success. Both date fields open a picker that writes the chosen date into
 * the field as text.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.homework.detail.HomeworkDetailResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.DateUtils;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.datepicker.PastDateDisabledDatePicker;
import com.zenmeLio.teacherApp.utils.listener.DateSelectListener;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateHomework extends AppCompatActivity {
    Api api = ApiClient.getApi();
    SessionStore<LoginResponse> provider;
    ProgressDialog progressDialog;
    /**
     * Static, so these hold the values set by the most recent onCreate and are reached through the
     * class rather than one screen instance.
     */
    public static String teacherName = "";
    public static String teacherId = "";
    Bundle extras;
    /**
     * Set only from the detail response, and sent unchanged by the update call, so they hold
     * whatever that response supplied or their earlier value.
     */
    String classId;
    String sectionId;
    public Map<String, String> formData = new HashMap<>();
    @BindView(R.id.class_spinner)
    Spinner classSpinner;
    @BindView(R.id.class_id)
    TextView classTextDiplay;

    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;

    @BindView(R.id.sec_id)
    TextView secTextDiplay;
    @BindView(R.id.subject_spinner)
    Spinner subjectSpinner;
    @BindView(R.id.subj_id)
    TextView subjTextDiplay;
    @BindView(R.id.homework_date)
    AppCompatEditText homeworkDate;
    @BindView(R.id.submission_date)
    AppCompatEditText submissionDate;

    @BindView(R.id.desc)
    EditText descriptionEt;
    @BindView(R.id.browse_doc_name)
    EditText browseDocName;

    @BindView(R.id.btn_add)
    Button btnAdd;
    private Toolbar toolbar;

    String subjectId;
    private List<String> classNames;
    private List<String> sectionNames;
    private List<String> subjectNames;
    private List<String> classIds;
    private List<String> sectionIds;
    private List<String> subjectIds;
    /**
     * Start empty; onCreate overwrites them only when the intent carries extras, and then with
     * whatever the h_id and s_name keys hold.
     */
    private String homeworkId = "";
    private String subjectName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_update_activity);
        ButterKnife.bind(this);
        provider = new SessionStore<>(this);
        // The same dialog is shown before each network call and dismissed in every callback
        // branch, success or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The toolbar becomes the action bar only on API 21 and above; its navigation icon
        // finishes the activity, returning to the previous screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Update Homework");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // These flags let the window paint its own status bar background; the colour itself is set
        // only from API 21, where setStatusBarColor exists.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        extras = getIntent().getExtras();
        if (extras != null) {
            homeworkId = extras.getString("h_id");
            subjectName = extras.getString("s_name");
            subjTextDiplay.setText(subjectName);
        }
        // Both values come from the stored login response, which is loaded once for each field.
        teacherId = SessionStore.loadData(LoginResponse.class).data.user.teacherId;
        teacherName = SessionStore.loadData(LoginResponse.class).data.user.teacherName;
        classNames = new ArrayList<>();
        sectionNames = new ArrayList<>();
        subjectNames = new ArrayList<>();
        classIds = new ArrayList<>();
        sectionIds = new ArrayList<>();
        subjectIds = new ArrayList<>();
        NetworkUtils.isNetworkAvailable(this);
        homeworkDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(homeworkDate);
            }
        });
        submissionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(submissionDate);
            }
        });
        // Details are requested only if a network is available at creation; without one the form
        // stays blank apart from the subject name.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String homework_id = homeworkId;
            progressDialog.show();
            api.onlineGetStudentHomeworkDetails(
                    homework_id).enqueue(new Callback<HomeworkDetailResponse>() {
                @Override
                public void onResponse(Call<HomeworkDetailResponse> call, Response<HomeworkDetailResponse> response) {

                    // isSuccessful covers HTTP 2xx replies; the body's success flag then separates
                    // a real record from an app-level refusal, whose message is shown.
                    if (response.isSuccessful()) {
                        if (response.body().success) {
                            // The class name is shown and its id stored only when the id is
                            // non-null, so a missing class leaves classId unchanged.
                            if (response.body().data.homework.classId != null) {
                                classTextDiplay.setText("" + response.body().data.homework.className);
                                classId = response.body().data.homework.classId;
                            }
                            if (response.body().data.homework.sectionId != null) {
                                secTextDiplay.setText("" + response.body().data.homework.sectionName);
                                sectionId = response.body().data.homework.sectionId;

                            }
                            // Unlike class and section, the subject id is copied without a null
                            // check, so it may become null.
                            subjectId = response.body().data.homework.subjectId;
                            if (response.body().data.homework.homeworkDate != null) {
                                homeworkDate.setText(response.body().data.homework.homeworkDate);
                            }
                            if (response.body().data.homework.submissionDate != null) {
                                submissionDate.setText(response.body().data.homework.submissionDate);
                            }
                            if (response.body().data.homework.documentName != null) {
                                browseDocName.setText(response.body().data.homework.documentName);
                            }
                            if (response.body().data.homework.description != null) {
                                // The stored description is HTML; wrapping it and passing it
                                // through Html.fromHtml strips tags and decodes entities, so
                                // "<p>Read ch 3 &amp; 4</p>" becomes "Read ch 3 & 4" with
                                // paragraph breaks as line breaks, and the update later sends this
                                // plain text.
                                String desc = Html.fromHtml("<html>" + response.body().data.homework.description + "</html>").toString();
                                descriptionEt.setText(String.valueOf(desc));
                            }
                        } else {
                            Toast.makeText(UpdateHomework.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For a non-2xx reply the error body is parsed into an ErrorResponse and
                        // only its message is shown.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(UpdateHomework.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    // isShowing guards the dismiss, since the dialog may already be gone by the
                    // time the callback runs.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HomeworkDetailResponse> call, Throwable t) {
                    // Transport failures such as timeouts or no connection land here and show a
                    // generic retry message.
                    Toast.makeText(UpdateHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(UpdateHomework.this)) {
                    progressDialog.show();
                    // The ids come from the detail response rather than the screen's spinners; the
                    // subject name from the intent is not sent, only subjectId.
                    api.onlineUpdateHomework(
                            homeworkId,
                            classId,
                            sectionId,
                            subjectId,
                            UiUtils.getTrimmedText(homeworkDate),
                            UiUtils.getTrimmedText(submissionDate),
                            UiUtils.getTrimmedText(descriptionEt),
                            UiUtils.getTrimmedText(browseDocName)
                    ).enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.isSuccessful()) {

                                // This reply reports its outcome in a status flag, unlike the
                                // detail reply's success flag.
                                if (response.body().status) {
                                    Toast.makeText(UpdateHomework.this, "Homework added successfully", Toast.LENGTH_SHORT).show();
                                    // The screen closes only when the server accepts the update;
                                    // on refusal it stays open so the user can edit and tap again.
                                    finish();
                                } else {
                                    Toast.makeText(UpdateHomework.this, response.body().message + "", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                Toast.makeText(UpdateHomework.this, errorResponse.message + "", Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            // The dialog is dismissed here too, so a failed call leaves the form
                            // usable for another attempt.
                            Toast.makeText(UpdateHomework.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The picker's callback overwrites the field's text, replacing any date loaded from the
     * server, and that text is what the update call later sends after trimming.
     */
    protected final void showDatePicker(final EditText dateField) {
        final PastDateDisabledDatePicker datePicker = new PastDateDisabledDatePicker();
        // The tag "Date" names the picker fragment in the support fragment manager; the same tag
        // is used for both date fields.
        datePicker.showWithListener(getSupportFragmentManager(), "Date", new DateSelectListener() {
            @Override
            public void onDateSelected(int y, int m, int d) {
                // Shown as "day month-name year"
                dateField.setText(
                        "" + d + " " + DateUtils.getMonthName(m) + " " + y);
            }

        });
    }
}
