/*
 * Holds one student's attendance row as read from JSON by Gson. Each field is a String bound to
 * the key named in its @SerializedName, so ids and dates arrive as text, and a key absent from the
 * payload leaves its field null.
 */
package com.zenmeLio.teacherApp.attendance.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceEntry {

    @Expose
    @SerializedName("attendence_id")
    public String attendenceId;

    @Expose
    @SerializedName("firstname")
    public String firstname;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("remark")
    public String remark;

    @Expose
    @SerializedName("roll_no")
    public String rollNo;

    @Expose
    @SerializedName("admission_no")
    public String admissionNo;

    @Expose
    @SerializedName("lastname")
    public String lastname;

    @Expose
    @SerializedName("attendence_type_id")
    public String attendenceTypeId;

    @Expose
    @SerializedName("student_session_id")
    public String studentSessionId;

    /**
     * The JSON key "key" maps to attendanceKey; the Java name differs from the wire name, so only
     * this annotation ties them together.
     */
    @Expose
    @SerializedName("key")
    public String attendanceKey;
}
