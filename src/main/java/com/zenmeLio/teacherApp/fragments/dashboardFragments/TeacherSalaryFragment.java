package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.support.v4.app.e;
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

import c.d;
import c.l;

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

public class TeacherSalaryFragment extends e {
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
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> loadingHelper;
    Api api = ApiClient.getApi();
    SalaryAdapter adapter;
    LinearLayoutManager layoutManager;
    ArrayList<StaffPayment> salaryList = new ArrayList<>();

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.salary_activity, parent, false);
        ButterKnife.a(this, root);

        loadingHelper = new SessionStore<>(j());
        progressDialog = new ProgressDialog(j());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        recyclerView.setHasFixedSize(true);
        adapter = new SalaryAdapter(j(), salaryList);
        layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (NetworkUtils.isNetworkAvailable(j())) {
            progressDialog.show();
            api.onlineGetSalaryDetails()
                    .a(new d<PayrollResponse>() {
                        @Override
                        public final void a(l<PayrollResponse> response) {
                            if (response.a.a()) {
                                if (response.b.status) {

                                    if (response.b.data.totals.netSalary != null)
                                        totalNetSalary.setText(response.b.data.totals.netSalary);

                                    if (response.b.data.totals.grossSalary != null)
                                        totalGrossSalary.setText(response.b.data.totals.grossSalary);

                                    if (response.b.data.totals.earning != null)
                                        totalEarning.setText(response.b.data.totals.earning);

                                    if (response.b.data.totals.deduction != null)
                                        totalDeduction.setText(response.b.data.totals.deduction);

                                    salaryList.clear();
                                    mTxtNoFound.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    salaryList.addAll(response.b.data.payments);

                                    // refresh the list
                                    adapter.e_3.a();
                                } else {
                                    salaryList.clear();
                                    recyclerView.setVisibility(View.GONE);
                                    mTxtNoFound.setVisibility(View.VISIBLE);
                                    if (salaryList.size() <= 0) {
                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                ErrorResponse error = ErrorParser.parseError(response);
                                Toast.makeText(j(), "" + error.message, Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public final void a(Throwable t) {
                            Toast.makeText(j(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }

        return root;
    }
}
