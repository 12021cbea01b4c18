package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;
import android.widget.Toast;

import c.d;
import c.l;

import com.zenmeLio.teacherApp.attendance.report.AttendanceEntry;
import com.zenmeLio.teacherApp.attendance.report.AttendanceResponse;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;

import java.util.Collections;
import java.util.Comparator;

final class LoadAttendanceCallback implements d<AttendanceResponse> {
    final StudentAttendance attendance;

    LoadAttendanceCallback(StudentAttendance attendance) {
        this.attendance = attendance;
    }


    @Override
    public final void a(l<AttendanceResponse> response) {

        if (response.a.a()) {

            if (response.b.status) {
                attendance.attendanceItems.clear();
                attendance.mTxtNoFound.setVisibility(View.GONE);
                attendance.recyclerView.setVisibility(View.VISIBLE);
                attendance.attendanceItems.addAll(response.b.data.attendanceList);
                Collections.sort(attendance.attendanceItems, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        AttendanceEntry app1 = (AttendanceEntry) o1;
                        AttendanceEntry app2 = (AttendanceEntry) o2;

                        return app1.firstname.toLowerCase().compareTo(app2.firstname.toLowerCase());
                    }
                });


            } else {
                attendance.attendanceItems.clear();
                attendance.recyclerView.setVisibility(View.GONE);
                attendance.mTxtNoFound.setVisibility(View.VISIBLE);
                if (attendance.attendanceItems.size() <= 0) {

                    attendance.mTxtNoFound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            Toast.makeText(attendance, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
        }
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }

    }

    @Override
    public final void a(Throwable t) {

        Toast.makeText(attendance, "Please Try Again", Toast.LENGTH_SHORT).show();
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }
    }


}
