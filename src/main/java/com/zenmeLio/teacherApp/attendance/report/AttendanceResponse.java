/*
 * Top-level attendance reply that pairs the status flag with a data object nesting the
 * AttendanceList.
 */
package com.zenmeLio.teacherApp.attendance.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceResponse {

    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("data")
    public AttendanceList data;
}
