/*
 * Reply to an attendance action with a status flag and a server message; either one is null when
 * its key is missing from the JSON.
 */
package com.zenmeLio.teacherApp.attendance.report.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceResult {

    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("message")
    @Expose
    public String message;
}
