/*
 * Receives the server's answer to a mark-attendance call for the attendance screen. A true status
 * reloads the student list for the selected class, section and date and confirms with a toast. A
 * false status or an HTTP error shows the server's message instead, and a network failure asks the
 * user to try again. Both callbacks end by dismissing the progress dialog if it is showing.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.widget.Toast;

import com.zenmeLio.teacherApp.attendance.report.result.AttendanceResult;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;

final class MarkAttendanceCallback implements Callback<AttendanceResult> {
    final StudentAttendance attendance;

    MarkAttendanceCallback(StudentAttendance attendance) {
        this.attendance = attendance;
    }

    @Override
    public final void onResponse(Call<AttendanceResult> call, retrofit2.Response<AttendanceResult> response) {
        if (response.isSuccessful()) {

            if (response.body().status) {
                attendance.loadStudentAttendance(attendance.selectedClassId, attendance.selectedSectionId, UiUtils.formatDate(attendance.date));
                Toast.makeText(attendance, "Attendance Marked", Toast.LENGTH_SHORT).show();
                // When isSaving is set, the screen closes after this successful mark; the flag is
                // reset either way.
                if (attendance.isSaving){

                    attendance.finish();
                }

                attendance.isSaving = false;
            } else {
                Toast.makeText(attendance, "" + response.body().message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Non-2xx responses are passed to ErrorParser to get their message.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            Toast.makeText(attendance, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
        }
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }

    }

    @Override
    public final void onFailure(Call<AttendanceResult> call, Throwable t) {

        Toast.makeText(attendance, "Please Try Again", Toast.LENGTH_SHORT).show();
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }
    }
}
