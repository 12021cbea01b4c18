/*
 * Shows one homework's details and its students, lets the teacher tick students, and sends the
 * ticked ones as an evaluation. onCreate reads the homework, class and section ids from the intent
 * and builds the adapter over lists that the activity owns. It then fetches the evaluation
 * details, which fill the header views and refill those lists before the adapter is told to
 * redraw. The checkboxes add and remove ids in selectedStudentIds, and each row bind stamps
 * currentDate; the add button posts both together with studentNames. The back press, the toolbar
 * arrow and a successful submit each reopen EvaluationAdd with the same three ids.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.evaluation.request.HomeworkEvaluationRequest;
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

public class UpdateEvaluationReport extends AppCompatActivity {
  LinearLayoutManager layoutManager;
  StudentAdapter adapter;
  Bundle extras;
  HomeworkEvaluationRequest evaluateRequest;
  Api api = ApiClient.getApi();
  ProgressDialog progressDialog;
  SessionStore<LoginResponse> loader;
  /**
   * Today's date as day-month-four-digit-year; written on every row bind, never read from the
   * server.
   */
  String currentDate;
  List<EvaluationReport> studentDetails = new ArrayList<>();
  /**
   * Rows of the list; the adapter holds this same ArrayList, so filling it here and notifying the
   * adapter is what changes the screen.
   */
  ArrayList<StudentInfo> studentItems = new ArrayList<>();
  ArrayList<String> studentIds = new ArrayList<>();
  /**
   * Filled with each report entry's evalId, not a name, and sent as-is with the submit request.
   */
  ArrayList<String> studentNames = new ArrayList<>();
  /**
   * These three get the same id once per report entry, so each stays as long as studentIds.
   */
  ArrayList<String> homeworkIds = new ArrayList<>();
  ArrayList<String> classIds = new ArrayList<>();
  ArrayList<String> sectionIds = new ArrayList<>();
  /**
   * Empty until onCreate copies the intent extras over them.
   */
  String homeworkId = "", classId = "", sectionId = "";
  /**
   * Ids of the ticked students, shared by every row's checkbox listener and read by the add
   * button.
   */
  final ArrayList<String> selectedStudentIds = new ArrayList<>();
  final ArrayList<String> studentNameLists = new ArrayList<>();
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
  @BindView(R.id.btn_add)
  Button checkUncheckAllBoxList;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.txtNoFound)
  LinearLayout mTxtNoFound;
  private Toolbar toolbar;

  /**
   * Runs the default back handling, then starts EvaluationAdd with the three ids and finishes this
   * screen.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent intent = new Intent(getApplicationContext(), EvaluationAdd.class);
    intent.putExtra("h_id", homeworkId.toString());
    intent.putExtra("c_id", classId.toString());
    intent.putExtra("s_id", sectionId.toString());
    startActivity(intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_evaluation_report_activity);
    ButterKnife.bind(this);
    // The toolbar, its title and its back arrow are only set up on API 21 and later; older devices
    // get none of them from here.
    if (Build.VERSION.SDK_INT >= 21) {
      toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setTitle("Evaluate Homework");
      toolbar.setTitleTextColor(getResources().getColor(R.color.white));
      toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
      // The arrow starts EvaluationAdd with the same extras as a back press, but without the
      // default back handling first.
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(getApplicationContext(), EvaluationAdd.class);
          intent.putExtra("h_id", homeworkId.toString());
          intent.putExtra("c_id", classId.toString());
          intent.putExtra("s_id", sectionId.toString());
          startActivity(intent);
          finish();
        }
      });
    }

    // Let the window draw the status bar background in the primary dark color
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // setStatusBarColor only exists from API 21.
    if (Build.VERSION.SDK_INT >= 21) {
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }
    loader = new SessionStore<>(this);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please Wait...");
    progressDialog.setCanceledOnTouchOutside(false);
    // If the intent carries no extras, the three ids stay empty strings.
    extras = getIntent().getExtras();
    if (extras != null) {
      homeworkId = extras.getString("h_id");
      classId = extras.getString("c_id");
      sectionId = extras.getString("s_id");
    }
    recyclerView.setHasFixedSize(true);
    // Must come after the extras are read: the adapter keeps its own copies of the three id
    // strings, so later changes to the fields would not reach it. The lists go in by reference and
    // are refilled in place.
    adapter =
        new StudentAdapter(
            getApplicationContext(),
            studentItems,
            studentIds,
            studentNames,
            homeworkId,
            classId,
            sectionId);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // With no network nothing is fetched and no message is shown; the list stays empty and the
    // empty view keeps its layout state.
    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
      // Local copies shadow the fields inside this block; the callback below adds these values to
      // the per-entry id lists.
      String homeworkId, classId, sectionId;
      homeworkId = this.homeworkId;
      classId = this.classId;
      sectionId = this.sectionId;
      progressDialog.show();
      api.onlineGetStudentHomeworkEvaluationDetails(homeworkId, classId, sectionId)
          .enqueue(
              new Callback<EvaluationResponse>() {
                @Override
                public void onResponse(Call<EvaluationResponse> call, Response<EvaluationResponse> response) {
                  // isSuccessful covers the HTTP status; body().success is the server's own flag,
                  // checked separately.
                  if (response.isSuccessful()) {
                    if (response.body().success) {
                      // Each header view is set only when its value is non-null, otherwise it
                      // keeps the layout's text.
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
                        // Shows a fixed label whenever createdBy is present, not the value itself.
                        createdBy.setText("Super Admin");
                        createdBy.setTextColor(ContextCompat.getColor(UpdateEvaluationReport.this, R.color.green));
                      }
                      // The check is on evaluatedBy but the shown text is evaluatedByName.
                      if (response.body().data.homeworkDetails.evaluatedBy != null) {
                        evaluatedBy.setText(response.body().data.homeworkDetails.evaluatedByName);
                        evaluatedBy.setTextColor(ContextCompat.getColor(UpdateEvaluationReport.this, R.color.green));
                      }
                      if (response.body().data.homeworkDetails.description != null) {
                        // Wrapping in html tags and passing through Html.fromHtml strips the
                        // markup, leaving trimmed plain text for the view.
                        String htmlText =
                            Html.fromHtml("<html>" + response.body().data.homeworkDetails.description + "</html>")
                                .toString()
                                .trim();
                        description.setText(String.valueOf(htmlText));
                      }
                      // Clears every list before refilling, so a repeated response does not
                      // duplicate entries.
                      studentDetails.clear();
                      studentItems.clear();
                      studentIds.clear();
                      studentNames.clear();
                      homeworkIds.clear();
                      classIds.clear();
                      sectionIds.clear();
                      mTxtNoFound.setVisibility(View.INVISIBLE);
                      // For a report of 3 entries, studentIds and studentNames each get 3 values
                      // and homeworkIds, classIds and sectionIds each get 3 copies of one id. Rows
                      // come from data.students instead, so the row count can differ from the
                      // report size.
                      for (int i = 0; i < response.body().data.evaluationReport.size(); i++) {
                        studentIds.add(response.body().data.evaluationReport.get(i).studentId);
                        studentNames.add(response.body().data.evaluationReport.get(i).evalId);
                        homeworkIds.add(homeworkId);
                        classIds.add(classId);
                        sectionIds.add(sectionId);
                      }
                      studentItems.addAll(response.body().data.students);
                      adapter.notifyDataSetChanged();
                    } else {
                      // The empty view shows only if no students were loaded before; an earlier
                      // list stays on screen.
                      if (studentItems.size() <= 0) {
                        mTxtNoFound.setVisibility(View.VISIBLE);
                      }
                    }
                  } else {
                    ErrorResponse error = ErrorParser.parseError(response);
                    Toast.makeText(
                            getApplicationContext(), "" + error.message, Toast.LENGTH_SHORT)
                        .show();
                  }

                  // The dialog is dismissed in both callbacks, whatever the outcome.
                  if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                  }
                }

                @Override
                public void onFailure(Call<EvaluationResponse> call, Throwable throwable) {
                  Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT)
                      .show();
                  if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                  }
                }
              });
    }
    checkUncheckAllBoxList.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Nothing is sent until at least one box is ticked. A tick needs a bound row, and
            // binding sets currentDate, so it is non-null here.
            if (selectedStudentIds.size() > 0) {
              evaluateRequest =
                  new HomeworkEvaluationRequest(
                      homeworkId.toString(), currentDate, selectedStudentIds, studentNames);
              api.onlineEvaluateHomework(evaluateRequest)
                  .enqueue(
                      new Callback<ApiResponse>() {
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                          if (response.isSuccessful()) {
                            // status is the server's result flag; false keeps the user on this
                            // screen with the server's message.
                            if (response.body().status) {
                              Intent intent =
                                  new Intent(getApplicationContext(), EvaluationAdd.class);
                              intent.putExtra("h_id", homeworkId.toString());
                              intent.putExtra("c_id", classId.toString());
                              intent.putExtra("s_id", sectionId.toString());
                              Toast.makeText(
                                      getApplicationContext(),
                                      "Evaluated Successfully",
                                      Toast.LENGTH_SHORT)
                                  .show();
                              // studentNames is cleared only after a successful submit, right
                              // before leaving the screen.
                              studentNames.clear();
                              startActivity(intent);
                              finish();
                            } else {
                              Toast.makeText(
                                      getApplicationContext(),
                                      "" + response.body().message,
                                      Toast.LENGTH_SHORT)
                                  .show();
                            }
                          } else {
                            ErrorResponse error = ErrorParser.parseError(response);
                            Toast.makeText(
                                    getApplicationContext(),
                                    "" + error.message,
                                    Toast.LENGTH_SHORT)
                                .show();
                          }
                        }

                        public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                          Toast.makeText(
                                  getApplicationContext(),
                                  "Please Try Again",
                                  Toast.LENGTH_SHORT)
                              .show();
                        }
                      });
            } else {
              Toast.makeText(
                      getApplicationContext(), "Please select atleast on student", Toast.LENGTH_SHORT)
                  .show();
            }
          }
        });
  }

  /**
   * Inner class, so it reads and writes the activity's selectedStudentIds, studentNameLists and
   * currentDate directly.
   */
  public final class StudentAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<StudentInfo> items;
    ArrayList<String> studentIds, studentNames;
    String homeworkId, classId, sectionId;
    /**
     * Ends up holding the id of the most recently bound row.
     */
    String studentId = "";
    Api api = ApiClient.getApi();

    public StudentAdapter(
        Context context,
        ArrayList<StudentInfo> items,
        ArrayList<String> studentIds,
        ArrayList<String> studentNames,
        String homeworkId,
        String classId,
        String sectionId) {
      this.context = context;
      this.items = items;
      this.studentIds = studentIds;
      this.studentNames = studentNames;
      this.homeworkId = homeworkId;
      this.classId = classId;
      this.sectionId = sectionId;
    }

    @Override
    public int getItemCount() {
      // Counts the activity's studentItems, since items is that same list.
      return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_evaluate, parent, false);
      return new StudentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      StudentViewHolder viewHolder = (StudentViewHolder) holder;

      viewHolder.nameView.setText(
          items.get(position).firstName + " " + items.get(position).lastName);
      viewHolder.numberView.setText(items.get(position).admissionNumber);
      // The listener is removed first so that restoring the tick state below does not fire the
      // previous row's listener and change selectedStudentIds.
      viewHolder.checkBox.setOnCheckedChangeListener(null);
      // a recycled row shows this student's own choice
      viewHolder.checkBox.setChecked(selectedStudentIds.contains(items.get(position).studentId));
      String joined = TextUtils.join("\",\"", studentNames);
      new StringBuilder("\"").append(joined).append("\"");
      // Adds the string form of studentNames on every bind, so this list grows by one each time a
      // row is shown.
      studentNameLists.add(String.valueOf(studentNames));
      currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
      viewHolder.checkBox.setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

              // position is the one captured at bind time; a tick adds that row's id, an untick
              // removes it.
              if (viewHolder.checkBox.isChecked() == true) {
                selectedStudentIds.add(items.get(position).studentId);

              } else {
                // ArrayList.remove(Object) drops only the first matching id.
                if (selectedStudentIds.contains(items.get(position).studentId)) {
                  selectedStudentIds.remove(items.get(position).studentId);
                }
                viewHolder.checkBox.setChecked(false);
              }
            }
          });
      studentId = items.get(position).studentId;
      viewHolder.clickLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // The row click only reacts when the student has no id; otherwise it does nothing.
              if (items.get(position).studentId == null) {
                Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show();
              }
            }
          });
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public final class StudentViewHolder extends RecyclerView.ViewHolder {
      private TextView nameView, numberView, statusView;
      private RelativeLayout clickLayout;
      CheckBox checkBox;

      public StudentViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.name);
        numberView = (TextView) view.findViewById(R.id.a_no);
        statusView = (TextView) view.findViewById(R.id.status);
        clickLayout = (RelativeLayout) view.findViewById(R.id.relative_click);
        checkBox = (CheckBox) view.findViewById(R.id.adapter_student_task_checkbox);
      }
    }
  }
}
