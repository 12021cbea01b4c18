/*
 * Gson model for one row of a student list: ID, admission number, first and last name, class,
 * section and mobile number. Each field is taken from the JSON key named in its annotation.
 */
package com.zenmeLio.teacherApp.model.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentSummary {

  @SerializedName("id")
  @Expose
  public String studentId;

  @SerializedName("admission_no")
  @Expose
  public String admissionNo;

  @SerializedName("firstname")
  @Expose
  public String firstName;

  @SerializedName("lastname")
  @Expose
  public String lastName;

  @SerializedName("class")
  @Expose
  public String className;

  @SerializedName("mobileno")
  @Expose
  public String mobileNo;

  @SerializedName("section")
  @Expose
  public String section;

}
