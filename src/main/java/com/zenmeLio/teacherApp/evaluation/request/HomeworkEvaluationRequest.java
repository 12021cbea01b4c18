/*
 * Holds the body sent to record a homework evaluation: a homework id, an evaluation date and two
 * string lists. Gson writes each of them under the snake_case key named in its annotation.
 */
package com.zenmeLio.teacherApp.evaluation.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeworkEvaluationRequest {

    @SerializedName("evaluated_students")
    @Expose
    private List<String> evaluatedStudents = null;
    @SerializedName("evalid")
    @Expose
    private List<String> evalIds = null;
    @SerializedName("homework_id")
    @Expose
    private String homeworkId;
    @SerializedName("evaluation_date")
    @Expose
    private String evaluationDate;

    /**
     * The two lists are kept by reference, so changes the caller makes to them later show up when
     * this object is serialized.
     */
    public HomeworkEvaluationRequest(String homeworkId, String evaluationDate, List<String> evaluatedStudents, List<String> evalIds) {
        this.homeworkId = homeworkId;
        this.evaluationDate = evaluationDate;
        this.evaluatedStudents = evaluatedStudents;
        this.evalIds = evalIds;
    }
}
