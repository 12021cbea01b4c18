/*
 * Top-level reply for one student's details: a status flag, the server message and the data
 * wrapper holding the record.
 */
package com.zenmeLio.teacherApp.model.studentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentDetailsResponse {

  @SerializedName("status")
  @Expose
  public Boolean status;

  @SerializedName("message")
  @Expose
  public String message;

  @SerializedName("data")
  @Expose
  public StudentDetailsData data;
}
