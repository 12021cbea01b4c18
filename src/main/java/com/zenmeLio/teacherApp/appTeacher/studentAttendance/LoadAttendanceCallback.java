/*
 * Retrofit callback that loads a class's attendance into the activity's attendanceItems list and
 * switches between the RecyclerView and the not-found text. A successful reply with status true
 * replaces the list, sorts it by first name and refreshes the adapter. Status false empties the
 * list and shows the not-found text. A non-2xx reply is parsed by ErrorParser into a toast. Both
 * callbacks finish by dismissing progressDialog if it is showing.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;
import android.widget.Toast;

import com.zenmeLio.teacherApp.attendance.report.AttendanceEntry;
import com.zenmeLio.teacherApp.attendance.report.AttendanceResponse;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;

import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;

final class LoadAttendanceCallback implements Callback<AttendanceResponse> {
    final StudentAttendance attendance;

    LoadAttendanceCallback(StudentAttendance attendance) {
        this.attendance = attendance;
    }


    @Override
    public final void onResponse(Call<AttendanceResponse> call, retrofit2.Response<AttendanceResponse> response) {

        if (response.isSuccessful()) {

            if (response.body().status) {
                // Clearing before addAll makes a reload replace the previous rows instead of
                // appending to them.
                attendance.attendanceItems.clear();
                attendance.mTxtNoFound.setVisibility(View.GONE);
                attendance.recyclerView.setVisibility(View.VISIBLE);
                attendance.attendanceItems.addAll(response.body().data.attendanceList);
                // Lowercasing both names makes the order ignore case: "anna" sorts before "Bob",
                // although a plain String compare puts uppercase 'B' ahead of lowercase 'a'.
                Collections.sort(attendance.attendanceItems, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        AttendanceEntry app1 = (AttendanceEntry) o1;
                        AttendanceEntry app2 = (AttendanceEntry) o2;

                        return app1.firstname.toLowerCase().compareTo(app2.firstname.toLowerCase());
                    }
                });
                // The adapter is told only after the sort, so the rows appear already in name
                // order.
                attendance.adapter.notifyDataSetChanged();


            } else {
                attendance.attendanceItems.clear();
                // Notifying after the clear stops the RecyclerView from still holding the rows of
                // the previous load.
                attendance.adapter.notifyDataSetChanged();
                attendance.recyclerView.setVisibility(View.GONE);
                attendance.mTxtNoFound.setVisibility(View.VISIBLE);
                if (attendance.attendanceItems.size() <= 0) {

                    attendance.mTxtNoFound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-2xx HTTP replies carry no body, so the message is taken from the parsed error
            // instead.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            Toast.makeText(attendance, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
        }
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }

    }

    @Override
    public final void onFailure(Call<AttendanceResponse> call, Throwable t) {

        // A network or conversion failure gets a generic message; the dialog is still closed so
        // the screen is not left blocked.
        Toast.makeText(attendance, "Please Try Again", Toast.LENGTH_SHORT).show();
        if (attendance.progressDialog != null && attendance.progressDialog.isShowing()) {
            attendance.progressDialog.dismiss();
        }
    }


}
