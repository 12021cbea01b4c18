package com.zenmeLio.teacherApp.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TeacherInfo {

  @Expose
  @SerializedName("name")
  public String name;

  @Expose
  @SerializedName("surname")
  public String surname;

  @Expose
  @SerializedName("image")
  public String image;
}
