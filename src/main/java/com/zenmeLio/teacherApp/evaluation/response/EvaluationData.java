/*
 * Holds the data part of an evaluation reply: the student list, the homework's details and the
 * report entries, each filled by Gson from the key named above it.
 */
package com.zenmeLio.teacherApp.evaluation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EvaluationData {

    @SerializedName("students")
    @Expose
    public List<StudentInfo> students;
    @SerializedName("homework_details")
    @Expose
    public HomeworkDetails2 homeworkDetails;
    @SerializedName("evaluation_report")
    @Expose
    public List<EvaluationReport> evaluationReport;

}
