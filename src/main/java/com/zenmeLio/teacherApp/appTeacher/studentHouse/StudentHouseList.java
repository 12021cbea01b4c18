/*
 * Lists the school's student houses and lets the user add one from the same screen. Every onResume
 * installs a fresh HouseAdapter over the shared houseList and houseNames lists and refetches them
 * through Api.onlineGetStudentHouseList. The empty-state view is shown only when the server
 * reports failure and nothing was loaded before. The add button validates the name and sends a
 * HostelDetails with name and description through Api.onlineAddStudentHouse. On success it starts
 * a new instance of this activity and finishes, so the new instance's onResume loads the list
 * again. Callbacks return early once the activity is destroyed, and onDestroy dismisses the
 * progress dialog.
 */
package com.zenmeLio.teacherApp.appTeacher.studentHouse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.HouseAdapter;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.house.House;
import com.zenmeLio.teacherApp.house.HouseResponse;
import com.zenmeLio.teacherApp.model.hostel.HostelDetails;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.UiUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudentHouseList extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.username_error_one)
    TextInputLayout houseNameError;
    @BindView(R.id.name)
    AppCompatEditText houseNameEt;

    @BindView(R.id.desc)
    AppCompatEditText houseDescEt;

    @BindView(R.id.btn_add_house)
    Button btnAddHouse;

    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * These are static, so the values outlive this instance and can be read by any other class;
     * onCreate overwrites both from the stored login session each time.
     */
    public static String schoolName = "";
    public static String schoolId = "";


    Api api = ApiClient.getApi();
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> sessionStore;

    public Map<String, String> params = new HashMap<>();
    HouseAdapter houseListAdapter;
    /**
     * Both lists are filled together in the list callback, so index i of houseNames holds the id
     * of houseList.get(i). The adapter receives these same list objects, which is why the callback
     * clears and refills them instead of replacing them.
     */
    ArrayList<House> houseList = new ArrayList<>();
    ArrayList<String> houseNames = new ArrayList<>();
    LinearLayoutManager layoutManager;

    /**
     * Rebuilt on each valid click.
     */
    HostelDetails addHouseRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_list_student_activity);

        ButterKnife.bind(this);
        sessionStore = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // The dialog cannot be closed by touching outside it; only the callbacks or onDestroy
        // dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        // This assumes a login session has already been stored. loadData is called once per field,
        // and each result is cast to LoginResponse.
        schoolId = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.school.id;
        schoolName = ((LoginResponse) SessionStore.loadData(LoginResponse.class)).data.school.name;

        // Same pattern as on the update screen: onTextChanged clears the error, then
        // afterTextChanged sets it again only when the raw text is empty.
        houseNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                houseNameError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (houseNameEt.getText().toString().equals("")) {
                    houseNameError.setError("House name should not be empty.");
                }
            }
        });


        btnAddHouse.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_house:
                checkValidation();
                break;
        }
    }

    /**
     * Nothing is sent, and no message is shown for the network case, when the name is invalid or
     * no network is reported.
     */
    private void checkValidation() {

        Boolean isFirstnameValid;
        Boolean valid;
        isFirstnameValid = isNameValid();

        valid = isFirstnameValid;

        if (valid && NetworkUtils.isNetworkAvailable(this)) {

            // Unlike HouseUpdate's request, this one carries no id; only the name and the
            // description are sent.
            addHouseRequest = new HostelDetails(
                    UiUtils.getTrimmedText(houseNameEt),
                    UiUtils.getTrimmedText(houseDescEt)
            );


            online_add_home(addHouseRequest);
        }



    }

    /**
     * Clears any earlier error first, then returns false and sets the message when the value from
     * getTrimmedText is empty.
     */
    private Boolean isNameValid() {
        Boolean result = true;
        houseNameError.setError("");
        if (UiUtils.getTrimmedText(houseNameEt).equals("")) {
            houseNameError.setError("House name should not be empty.");
            result = false;
        }
        return result;
    }


    /**
     * The dialog shown here is dismissed by whichever callback runs. If the activity was destroyed
     * first, the callback returns early and onDestroy has already dismissed the dialog.
     */
    private void online_add_home(HostelDetails addHostelRequest) {

        HostelDetails addHostelRequestVal = addHostelRequest;

        progressDialog.show();
        api.onlineAddStudentHouse(addHostelRequestVal).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (isDestroyed()) return; // the screen was left meanwhile
                if (response.isSuccessful()) {
                    if (response.body().status) {
                        Toast.makeText(StudentHouseList.this, "School house added successfully.", Toast.LENGTH_SHORT).show();
                        // Relaunching this same class and finishing the current instance replaces
                        // the screen, and the new instance's onResume fetches the list afresh.
                        Intent intent = new Intent(StudentHouseList.this, StudentHouseList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(StudentHouseList.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorResponse errors = ErrorParser.parseError(response);
                    Toast.makeText(StudentHouseList.this, "" + errors.message, Toast.LENGTH_SHORT).show();
                }
                // Still reached after finish, which takes effect later, so the dialog does not
                // outlive this instance.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(StudentHouseList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Runs on first start and on every return to this screen, so the adapter and layout manager
     * are rebuilt each time. The lists are fields, so their old contents show in the new adapter
     * until the fetch replaces them.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setHasFixedSize(true);
        houseListAdapter = new HouseAdapter(StudentHouseList.this, houseList, houseNames);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(houseListAdapter);

        // Without a network nothing is fetched and the previous contents remain on screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressDialog.show();
            api.onlineGetStudentHouseList().enqueue(new Callback<HouseResponse>() {
                @Override
                public void onResponse(Call<HouseResponse> call, Response<HouseResponse> response) {
                    if (isDestroyed()) return; // the screen was left meanwhile
                    if (response.isSuccessful()) {
                        if (response.body().status) {

                            // Clearing both lists before refilling keeps them the same length and
                            // in step. For a reply with three houses, houseNames ends with three
                            // ids at indices 0 to 2, matching houseList.
                            houseList.clear();
                            houseNames.clear();
                            // The empty-state view is hidden whenever the server reports a true
                            // status.
                            mTxtNoFound.setVisibility(View.INVISIBLE);
                            for (int i = 0; i < response.body().data.houses.size(); i++) {
                                houseNames.add(response.body().data.houses.get(i).id);
                            }
                            houseList.addAll(response.body().data.houses);
                            // tell the adapter its data set changed
                            houseListAdapter.notifyDataSetChanged();

                        } else {
                            // A false status shows the empty-state view only if nothing was loaded
                            // earlier; otherwise the earlier list stays visible.
                            if (houseList.size() <= 0) {
                                mTxtNoFound.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // For non-2xx codes the error body is parsed and its message is toasted,
                        // and the lists are left as they were.
                        ErrorResponse errors = ErrorParser.parseError(response);

                        Toast.makeText(StudentHouseList.this, "" + errors.message, Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HouseResponse> call, Throwable t) {
                    if (isDestroyed()) return;
                    // Transport failures leave the lists untouched and only show a fixed message.
                    Toast.makeText(StudentHouseList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Dismissing here keeps the dialog's window from outliving the activity when the screen is
     * left during a request. The callbacks' isDestroyed checks then skip their own dismissal.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


}
