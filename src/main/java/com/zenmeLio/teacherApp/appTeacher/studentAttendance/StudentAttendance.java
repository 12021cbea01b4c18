/*
 * Runs a screen where a teacher picks a class, section and date, loads that day's attendance list
 * and saves each student's mark. Whether the launching intent carried extras picks one of two
 * modes. With extras, the class, section and date come from them and the list loads at once.
 * Without extras, the class list is fetched with Volley into a spinner, and sections are requested
 * by loadSections and shown by bindSections. Rows are fetched and saved through the Retrofit api
 * and kept in attendanceItems, a list the AttendanceAdapter shares and renders with four radio
 * buttons per student. A progress dialog wraps each call, is dropped on pause and rebuilt on
 * resume, so every use checks it for null.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeLio.teacher.R;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.attendance.report.AttendanceEntry;
import com.zenmeLio.teacherApp.attendance.report.AttendanceResponse;
import com.zenmeLio.teacherApp.attendance.submit.AttendanceSubmission;
import com.zenmeLio.teacherApp.attendance.submit.StudentAttendanceRecord;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.datepicker.FutureDateDisabledDatePicker;
import com.zenmeLio.teacherApp.utils.listener.DateSelectListener;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StudentAttendance extends AppCompatActivity {
    /**
     * Static, so every instance reads the values onCreate last loaded from the stored login; the
     * classes request sends both as headers.
     */
    public static String  accessToken = "";
    public static String  accessKey = "";

    ArrayList<String> studentNames;

    ArrayList<String> rollNumbers;

    ArrayList<String> admissionNumbers;

    ArrayList<String> sectionIds;

    ArrayList<String> dates;

    ArrayList<String> remarks;

    /**
     * Non-null when the screen was started with extras; every branch that chooses between the
     * extras' class, section and date and the spinner choices tests this field.
     */
    Bundle intentExtras;

    /**
     * Used together with selectedSectionId and the date field whenever the screen runs without
     * extras.
     */
    String selectedClassId;

    String selectedClassName;

    String selectedSectionName;

    String selectedSectionId;

    String selectedSectionLabel;

    /**
     * Class names and ids are filled in step from the same JSON row, so index i of one matches
     * index i of the other and a spinner position maps to an id.
     */
    List<String> classNames;

    List<String> classIds;

    /**
     * Same pairing as the class lists: the section name at index i goes with the id at index i,
     * and bindSections appends to both.
     */
    List<String> sectionNames;

    List<String> sectionIdList;

    JSONArray classesArray;

    JSONArray sectionsArray;

    @BindView(R.id.btn_save_attendance)
    Button btnSaveAttendance;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.class_spinner)
    Spinner classSpinner;

    @BindView(R.id.class_text)
    TextView classText;

    @BindView(R.id.date)
    AppCompatEditText date;

    ProgressDialog progressDialog;

    SessionStore<LoginResponse> modelProvider;

    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    AttendanceAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;

    @BindView(R.id.section_text)
    TextView sectionText;

    String currentTime;

    /**
     * Reassigned for each student in the save loop before being added to attendanceRecords.
     */
    StudentAttendanceRecord currentRecord;

    @BindView(R.id.update_attendance)
    ImageView updateAttendance;

    ArrayList<StudentAttendanceRecord> attendanceRecords;

    ArrayList<String> classNameList;

    ArrayList<String> classIdList;

    ArrayList<String> sectionNameList;

    ArrayList<String> sectionIdNameList;

    Api api = ApiClient.getApi();

    /**
     * One map is reused by the classes request; put replaces the two header values on every call
     * instead of adding new keys.
     */
    public Map<String, String> requestHeaders = new HashMap();

    /**
     * The same list object is handed to AttendanceAdapter, so loadStudentAttendance changes it in
     * place and then notifies the adapter instead of replacing it.
     */
    ArrayList<AttendanceEntry> attendanceItems = new ArrayList();

    /**
     * classId and sectionId are read from the extras in onCreate; with no extras they keep these
     * empty defaults.
     */
    String classId = "";

    private String className = "";

    String sectionId = "";

    private String sectionName = "";

    /**
     * Read from the extras too, and overwritten with the date field's text each time the search
     * button succeeds.
     */
    String attendanceDate = "";

    Boolean isSaving = Boolean.FALSE;

    // one queue for the screen's requests, stopped when the screen goes
    RequestQueue requestQueue;


    /**
     * Fetches the attendance list for a class, section and date and refreshes the list in place. A
     * successful reply with status true replaces attendanceItems with its rows, sorted by first
     * name ignoring case, and notifies the adapter. Status false empties the list and shows the
     * no-data layout. An HTTP error toasts the parsed message. Every outcome, including a network
     * failure, dismisses the dialog if it is still showing.
     */
    void loadStudentAttendance(String cId, String sId, String date) {
        // The dialog is null between onPause and onResume, hence this check and the same one
        // before each dismiss.
        if (progressDialog != null) {
            progressDialog.show();
        }
        api.onlineGetStudentAttendanceList(cId, sId, date).enqueue(new Callback<AttendanceResponse>() {
            public final void onResponse(Call<AttendanceResponse> call, retrofit2.Response<AttendanceResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().status) {
                        attendanceItems.clear();
                        mTxtNoFound.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        attendanceItems.addAll(response.body().data.attendanceList);
                        // Example: first names "bob" and "Alice" are compared as "bob" and
                        // "alice", so Alice sorts first regardless of case.
                        Collections.sort(attendanceItems, new Comparator() {
                            public final int compare(Object o1, Object o2) {
                                AttendanceEntry entry1 = (AttendanceEntry) o1;
                                AttendanceEntry ehtry2 = (AttendanceEntry) o2;
                                return entry1.firstname.toLowerCase().compareTo(ehtry2.firstname.toLowerCase());
                            }
                        });
                        adapter.notifyDataSetChanged();
                    } else {
                        // Status false is treated as no records for the selection: the list is
                        // emptied and the recycler hidden in favour of the no-data layout.
                        attendanceItems.clear();
                        recyclerView.setVisibility(View.GONE);
                        mTxtNoFound.setVisibility(View.VISIBLE);
                        if (attendanceItems.size() <= 0) {
                            mTxtNoFound.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-2xx reply is turned into an ErrorResponse and only its message is
                    // shown; the list keeps what it held before.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(StudentAttendance.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // A network or conversion failure gets only the generic toast and leaves the list
            // unchanged.
            public final void onFailure(Call<AttendanceResponse> call, Throwable t) {
                Toast.makeText(StudentAttendance.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Requests the sections of the given class.
    void loadSections(String cId) {
        // The class id is appended to the query string; the reply goes to
        // SectionsResponseListener, which is also given that class id, and errors go to
        // AttendanceErrorListener.
        HeadersRequest sectionsRequest = new HeadersRequest(this,
                ApiClient.SERVER + "/school/school_api/base_controller/getSections_attendance/?class_id="
                        + cId, new SectionsResponseListener(this, cId), new AttendanceErrorListener(this));
        requestQueue.add(sectionsRequest);
    }

    /**
     * Reads each row's "section" and "section_id" into the parallel section lists, then rebinds
     * the section spinner to the names and attaches a SectionSelectionListener. A row missing a
     * field has its exception printed and the loop moves on. Rows are appended after any entries
     * already in the lists.
     */
    void bindSections(JSONArray sections) {
        for (int i = 0; i < sections.length(); i++) {
            try {
                JSONObject row = sections.getJSONObject(i);
                sectionNames.add(row.getString("section"));
                sectionIdList.add(row.getString("section_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The ArrayAdapter wraps sectionNames itself, so a spinner position is also the index into
        // sectionIdList.
        sectionSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sectionNames));
        sectionSpinner.setOnItemSelectedListener(new SectionSelectionListener(this));
    }

    /**
     * Builds a fresh adapter and layout manager over attendanceItems on every call, then loads
     * attendance when the network is available. With extras it uses classId, sectionId and
     * attendanceDate; otherwise it uses the selected class and section and the trimmed date text.
     * With no network nothing is requested and the list keeps its contents.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new AttendanceAdapter(this, attendanceItems);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (intentExtras != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadStudentAttendance(classId, sectionId, attendanceDate);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadStudentAttendance(selectedClassId, selectedSectionId, UiUtils.getTrimmedText(date));
            }
        }
    }

    /**
     * Order matters here: the layout must be set before ButterKnife binds views, the session
     * tokens and the four spinner lists must exist before any reply arrives, and the request queue
     * must exist before the classes request is added.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.student_attendance_activity);
        ButterKnife.bind(this);
        modelProvider = new SessionStore<LoginResponse>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The stored login is read twice, once for the access key and once for the token, both
        // later sent as request headers.
        accessKey = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.accessKey;
        accessToken = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.user.accessToken;
        classNames = new ArrayList();
        classIds = new ArrayList();
        sectionNames = new ArrayList();
        sectionIdList = new ArrayList();
        requestQueue = Volley.newRequestQueue(this);
        intentExtras = getIntent().getExtras();
        // Extras mode hides the spinners behind plain texts showing the passed names, prefills the
        // date field and loads the list straight away without fetching classes.
        if (intentExtras != null) {
            classId = intentExtras.getString("cId");
            className = intentExtras.getString("cIdName");
            sectionId = intentExtras.getString("sId");
            sectionName = intentExtras.getString("sIdName");
            attendanceDate = intentExtras.getString("date");
            classSpinner.setVisibility(View.INVISIBLE);
            sectionSpinner.setVisibility(View.INVISIBLE);
            classText.setVisibility(View.VISIBLE);
            sectionText.setVisibility(View.VISIBLE);
            classText.setText(className);
            sectionText.setText(sectionName);
            date.setText(attendanceDate);
            // Tapping the class text swaps both texts back for the two spinners.
            classText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    classText.setVisibility(View.INVISIBLE);
                    sectionText.setVisibility(View.INVISIBLE);
                    classSpinner.setVisibility(View.VISIBLE);
                    sectionSpinner.setVisibility(View.VISIBLE);
                }
            });
            initRecyclerView();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // A StringRequest built from just a URL and two listeners is sent as a GET.
            StringRequest classesRequest = new StringRequest(ApiClient.SERVER + "/school/school_api/base_controller/getClasses_attendance", new Response.Listener() {
                @Override
                public final void onResponse(Object response) {
                    String responseBody = (String) response;
                    // Both lists are cleared before refilling, so a repeated response does not
                    // duplicate classes.
                    classNames.clear();
                    classIds.clear();
                    try {
                        // The reply must be an object whose "data" object holds a "classes" array;
                        // each row adds its "class" text and "id", and a bad row is skipped after
                        // its exception is printed.
                        JSONObject responseObject = new JSONObject(responseBody).getJSONObject("data");
                        classesArray = responseObject.getJSONArray("classes");
                        for (int i = 0; i < classesArray.length(); i++) {
                            try {
                                JSONObject row = classesArray.getJSONObject(i);
                                classNames.add(row.getString("class"));
                                classIds.add(row.getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        classSpinner.setAdapter(new ArrayAdapter(StudentAttendance.this, android.R.layout.simple_spinner_dropdown_item, classNames));
                        classSpinner.setOnItemSelectedListener(new ClassSelectionListener(StudentAttendance.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(StudentAttendance.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new ClassesErrorListener(this)) {
                // Volley asks for headers when it sends the request, so they carry the tokens
                // loaded earlier in onCreate.
                @Override
                public final Map<String, String> getHeaders() throws AuthFailureError {
                    requestHeaders.put("access-token", accessToken);
                    requestHeaders.put("access-key", accessKey);
                    return requestHeaders;
                }

                @Override
                public final String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            requestQueue.add(classesRequest);
        }

        attendanceRecords = new ArrayList();
        attendanceRecords.add(null);
        classNameList = new ArrayList();
        classIdList = new ArrayList();
        sectionNameList = new ArrayList();
        sectionIdNameList = new ArrayList();
        studentNames = new ArrayList();
        rollNumbers = new ArrayList();
        admissionNumbers = new ArrayList();
        sectionIds = new ArrayList();
        dates = new ArrayList();
        remarks = new ArrayList();
        // Captured once when the screen is created, e.g. "14:05:09", and sent unchanged with every
        // save from this screen, however much later the save happens.
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FutureDateDisabledDatePicker dialog = new FutureDateDisabledDatePicker();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The picked values are written as day-month-year joined by dashes with no zero
                // padding; day 7 and month 3 give text starting "7-3-".
                dialog.listener = new DateSelectListener() {
                    @Override
                    public final void onDateSelected(int year, int month, int day) {
                        date.setText(day + "-" + month + "-" + year);
                    }
                };
                dialog.show(fragmentManager, "Date");
            }
        });

        // onTextChanged runs before afterTextChanged, so each edit first clears the error and then
        // restores it only if the field ended up empty.
        date.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
                if (date.getText().toString().equals("")) {
                    date.setError("Please select date.");
                }
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                date.setError(null);
            }
        });

        // Search needs a non-empty date; it copies the date text into attendanceDate and reloads
        // through initRecyclerView.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (!date.getText().toString().equals("")) {
                    date.setError(null);
                    attendanceDate = UiUtils.getTrimmedText(date); // opened with extras: that class and section, the date picked
                    initRecyclerView();
                    // clear() empties the bundle but leaves the field non-null, so later searches
                    // and saves still take the extras branch.
                    if (intentExtras != null) {
                        intentExtras.clear();
                    }
                } else {
                    date.setError("Please select date.");
                }
            }
        });

        btnSaveAttendance.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                isSaving = Boolean.TRUE;
                // Saving needs a loaded list; with none, the code falls through to the prompt
                // toast below.
                if (attendanceItems.size() > 0) {
                    // Attendance type ids: "1" present, "4" absent, "3" late, "6" half day; one request is sent per student.
                    for (int i = 0; attendanceItems.size() > i; i++) {
                        // Emptying the list first means it holds only the current student's record
                        // when the submission is built.
                        attendanceRecords.clear();
                        // A null type id is saved as Present, while any id other than "1", "4" or
                        // "3" is saved as Half Day; for example an id of "2" is sent as type "6".
                        if (attendanceItems.get(i).attendenceTypeId != null) {
                            if (attendanceItems.get(i).attendenceTypeId.equals("1")) {
                                currentRecord = new StudentAttendanceRecord(attendanceItems.get(i).attendenceId, attendanceItems.get(i).firstname, attendanceItems.get(i).date,
                                        attendanceItems.get(i).remark,
                                        attendanceItems.get(i).rollNo, attendanceItems.get(i).admissionNo,
                                        attendanceItems.get(i).lastname, "1", attendanceItems.get(i).studentSessionId, "Present", attendanceItems.get(i).attendanceKey);
                            } else if (attendanceItems.get(i).attendenceTypeId.equals("4")) {
                                currentRecord = new StudentAttendanceRecord(attendanceItems.get(i).attendenceId, attendanceItems.get(i).firstname, attendanceItems.get(i).date,
                                        attendanceItems.get(i).remark,
                                        attendanceItems.get(i).rollNo, attendanceItems.get(i).admissionNo,
                                        attendanceItems.get(i).lastname, "4", attendanceItems.get(i).studentSessionId, "Absent", attendanceItems.get(i).attendanceKey);
                            } else if (attendanceItems.get(i).attendenceTypeId.equals("3")) {
                                currentRecord = new StudentAttendanceRecord(attendanceItems.get(i).attendenceId, attendanceItems.get(i).firstname, attendanceItems.get(i).date,
                                        attendanceItems.get(i).remark, attendanceItems.get(i).rollNo,
                                        attendanceItems.get(i).admissionNo, attendanceItems.get(i).lastname, "3", attendanceItems.get(i).studentSessionId, "Late", attendanceItems.get(i).attendanceKey);

                            } else {
                                currentRecord = new StudentAttendanceRecord(attendanceItems.get(i).attendenceId, attendanceItems.get(i).firstname, attendanceItems.get(i).date,
                                        attendanceItems.get(i).remark, attendanceItems.get(i).rollNo,
                                        attendanceItems.get(i).admissionNo, attendanceItems.get(i).lastname, "6", attendanceItems.get(i).studentSessionId, "Half Day", attendanceItems.get(i).attendanceKey);

                            }
                        } else {
                            currentRecord = new StudentAttendanceRecord(attendanceItems.get(i).attendenceId, attendanceItems.get(i).firstname, attendanceItems.get(i).date,
                                    attendanceItems.get(i).remark,
                                    attendanceItems.get(i).rollNo, attendanceItems.get(i).admissionNo,
                                    attendanceItems.get(i).lastname, "1", attendanceItems.get(i).studentSessionId, "Present", attendanceItems.get(i).attendanceKey);
                        }
                        attendanceRecords.add(currentRecord);
                        AttendanceSubmission submission;
                        // Extras mode sends the extras' class and section with attendanceDate
                        // through SaveAttendanceCallback; otherwise the selected ids and the date
                        // text go through MarkAttendanceCallback.
                        if (intentExtras != null) {
                            submission = new AttendanceSubmission(
                                    classId,
                                    sectionId,
                                    attendanceDate,
                                    currentTime,
                                    "0",
                                    attendanceRecords
                            );

                            // The dialog is shown again before each student's request.
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            api.onlineSaveAttendance(submission).enqueue(new SaveAttendanceCallback(StudentAttendance.this));
                        } else {
                            submission = new AttendanceSubmission(
                                    selectedClassId,
                                    selectedSectionId,
                                    UiUtils.getTrimmedText(date),
                                    currentTime,
                                    "0",
                                    attendanceRecords
                            );
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            api.onlineSaveAttendance(submission).enqueue(new MarkAttendanceCallback(StudentAttendance.this));
                        }
                    }
                    // Returning here skips both the empty-list toast and the isSaving reset below.
                    return;
                }
                Toast.makeText(StudentAttendance.this, "Please Search Students", Toast.LENGTH_SHORT).show();
                isSaving = Boolean.FALSE;
            }
        });
    }

    // Saves the one student's mark a row's Present / Absent / Late / Half day gives.
    void submitAttendance(AttendanceSubmission submission) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        api.onlineSaveAttendance(submission).enqueue(new MarkAttendanceCallback(this));
    }

    /**
     * Dismisses the dialog and sets the field to null; every later use checks for null, and
     * onResume creates a replacement.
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
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Renders one row per student from the list it is given; because it keeps that list reference,
     * it shows whatever the activity has put in attendanceItems once notifyDataSetChanged is
     * called.
     */
    public final class AttendanceAdapter extends RecyclerView.Adapter {
        StudentAttendance activity = StudentAttendance.this;

        Context context;

        ArrayList<AttendanceEntry> items;

        /**
         * Overwritten on each bind with that row's attendenceId, so it holds the value from the
         * most recently bound row.
         */
        String currentAdmissionNo = "";

        public AttendanceAdapter(Context context, ArrayList<AttendanceEntry> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttendanceViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.row_student_attendance, parent, false)
            );
        }

        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * only reuses a holder for the same position.
         */
        @Override
        public final int getItemViewType(int position) {
            return position;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AttendanceViewHolder v = (AttendanceViewHolder) holder;
            // Checked-change listeners are removed before states are set, so the setChecked calls
            // below trigger none on this holder.
            v.presentRadio.setOnCheckedChangeListener(null);
            v.absentRadio.setOnCheckedChangeListener(null);
            v.lateRadio.setOnCheckedChangeListener(null);
            v.halfDayRadio.setOnCheckedChangeListener(null);
            // Serial numbers are one-based: position 0 shows "1".
            v.srNoView.setText("" + (position + 1));
            // The view held as admissionNoView shows the student's first and last name joined by a
            // space.
            v.admissionNoView.setText(((AttendanceEntry) items.get(position)).firstname + " " + ((AttendanceEntry) items.get(position)).lastname);
            v.rollNoView.setText(((AttendanceEntry) items.get(position)).rollNo);
            currentAdmissionNo = ((AttendanceEntry) items.get(position)).attendenceId;
            v.clickArea.setOnClickListener(new NoDataClickListener(this, position));
            v.presentRadio.setOnCheckedChangeListener(null);
            v.absentRadio.setOnCheckedChangeListener(null);
            v.lateRadio.setOnCheckedChangeListener(null);
            v.halfDayRadio.setOnCheckedChangeListener(null);
            // Exactly one radio is checked for ids "1", "4", "3" and "6". An id outside these
            // leaves the radios as they were. A null id clears all four, even though saving treats
            // null as Present.
            if (((AttendanceEntry) items.get(position)).attendenceTypeId != null) {
                if (((AttendanceEntry) items.get(position)).attendenceTypeId.equals("1")) {
                    v.presentRadio.setChecked(true);
                    v.absentRadio.setChecked(false);
                    v.lateRadio.setChecked(false);
                    v.halfDayRadio.setChecked(false);
                } else if (((AttendanceEntry) items.get(position)).attendenceTypeId.equals("4")) {
                    v.absentRadio.setChecked(true);
                    v.lateRadio.setChecked(false);
                    v.halfDayRadio.setChecked(false);
                    v.presentRadio.setChecked(false);
                } else if (((AttendanceEntry) items.get(position)).attendenceTypeId.equals("3")) {
                    v.lateRadio.setChecked(true);
                    v.halfDayRadio.setChecked(false);
                    v.presentRadio.setChecked(false);
                    v.absentRadio.setChecked(false);
                } else if (((AttendanceEntry) items.get(position)).attendenceTypeId.equals("6")) {
                    v.halfDayRadio.setChecked(true);
                    v.presentRadio.setChecked(false);
                    v.absentRadio.setChecked(false);
                    v.lateRadio.setChecked(false);
                }
            } else {
                v.presentRadio.setChecked(false);
                v.absentRadio.setChecked(false);
                v.lateRadio.setChecked(false);
                v.halfDayRadio.setChecked(false);
            }

            // Click listeners are attached after the states are set, and each one gets this
            // adapter, the row position and the holder.
            v.presentRadio.setOnClickListener(new PresentClickListener(this, position, v));
            v.absentRadio.setOnClickListener(new AbsentClickListener(this, position, v));
            v.lateRadio.setOnClickListener(new LateClickListener(this, position, v));
            v.halfDayRadio.setOnClickListener(new HalfDayClickListener(this, position, v));
        }

        /**
         * Field initializers run after super(view) has stored itemView, so these findViewById
         * lookups see the inflated row.
         */
        public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
            private TextView srNoView = itemView.findViewById(R.id.sr_no);

            private TextView admissionNoView = itemView.findViewById(R.id.admission_no);

            private TextView rollNoView = itemView.findViewById(R.id.roll_no);

            RadioButton presentRadio = itemView.findViewById(R.id.radio1);

            RadioButton absentRadio = itemView.findViewById(R.id.radio2);

            RadioButton lateRadio = itemView.findViewById(R.id.radio3);

            RadioButton halfDayRadio = itemView.findViewById(R.id.radio4);

            private LinearLayout clickArea = itemView.findViewById(R.id.relative_click);

            public AttendanceViewHolder(View view) {
                super(view);
            }
        }

    }
}
