/*
 * Shows a month's attendance summary per student for a chosen class and section. onCreate reads
 * the access key and token from the stored login, fills the month and year spinners locally, and
 * asks the server for the class list over Volley. Choosing a class fetches that class's sections,
 * and choosing a section records its id. Pressing search sends the selected class, section, month
 * and year through the Retrofit Api, and the answer refills reportItems, which ReportAdapter
 * renders row by row. The progress dialog is released in onPause and rebuilt in onResume, so the
 * code checks it for null before using it.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeLio.teacher.R;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.attendance.report.monthly.MonthlyAttendanceItem;
import com.zenmeLio.teacherApp.attendance.report.monthly.MonthlyAttendanceResponse;
import com.zenmeLio.teacherApp.attendance.report.monthly.StudentAttendanceSummary;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StudentAttendanceReport extends AppCompatActivity {
    /**
     * Static, so every instance of the activity shares them; onCreate overwrites both from the
     * stored login, and getHeaders reads them each time a request is sent rather than when it is
     * built.
     */
    public static String  accessToken = "";
    public static String  accessKey = "";

    /**
     * Set by the class spinner's listener; stays null until a class list has arrived and an item
     * is selected, and is handed unchanged to loadReport.
     */
    String selectedClassId;

    /**
     * Reset to null whenever a new section list arrives and set again by the section spinner's
     * listener, so it never holds a section of a previously chosen class.
     */
    String selectedSectionId;

    /**
     * classNames and classIds are parallel lists filled from the same JSON rows, so one spinner
     * position indexes both; the same holds for sectionNames and sectionIdList.
     */
    List<String> classNames;

    List<String> classIds;

    List<String> sectionNames;

    List<String> sectionIdList;

    /**
     * The five year labels offered in the year spinner, newest first; the search reads the label
     * at the spinner's position.
     */
    List<String> years;

    @BindView(R.id.class_spinner)
    Spinner classSpinner;

    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;

    @BindView(R.id.month_spinner)
    Spinner monthSpinner;

    @BindView(R.id.year_spinner)
    Spinner yearSpinner;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Null between onPause and onResume.
     */
    ProgressDialog progressDialog;

    SessionStore<LoginResponse> sessionStore;

    ReportAdapter adapter;

    Api api = ApiClient.getApi();

    /**
     * One map reused by every Volley request of this screen; getHeaders rewrites both entries
     * before returning it.
     */
    public Map<String, String> requestHeaders = new HashMap();

    /**
     * Backing list of ReportAdapter; loadReport clears and refills it in place and then notifies
     * the adapter, so the list object itself is never replaced.
     */
    ArrayList<MonthlyAttendanceItem> reportItems = new ArrayList();

    // one queue for the screen's requests, stopped when the screen goes
    RequestQueue requestQueue;

    /**
     * Order matters: index 0 is January, matching the zero-based Calendar.MONTH used for the
     * initial selection, and position + 1 is the month number sent to the server.
     */
    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    // Month is sent as 1..12, year as yyyy.
    void loadReport(String cId, String sId, String month, String year) {
        // Skipped while paused, when the dialog has been released; the request is sent regardless.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // Runs asynchronously; Retrofit on Android delivers the callbacks on the main thread, so
        // they may update views and reportItems directly.
        api.onlineGetStudentAttendanceReport(cId, sId, month, year).enqueue(new Callback<MonthlyAttendanceResponse>() {
            public final void onResponse(Call<MonthlyAttendanceResponse> call, retrofit2.Response<MonthlyAttendanceResponse> response) {
                if (response.isSuccessful()) {
                    // Cleared before the body is checked, so an empty or false-status answer also
                    // removes the previous search's rows.
                    reportItems.clear();
                    // Either a false status or an empty monthAttendance list counts as no data and
                    // shows the empty-state view instead of the list.
                    if (response.body().status && response.body().data.monthAttendance.size() > 0) {
                        mTxtNoFound.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        reportItems.addAll(response.body().data.monthAttendance);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        mTxtNoFound.setVisibility(View.VISIBLE);
                    }
                    // Needed in both branches because reportItems was changed in place.
                    adapter.notifyDataSetChanged();
                } else {
                    // For an unsuccessful HTTP status the previous rows and visibility stay as
                    // they were; only the parsed message is toasted, and the "" + turns a null
                    // message into the text null.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(StudentAttendanceReport.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                }
                // The dialog may have been released or dismissed by onPause while the request ran,
                // hence both checks.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public final void onFailure(Call<MonthlyAttendanceResponse> call, Throwable t) {
                // On a transport failure the current list stays on screen.
                Toast.makeText(StudentAttendanceReport.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Sends a GET with the access headers, as StudentAttendance's class and section requests do.
    void sendRequest(String url, Response.Listener<String> listener) {
        // The three-argument StringRequest sends a GET; a failure of any request sent through here
        // ends in the same toast.
        StringRequest request = new StringRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StudentAttendanceReport.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                // Called by Volley when it sends the request, so the headers carry the token and
                // key current at that moment.
                requestHeaders.put("access-token", accessToken);
                requestHeaders.put("access-key", accessKey);
                return requestHeaders;
            }
        };
        // Each request goes on the activity's single queue, which onDestroy stops.
        requestQueue.add(request);
    }

    // Requests the sections of the given class.
    void loadSections(String cId) {
        // class_id is appended unchanged to the query string.
        sendRequest(ApiClient.SERVER + "/school/school_api/base_controller/getSections_attendance/?class_id=" + cId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both lists and the selected id are reset before parsing, so a failed or empty
                // answer leaves an empty section spinner and no section chosen.
                sectionNames.clear();
                sectionIdList.clear();
                selectedSectionId = null; // the last class's section
                try {
                    // Expects data.sections with section and section_id strings in each row; a
                    // malformed row stops the loop and keeps the rows parsed before it.
                    JSONArray sectionsArray = new JSONObject(response).getJSONObject("data").getJSONArray("sections");
                    for (int i = 0; i < sectionsArray.length(); i++) {
                        JSONObject row = sectionsArray.getJSONObject(i);
                        sectionNames.add(row.getString("section"));
                        sectionIdList.add(row.getString("section_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(StudentAttendanceReport.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
                // The adapter is rebuilt after the try, so the spinner shows whatever was parsed
                // even when parsing failed.
                sectionSpinner.setAdapter(new ArrayAdapter(StudentAttendanceReport.this, android.R.layout.simple_spinner_dropdown_item, sectionNames));
                sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Selecting a section only records its id; the report loads when search is
                        // pressed.
                        selectedSectionId = sectionIdList.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    /**
     * Sets up session values, spinners and the list, then starts the class request; the rest of
     * the chain runs from the spinner listeners.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.student_attendance_report_activity);
        ButterKnife.bind(this);
        sessionStore = new SessionStore<LoginResponse>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Both values must be in place before any request's getHeaders runs; the first request is
        // sent further down in this method.
        accessKey = SessionStore.loadData(LoginResponse.class).data.user.accessKey;
        accessToken = SessionStore.loadData(LoginResponse.class).data.user.accessToken;
        classNames = new ArrayList();
        classIds = new ArrayList();
        sectionNames = new ArrayList();
        sectionIdList = new ArrayList();
        // Volley.newRequestQueue starts the queue and its dispatcher threads at once; onDestroy
        // stops them.
        requestQueue = Volley.newRequestQueue(this);

        Calendar calendar = Calendar.getInstance();
        years = new ArrayList();
        // Counts down for five values: with current year Y the list is Y, Y-1, Y-2, Y-3, Y-4, and
        // the year spinner starts on Y.
        for (int year = calendar.get(Calendar.YEAR); year > calendar.get(Calendar.YEAR) - 5; year--) {
            years.add(String.valueOf(year));
        }
        monthSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, MONTHS));
        // Calendar.MONTH is zero-based like the MONTHS indexes, so the current month is
        // preselected.
        monthSpinner.setSelection(calendar.get(Calendar.MONTH));
        yearSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, years));

        // Tells the RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new ReportAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Without a network the class request is never sent, and nothing in this screen sends it
        // later, so the spinners stay empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendRequest(ApiClient.SERVER + "/school/school_api/base_controller/getClasses_attendance", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    classNames.clear();
                    classIds.clear();
                    try {
                        // Expects data.classes with class and id in each row.
                        JSONArray classesArray = new JSONObject(response).getJSONObject("data").getJSONArray("classes");
                        for (int i = 0; i < classesArray.length(); i++) {
                            JSONObject row = classesArray.getJSONObject(i);
                            classNames.add(row.getString("class"));
                            classIds.add(row.getString("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(StudentAttendanceReport.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                    classSpinner.setAdapter(new ArrayAdapter(StudentAttendanceReport.this, android.R.layout.simple_spinner_dropdown_item, classNames));
                    // Setting the adapter selects the first class, and that initial selection
                    // still reaches this listener, loading the first class's sections without user
                    // action.
                    classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectedClassId = classIds.get(position);
                            // Each class change sends a new section request.
                            loadSections(selectedClassId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            });
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Without a network the click does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(StudentAttendanceReport.this)) {
                    // Month position 0..11 becomes 1..12, e.g. March at position 2 sends "3"; the
                    // year is the label at the spinner's position. The class and section ids are
                    // passed as they stand, including null.
                    loadReport(selectedClassId, selectedSectionId, String.valueOf(monthSpinner.getSelectedItemPosition() + 1),
                            years.get(yearSpinner.getSelectedItemPosition()));
                }
            }
        });
    }

    /**
     * Dismisses and drops the dialog so it is not shown over a paused screen; loadReport and its
     * callbacks check for null in the meantime.
     */
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog == null) { // released when the screen paused
            // Rebuilt with the same settings as in onCreate.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatcher threads; without it each opened screen would
        // leave its own threads running.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Reads the enclosing activity's reportItems directly, so it keeps no data of its own.
     */
    public final class ReportAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            return reportItems.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            return new ReportViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.row_student_attendance_report, parent, false)
            );
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReportViewHolder v = (ReportViewHolder) holder;
            // Only the nested student summary of each item is shown: name, roll number and the
            // five per-status counts.
            StudentAttendanceSummary student = reportItems.get(position).student;
            v.nameView.setText(student.studentName);
            v.rollNoView.setText(student.studentRollNo);
            v.presentView.setText(student.present);
            v.lateView.setText(student.late);
            v.absentView.setText(student.absent);
            v.holidayView.setText(student.holiday);
            v.halfDayView.setText(student.halfDay);
        }

        public final class ReportViewHolder extends RecyclerView.ViewHolder {
            /**
             * Field initializers run after super(view) has set itemView, so each lookup runs once
             * per holder rather than on every bind.
             */
            TextView nameView = itemView.findViewById(R.id.name);

            TextView rollNoView = itemView.findViewById(R.id.roll_no);

            TextView presentView = itemView.findViewById(R.id.present);

            TextView lateView = itemView.findViewById(R.id.late);

            TextView absentView = itemView.findViewById(R.id.absent);

            TextView holidayView = itemView.findViewById(R.id.holiday);

            TextView halfDayView = itemView.findViewById(R.id.half_day);

            public ReportViewHolder(View view) {
                super(view);
            }
        }
    }
}
