package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StudentAttendance$16 implements Response.ErrorListener {
    final StudentAttendance attendance;

    StudentAttendance$16(StudentAttendance attendance) {
        this.attendance = attendance;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
