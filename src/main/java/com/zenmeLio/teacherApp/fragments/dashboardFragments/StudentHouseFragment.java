/*
 * Shows the school's student houses in a list and lets the teacher add a new one. onCreateView
 * binds the views and reads the logged-in user's id and name from the stored login response. It
 * then wires the adapter to houseList and houseNames and, when a network is available, fetches the
 * houses once; the Retrofit callback refills both lists in place and notifies the adapter. onClick
 * validates the name field and posts a HostelDetails built from the trimmed name and description.
 * On success it replaces the host activity with a fresh StudentHouseList screen.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenmeLio.teacherApp.appTeacher.studentHouse.StudentHouseList;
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

public class StudentHouseFragment extends Fragment implements View.OnClickListener{
    /**
     * Static, so the values loaded by the most recent onCreateView are shared by every instance of
     * this fragment; both are overwritten each time a view is created.
     */
    public static String userName = "";
    public static String userId = "";
    @BindView(R.id.username_error_one)
    TextInputLayout houseNameError;
    @BindView(R.id.name)
    AppCompatEditText houseNameEt;
    @BindView(R.id.desc)
    AppCompatEditText houseDescEt;
    @BindView(R.id.btn_add_house)
    Button btnAddHouse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;
    /**
     * Handed to HouseAdapter by reference, so it is cleared and refilled rather than replaced, and
     * the adapter keeps reading the same object.
     */
    ArrayList<House> houseList = new ArrayList<>();

    /**
     * Kept index-aligned with houseList: for the house at position i, its id field is added at
     * position i.
     */
    ArrayList<String> houseNames = new ArrayList<>();

    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    SessionStore<LoginResponse> serviceLocator;
    HouseAdapter houseAdapter;
    /**
     * Rebuilt on every valid Add tap from the trimmed text of both fields.
     */
    HostelDetails addHouseRequest;

    Api api = ApiClient.getApi();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.house_list_student_activity, viewGroup, false);
        ButterKnife.bind(this, fragmentView);
        serviceLocator = new SessionStore<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // loadData is called twice and each result is dereferenced through data.user, so opening
        // this screen requires a stored LoginResponse with its user set.
        userId = SessionStore.loadData(LoginResponse.class).data.user.id;
        userName = SessionStore.loadData(LoginResponse.class).data.user.name;
        // Live validation: each edit first clears the error, then afterTextChanged sets it again
        // if the field is now exactly empty. A field holding only spaces passes here but fails the
        // trimmed check in onClick.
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
                if (houseNameEt.getText().toString().equals(""))
                    houseNameError.setError("House name should not be empty.");
            }
        });
        btnAddHouse.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        houseAdapter = new HouseAdapter(getActivity(), houseList, houseNames);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(houseAdapter);
        // Without a network nothing is requested and no message is shown, so the list stays empty.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            api.onlineGetStudentHouseList().enqueue(new Callback<HouseResponse>() {
                @Override
                public void onResponse(Call<HouseResponse> call, Response<HouseResponse> response) {
                    if (response.isSuccessful()) {
                        // status is the server's own success flag inside a 2xx body; both lists
                        // are cleared before refilling so that a repeated load does not duplicate
                        // rows.
                        if (response.body().status) {
                            houseList.clear();
                            houseNames.clear();
                            mTxtNoFound.setVisibility(View.INVISIBLE);
                            for (int i = 0; i < response.body().data.houses.size(); i++)
                                houseNames.add(response.body().data.houses.get(i).id);
                            houseList.addAll(response.body().data.houses);
                            houseAdapter.notifyDataSetChanged();
                        } else {
                            if (houseList.size() <= 0)
                                mTxtNoFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Non-2xx replies are parsed into an ErrorResponse and its message is
                        // toasted; the "" prefix turns a null message into the text "null" instead
                        // of throwing.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(getActivity(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every response branch, so the dialog opened before the request
                    // is always closed once a reply arrives.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<HouseResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
        return fragmentView;
    }
    @Override
    public void onClick(View v) {
        Boolean isValid;
        switch (v.getId()) {
            case R.id.btn_add_house:
                // The error is reset first on each tap, so a previous message disappears when the
                // name is now filled in.
                isValid = true;
                houseNameError.setError("");
                // Uses the trimmed text, so a name of only whitespace, for example three spaces,
                // counts as empty and blocks the request.
                if (UiUtils.getTrimmedText(houseNameEt).equals("")) {
                    isValid = false;
                    houseNameError.setError("House name should not be empty.");
                }
                // An invalid form or a missing network both skip the request; the only feedback is
                // the field error, if any.
                if (isValid && NetworkUtils.isNetworkAvailable(getActivity())) {
                    addHouseRequest = new HostelDetails(UiUtils.getTrimmedText(houseNameEt),
                            UiUtils.getTrimmedText(houseDescEt));
                    progressDialog.show();
                    api.onlineAddStudentHouse(addHouseRequest).enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().status) {
                                    Toast.makeText(getActivity(), "School house added successfully.", Toast.LENGTH_SHORT).show();
                                    // On success the list activity is started as a new task and
                                    // the current host activity is finished, so Back does not
                                    // return to this form.
                                    Intent HouseList = new Intent(getActivity(), StudentHouseList.class);
                                    HouseList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    StudentHouseFragment.this.startActivity(HouseList);
                                    getActivity().finish();
                                } else
                                    Toast.makeText(getActivity(), "" + response.body().message, Toast.LENGTH_SHORT).show();
                            } else {
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                Toast.makeText(getActivity(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            // Called when no HTTP response arrives at all; a generic retry message
                            // is shown and the dialog is dismissed so the form can be used again.
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
}
