/*
 * Profile payload: total_students arrives as a string, not a number, and teacher_profile nests the
 * teacher's details.
 */
package com.zenmeLio.teacherApp.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileData {

  @Expose
  @SerializedName("total_students")
  public String totalStudents;

  @Expose
  @SerializedName("teacher_profile")
  public TeacherInfo teacherProfile;
}
