/*
 * Teacher home screen: shows the total student count fetched from the dashboard endpoint and sends
 * taps on eight tiles to the matching activities. onCreateView binds the views and prepares the
 * progress dialog. It starts the fetch when a network is available, then registers this fragment
 * as the click listener for every tile. onClick maps the tapped view's id to one target activity.
 * A 401 reply is handled apart from other errors, through a relogin dialog that clears the stored
 * session.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.activity.Login;
import com.zenmeLio.teacherApp.appTeacher.homework.HomeworkList;
import com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation.HomeworkEvaluationList;
import com.zenmeLio.teacherApp.appTeacher.noticeBoard.NoticeBoard;
import com.zenmeLio.teacherApp.appTeacher.salary.SalaryActivity;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendance;
import com.zenmeLio.teacherApp.appTeacher.studentAttendance.StudentAttendanceReport;
import com.zenmeLio.teacherApp.appTeacher.studentHouse.StudentHouseList;
import com.zenmeLio.teacherApp.appTeacher.studentList.StudentList;
import com.zenmeLio.teacherApp.model.profile.ProfileResponse;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

public class TeacherDashboard extends Fragment implements View.OnClickListener{
    @BindView(R.id.student_dashboard_fragment_total_student_value)
    TextView totalStudents;
    @BindView(R.id.dashboardViewPager)
    FrameLayout calenderFrame;
    /**
     * Bound to the homework-view id; onClick sends taps on it to StudentList.
     */
    @BindView(R.id.student_dashboard_fragment_homeworkView)
    RelativeLayout totalStudentsClick;
    @BindView(R.id.student_dashboard_fragment_attendanceView)
    RelativeLayout totalAttendanceClick;
    @BindView(R.id.relative_salary)
    RelativeLayout relativeSalaryClick;
    @BindView(R.id.relative_notice_board)
    RelativeLayout relativeNoticeBoardClick;
    @BindView(R.id.relative_evaluation)
    RelativeLayout relativeHomeworkEvaluation;
    @BindView(R.id.relative_homework)
    RelativeLayout relativeHomework;
    @BindView(R.id.relative_attendance)
    RelativeLayout relativeAttendance;
    @BindView(R.id.relative_house)
    RelativeLayout relativeHouse;

    /**
     * Shown before the dashboard request and dismissed at the end of either callback.
     */
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> serviceLocator;
    Api api= ApiClient.getApi();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_teacher_dashboard, viewGroup, false);
        ButterKnife.bind(this, view);
        serviceLocator = new SessionStore<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Touching outside does not close the dialog; it stays up until a callback dismisses it or
        // the user cancels it with the back key.
        progressDialog.setCanceledOnTouchOutside(false);

        // Offline, no request is made and the count keeps whatever the layout shows; the tiles are
        // still wired below, so navigation works without a network.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (progressDialog != null)
                progressDialog.show();
                    api.getDashboardData().enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().status) {
                                    // The null check guards the concatenation below; the "" prefix
                                    // builds a String, so a count of 42 reaches setText as the
                                    // text "42".
                                    if (response.body().data.totalStudents != null)
                                        totalStudents.setText("" + response.body().data.totalStudents);
                                } else
                                    Toast.makeText(getActivity(), "" + response.body().message, Toast.LENGTH_SHORT).show();
                            }
                            else if(response.code() == 401){
                                // A 401 means the server rejected the session: the dialog cannot
                                // be dismissed, and its only button is "Yes", which forces the
                                // relogin path.
                                new android.app.AlertDialog.Builder(getActivity()).setCancelable(false)
                                        .setMessage("Your session has expired. Please relogin")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirms the positive button, which is the only
                                                // button set on this dialog.
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    // The stored session is cleared before Login starts,
                                                    // so the new screen does not find the rejected login
                                                    // data.
                                                    SessionStore.clearData();
                                                    Intent intent = new Intent(getActivity(), Login.class);
                                                    // CLEAR_TASK together with NEW_TASK removes every
                                                    // activity in the current task, including the one
                                                    // hosting this dashboard, so Back from Login cannot
                                                    // return here.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    TeacherDashboard.this.startActivity(intent);
                                                }
                                            }
                                        }).show();
                            }else {
                                // Any other non-2xx code is parsed into an ErrorResponse and its
                                // message is toasted.
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                Toast.makeText(getActivity(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                            }
                            // Runs after every response branch, including the 401 one, so the
                            // spinner does not stay over the relogin prompt.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call, Throwable t) {
                            // Called when no HTTP response arrives; only a generic retry toast is
                            // shown and the count is left unchanged.
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }
                    });
        }
        // Listeners are attached whether or not the request was started; every tile is routed
        // through onClick below.
        totalStudentsClick.setOnClickListener(this);
        totalAttendanceClick.setOnClickListener(this);
        relativeSalaryClick.setOnClickListener(this);
        relativeNoticeBoardClick.setOnClickListener(this);
        relativeHomeworkEvaluation.setOnClickListener(this);
        relativeHomework.setOnClickListener(this);
        relativeAttendance.setOnClickListener(this);
        relativeHouse.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case starts one activity on top of the current one, using a plain intent with no
        // extras; an id not listed here does nothing.
        switch (v.getId()){
            case R.id.student_dashboard_fragment_homeworkView:
                intent = new Intent(getActivity(), StudentList.class);
                startActivity(intent);
                break;
            // The attendance-view tile opens the attendance report, while the relative_attendance
            // tile below opens StudentAttendance.
            case R.id.student_dashboard_fragment_attendanceView:
                intent = new Intent(getActivity(), StudentAttendanceReport.class);
                startActivity(intent);
                break;
            case R.id.relative_salary:
                intent = new Intent(getActivity(), SalaryActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_notice_board:
                intent = new Intent(getActivity(), NoticeBoard.class);
                startActivity(intent);
                break;
            case R.id.relative_evaluation:
                intent = new Intent(getActivity(), HomeworkEvaluationList.class);
                startActivity(intent);
                break;
            case R.id.relative_homework:
                intent = new Intent(getActivity(), HomeworkList.class);
                startActivity(intent);
                break;
            case R.id.relative_attendance:
                intent = new Intent(getActivity(), StudentAttendance.class);
                startActivity(intent);
                break;
            case R.id.relative_house:
                intent = new Intent(getActivity(), StudentHouseList.class);
                startActivity(intent);
                break;
        }
    }
}
