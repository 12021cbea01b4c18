/*
 * Wraps the "student_details" JSON object; the field is null when that key is absent.
 */
package com.zenmeLio.teacherApp.model.studentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentDetailsData {

  @SerializedName("student_details")
  @Expose
  public StudentDetails2 studentDetails;
}
