package com.zenmeLio.teacherApp.appTeacher.salary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.d;
import c.l;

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
    private String salaryId = "";
    SessionStore<LoginResponse> requestHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary_details_activity);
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
            api.onlineGetSalaryDetails(id).a(new d<PayslipResponse>() {
            @Override
            public void a(l<PayslipResponse> response) {
                if(response.a.a()){
                    if(response.b.status){
                        if(response.b.data.payslip.staffId != null){
                            staffId.setText(""+response.b.data.payslip.staffId);
                        }

                        if(response.b.data.payslip.month != null){
                            month.setText(""+response.b.data.payslip.month);
                        }

                        if(response.b.data.payslip.year != null){
                            year.setText(response.b.data.payslip.year);
                        }

                        if(response.b.data.payslip.status != null){
                            if (response.b.data.payslip.status.equals("generated")){
                                status.setText(response.b.data.payslip.status);
                                status.setTextColor(ContextCompat.getColor(SalaryDetails.this, R.color.green));
                            } else {
                                status.setText(response.b.data.payslip.status);
                                status.setTextColor(ContextCompat.getColor(SalaryDetails.this, R.color.red));
                            }
                        }

                        if(response.b.data.payslip.mode != null){
                            mode.setText(response.b.data.payslip.mode);
                        }

                        if(response.b.data.payslip.tax != null){
                            tax.setText(response.b.data.payslip.tax);
                        }

                        if(response.b.data.payslip.tName != null){
                            tName.setText(response.b.data.payslip.tName);
                        }

                        if(response.b.data.payslip.department != null){
                            department.setText(""+response.b.data.payslip.department);
                        }

                        if(response.b.data.payslip.designation != null){
                            designation.setText(response.b.data.payslip.designation);
                        }

                        if(response.b.data.payslip.empId != null){
                            empId.setText(response.b.data.payslip.empId);
                        }

                        if(response.b.data.payslip.basicSalary != null){
                            basicSalary.setText(response.b.data.payslip.basicSalary);
                        }

                        if(response.b.data.payslip.allowance != null){
                            allowance.setText(response.b.data.payslip.allowance);
                        }

                        if(response.b.data.payslip.totalDeduction != null){
                            totalDeduction.setText(response.b.data.payslip.totalDeduction);
                        }

                        if(response.b.data.payslip.leaveDeduction != null){
                            leaveDeduction.setText(response.b.data.payslip.leaveDeduction);
                        }

                        if(response.b.data.payslip.netSalary != null){
                            netSalary.setText(response.b.data.payslip.netSalary);
                        }

                        if(response.b.data.payslip.date != null){
                            date.setText(response.b.data.payslip.date);
                        }
                    } else {
                        Toast.makeText(SalaryDetails.this, ""+response.b.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorResponse error = ErrorParser.parseError(response);
                    Toast.makeText(SalaryDetails.this, ""+error.message, Toast.LENGTH_SHORT).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void a(Throwable t) {
                Toast.makeText(SalaryDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        }
    }
}
