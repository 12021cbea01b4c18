package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.widget.Toast;

import c.d;
import c.l;

import com.zenmeLio.teacherApp.attendance.report.result.AttendanceResult;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.UiUtils;

final class MarkAttendanceCallback implements d<AttendanceResult> {
    final StudentAttendance attendance;

    MarkAttendanceCallback(StudentAttendance attendance) {
        this.attendance = attendance;
    }

    @Override
    public final void a(l<AttendanceResult> response) {
        if (response.a.a()) {

            if (response.b.status) {
                StudentAttendance.loadAttendance(attendance, attendance.selectedClassId, attendance.selectedSectionId, UiUtils.formatDate(attendance.date));
                Toast.makeText(attendance, "Attendance Marked", Toast.LENGTH_SHORT).show();
                if (attendance.isSaving){

                    attendance.finish();
                }

                attendance.isSaving = false;
            } else {
                Toast.makeText(attendance, "" + response.b.message, Toast.LENGTH_SHORT).show();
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
