/*
 * Pairs one student id with an evaluation id, read from the student_id and evalid keys.
 */
package com.zenmeLio.teacherApp.evaluation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EvaluationReport {

    @SerializedName("student_id")
    @Expose
    public String studentId;

    @SerializedName("evalid")
    @Expose
    public String evalId;

}
