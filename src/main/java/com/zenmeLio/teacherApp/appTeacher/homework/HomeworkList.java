/*
 * Shows a teacher's homework list, filtered by three linked spinners: class, section and subject.
 * Each resume fetches the classes with Volley. Picking a class fetches its sections, and picking a
 * section fetches its subjects. Picking a subject then asks the Retrofit Api for the homework of
 * that class, section and subject. Each step rebuilds the next spinner from a pair of parallel
 * name and id lists, and stores the chosen id in a field that later steps read. Every Volley
 * request shares one queue, one header map and the static login token and key, and the homework
 * lists are shared with the adapter by reference.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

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

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.HomeworkAdapter;
import com.zenmeLio.teacherApp.appTeacher.homework.addHomework.AddHomework;
import com.zenmeLio.teacherApp.homework.list.HomeworkItem;
import com.zenmeLio.teacherApp.homework.list.HomeworkListResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkList extends AppCompatActivity  {
        /**
         * Replaced by a new adapter on every section and subject pick. Every instance wraps the
         * same homeworkItems and homeworkTitles lists, so refilling those lists in place and
         * notifying the current adapter updates the screen.
         */
        HomeworkAdapter homeworkAdapter;
        /**
         * Used only for the homework list call; the class, section and subject lookups go through
         * Volley instead.
         */
        Api api = ApiClient.getApi();
        /**
         * One dialog is shared by every homework request. It is shown before each call and
         * dismissed in both the response and failure callbacks, guarded by isShowing.
         */
        ProgressDialog progressDialog;
        @BindView(R.id.class_spinner)
        Spinner classSpinner;
        @BindView(R.id.section_spinner)
        Spinner sectionSpinner;
        @BindView(R.id.subject_spinner)
        Spinner subjectSpinner;
        @BindView(R.id.btn_add)
        Button btnAddHomework;
        @BindView(R.id.txtNoFound)
        LinearLayout mTxtNoFound;
        /**
         * Parallel lists: the names feed a spinner, and the id at the same index is the id for the
         * selected position. Each pair must stay in step, so both lists are cleared together
         * before they are refilled.
         */
        List<String> classNames, sectionNames, sectionIds, subjectNames, subjectIds;
        List<String> classIds;
        /**
         * Each holds the last array parsed from its response and is replaced before the loop reads
         * it.
         */
        JSONArray classesArray, sectionsArray, subjectsArray;
        /**
         * selectedClassId is read when the section and subject URLs are built. sectionsClassId
         * records the class whose sections are loaded, taken from the id captured when that
         * request was sent.
         */
        String selectedClassId, sectionsClassId;
        String selectedSectionId, selectedSubjectId;
        /**
         * These stay the same instances for the life of the screen: each adapter receives these
         * references, and each homework response clears and refills them in place. homeworkTitles
         * holds the homeworkId of the item at the same index in homeworkItems.
         */
        ArrayList<HomeworkItem> homeworkItems = new ArrayList<HomeworkItem>();
        ArrayList<String> homeworkTitles = new ArrayList<String>();
        @BindView(R.id.recycler_view) RecyclerView recyclerView;
        SessionStore<LoginResponse> componentHolder;
        /**
         * One map is reused by every Volley request's getHeaders. The same two keys are put each
         * time, replacing the old values, so the map does not grow from request to request.
         */
        public Map<String, String> headers = new HashMap<String, String>();
        /**
         * Static, so all instances share them. They are set from the stored login in onCreate and
         * read whenever a request asks for its headers.
         */
        public static String accessToken = "";
        public static String accessKey = "";
        LinearLayoutManager layoutManager;
        // one queue for the screen's requests, stopped when the screen goes
        RequestQueue requestQueue;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.homework_list_activity);
            // Must run after setContentView so the annotated fields can be found in the inflated
            // layout; the spinners, button and recycler are null until this call.
            ButterKnife.bind(this);
            componentHolder = new SessionStore<>(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            // Tapping outside does not close the dialog, so it stays up until a homework callback
            // dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);

            // Key and token are read from the saved login response, and this screen depends on a
            // login being stored before it opens. They become the access-key and access-token
            // headers of every Volley request made here.
            accessKey = SessionStore.loadData(LoginResponse.class).data.user.accessKey;
            accessToken  = SessionStore.loadData(LoginResponse.class).data.user.accessToken;

            // Created here because onResume, which always follows onCreate, fills them from the
            // responses.
            classNames = new ArrayList<>();
            classIds = new ArrayList<>();
            sectionNames = new ArrayList<>();
            sectionIds = new ArrayList<>();
            subjectNames = new ArrayList<>();
            subjectIds = new ArrayList<>();
            // Volley delivers its listeners on the main thread, so the callbacks below can touch
            // views directly.
            requestQueue = Volley.newRequestQueue(this);



            // The add screen opens on top of this one. Coming back triggers onResume, which
            // reloads the classes and so refreshes the homework shown.
            btnAddHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeworkList.this, AddHomework.class);
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onResume() {
            // Loading lives here rather than in onCreate so that every return to the screen
            // restarts the whole class, section and subject chain.
            super.onResume();

            // When offline, nothing is requested and no message appears; the spinners and list
            // keep what they showed before.
            if(NetworkUtils.isNetworkAvailable(HomeworkList.this))
            {
                // Given only a URL and two listeners, StringRequest sends a GET. The raw Listener
                // hands over an Object, which is cast back to the String body below.
                requestQueue.add(new StringRequest(ApiClient.SERVER + "/tuition/tuition_api/base_controller/getClasses", new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;

                        // Cleared before parsing so a second resume does not append a duplicate
                        // set of classes.
                        classNames.clear();
                        classIds.clear();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            classesArray = dataObj.getJSONArray("classes");
                            // The expected shape is data.classes, an array of objects with class
                            // and id fields. For example, two elements give two names and two ids,
                            // and spinner position 1 maps to the second id.
                            for(int i=0; i<classesArray.length(); i++)
                            {
                                // A JSONException on one element is logged, and the loop goes on
                                // to the next element.
                                try {
                                    JSONObject classObject = classesArray.getJSONObject(i);
                                    classNames.add(classObject.getString("class"));
                                    classIds.add(classObject.getString("id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A fresh adapter resets the selection. Android's Spinner reports its
                            // first item once laid out, so a non-empty list starts the section
                            // load without a tap. An empty class list shows nothing, and no
                            // further request is made.
                            classSpinner.setAdapter(new ArrayAdapter(HomeworkList.this, android.R.layout.simple_spinner_dropdown_item, classNames));
                            classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The spinner position i indexes the parallel id list.
                                    selectedClassId = classIds.get(i);
                                    // Captured so the callback sees the class this request was
                                    // sent for, even if selectedClassId changes before the
                                    // response arrives.
                                    final String classId = selectedClassId;

                                    // The class id travels as a query parameter; the request
                                    // carries the same shared header map as the class request.
                                    requestQueue.add(new StringRequest(ApiClient.SERVER + "/tuition/tuition_api/base_controller/getSections/?class_id="+classId, new Response.Listener() {
                                                @Override
                                                public void onResponse(Object result) {
                                                    String response = (String) result;

                                                    sectionNames.clear();
                                                    sectionIds.clear();

                                                    // Taken from the captured id, not selectedClassId,
                                                    // so it names the class these sections belong to
                                                    // even while a later pick is in flight.
                                                    sectionsClassId = classId;

                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        JSONObject dataObj = jsonObject.getJSONObject("data");
                                                        // Sections come from data.sections, each labelled by
                                                        // section and identified by section_id.
                                                        sectionsArray = dataObj.getJSONArray("sections");
                                                        for(int i=0; i<sectionsArray.length(); i++) {

                                                            try {
                                                                JSONObject subjectObject = sectionsArray.getJSONObject(i);
                                                                sectionNames.add(subjectObject.getString("section"));
                                                                sectionIds.add(subjectObject.getString("section_id"));

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        // Replacing the adapter restarts the section
                                                        // selection, which in turn loads the subjects for
                                                        // the first section of the new class.
                                                        sectionSpinner.setAdapter(new ArrayAdapter(HomeworkList.this, android.R.layout.simple_spinner_dropdown_item, sectionNames));
                                                        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                                // Maps the picked position to its section id, which
                                                                // is read when the subject URL is built just below.
                                                                selectedSectionId = sectionIds.get(i);
                                                                selectedSubjectId = null; // the last section's subject: the list waits for this section's own
                                                                final String classId = selectedClassId;
                                                                // Both ids are joined into the URL now, when the
                                                                // request is built, so later picks do not change
                                                                // this request.
                                                                requestQueue.add(new StringRequest(ApiClient.SERVER + "/tuition/tuition_api/base_controller/getClassSectionSubjects/?class_id="+selectedClassId+"&section_id="+selectedSectionId, new Response.Listener() {
                                                                    @Override
                                                                    public void onResponse(Object result) {
                                                                        String response = (String) result;


                                                                        // Cleared before parsing so each section pick shows
                                                                        // only its own subjects.
                                                                        subjectNames.clear();
                                                                        subjectIds.clear();

                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(response);
                                                                            JSONObject dataObj = jsonObject.getJSONObject("data");
                                                                            // Subjects come from data.subjects, each labelled by
                                                                            // name and identified by subject_id.
                                                                            subjectsArray = dataObj.getJSONArray("subjects");
                                                                            for(int i=0; i<subjectsArray.length(); i++)
                                                                            {
                                                                                try {
                                                                                    JSONObject subjectObject = subjectsArray.getJSONObject(i);
                                                                                    subjectNames.add(subjectObject.getString("name"));
                                                                                    subjectIds.add(subjectObject.getString("subject_id"));
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            // A new adapter resets the subject selection. An
                                                                            // empty subject list leaves selectedSubjectId null,
                                                                            // and no homework request is made from here.
                                                                            subjectSpinner.setAdapter(new ArrayAdapter(HomeworkList.this, android.R.layout.simple_spinner_dropdown_item, subjectNames));
                                                                            subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                @Override
                                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                                                    // The homework query needs all three ids, and this
                                                                                    // supplies the last one.
                                                                                    selectedSubjectId = subjectIds.get(i);

                                                                                    // A new layout manager and adapter are attached on
                                                                                    // each pick, both over the shared lists. Whatever
                                                                                    // the lists hold stays on screen until the response
                                                                                    // below refills them.
                                                                                    recyclerView.setHasFixedSize(true);
                                                                                    homeworkAdapter = new HomeworkAdapter(HomeworkList.this, homeworkItems, homeworkTitles);
                                                                                    layoutManager = new LinearLayoutManager(HomeworkList.this);
                                                                                    recyclerView.setLayoutManager(layoutManager);
                                                                                    recyclerView.setAdapter(homeworkAdapter);

                                                                                    // Snapshots of the three ids passed to the call. For
                                                                                    // example, picks at positions 0, 2 and 1 send
                                                                                    // classIds[0], sectionIds[2] and subjectIds[1].
                                                                                    final String classId = selectedClassId;
                                                                                    final String sectionId = selectedSectionId;
                                                                                    final String subjectId = selectedSubjectId;
                                                                                    // Checked again because the network may be gone by
                                                                                    // the time the subject changes; when offline, the
                                                                                    // list is left as it is.
                                                                                    if(NetworkUtils.isNetworkAvailable(HomeworkList.this))
                                                                                    {
                                                                                        progressDialog.show();
                                                                                        // enqueue runs the call off the main thread, and
                                                                                        // Retrofit on Android delivers the callbacks on the
                                                                                        // main thread, so they can update views.
                                                                                        api.onlineGetStudentHomeworkList(classId, sectionId, subjectId).enqueue(new Callback<HomeworkListResponse>() {
                                                                                            @Override
                                                                                            public void onResponse(Call<HomeworkListResponse> call, retrofit2.Response<HomeworkListResponse> response) {
                                                                                                // isSuccessful checks only the HTTP status; the
                                                                                                // body's own success flag then decides between
                                                                                                // showing a list and showing the empty state.
                                                                                                if (response.isSuccessful()) {

                                                                                                    if (response.body().success) {
                                                                                                        // Both lists are cleared first so this response
                                                                                                        // replaces the list rather than extending it.
                                                                                                        homeworkItems.clear();
                                                                                                        homeworkTitles.clear();
                                                                                                        mTxtNoFound.setVisibility(View.INVISIBLE);
                                                                                                        recyclerView.setVisibility(View.VISIBLE);
                                                                                                        // Collects each homework's homeworkId in the same
                                                                                                        // order as the items, so position n in both lists
                                                                                                        // refers to the same homework.
                                                                                                        for (int i = 0; i < response.body().data.homeworks.size(); i++) {
                                                                                                            homeworkTitles.add(response.body().data.homeworks.get(i).homeworkId);
                                                                                                        }
                                                                                                        homeworkItems.addAll(response.body().data.homeworks);
                                                                                                        // With three homeworks, there are three items, the
                                                                                                        // adapter is notified and the recycler shows them.
                                                                                                        // With zero, the recycler is hidden and the
                                                                                                        // not-found panel is shown.
                                                                                                        if (homeworkItems.size() > 0) {
                                                                                                            homeworkAdapter.notifyDataSetChanged();
                                                                                                        } else {
                                                                                                            recyclerView.setVisibility(View.GONE);
                                                                                                            mTxtNoFound.setVisibility(View.VISIBLE);
                                                                                                        }
                                                                                                    } else {
                                                                                                        // When the server reports failure, the list is
                                                                                                        // emptied, the adapter is told, and the not-found
                                                                                                        // panel replaces the recycler.
                                                                                                        homeworkItems.clear();
                                                                                                        homeworkTitles.clear();
                                                                                                        homeworkAdapter.notifyDataSetChanged();
                                                                                                        recyclerView.setVisibility(View.GONE);
                                                                                                        if (!(homeworkItems.size() > 0))
                                                                                                            mTxtNoFound.setVisibility(View.VISIBLE);
                                                                                                    }

                                                                                                } else {
                                                                                                    // A non-2xx reply is turned into an ErrorResponse
                                                                                                    // whose message is shown in a toast; the current
                                                                                                    // list is left untouched.
                                                                                                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                                                                                                    Toast.makeText(HomeworkList.this, errorResponse.message + "", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                                // Runs after every branch above, so the dialog is
                                                                                                // closed once any reply arrives.
                                                                                                if (progressDialog.isShowing()) {
                                                                                                    progressDialog.dismiss();
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onFailure(Call<HomeworkListResponse> call, Throwable throwable) {
                                                                                                // Called when no usable response arrived, such as
                                                                                                // after a lost connection. Only a toast is shown,
                                                                                                // and the list is unchanged.
                                                                                                Toast.makeText(HomeworkList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                                                if (progressDialog.isShowing()) {
                                                                                                    progressDialog.dismiss();
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                                                }
                                                                            });
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                }, new Response.ErrorListener(){
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        // Subject loading failed: a toast appears, and the
                                                                        // subject spinner keeps its previous entries and
                                                                        // listener.
                                                                        Toast.makeText(HomeworkList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                })
                                                                {
                                                                    @Override
                                                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                                                        // Volley calls getHeaders when it sends the request,
                                                                        // so the static token and key are used as they stand
                                                                        // at that moment.
                                                                        headers.put("access-token", accessToken);
                                                                        headers.put("access-key", accessKey);
                                                                        return headers;
                                                                    }

                                                                    @Override
                                                                    public String getBodyContentType() {
                                                                        // Every Volley request on this screen declares a
                                                                        // JSON content type.
                                                                        return "application/json; charset=utf-8";
                                                                    }

                                                                });

                                                                // Rebuilt right after the subject request is queued,
                                                                // over the shared lists, so the recycler keeps
                                                                // showing the current items while the subjects load.
                                                                recyclerView.setHasFixedSize(true);
                                                                homeworkAdapter = new HomeworkAdapter(HomeworkList.this, homeworkItems, homeworkTitles);
                                                                layoutManager = new LinearLayoutManager(HomeworkList.this);
                                                                recyclerView.setLayoutManager(layoutManager);
                                                                recyclerView.setAdapter(homeworkAdapter);

                                                                if (selectedSubjectId != null)
                                                                if(NetworkUtils.isNetworkAvailable(HomeworkList.this))
                                                                {
                                                                    progressDialog.show();
                                                                    api.onlineGetStudentHomeworkList(classId, selectedSectionId, selectedSubjectId).enqueue(new Callback<HomeworkListResponse>() {
                                                                        @Override
                                                                        public void onResponse(Call<HomeworkListResponse> call, retrofit2.Response<HomeworkListResponse> response) {
                                                                            if (response.isSuccessful()) {

                                                                                if (response.body().success) {
                                                                                    homeworkItems.clear();
                                                                                    homeworkTitles.clear();
                                                                                    mTxtNoFound.setVisibility(View.INVISIBLE);
                                                                                    recyclerView.setVisibility(View.VISIBLE);
                                                                                    for (int i = 0; i < response.body().data.homeworks.size(); i++) {
                                                                                        homeworkTitles.add(response.body().data.homeworks.get(i).homeworkId);
                                                                                    }
                                                                                    homeworkItems.addAll(response.body().data.homeworks);
                                                                                    if (homeworkItems.size() > 0) {
                                                                                        homeworkAdapter.notifyDataSetChanged();
                                                                                    } else {
                                                                                        recyclerView.setVisibility(View.GONE);
                                                                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                                                                    }
                                                                                } else {
                                                                                    homeworkItems.clear();
                                                                                    homeworkTitles.clear();
                                                                                    homeworkAdapter.notifyDataSetChanged();
                                                                                    recyclerView.setVisibility(View.GONE);
                                                                                    if (!(homeworkItems.size() > 0))
                                                                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                                                                }

                                                                            } else {
                                                                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                                                                Toast.makeText(HomeworkList.this, errorResponse.message + "", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                            if (progressDialog.isShowing()) {
                                                                                progressDialog.dismiss();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<HomeworkListResponse> call, Throwable throwable) {
                                                                            Toast.makeText(HomeworkList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                            if (progressDialog.isShowing()) {
                                                                                progressDialog.dismiss();
                                                                            }
                                                                        }
                                                                    });
                                                                }


                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                                            }
                                                        });
                                                    } catch (JSONException e) {
                                                        // A response without data.sections is only logged,
                                                        // and no new section adapter or listener is set.
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }, new Response.ErrorListener(){
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // Section loading failed: a toast appears, and no
                                                    // subject request follows.
                                                    Toast.makeText(HomeworkList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                            {
                                                @Override
                                                public Map<String, String> getHeaders() throws AuthFailureError {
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
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        } catch (JSONException e) {
                            // A class response without data.classes is only logged, and the class
                            // spinner gets no new adapter.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Class loading failed, so no section, subject or homework request
                        // follows.
                        Toast.makeText(HomeworkList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                })
                {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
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
        }

        @Override
        protected void onDestroy() {
            // stop() halts the queue's dispatcher threads so no queued Volley request is sent
            // afterwards. Retrofit calls made through api are not part of this queue.
            requestQueue.stop();
            super.onDestroy();
        }
    }
