/*
 * Shows one payslip, whose salary id arrives as the s_id intent extra. When a network is
 * available, the id is sent in a single asynchronous request while a progress dialog is up. On a
 * successful reply with a true status, each non-null payslip field is copied into its bound
 * TextView, and the status text is coloured by its value. A false status or an HTTP error shows a
 * toast instead, and the dialog is dismissed on every callback path.
 */
package com.zenmeLio.teacherApp.appTeacher.salary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.model.details.PayslipResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class SalaryDetails extends AppCompatActivity {

    @BindView(R.id.staff_id)
    TextView staffId;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.t_name)
    TextView tName;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.designation)
    TextView designation;
    @BindView(R.id.emp_id)
    TextView empId;
    @BindView(R.id.date_)
    TextView date;
    @BindView(R.id.basic_salary)
    TextView basicSalary;
    @BindView(R.id.allowance)
    TextView allowance;
    @BindView(R.id.total_deduction)
    TextView totalDeduction;
    @BindView(R.id.leave_deduction)
    TextView leaveDeduction;
    @BindView(R.id.net_salary)
    TextView netSalary;
    Api api = ApiClient.getApi();
    ProgressDialog progressDialog;
    Bundle extras;
    /**
     * Starts as an empty string so it has a value when the activity opens without extras;
     * Bundle.getString returns null when extras exist but lack the s_id key, so it can also end up
     * null.
     */
    private String salaryId = "";
    SessionStore<LoginResponse> requestHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary_details_activity);
        // ButterKnife.bind fills the @BindView fields through SalaryDetails_ViewBinding, so every
        // listed id must exist in salary_details_activity or binding fails here.
        ButterKnife.bind(this);
        requestHelper = new SessionStore<>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        extras = getIntent().getExtras();
        if (extras != null) {
            salaryId = extras.getString("s_id");
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            String id = salaryId;
            progressDialog.show();
            // The one-argument overload of onlineGetSalaryDetails fetches a single payslip as a
            // PayslipResponse, unlike the argument-free call used by SalaryActivity.
            api.onlineGetSalaryDetails(id).enqueue(new Callback<PayslipResponse>() {
            @Override
            public void onResponse(Call<PayslipResponse> call, Response<PayslipResponse> response) {
                if(response.isSuccessful()){
                    // status is the server's own success flag, checked separately from the HTTP
                    // code: a 2xx reply can still carry status false along with a message.
                    if(response.body().status){
                        if(response.body().data.payslip.staffId != null){
                            // Concatenating with an empty string hands setText a String whatever
                            // type staffId has; fields set without the prefix are passed to
                            // setText as they are.
                            staffId.setText(""+response.body().data.payslip.staffId);
                        }

                        if(response.body().data.payslip.month != null){
                            month.setText(""+response.body().data.payslip.month);
                        }

                        if(response.body().data.payslip.year != null){
                            year.setText(response.body().data.payslip.year);
                        }

                        if(response.body().data.payslip.status != null){
                            // The match is exact and case-sensitive: "generated" turns the text
                            // green, while any other value, "Generated" or "pending" for example,
                            // turns it red; the text itself is shown unchanged in both branches.
                            if (response.body().data.payslip.status.equals("generated")){
                                status.setText(response.body().data.payslip.status);
                                status.setTextColor(ContextCompat.getColor(SalaryDetails.this, R.color.green));
                            } else {
                                status.setText(response.body().data.payslip.status);
                                status.setTextColor(ContextCompat.getColor(SalaryDetails.this, R.color.red));
                            }
                        }

                        if(response.body().data.payslip.paymentMode != null){
                            mode.setText(response.body().data.payslip.paymentMode);
                        }

                        if(response.body().data.payslip.tax != null){
                            tax.setText(response.body().data.payslip.tax);
                        }

                        if(response.body().data.payslip.name != null){
                            tName.setText(response.body().data.payslip.name);
                        }

                        if(response.body().data.payslip.department != null){
                            department.setText(""+response.body().data.payslip.department);
                        }

                        if(response.body().data.payslip.designation != null){
                            designation.setText(response.body().data.payslip.designation);
                        }

                        if(response.body().data.payslip.employeeId != null){
                            empId.setText(response.body().data.payslip.employeeId);
                        }

                        if(response.body().data.payslip.basicSalary != null){
                            basicSalary.setText(response.body().data.payslip.basicSalary);
                        }

                        if(response.body().data.payslip.totalAllowance != null){
                            allowance.setText(response.body().data.payslip.totalAllowance);
                        }

                        if(response.body().data.payslip.totalDeduction != null){
                            totalDeduction.setText(response.body().data.payslip.totalDeduction);
                        }

                        if(response.body().data.payslip.leaveDeduction != null){
                            leaveDeduction.setText(response.body().data.payslip.leaveDeduction);
                        }

                        if(response.body().data.payslip.netSalary != null){
                            netSalary.setText(response.body().data.payslip.netSalary);
                        }

                        // The payment date goes into the view bound from R.id.date_, which is held
                        // in the field named date.
                        if(response.body().data.payslip.paymentDate != null){
                            date.setText(response.body().data.payslip.paymentDate);
                        }
                    } else {
                        // With a 2xx reply but status false, the body's own message is shown; the
                        // empty-string prefix prints a null message as the text null.
                        Toast.makeText(SalaryDetails.this, ""+response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply has no parsed body, so the message comes from the error body
                    // through ErrorParser.
                    ErrorResponse error = ErrorParser.parseError(response);
                    Toast.makeText(SalaryDetails.this, ""+error.message, Toast.LENGTH_SHORT).show();
                }
                // Runs after all three branches; the isShowing check skips dismiss when the dialog
                // is no longer on screen.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PayslipResponse> call, Throwable t) {
                // Transport or conversion failures leave every field at its current text and only
                // show a generic toast.
                Toast.makeText(SalaryDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        }
    }
}
