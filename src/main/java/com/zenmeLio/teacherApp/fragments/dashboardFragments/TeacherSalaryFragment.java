/*
 * Shows the signed-in teacher's payroll: four totals on top and a list of payroll entries below.
 * When the device reports a network, one payroll request is sent and a progress dialog stays up
 * until an answer arrives. If the HTTP call succeeds and the body's status is true, the totals and
 * list are filled. If the status is false, the empty view is shown instead. An HTTP error shows
 * the server's message in a toast, and a transport failure shows a retry toast. The dialog is
 * dismissed either by the callback or, if the view is gone first, by onDestroyView.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.SalaryAdapter;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.model.PayrollResponse;
import com.zenmeLio.teacherApp.model.StaffPayment;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;

public class TeacherSalaryFragment extends Fragment {
    @BindView(R.id.total_net_salary)
    TextView totalNetSalary;
    @BindView(R.id.total_gross_salary)
    TextView totalGrossSalary;
    @BindView(R.id.total_earning)
    TextView totalEarning;
    @BindView(R.id.total_deduction)
    TextView totalDeduction;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;
    /**
     * Shared by the request callbacks and onDestroyView, so whichever runs first dismisses it.
     */
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> loadingHelper;
    /**
     * Built while the fragment is constructed, so the access key and token that ApiClient copies
     * from TeachersDashboard are the values current at that moment.
     */
    Api api = ApiClient.getApi();
    SalaryAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same instance, so rows change by mutating it and notifying the
     * adapter; reassigning the field would detach it from the adapter.
     */
    ArrayList<StaffPayment> salaryList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.salary_activity, parent, false);
        // Must run before any @BindView field is touched; until then those fields are null.
        ButterKnife.bind(this, root);

        loadingHelper = new SessionStore<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Touches outside the dialog do not close it, but it stays cancelable, so the back key can
        // still dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        recyclerView.setHasFixedSize(true);
        // The adapter receives the list reference, not a copy of its rows.
        adapter = new SalaryAdapter(getActivity(), salaryList);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Without a network no request is made and no dialog appears, so the list stays empty and
        // the layout's own visibility settings stay in effect.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Retrofit runs the call in the background and delivers the callbacks on the main
            // thread, so the views can be updated directly inside them.
            api.onlineGetSalaryDetails()
                    .enqueue(new Callback<PayrollResponse>() {
                        @Override
                        public final void onResponse(Call<PayrollResponse> call, Response<PayrollResponse> response) {
                            if (getActivity() == null) return; // the tab was left meanwhile
                            // isSuccessful covers HTTP 2xx only; the body's status flag is a
                            // separate application-level result checked next.
                            if (response.isSuccessful()) {
                                if (response.body().status) {

                                    // Each total is written only when present, so a missing value
                                    // leaves the text the layout already shows.
                                    if (response.body().data.totals.netSalary != null)
                                        totalNetSalary.setText(response.body().data.totals.netSalary);

                                    if (response.body().data.totals.grossSalary != null)
                                        totalGrossSalary.setText(response.body().data.totals.grossSalary);

                                    if (response.body().data.totals.earnings != null)
                                        totalEarning.setText(response.body().data.totals.earnings);

                                    if (response.body().data.totals.deduction != null)
                                        totalDeduction.setText(response.body().data.totals.deduction);

                                    // Clearing before adding replaces the rows instead of
                                    // appending: a list of 3 followed by a response with 2 shows
                                    // 2, not 5.
                                    salaryList.clear();
                                    mTxtNoFound.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    salaryList.addAll(response.body().data.staffPayroll);

                                    // refresh the list
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A false status means no payroll to show: rows are cleared
                                    // and the no-data view replaces the list.
                                    salaryList.clear();
                                    recyclerView.setVisibility(View.GONE);
                                    mTxtNoFound.setVisibility(View.VISIBLE);
                                    if (salaryList.size() <= 0) {
                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // The error body is parsed separately, because Retrofit leaves
                                // body() null for non-2xx responses.
                                ErrorResponse error = ErrorParser.parseError(response);
                                Toast.makeText(getActivity(), "" + error.message, Toast.LENGTH_SHORT).show();
                            }
                            // Runs after every branch above, but not after the early return, where
                            // onDestroyView has already handled the dialog.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public final void onFailure(Call<PayrollResponse> call, Throwable t) {
                            // Reached on transport problems such as a timeout (60 seconds in
                            // ApiClient) or no connection; the same detached-fragment guard
                            // applies.
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Covers leaving the screen while the request is still pending, so the dialog does not
        // outlive the view it belongs to.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
