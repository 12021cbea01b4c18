package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.a.a.a.l;
import com.a.a.o;

import java.util.Map;

final class HeadersRequest extends l {
    final StudentAttendance attendance;

    HeadersRequest(StudentAttendance attendance, String url, o.b_2 listener, o.a_2 errorListener) {
        super(url, listener, errorListener);

        this.attendance = attendance;
    }

    /**
     * Passing some request headers
     */
    @Override
    public final Map<String, String> a() throws com.a.a.a_2 {
        attendance.requestHeaders.put("access-token", StudentAttendance.accessToken);
        attendance.requestHeaders.put("access-key", StudentAttendance.accessKey);
        return attendance.requestHeaders;
    }

    @Override
    public final String b() {
        return "application/json; charset=utf-8";
    }
}
