/*
 * Shows a teacher a homework list filtered by class, section and subject, chosen through three
 * spinners that fill one another in turn. When the view is created it reads the stored login's
 * access key and token and fetches the class list with Volley. Each spinner's selection listener
 * sends the request that fills the next spinner, with those credentials as headers. A subject
 * choice fetches homework through the Retrofit Api and refills the two lists the HomeworkAdapter
 * shows. The selected-id fields hold the latest choices that later callbacks read, every network
 * callback returns early once the fragment has lost its activity, and onDestroyView stops the
 * Volley queue and closes the progress dialog.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.zenmeLio.teacherApp.adapters.HomeworkAdapter;
import com.zenmeLio.teacherApp.appTeacher.homework.addHomework.AddHomework;
import com.zenmeLio.teacherApp.homework.list.HomeworkItem;
import com.zenmeLio.teacherApp.homework.list.HomeworkListResponse;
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

public class StudentHomeworkFragment extends Fragment {

    /**
     * Filled in onCreateView from the stored login and sent as the access-token header on every
     * Volley request; being static, it is shared by all instances of this fragment.
     */
    public static String accessToken = "";
    public static String accessKey = "";
    LinearLayoutManager layoutManager;
    /**
     * One map reused by all three Volley requests: each getHeaders call overwrites the same two
     * keys and returns this same object rather than a copy.
     */
    public Map<String, String> headers = new HashMap<String, String>();


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The selected ids are the latest spinner choices, set before each request so callbacks can
     * read them; loadedClassId is set to the class whose sections were last accepted into the
     * section spinner.
     */
    String selectedClassId,selectedSectionId,selectedSubjectId,loadedClassId;

    @BindView(R.id.btn_add)
    Button btnAddHomework;

    @BindView(R.id.class_spinner)
    Spinner classSpinner;

    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;

    @BindView(R.id.subject_spinner)
    Spinner subjectSpinner;

    /**
     * Names feed the spinner, and the spinner position picked is used as an index into the
     * matching ids list to get the id sent to the server.
     */
    List<String> classNames;
    List<String> classIds;

    /**
     * Raw classes array from the last parsed class reply; sectionsJson and subjectsJson below play
     * the same role for their replies.
     */
    JSONArray classesJson;

    List<String> sectionNames;
    List<String> sectionIds;

    List<String> subjectNames;
    List<String> subjectIds;

    JSONArray sectionsJson;
    JSONArray subjectsJson;


    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    HomeworkAdapter adapter;
    /**
     * These two list objects are handed to every HomeworkAdapter built here, so clearing,
     * refilling and then notifying the adapter is how the shown list changes; index i of the ids
     * matches item i.
     */
    ArrayList<HomeworkItem> homeworkItems = new ArrayList<HomeworkItem>();
    ArrayList<String> homeworkIds = new ArrayList<String>();
    /**
     * Fetched once when the fragment object is constructed and reused for every homework request.
     */
    Api api = ApiClient.getApi();

    /**
     * Shown only while a homework request is in flight; dismissed by either Retrofit callback or
     * by onDestroyView.
     */
    ProgressDialog progressDialog;

    SessionStore<LoginResponse> factory;

    // one queue for the tab's requests, stopped when the tab goes
    RequestQueue requestQueue;

    /**
     * Builds the view, binds the annotated fields, reads the credentials and starts the class
     * request; everything after that happens in callbacks that run once replies arrive.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_list_activity, container, false);
        // Binding must come before any use of the spinners, button, list or empty-state view,
        // which stay null until then.
        ButterKnife.bind(this, view);
        factory = new SessionStore<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Both reads walk data.user on the stored login response, so they assume a login was saved
        // earlier; the key and token go into the static fields used by getHeaders.
        accessKey = SessionStore.loadData(LoginResponse.class).data.user.accessKey;
        accessToken = SessionStore.loadData(LoginResponse.class).data.user.accessToken;

        classNames = new ArrayList<String>();
        classIds = new ArrayList<String>();

        sectionNames = new ArrayList<String>();
        sectionIds = new ArrayList<String>();

        subjectNames = new ArrayList<String>();
        subjectIds = new ArrayList<String>();
        // A new queue is made per created view and stopped in onDestroyView, so requests from one
        // view's lifetime do not run into the next.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Opens the add-homework screen; the list here is not reloaded on return unless a subject
        // is selected again.
        btnAddHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddHomework.class);
                startActivity(intent);

            }
        });

        // Picking a class loads its sections, a section loads its subjects, and a subject loads the homework list
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            // A GET, since a StringRequest built from a URL and listeners defaults to that method;
            // the reply is the raw response text, handled below.
            StringRequest stringRequest = new StringRequest(ApiClient.SERVER + "/school-app/school-app_api/base_controller/getClasses",
                    new Response.Listener()
            {
                @Override
                public void onResponse(Object response)
                    {
                    if (getActivity() == null) return; // the tab was left meanwhile

                        // The listener is a raw Response.Listener, so the reply arrives as Object
                        // and is cast back to the String a StringRequest delivers.
                        String output = (String) response;
                        // Clearing first means a second reply replaces the class list instead of
                        // appending to it.
                        classNames.clear();
                        classIds.clear();

                        try {
                            // Expects {"data":{"classes":[{"class":..., "id":...}, ...]}}; a
                            // missing data or classes key jumps to the outer catch and shows the
                            // retry toast.
                            JSONObject jsonObject = new JSONObject(output).getJSONObject("data");

                            classesJson = jsonObject.getJSONArray("classes");

                            for (int i = 0; i < classesJson.length(); i++) {

                                // A bad entry is only logged; the loop goes on with the remaining
                                // classes.
                                try {
                                    JSONObject object = classesJson.getJSONObject(i);

                                    classNames.add(object.getString("class"));
                                    classIds.add(object.getString("id"));
                                }

                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            // Once the adapter is set, the spinner reports its first item to the
                            // listener on layout, so the first class's sections load without a
                            // tap.
                            classSpinner.setAdapter(new ArrayAdapter<String>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, classNames));

                            classSpinner.setOnItemSelectedListener(
                                    new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                                            // Updated before the request is sent, so any reply for
                                            // a previously picked class fails the check in its
                                            // callback.
                                            selectedClassId=classIds.get(position);
                                            // Final copy captured by the callback; comparing it
                                            // with selectedClassId later tells whether this class
                                            // is still the one picked.
                                            final String classId = selectedClassId;

                                            // The class id is appended to the query string as is,
                                            // with no URL encoding.
                                            StringRequest
                                                    stringRequest = new StringRequest(ApiClient.SERVER + "/school-app/school-app_api/base_controller/getSections/?class_id="+classId,
                                                    new Response.Listener() {
                                                        @Override
                                                        public void onResponse(Object response) {
                                                            if (getActivity() == null) return; // the tab was left meanwhile

                                                            // Example: pick class A, then B before A's reply
                                                            // arrives; A's callback sees selectedClassId is B
                                                            // and returns, so B's sections are never overwritten
                                                            // by A's.
                                                            if (!classId.equals(selectedClassId)) return; // an earlier class's sections
                                                            String output = (String) response;
                                                            sectionNames.clear();
                                                            sectionIds.clear();
                                                            // Recorded only after the staleness check passes, so
                                                            // it always names a class whose sections were
                                                            // accepted.
                                                            loadedClassId=classId;

                                                            try {
                                                                // Expects data.sections, each entry having section
                                                                // and section_id; a missing key goes to the catch
                                                                // near the end and toasts.
                                                                JSONObject jsonObject = new JSONObject(output).getJSONObject("data");

                                                                sectionsJson = jsonObject.getJSONArray("sections");

                                                                for (int i = 0; i < sectionsJson.length(); i++) {

                                                                    try {
                                                                        JSONObject object = sectionsJson.getJSONObject(i);

                                                                        sectionNames.add(object.getString("section"));
                                                                        sectionIds.add(object.getString("section_id"));
                                                                    }

                                                                    catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }


                                                                // A fresh adapter each time; as with classes, its
                                                                // first item is reported to the listener below,
                                                                // which starts the subject request.
                                                                sectionSpinner.setAdapter(new ArrayAdapter<String>(getActivity(),
                                                                        android.R.layout.simple_spinner_dropdown_item, sectionNames));
                                                                if (sectionIds.isEmpty()) {
                                                                    showNoHomework(); // no section fires: the last class's homework goes
                                                                }

                                                                // Set anew on every accepted section reply,
                                                                // replacing the previous listener.
                                                                sectionSpinner.setOnItemSelectedListener(
                                                                        new AdapterView.OnItemSelectedListener() {
                                                                            @Override
                                                                            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                                                                                // Position indexes sectionIds, which was filled in
                                                                                // the same order as the names shown in the spinner.
                                                                                selectedSectionId=sectionIds.get(position);
                                                                                final String sectionId = selectedSectionId;
                                                                                // Both ids are read at selection time and baked into
                                                                                // the URL; the subjects reply itself is not checked
                                                                                // against later selections, so whichever reply is
                                                                                // processed last fills the subject spinner.
                                                                                final String classId=selectedClassId;

                                                                                // Subjects depend on both class and section, so both
                                                                                // ids go in the query string, again unencoded.
                                                                                StringRequest
                                                                                        stringRequest = new StringRequest(ApiClient.SERVER + "/school-app/school-app_api/base_controller/getClassSectionSubjects/?class_id="+classId+"&section_id="+sectionId,
                                                                                        new Response.Listener() {
                                                                                            @Override
                                                                                            public void onResponse(Object response) {
                                                                                                if (getActivity() == null) return; // the tab was left meanwhile

                                                                                                String output = (String) response;
                                                                                                // Cleared before parsing so a new section's subjects
                                                                                                // replace the old ones.
                                                                                                subjectNames.clear();
                                                                                                subjectIds.clear();

                                                                                                try {
                                                                                                    JSONObject jsonObject = new JSONObject(output).getJSONObject("data");

                                                                                                    // Expects data.subjects, each entry having name and
                                                                                                    // subject_id.
                                                                                                    subjectsJson = jsonObject.getJSONArray("subjects");

                                                                                                    for (int i = 0; i < subjectsJson.length(); i++) {

                                                                                                        try {
                                                                                                            JSONObject object = subjectsJson.getJSONObject(i);

                                                                                                            subjectNames.add(object.getString("name"));
                                                                                                            subjectIds.add(object.getString("subject_id"));
                                                                                                        }

                                                                                                        catch (JSONException e) {
                                                                                                            e.printStackTrace();
                                                                                                        }
                                                                                                    }


                                                                                                    // Setting this adapter reports the first subject to
                                                                                                    // the listener below, which triggers the homework
                                                                                                    // fetch.
                                                                                                    subjectSpinner.setAdapter(new ArrayAdapter<String>(getActivity(),
                                                                                                            android.R.layout.simple_spinner_dropdown_item, subjectNames));
                                                                                                    if (subjectIds.isEmpty()) {
                                                                                                        showNoHomework(); // no subject fires: the last section's homework goes
                                                                                                    }

                                                                                                    subjectSpinner.setOnItemSelectedListener(
                                                                                                            new AdapterView.OnItemSelectedListener() {
                                                                                                                @Override
                                                                                                                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                                                                                                                    // Only the subject comes from this spinner; class
                                                                                                                    // and section are taken from the fields when the
                                                                                                                    // request is built below.
                                                                                                                    selectedSubjectId=subjectIds.get(position);

                                                                                                                    // A new adapter and layout manager are created on
                                                                                                                    // each subject pick, but they wrap the same
                                                                                                                    // homeworkItems and homeworkIds lists, so older
                                                                                                                    // contents show until the reply arrives.
                                                                                                                    recyclerView.setHasFixedSize(true);
                                                                                                                    adapter = new HomeworkAdapter(getActivity(), homeworkItems ,homeworkIds);
                                                                                                                    layoutManager = new LinearLayoutManager(getActivity());
                                                                                                                    recyclerView.setLayoutManager(layoutManager);
                                                                                                                    recyclerView.setAdapter(adapter);

                                                                                                                    // Offline, the adapter is still replaced but no
                                                                                                                    // request is sent and the list keeps its previous
                                                                                                                    // items.
                                                                                                                    if(NetworkUtils.isNetworkAvailable(getActivity())){

                                                                                                                        // Local copies of the current class and section,
                                                                                                                        // read at this moment and passed to the Retrofit
                                                                                                                        // call.
                                                                                                                        String classId = selectedClassId;
                                                                                                                        String sectionId = selectedSectionId;

                                                                                                                        // Shown before the call; every path in both
                                                                                                                        // callbacks below dismisses it if it is still
                                                                                                                        // showing.
                                                                                                                        progressDialog.show();

                                                                                                                        // Enqueued asynchronously and delivered on the main
                                                                                                                        // thread; replies are not matched to the subject
                                                                                                                        // that asked for them, so the last one to arrive
                                                                                                                        // decides the list.
                                                                                                                        api.onlineGetStudentHomeworkList(classId,sectionId,selectedSubjectId).enqueue(new Callback<HomeworkListResponse>() {

                                                                                                                            @Override
                                                                                                                            public void onResponse(Call<HomeworkListResponse> call, retrofit2.Response<HomeworkListResponse> response) {
                                                                                                                                if (getActivity() == null) return; // the tab was left meanwhile

                                                                                                                                // isSuccessful covers HTTP 2xx only; other codes go
                                                                                                                                // to the error parser in the else branch.
                                                                                                                                if(response.isSuccessful()){

                                                                                                                                    // A 2xx reply can still carry success false, which
                                                                                                                                    // is treated below as an empty result rather than an
                                                                                                                                    // error.
                                                                                                                                    if(response.body().success){

                                                                                                                                        homeworkItems.clear();
                                                                                                                                        homeworkIds.clear();
                                                                                                                                        // Hides the empty-state view even when the homeworks
                                                                                                                                        // list is empty, since only the success flag is
                                                                                                                                        // checked here.
                                                                                                                                        mTxtNoFound.setVisibility(View.INVISIBLE);

                                                                                                                                        // Ids are collected in the same order as the items
                                                                                                                                        // added next, keeping index i of both lists in step
                                                                                                                                        // for the adapter.
                                                                                                                                        for(int i=0;i<response.body().data.homeworks.size();i++) {

                                                                                                                                            homeworkIds.add(response.body().data.homeworks.get(i).homeworkId);

                                                                                                                                        }
                                                                                                                                        homeworkItems.addAll(response.body().data.homeworks);

                                                                                                                                        // The adapter holds the same list objects, so this
                                                                                                                                        // notify is what makes the refreshed items appear.
                                                                                                                                        adapter.notifyDataSetChanged();

                                                                                                                                    } else {
                                                                                                                                        // Lists are emptied and the adapter told before the
                                                                                                                                        // empty-state view is shown.
                                                                                                                                        homeworkItems.clear();
                                                                                                                                        homeworkIds.clear();
                                                                                                                                        adapter.notifyDataSetChanged();

                                                                                                                                        // Right after the clear above the size is 0, so the
                                                                                                                                        // empty-state view is shown whenever success is
                                                                                                                                        // false.
                                                                                                                                        if(homeworkItems.size()<=0){

                                                                                                                                            mTxtNoFound.setVisibility(View.VISIBLE);

                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                }else{

                                                                                                                                    // Non-2xx replies have their error body parsed and
                                                                                                                                    // the message toasted; the lists keep what they had.
                                                                                                                                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                                                                                                                                    Toast.makeText(getActivity(), ""+errorResponse.message, Toast.LENGTH_SHORT).show();
                                                                                                                                }

                                                                                                                                // Dismissed after every handled reply, successful or
                                                                                                                                // not.
                                                                                                                                if (progressDialog.isShowing()) {
                                                                                                                                    progressDialog.dismiss();

                                                                                                                                }

                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onFailure(Call<HomeworkListResponse> call, Throwable t) {
                                                                                                                                // Called for network failures and for replies that
                                                                                                                                // could not be converted; only a toast, the lists
                                                                                                                                // stay as they were.
                                                                                                                                if (getActivity() == null) return;
                                                                                                                                Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();

                                                                                                                                if (progressDialog.isShowing()) {
                                                                                                                                    progressDialog.dismiss();

                                                                                                                                }
                                                                                                                            }
                                                                                                                        });

                                                                                                                    }

                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onNothingSelected(AdapterView<?> parent) {

                                                                                                                }
                                                                                                            });


                                                                                                }

                                                                                                catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                                                }
                                                                                            }

                                                                                        }, new Response.ErrorListener() {

                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        // Volley errors, including non-2xx status codes, end
                                                                                        // here with a generic toast.
                                                                                        if (getActivity() == null) return;
                                                                                        Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                }) {

                                                                                    // Called by Volley when it sends the request; it
                                                                                    // writes the current static credentials into the
                                                                                    // shared map.
                                                                                    @Override
                                                                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                                                                        headers.put("access-token", accessToken);
                                                                                        headers.put("access-key", accessKey);

                                                                                        return headers;
                                                                                    }


                                                                                    // Declares a JSON body type although this GET sends
                                                                                    // no body.
                                                                                    @Override
                                                                                    public String getBodyContentType() {
                                                                                        return "application/json; charset=utf-8";
                                                                                    }
                                                                                };

                                                                                // Added to the fragment's queue so onDestroyView can
                                                                                // stop it along with the others.
                                                                                requestQueue.add(stringRequest);

                                                                            }

                                                                            // Nothing to clear when the section selection
                                                                            // disappears; the subject spinner keeps its last
                                                                            // contents.
                                                                            @Override
                                                                            public void onNothingSelected(AdapterView<?> parent) {

                                                                            }
                                                                        });


                                                            }

                                                            catch (JSONException e) {
                                                                // A malformed sections reply toasts, and the section
                                                                // spinner is left with whatever adapter it had
                                                                // before.
                                                                e.printStackTrace();
                                                                Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                    }, new Response.ErrorListener() {

                                                // Failure of the sections request leaves the section
                                                // and subject spinners unchanged.
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    if (getActivity() == null) return;
                                                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {

                                                // Same credential headers as the class request,
                                                // written into the same shared map.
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
                                            };

                                            // Each class pick queues a new sections request;
                                            // earlier ones are not cancelled, their replies are
                                            // dropped by the class id check.
                                            requestQueue.add(stringRequest);
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                        }

                        catch (JSONException e) {
                            // A malformed class reply toasts and leaves the class spinner without
                            // an adapter or listener, so nothing further loads.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {

                // Failure of the first request stops the whole chain, since later requests start
                // only from spinner listeners set on success.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }) {

                // Headers for the class request, the first use of the shared map in each view's
                // lifetime.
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
            };

            // The only request sent directly from onCreateView; all others are started by spinner
            // selections.
            requestQueue.add(stringRequest);

        }

        // Returned before any reply arrives; the spinners fill in as callbacks run.
        return view;
    }

    /**
     * Empties the homework lists and shows the empty-state view; the adapter is null until a
     * subject has been picked, so notify is skipped then.
     */
    void showNoHomework() {
        homeworkItems.clear();
        homeworkIds.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mTxtNoFound.setVisibility(View.VISIBLE);
    }

    /**
     * Stopping the queue halts dispatch of its pending Volley requests; the Retrofit call is not
     * part of that queue, which is why its callbacks also check getActivity.
     */
    @Override
    public void onDestroyView() {
        requestQueue.stop();
        // Dismissed here so a dialog shown for an unfinished request does not outlive the view.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
