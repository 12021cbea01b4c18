/*
 * One element of the monthAttendance array, whose only content is the nested "student" summary
 * object.
 */
package com.zenmeLio.teacherApp.attendance.report.monthly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MonthlyAttendanceItem {

    @Expose
    @SerializedName("student")
    public StudentAttendanceSummary student;
}
