/*
 * Shows a short "Please Try Again" toast on the attendance screen it was built with whenever the
 * Volley request it is attached to fails, ignoring the error details.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ClassesErrorListener implements Response.ErrorListener {
    final StudentAttendance attendance;

    ClassesErrorListener(StudentAttendance attendance) {
        this.attendance = attendance;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(attendance, "Please Try Again", Toast.LENGTH_SHORT).show();
    }
}
