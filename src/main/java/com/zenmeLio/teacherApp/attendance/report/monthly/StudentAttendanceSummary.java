/*
 * Per-student monthly figures as received from JSON. Name and roll number identify the row, and
 * the other five fields carry one value per attendance kind.
 */
package com.zenmeLio.teacherApp.attendance.report.monthly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentAttendanceSummary {

    @Expose
    @SerializedName("student_name")
    public String studentName;

    @Expose
    @SerializedName("student_roll_no")
    public String studentRollNo;

    /**
     * These values arrive as Strings, so arithmetic or sorting needs parsing first; a plain string
     * compare puts "10" before "9".
     */
    @Expose
    @SerializedName("present")
    public String present;

    @Expose
    @SerializedName("late")
    public String late;

    @Expose
    @SerializedName("absent")
    public String absent;

    @Expose
    @SerializedName("holiday")
    public String holiday;

    @Expose
    @SerializedName("half_day")
    public String halfDay;
}
