/*
 * Gson wrapper for the "students" JSON array, read into a list of StudentSummary rows.
 */
package com.zenmeLio.teacherApp.model.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StudentList2 {

  @SerializedName("students")
  @Expose
  public List<StudentSummary> students;
}
