/*
 * Minimal reply shape with only status and message; Gson skips any other keys in the JSON.
 */
package com.zenmeLio.teacherApp.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

  @Expose
  @SerializedName("status")
  public Boolean status;

  @Expose
  @SerializedName("message")
  public String message;
}
