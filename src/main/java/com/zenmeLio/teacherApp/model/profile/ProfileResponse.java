/*
 * Top-level profile reply with a status flag, a server message and nested profile data, each null
 * if absent.
 */
package com.zenmeLio.teacherApp.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileResponse {

  @Expose
  @SerializedName("status")
  public Boolean status;

  @Expose
  @SerializedName("message")
  public String message;

  @Expose
  @SerializedName("data")
  public ProfileData data;
}
