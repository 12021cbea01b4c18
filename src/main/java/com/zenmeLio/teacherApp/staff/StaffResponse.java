/*
 * Top-level staff reply: the status key goes into success, alongside a message string and the
 * staff wrapper under data.
 */
package com.zenmeLio.teacherApp.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StaffResponse {

    @SerializedName("status")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public StaffData data;
}
