/*
 * Top-level evaluation reply: a status flag plus nested data, each left null when its key is
 * missing.
 */
package com.zenmeLio.teacherApp.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EvaluationResponse {

  @Expose
  @SerializedName("status")
  public Boolean status;

  @Expose
  @SerializedName("data")
  public EvaluationData data;
}
