/*
 * Top-level monthly attendance reply. Status is a boxed Boolean, so it is null rather than false
 * when the key is absent.
 */
package com.zenmeLio.teacherApp.attendance.report.monthly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MonthlyAttendanceResponse {

    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("data")
    public MonthlyAttendanceData data;
}
