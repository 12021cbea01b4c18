/*
 * Shows one homework's details and lists the students of a class section, marking whether each
 * student has an evaluation record. onCreate reads the homework, class and section ids from the
 * launching intent. It then sets up the list with an inner adapter that shares the activity's
 * student and id lists, and, when the network is up, requests the evaluation details. The response
 * callback fills the header text views, refills the shared lists in place and tells the adapter to
 * redraw. The button passes the same three ids on to UpdateEvaluationReport and closes this
 * screen.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.evaluation.response.EvaluationReport;
import com.zenmeLio.teacherApp.evaluation.response.EvaluationResponse;
import com.zenmeLio.teacherApp.evaluation.response.StudentInfo;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EvaluationAdd extends AppCompatActivity {

    SessionStore<LoginResponse> provider;
    ProgressDialog progressDialog;
    Api api = ApiClient.getApi();
    EvaluationAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * These lists are refilled on each successful response. students, studentIds and studentNames
     * are the same instances the adapter reads, so they must be changed in place with clear and
     * addAll, never reassigned, or the adapter would keep showing the old lists.
     */
    List<EvaluationReport> evaluations = new ArrayList<>();
    ArrayList<StudentInfo> students = new ArrayList<>();
    ArrayList<String> studentIds = new ArrayList<>();
    ArrayList<String> studentNames = new ArrayList<>();
    ArrayList<String> homeworkIds = new ArrayList<>();
    ArrayList<String> classIds = new ArrayList<>();
    ArrayList<String> sectionIds = new ArrayList<>();
    Bundle extras;
    String todayDate;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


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
    @BindView(R.id.desc)
    TextView description;

    @BindView(R.id.btn_add)
    Button checkUncheckAllBoxList;
    @BindView(R.id.download)
    ImageView downloadImageView;

    /**
     * These stay empty strings until onCreate reads the intent extras, and they stay empty if the
     * intent carries no extras at all.
     */
    private String homeworkId = "";
    private String classId = "";
    private String sectionId = "";
    final ArrayList<String> checkedIds = new ArrayList<>();
    final ArrayList<String> checkedNames = new ArrayList<>();

    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_add_activity);
        ButterKnife.bind(this);
        provider = new SessionStore<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        extras = getIntent().getExtras();
        if (extras != null) {
            // The keys h_id, c_id and s_id are the same ones this screen puts on the intent it
            // sends to UpdateEvaluationReport.
            homeworkId = extras.getString("h_id");
            classId = extras.getString("c_id");
            sectionId = extras.getString("s_id");
        }
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not force a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        // The adapter is built after the extras are read so it receives the final ids. It keeps
        // references to the activity's lists, not copies.
        adapter = new EvaluationAdapter(this, students, studentIds, studentNames, homeworkId, classId, sectionId);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Without a network connection no request is made, and the list stays empty with no
        // message shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Local final copies let the anonymous callback capture the ids. They hold the same
            // values as the fields at this point.
            final String homeworkId = this.homeworkId;
            final String classId = this.classId;
            final String sectionId = this.sectionId;
            // The dialog is shown before the call is queued and dismissed in both onResponse and
            // onFailure, so it closes on every outcome.
            progressDialog.show();
            api.onlineGetStudentHomeworkEvaluationDetails(
                    homeworkId,
                    classId,
                    sectionId
            ).enqueue(new Callback<EvaluationResponse>() {
                @Override
                public void onResponse(Call<EvaluationResponse> call, Response<EvaluationResponse> response) {
                    // There are three outcomes. An HTTP success with success true fills the
                    // screen. An HTTP success with success false can only reveal the empty-state
                    // view. An HTTP error shows the message parsed from the error body.
                    if (response.isSuccessful()) {
                        if (response.body().success) {
                            // Each header field is written only when its value is present, so a
                            // null value leaves the layout's default text in place.
                            if (response.body().data.homeworkDetails.subjectName != null) {
                                subjectName.setText("Subject : " + response.body().data.homeworkDetails.subjectName);
                            }
                            if (response.body().data.homeworkDetails.className != null) {
                                className.setText("Class : " + response.body().data.homeworkDetails.className);
                            }
                            if (response.body().data.homeworkDetails.sectionName != null) {
                                sectionName.setText("Section : " + response.body().data.homeworkDetails.sectionName);
                            }
                            if (response.body().data.homeworkDetails.homeworkDate != null) {
                                homeworkDate.setText(response.body().data.homeworkDetails.homeworkDate);
                            }
                            if (response.body().data.homeworkDetails.submissionDate != null) {
                                submitDate.setText(response.body().data.homeworkDetails.submissionDate);
                            }
                            if (response.body().data.homeworkDetails.evaluatedDate != null) {
                                evaluatedDate.setText(response.body().data.homeworkDetails.evaluatedDate);
                            }
                            if (response.body().data.homeworkDetails.createdBy != null) {
                                // Any non-null createdBy shows the fixed label "Super Admin"
                                // instead of the returned value.
                                createdBy.setText("Super Admin");
                                createdBy.setTextColor(ContextCompat.getColor(EvaluationAdd.this, R.color.green));
                            }
                            // The null check is on evaluatedBy, but the text shown is
                            // evaluatedByName.
                            if (response.body().data.homeworkDetails.evaluatedBy != null) {
                                evaluatedBy.setText(response.body().data.homeworkDetails.evaluatedByName);
                                evaluatedBy.setTextColor(ContextCompat.getColor(EvaluationAdd.this, R.color.green));
                            }
                            if (response.body().data.homeworkDetails.description != null) {
                                // Wrapping the text in html tags and passing it through
                                // Html.fromHtml turns the stored markup into plain text. trim then
                                // drops the surrounding whitespace that the conversion may leave.
                                String desc = Html.fromHtml("<html>" + response.body().data.homeworkDetails.description + "</html>").toString();
                                description.setText(String.valueOf(desc.trim()));
                            }
                            // All seven lists are cleared before refilling so that a repeated
                            // response cannot duplicate rows. The per-report lists stay
                            // index-aligned with evaluationReport.
                            evaluations.clear();
                            students.clear();
                            studentIds.clear();
                            studentNames.clear();
                            homeworkIds.clear();
                            classIds.clear();
                            sectionIds.clear();
                            mTxtNoFound.setVisibility(View.INVISIBLE);
                            evaluations.addAll(response.body().data.evaluationReport);
                            // Each report adds one entry to every per-report list: its studentId,
                            // its evalId (stored in studentNames) and the screen's three ids.
                            // studentIds is the list the adapter checks to mark a student
                            // Complete.
                            for (int i = 0; i < response.body().data.evaluationReport.size(); i++) {
                                studentIds.add(response.body().data.evaluationReport.get(i).studentId);
                                studentNames.add(response.body().data.evaluationReport.get(i).evalId);
                                homeworkIds.add(homeworkId);
                                classIds.add(classId);
                                sectionIds.add(sectionId);
                            }
                            // students sets the row count, while evaluationReport only decides
                            // each row's status. For example, students A, B and C with reports for
                            // A and C give three rows: A and C Complete, B Incomplete.
                            students.addAll(response.body().data.students);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The empty-state view is shown only when no rows are listed yet. That
                            // is the case on the single load onCreate performs, because students
                            // starts empty.
                            if (students.size() <= 0) {
                                mTxtNoFound.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(EvaluationAdd.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<EvaluationResponse> call, Throwable t) {
                    Toast.makeText(EvaluationAdd.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        // The button opens UpdateEvaluationReport with the activity's id fields, not the
        // callback's copies. It then finishes this activity, so Back does not return here.
        checkUncheckAllBoxList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UpdateEvaluationReport.class);
                intent.putExtra("h_id", homeworkId.toString());
                intent.putExtra("c_id", classId.toString());
                intent.putExtra("s_id", sectionId.toString());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Renders one row per entry in the shared students list. Each row's status comes from whether
     * that student's studentId appears in the shared studentIds list.
     */
    public final class EvaluationAdapter extends RecyclerView.Adapter {

        private ArrayList<StudentInfo> students;
        ArrayList<String> studentIds;
        ArrayList<String> studentNames;
        String homeworkId;
        String classId;
        String sectionId;
        Context context;
        String filter = "";
        Api api = ApiClient.getApi();

        public EvaluationAdapter(Context context,
                                 ArrayList<StudentInfo> students,
                                 ArrayList<String> studentIds,
                                 ArrayList<String> studentNames,
                                 String homeworkId,
                                 String classId,
                                 String sectionId) {
            this.context = context;
            this.students = students;
            this.studentIds = studentIds;
            this.studentNames = studentNames;
            this.homeworkId = homeworkId;
            this.classId = classId;
            this.sectionId = sectionId;
        }

        @Override
        public int getItemCount() {
            // The count follows students, not the report lists, so students without a report still
            // get a row.
            return students.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_evaluate, parent, false);
            return new StudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((StudentViewHolder) holder).nameText.setText(students.get(position).firstName
                    + " " + students.get(position).lastName);
            ((StudentViewHolder) holder).numberText.setText(students
                    .get(position).admissionNumber);
            ((StudentViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            // The old listener was removed just above so that calling setChecked on a recycled row
            // cannot fire the previous row's listener. Complete rows show a checked box, while
            // incomplete rows hide an unchecked one.
            if (studentIds.contains(students.get(position).studentId)) {
                ((StudentViewHolder) holder).checkBox.setChecked(true);
                ((StudentViewHolder) holder).statusText.setText("Complete");
                ((StudentViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                ((StudentViewHolder) holder).statusText.setTextColor(ContextCompat
                        .getColor(context, R.color.green));
            } else {
                ((StudentViewHolder) holder).checkBox.setChecked(false);
                ((StudentViewHolder) holder).statusText.setText("Incomplete");
                ((StudentViewHolder) holder).checkBox.setVisibility(View.INVISIBLE);
                ((StudentViewHolder) holder).statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            // Each bind builds a formatter and stores the current date as day-month-year text in
            // the activity's todayDate field.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date dateobj = new Date();
            todayDate = dateFormat.format(dateobj);
            ((StudentViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The listener is attached only after the row's initial state is set, so it reacts
                // only to later changes such as user taps.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The box cannot be cleared; any change leaves it checked
                    ((StudentViewHolder) holder).checkBox.isChecked();
                    ((StudentViewHolder) holder).checkBox.setChecked(true);
                }
            });
        }

        /**
         * Looks up the row's views once per inflated row. Rebinding then only updates the text,
         * colours and check state.
         */
        public final class StudentViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private TextView numberText;
            private TextView statusText;
            private RelativeLayout clickLayout;
            CheckBox checkBox;

            public StudentViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                numberText = (TextView) itemView.findViewById(R.id.a_no);
                statusText = (TextView) itemView.findViewById(R.id.status);
                clickLayout = (RelativeLayout) itemView.findViewById(R.id.relative_click);
                checkBox = (CheckBox) itemView.findViewById(R.id.adapter_student_task_checkbox);
            }
        }
    }
}
