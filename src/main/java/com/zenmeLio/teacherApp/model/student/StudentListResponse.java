/*
 * Top-level student list reply: a status flag and the data object holding the students.
 */
package com.zenmeLio.teacherApp.model.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentListResponse {

  @SerializedName("status")
  @Expose
  public Boolean status;

  @SerializedName("data")
  @Expose
  public StudentList2 data;
}
