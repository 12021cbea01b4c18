/*
 * Completion figures for one homework; boxed types let total, completed or percentage stay null
 * when omitted.
 */
package com.zenmeLio.teacherApp.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReportScore {
  @Expose
  @SerializedName("total")
  public Integer total;

  @Expose
  @SerializedName("completed")
  public Integer completed;

  @Expose
  @SerializedName("percentage")
  public Double percentage;
}
