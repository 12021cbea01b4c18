/*
 * One student's row inside an AttendanceSubmission, carrying the same keys as AttendanceEntry plus
 * "att_type". Its values can only be set through the constructor, because the fields are private
 * and have no setters.
 */
package com.zenmeLio.teacherApp.attendance.submit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentAttendanceRecord {

    @SerializedName("attendence_id")
    @Expose
    private String attendenceId;

    @SerializedName("student_session_id")
    @Expose
    private String studentSessionId;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("admission_no")
    @Expose
    private String admissionNo;

    @SerializedName("roll_no")
    @Expose
    private String rollNo;

    /**
     * att_type is sent alongside attendence_type_id; both are plain Strings, and the constructor
     * takes them as separate arguments.
     */
    @SerializedName("att_type")
    @Expose
    private String attType;

    @SerializedName("attendence_type_id")
    @Expose
    private String attendenceTypeId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("key")
    @Expose
    private String attendanceKey;

    /**
     * Parameter order differs from field order: date comes third, studentSessionId ninth and
     * attType tenth. All eleven parameters are Strings, so swapped arguments compile silently and
     * put values under the wrong keys.
     */
    public StudentAttendanceRecord(String attendenceId, String firstname, String date, String remark, String rollNo, String admissionNo, String lastname, String attendenceTypeId, String studentSessionId, String attType, String attendanceKey) {

        this.attendenceId = attendenceId;
        this.firstname = firstname;
        this.date = date;
        this.remark = remark;
        this.rollNo = rollNo;
        this.admissionNo = admissionNo;
        this.lastname = lastname;
        this.attendenceTypeId = attendenceTypeId;
        this.studentSessionId = studentSessionId;
        this.attType = attType;
        this.attendanceKey = attendanceKey;

    }
}
