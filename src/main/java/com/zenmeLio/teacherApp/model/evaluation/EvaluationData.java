/*
 * Holds the data object of an evaluation reply; Gson fills evaluationReport from the
 * evaluation_report array.
 */
package com.zenmeLio.teacherApp.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EvaluationData {

  @Expose
  @SerializedName("evaluation_report")
  public List<HomeworkEvaluation> evaluationReport;
}
