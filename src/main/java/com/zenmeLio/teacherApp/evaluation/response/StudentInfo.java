/*
 * Identifies one student in an evaluation reply by id, first name, last name and admission number,
 * all kept as strings.
 */
package com.zenmeLio.teacherApp.evaluation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentInfo {

    @SerializedName("id")
    @Expose
    public String studentId;

    @SerializedName("firstname")
    @Expose
    public String firstName;

    @SerializedName("lastname")
    @Expose
    public String lastName;

    @SerializedName("admission_no")
    @Expose
    public String admissionNumber;

}
