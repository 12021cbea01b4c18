/*
 * Request body carrying attendance for one class, section and date. The constructor fills every
 * field at once, and Gson writes them under the snake_case keys, with the per-student rows nested
 * as the "students" array.
 */
package com.zenmeLio.teacherApp.attendance.submit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttendanceSubmission {

    @SerializedName("class_id")
    @Expose
    private String classId;

    @SerializedName("section_id")
    @Expose
    private String sectionId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("attendance_time")
    @Expose
    private String attendanceTime;

    @SerializedName("holiday")
    @Expose
    private String holiday;

    @SerializedName("students")
    @Expose
    private List<StudentAttendanceRecord> students = null;

    public AttendanceSubmission(String classId, String sectionId, String date, String attendanceTime, String isHoliday, List<StudentAttendanceRecord> studentList) {

        this.classId = classId;
        this.sectionId = sectionId;
        this.date = date;
        this.attendanceTime = attendanceTime;
        // The isHoliday argument is stored in holiday and sent under the "holiday" key as a
        // String, not as a boolean.
        this.holiday = isHoliday;
        this.students = studentList;

    }
}
