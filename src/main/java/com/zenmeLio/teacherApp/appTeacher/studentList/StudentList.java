/*
 * Lists the students of a chosen class and section. Once onCreate has the stored access key and
 * token, it asks the server for classes over Volley. Selecting a class requests its sections, and
 * selecting a section loads that section's students through the Retrofit Api into students, which
 * StudentAdapter shows. Each spinner's first item is selected when its adapter is set, so the
 * chain of classes, sections and students runs by itself as soon as the class list arrives. All
 * Volley requests share one queue, which onDestroy stops.
 */
package com.zenmeLio.teacherApp.appTeacher.studentList;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.StudentAdapter;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.model.student.StudentListResponse;
import com.zenmeLio.teacherApp.model.student.StudentSummary;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StudentList extends AppCompatActivity {
    StudentAdapter studentAdapter;
    Api api = ApiClient.getApi();
    ProgressDialog progressDialog;
    @BindView(R.id.class_spinner)
    Spinner classSpinner;
    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Two pairs of parallel lists: a spinner position indexes both the name and the id of the same
     * JSON row.
     */
    List<String> classNames, classIds, sectionNames, sectionIds;
    String selectedClassId;
    /**
     * Cleared and refilled in place, never replaced, with studentAdapter notified after each
     * change.
     */
    ArrayList<StudentSummary> students = new ArrayList<StudentSummary>();
    SessionStore<LoginResponse> sessionStore;
    /**
     * One map reused by every request; getHeaders rewrites both entries before each send.
     */
    public Map<String, String> headers = new HashMap<String, String>();
    /**
     * Static, so shared across instances; onCreate overwrites them from the stored login before
     * the first request.
     */
    public static String accessToken = "";
    public static String accessKey = "";
    // one queue for the screen's requests, stopped when the screen goes
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_list_activity);
        ButterKnife.bind(this);
        sessionStore = new SessionStore<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        accessKey = SessionStore.loadData(LoginResponse.class).data.user.accessKey;
        accessToken = SessionStore.loadData(LoginResponse.class).data.user.accessToken;

        classNames = new ArrayList<>();
        classIds = new ArrayList<>();
        sectionNames = new ArrayList<>();
        sectionIds = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        recyclerView.setHasFixedSize(true);
        studentAdapter = new StudentAdapter(this, students);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(studentAdapter);

        // Without a network no class request is sent, and nothing in this screen sends it later,
        // so the screen stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            addRequest(ApiClient.SERVER + "/school/school_api/base_controller/getClasses", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    classNames.clear();
                    classIds.clear();
                    try {
                        // Expects data.classes with class and id per row; because the adapter is
                        // set inside the try, a JSON error leaves the spinner untouched and shows
                        // no message.
                        JSONArray classesArray = new JSONObject(response).getJSONObject("data").getJSONArray("classes");
                        for (int i = 0; i < classesArray.length(); i++) {
                            classNames.add(classesArray.getJSONObject(i).getString("class"));
                            classIds.add(classesArray.getJSONObject(i).getString("id"));
                        }
                        classSpinner.setAdapter(new ArrayAdapter(StudentList.this, android.R.layout.simple_spinner_dropdown_item, classNames));
                        // Set after the adapter; the first class's initial selection still reaches
                        // it, which starts the section request.
                        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedClassId = classIds.get(position);
                                loadSections(selectedClassId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * classId is final so the section listener can capture it; the students request uses this id,
     * not whatever selectedClassId holds later.
     */
    void loadSections(final String classId) {
        addRequest(ApiClient.SERVER + "/school/school_api/base_controller/getSections/?class_id=" + classId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing; a malformed row stops the loop, and then neither the
                // spinner nor its listener is updated.
                sectionNames.clear();
                sectionIds.clear();
                try {
                    JSONArray sectionsArray = new JSONObject(response).getJSONObject("data").getJSONArray("sections");
                    for (int i = 0; i < sectionsArray.length(); i++) {
                        sectionNames.add(sectionsArray.getJSONObject(i).getString("section"));
                        sectionIds.add(sectionsArray.getJSONObject(i).getString("section_id"));
                    }
                    sectionSpinner.setAdapter(new ArrayAdapter(StudentList.this, android.R.layout.simple_spinner_dropdown_item, sectionNames));
                    if (sectionIds.isEmpty()) { // no section fires: the last class's students go
                        // Clearing also drops the previous class's rows from the adapter, and the
                        // empty-state view replaces the list.
                        students.clear();
                        studentAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                        mTxtNoFound.setVisibility(View.VISIBLE);
                    }
                    sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each section selection, including the automatic first one, sends a
                            // new students request.
                            loadStudents(classId, sectionIds.get(position));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns silently without a network. The dialog is shown unconditionally and is never null
     * here, since this screen does not release it.
     */
    void loadStudents(String classId, String sectionId) {
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        progressDialog.show();
        // Sends the fixed arguments "firstname", "asc", "1", "100" and an empty string ahead of
        // class and section; the Api interface gives them their meaning.
        api.onlineGetStudentList("firstname", "asc", "1", "100", "", classId, sectionId).enqueue(new Callback<StudentListResponse>() {
            @Override
            public void onResponse(Call<StudentListResponse> call, retrofit2.Response<StudentListResponse> response) {
                if (response.isSuccessful()) {
                    // Cleared first, so a false status or a null students list ends as an empty
                    // list and the empty-state view.
                    students.clear();
                    if (response.body().status && response.body().data.students != null) {
                        students.addAll(response.body().data.students);
                    }
                    studentAdapter.notifyDataSetChanged();
                    // Visibility follows the list size: zero rows show mTxtNoFound, one or more
                    // show the list.
                    recyclerView.setVisibility(students.size() > 0 ? View.VISIBLE : View.GONE);
                    mTxtNoFound.setVisibility(students.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    // On an HTTP error the previous rows stay; only the parsed message is toasted.
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    Toast.makeText(StudentList.this, errorResponse.message + "", Toast.LENGTH_SHORT).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StudentListResponse> call, Throwable t) {
                // On a transport failure the list stays as it was.
                Toast.makeText(StudentList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Sends a Volley GET with the access headers
    void addRequest(String url, Response.Listener<String> listener) {
        // The three-argument StringRequest sends a GET; every failure ends in the same toast.
        requestQueue.add(new StringRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StudentList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Evaluated when Volley sends the request, so it uses the token and key current at
                // that moment.
                headers.put("access-token", accessToken);
                headers.put("access-key", accessKey);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the queue's dispatcher threads when the screen goes.
        requestQueue.stop();
        super.onDestroy();
    }
}
