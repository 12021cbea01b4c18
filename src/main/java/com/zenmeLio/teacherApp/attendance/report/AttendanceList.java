/*
 * Wraps the "attendance" array, with one AttendanceEntry per element; a missing array leaves the
 * field null.
 */
package com.zenmeLio.teacherApp.attendance.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttendanceList {

    @Expose
    @SerializedName("attendance")
    public List<AttendanceEntry> attendanceList;
}
