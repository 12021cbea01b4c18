package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ClassesErrorListener implements Response.ErrorListener {
    final StudentAttendance attendance;

    ClassesErrorListener(StudentAttendance attendance) {
        this.attendance = attendance;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
