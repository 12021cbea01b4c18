/*
 * Gson model pairing a house name with its description; the private fields are filled either by
 * the constructor or by Gson reflection.
 */
package com.zenmeLio.teacherApp.model.hostel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HostelDetails {

  @SerializedName("house_name")
  @Expose
  private String houseName;

  @SerializedName("description")
  @Expose
  private String description;

  public HostelDetails(String houseName, String description) {
    this.houseName = houseName;
    this.description = description;
  }
}
