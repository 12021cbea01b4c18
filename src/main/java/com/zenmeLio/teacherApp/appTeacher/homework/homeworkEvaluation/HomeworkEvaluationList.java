/*
 * Shows a teacher's homework evaluations for one class, section and subject, chosen through three
 * chained spinners. On creation it reads the logged-in user's access key and token from the
 * session, then fetches classes with Volley. Each class pick fetches that class's sections, each
 * section pick fetches the subjects for that class and section, and each subject pick calls
 * loadHomeworkEvaluations. That method fetches the list through Retrofit and refills the shared
 * homeworkEvaluations and evaluationTitles lists that the RecyclerView adapter reads. The selected
 * ids, the parallel name/id lists and the header map are fields shared by all the nested
 * callbacks, and a button opens the screen for adding an evaluation.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.HomeworkEvaluationAdapter;
import com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation.EvaluationAdd;
import com.zenmeLio.teacherApp.model.evaluation.EvaluationResponse;
import com.zenmeLio.teacherApp.model.evaluation.HomeworkEvaluation;
import com.zenmeLio.teacherApp.login.LoginResponse;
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

public class HomeworkEvaluationList extends AppCompatActivity
{
    /**
     * Static, so the value read from the session in onCreate is shared by every instance and
     * overwritten each time the screen is created; every request's getHeaders reads it when Volley
     * sends that request.
     */
    public static String accessKey = "";
    public static String accessToken = "";
    @BindView(R.id.btn_add)
    Button btnAddHomework;
    /**
     * Replaced with a new adapter on each loadHomeworkEvaluations call, always built over the two
     * lists below.
     */
    HomeworkEvaluationAdapter homeworkAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> serviceLocator;
    /**
     * The same list object is handed to each new adapter and later cleared and refilled in place
     * before notifyDataSetChanged is called.
     */
    ArrayList<HomeworkEvaluation> homeworkEvaluations = new ArrayList<>();
    /**
     * Holds the homeworkId of each report entry, in the same order as homeworkEvaluations.
     */
    ArrayList<String> evaluationTitles = new ArrayList<>();

    /**
     * Ids of the current picks, written by the spinner listeners and read by
     * loadHomeworkEvaluations; selectedSubjectId is null until a subject is picked and again after
     * each section pick.
     */
    String selectedClassId, loadedClassId, selectedSectionId, selectedSubjectId;

    JSONArray classesArray, sectionsArray, subjectsArray;
    /**
     * Names and ids are parallel lists filled in the same loop: item i of a spinner is names[i],
     * and the listener sends ids[i] to the server.
     */
    List<String> classNames, classIds, sectionNames, sectionIds, subjectNames, subjectIds;

    @BindView(R.id.class_spinner)
    Spinner classSpinner;
    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;
    @BindView(R.id.subject_spinner)
    Spinner subjectSpinner;
    /**
     * Retrofit service, used here for the evaluation list; the three spinner lists are fetched
     * through Volley instead.
     */
    Api apiService = ApiClient.getApi();

    /*http request headers*/
    public Map<String, String> headers = new HashMap<>();
    // one queue for the screen's requests, stopped when the screen goes
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_evaluation_list_activity);
        ButterKnife.bind(this);

        serviceLocator = new SessionStore<>(this);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.setCanceledOnTouchOutside(false);

        /*extract session details*/
        LoginResponse loginResponse = SessionStore.loadData(LoginResponse.class);
        // Copied into the static fields that every request's headers carry.
        accessKey = loginResponse.data.user.accessKey;
        accessToken = loginResponse.data.user.accessToken;

        /*initialize arrayList*/
        classNames = new ArrayList<>();
        classIds = new ArrayList<>();
        sectionNames = new ArrayList<>();
        sectionIds = new ArrayList<>();
        subjectNames = new ArrayList<>();
        subjectIds = new ArrayList<>();
        // Created before the class request because all three nested requests are added to this one
        // queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);

        // Without a network nothing is fetched, so the spinners stay empty and the evaluation list
        // is never loaded; the add button is still wired below.
        if (NetworkUtils.isNetworkAvailable(HomeworkEvaluationList.this)) {
            // A three-argument StringRequest is a GET; this one carries no query parameters, only
            // the auth headers.
            requestQueue.add(new StringRequest(ApiClient.SERVER + "/coaching/coaching_api/base_controller/getClasses",
                    new Response.Listener() {
                        @Override
                        public final void onResponse(Object result) {
                            // The listener is a raw type, so Volley's String reply arrives as
                            // Object and is cast back.
                            String response = (String) result;
                            // Cleared before parsing so a new reply replaces the old classes
                            // instead of appending; the reply is read as {data:{classes:[{class,
                            // id}]}}.
                            classNames.clear();
                            classIds.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                classesArray = jsonObject.getJSONArray("classes");
                                for (int i = 0; i < classesArray.length(); i++) {
                                    // Per-entry try: a malformed entry is logged and skipped while
                                    // the rest still load, whereas a missing data or classes key
                                    // jumps to the outer catch and leaves the spinner unset.
                                    try {
                                        JSONObject classDetails = classesArray.getJSONObject(i);
                                        classNames.add(classDetails.getString("class"));
                                        classIds.add(classDetails.getString("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                /*assign values on class spinner */
                                classSpinner.setAdapter(new ArrayAdapter<>(HomeworkEvaluationList.this,
                                        android.R.layout.simple_spinner_dropdown_item, classNames));

                                // Android spinners report their initial selection, so once filled
                                // this typically fires for item 0 and starts the section fetch
                                // without a tap. Example: picking position 2 sends
                                // classIds.get(2).
                                classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        selectedClassId = classIds.get(position);

                                        /* call sections */
                                        final String classId = selectedClassId;
                                        requestQueue.add(new StringRequest(ApiClient.SERVER + "/coaching/coaching_api/base_controller/getSections/?class_id=" + classId,
                                                new Response.Listener() {
                                                    @Override
                                                    public final void onResponse(Object result) {
                                                        String response = (String) result;
                                                        // Cleared and refilled on each class pick; the reply
                                                        // is read as {data:{sections:[{section,
                                                        // section_id}]}}.
                                                        sectionNames.clear();
                                                        sectionIds.clear();
                                                        loadedClassId = classId;
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                                            sectionsArray = jsonObject.getJSONArray("sections");
                                                            for (int i = 0; i < sectionsArray.length(); i++) {
                                                                try {
                                                                    JSONObject classDetails = sectionsArray.getJSONObject(i);
                                                                    sectionNames.add(classDetails.getString("section"));
                                                                    sectionIds.add(classDetails.getString("section_id"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            /*assign values on section spinner */
                                                            sectionSpinner.setAdapter(new ArrayAdapter<>(HomeworkEvaluationList.this,
                                                                    android.R.layout.simple_spinner_dropdown_item, sectionNames));


                                                            // Replaced on each sections reply; a section pick
                                                            // starts the subject fetch for the currently
                                                            // selected class and that section.
                                                            sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                    selectedSectionId = sectionIds.get(position);
                                                                    selectedSubjectId = null; // the last section's subject: the list waits for this section's own
                                                                    /*call Subject*/
                                                                    final String sectionId = selectedSectionId;
                                                                    // Example: class 7 and section 3 give the path
                                                                    // getClassSectionSubjects/?class_id=7&section_id=3.
                                                                    final String classIdForSubjects = selectedClassId;
                                                                    requestQueue.add(new StringRequest(ApiClient.SERVER + "/coaching/coaching_api/base_controller/getClassSectionSubjects/?class_id=" + classIdForSubjects + "&section_id=" + sectionId,
                                                                            new Response.Listener() {
                                                                                @Override
                                                                                public final void onResponse(Object result) {
                                                                                    String response = (String) result;
                                                                                    // Both lists are cleared first so a new section
                                                                                    // replaces the old subjects; the reply is read as
                                                                                    // {data:{subjects:[{name, subject_id}]}}.
                                                                                    subjectNames.clear();
                                                                                    subjectIds.clear();
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                                                                        subjectsArray = jsonObject.getJSONArray("subjects");
                                                                                        for (int i = 0; i < subjectsArray.length(); i++) {
                                                                                            try {
                                                                                                JSONObject classDetails = subjectsArray.getJSONObject(i);
                                                                                                subjectNames.add(classDetails.getString("name"));
                                                                                                subjectIds.add(classDetails.getString("subject_id"));
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        /*assign values on subject spinner */
                                                                                        subjectSpinner.setAdapter(new ArrayAdapter<>(HomeworkEvaluationList.this,
                                                                                                android.R.layout.simple_spinner_dropdown_item, subjectNames));

                                                                                        // A subject pick stores its id and loads the list,
                                                                                        // using the class and section ids picked before it.
                                                                                        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                            @Override
                                                                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                                                selectedSubjectId = subjectIds.get(position);
                                                                                                loadHomeworkEvaluations();
                                                                                            }

                                                                                            @Override
                                                                                            public void onNothingSelected(AdapterView<?> parent) {
                                                                                            }
                                                                                        });


                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            },
                                                                            new Response.ErrorListener() {
                                                                                @Override
                                                                                public void onErrorResponse(VolleyError error) {
                                                                                    // A failed subjects request shows a toast and leaves
                                                                                    // the previous subject spinner contents in place.
                                                                                    Toast.makeText(HomeworkEvaluationList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }) {
                                                                        @Override
                                                                        public final Map<String, String> getHeaders() throws AuthFailureError {
                                                                            // Runs when Volley sends the request, so it puts the
                                                                            // current static token and key into the shared map.
                                                                            headers.put("access-token", accessToken);
                                                                            headers.put("access-key", accessKey);
                                                                            return headers;
                                                                        }

                                                                        @Override
                                                                        public final String getBodyContentType() {
                                                                            // Sets only the declared content type; the request
                                                                            // is a GET and this code supplies no body.
                                                                            String params = "application/json; charset=utf-8";
                                                                            return params;
                                                                        }
                                                                    });
                                                                    if (selectedSubjectId != null)
                                                                    loadHomeworkEvaluations();
                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> parent) {
                                                                }
                                                            });

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // A failed sections request keeps the old section
                                                        // and subject spinners as they were.
                                                        Toast.makeText(HomeworkEvaluationList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                    }
                                                }) {
                                            @Override
                                            public final Map<String, String> getHeaders() throws AuthFailureError {
                                                headers.put("access-token", accessToken);
                                                headers.put("access-key", accessKey);
                                                return headers;
                                            }

                                            @Override
                                            public final String getBodyContentType() {
                                                String params = "application/json; charset=utf-8";
                                                return params;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If classes fail, nothing further is fetched on this screen; the add
                            // button still works.
                            Toast.makeText(HomeworkEvaluationList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                public final Map<String, String> getHeaders() throws AuthFailureError {
                    headers.put("access-token", accessToken);
                    headers.put("access-key", accessKey);
                    return headers;
                }

                @Override
                public final String getBodyContentType() {
                    String params = "application/json; charset=utf-8";
                    return params;
                }
            });
        }

        /*
         * set listener on button
         */
        btnAddHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeworkEvaluationList.this, EvaluationAdd.class);
                startActivity(intent);
            }
        });
    }

    /* reset the list adapter and fetch evaluations for the selected class, section and subject */
    void loadHomeworkEvaluations() {
        // Snapshots the picks so the request uses the ids current at the moment of the call.
        final String subjectClassId = selectedClassId;
        final String subjectSectionId = selectedSectionId;
        final String subjectId = selectedSubjectId;

        // A new adapter and layout manager are built before the network check, over the same
        // shared lists, so offline the list is reset but keeps showing the data already held.
        recyclerView.setHasFixedSize(true);
        homeworkAdapter = new HomeworkEvaluationAdapter(HomeworkEvaluationList.this, homeworkEvaluations, evaluationTitles);
        layoutManager = new LinearLayoutManager(HomeworkEvaluationList.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeworkAdapter);

        if (NetworkUtils.isNetworkAvailable(HomeworkEvaluationList.this)) {
            // Dismissed in both onResponse and onFailure, so each finished call closes it.
            progressDialog.show();
            apiService.onlineGetStudentHomeworkEvaluationList(subjectClassId, subjectSectionId, subjectId).enqueue(new Callback<EvaluationResponse>() {
                @Override
                public final void onResponse(Call<EvaluationResponse> call, retrofit2.Response<EvaluationResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply whose status is false is treated as no data: the
                        // lists are emptied and the no-found view shown.
                        if (response.body().status) {

                            homeworkEvaluations.clear();
                            evaluationTitles.clear();
                            mTxtNoFound.setVisibility(LinearLayout.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);

                            // Titles are the homeworkId of each report, in report order. Example:
                            // two reports give two titles and size 2, so the adapter is notified
                            // and the list stays visible.
                            for (int i = 0; i < response.body().data.evaluationReport.size(); i++) {
                                evaluationTitles.add(response.body().data.evaluationReport.get(i).homeworkId);
                            }

                            homeworkEvaluations.addAll(response.body().data.evaluationReport);

                            // An empty report hides the list and shows the no-found view instead
                            // of notifying the adapter.
                            if (homeworkEvaluations.size() > 0) {
                                homeworkAdapter.notifyDataSetChanged();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                mTxtNoFound.setVisibility(LinearLayout.VISIBLE);
                            }
                        } else {
                            homeworkEvaluations.clear();
                            evaluationTitles.clear();
                            homeworkAdapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            // The lists were just cleared, so this check holds and the no-found
                            // view is shown.
                            if (homeworkEvaluations.size() <= 0)
                                mTxtNoFound.setVisibility(LinearLayout.VISIBLE);
                        }
                    } else {
                        // HTTP errors keep the current list on screen and show the message parsed
                        // from the error body.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(HomeworkEvaluationList.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    if (HomeworkEvaluationList.this.progressDialog.isShowing()) {
                        HomeworkEvaluationList.this.progressDialog.dismiss();
                    }
                }

                @Override
                public final void onFailure(Call<EvaluationResponse> call, Throwable t) {
                    // Network or conversion failures leave the list as it was and only show a
                    // toast.
                    Toast.makeText(HomeworkEvaluationList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (HomeworkEvaluationList.this.progressDialog.isShowing()) {
                        HomeworkEvaluationList.this.progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue so spinner requests still queued are not sent after the screen is
        // gone; the Retrofit call in loadHomeworkEvaluations is not on this queue.
        requestQueue.stop();
        super.onDestroy();
    }
}
