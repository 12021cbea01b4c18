/*
 * Shows a payroll summary screen. On creation it binds its views and wires a RecyclerView to a
 * SalaryAdapter over the salaries list. If a network is available, it then sends one asynchronous
 * salary-details request. The Retrofit callback fills the four totals and refills the list, or
 * shows the empty-state panel when the server's status is false. The progress dialog shown before
 * the request is dismissed on every callback path, and with no network no request or dialog
 * happens.
 */
package com.zenmeLio.teacherApp.appTeacher.salary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class SalaryActivity extends AppCompatActivity {

    SalaryAdapter adapter;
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
    LinearLayoutManager layoutManager;
    /**
     * Backing list passed to the adapter; the callback clears and refills this same object instead
     * of assigning a new list, then calls notifyDataSetChanged.
     */
    ArrayList<StaffPayment> salaries = new ArrayList<>();
    Api api = ApiClient.getApi();
    ProgressDialog progressDialog;
    /**
     * Empty-state panel, shown after a reply with status false and hidden again by a reply with
     * status true.
     */
    SessionStore<LoginResponse> requestHelper;    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary_activity);
        ButterKnife.bind(this);
        requestHelper = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        recyclerView.setHasFixedSize(true);
        adapter = new SalaryAdapter(this,salaries);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        if (NetworkUtils.isNetworkAvailable(this)) {
            progressDialog.show();
            // enqueue runs the call off the main thread and delivers onResponse or onFailure back
            // on it, so the callbacks can update views directly.
            api.onlineGetSalaryDetails().enqueue(new Callback<PayrollResponse>() {
                @Override
                public void onResponse(Call<PayrollResponse> call, Response<PayrollResponse> response) {
                    if(response.isSuccessful()){
                        if(response.body().status){
                            // Each total is written only when present, so a null leaves whatever
                            // text that field already shows.
                            if(response.body().data.totals.netSalary != null){
                                totalNetSalary.setText(response.body().data.totals.netSalary);
                            }

                            if(response.body().data.totals.grossSalary != null){
                                totalGrossSalary.setText(response.body().data.totals.grossSalary);
                            }

                            if(response.body().data.totals.earnings != null){
                                totalEarning.setText(response.body().data.totals.earnings);
                            }

                            if(response.body().data.totals.deduction != null){
                                totalDeduction.setText(response.body().data.totals.deduction);
                            }

                            // Clearing before addAll makes each successful reply replace the rows
                            // rather than append to them; the adapter is notified only once the
                            // list is complete.
                            salaries.clear();
                            mTxtNoFound.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            salaries.addAll(response.body().data.staffPayroll);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A false status empties the list and shows the empty-state panel in
                            // place of the RecyclerView, while the totals keep their earlier text.
                            salaries.clear();
                            recyclerView.setVisibility(View.GONE);
                            mTxtNoFound.setVisibility(View.VISIBLE);
                            if (salaries.size() <= 0) {
                                mTxtNoFound.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // For a non-2xx reply the error body is parsed into an ErrorResponse; the
                        // empty-string prefix makes a null message show as the text null.
                        ErrorResponse error = ErrorParser.parseError(response);
                        Toast.makeText(SalaryActivity.this, ""+error.message, Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every onResponse branch, so the dialog closes whether data,
                    // the empty state or an error toast was shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<PayrollResponse> call, Throwable t) {
                    // Called when no HTTP response is obtained, such as on a connection error or
                    // an unconvertible body; the screen keeps its current contents.
                    Toast.makeText(SalaryActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

}
