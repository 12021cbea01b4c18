/*
 * Holds the "monthAttendance" array, giving the path response, then data, then item, then student
 * summary.
 */
package com.zenmeLio.teacherApp.attendance.report.monthly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MonthlyAttendanceData {

    @Expose
    @SerializedName("monthAttendance")
    public List<MonthlyAttendanceItem> monthAttendance;
}
