/*
 * One homework's evaluation entry as Gson maps it. The JSON keys differ from the field names; for
 * example, id becomes homeworkId. Both dates stay raw strings with no parsing, and report nests
 * the completion figures.
 */
package com.zenmeLio.teacherApp.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkEvaluation {

  @Expose
  @SerializedName("id")
  public String homeworkId;

  @Expose
  @SerializedName("class_id")
  public String classId;

  @Expose
  @SerializedName("section_id")
  public String sectionId;

  @Expose
  @SerializedName("homework_date")
  public String homeworkDate;

  @Expose
  @SerializedName("submit_date")
  public String submitDate;

  @Expose
  @SerializedName("name")
  public String name;

  @Expose
  @SerializedName("report")
  public ReportScore report;
}
