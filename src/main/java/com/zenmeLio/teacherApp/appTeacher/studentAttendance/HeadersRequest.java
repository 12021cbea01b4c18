/*
 * A Volley string request tied to the attendance screen. It adds the screen's access token and key
 * as headers and labels its body as UTF-8 JSON.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class HeadersRequest extends StringRequest {
    final StudentAttendance attendance;

    HeadersRequest(StudentAttendance attendance, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        this.attendance = attendance;
    }

    /**
     * Passing some request headers
     */
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Writes into the screen's shared header map and returns that same map, so each request
        // overwrites these two keys in it.
        attendance.requestHeaders.put("access-token", StudentAttendance.accessToken);
        attendance.requestHeaders.put("access-key", StudentAttendance.accessKey);
        return attendance.requestHeaders;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
