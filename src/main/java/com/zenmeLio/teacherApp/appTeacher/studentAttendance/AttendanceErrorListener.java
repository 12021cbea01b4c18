package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.a.a.o;

final class AttendanceErrorListener implements o.a_2 {
    final StudentAttendance attendance;

    AttendanceErrorListener(StudentAttendance attendance) {
        this.attendance = attendance;
    }
}
