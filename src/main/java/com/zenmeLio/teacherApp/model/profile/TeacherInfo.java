/*
 * Teacher identity fields: the JSON keys name and surname fill firstName and lastName, and image
 * fills imageUrl.
 */
package com.zenmeLio.teacherApp.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TeacherInfo {

  @Expose
  @SerializedName("name")
  public String firstName;

  @Expose
  @SerializedName("surname")
  public String lastName;

  @Expose
  @SerializedName("image")
  public String imageUrl;
}
