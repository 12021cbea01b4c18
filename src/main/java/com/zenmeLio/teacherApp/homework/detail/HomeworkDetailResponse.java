/*
 * Top-level homework detail reply: Gson reads the status key into success, along with a message
 * string and the data wrapper that holds the record.
 */
package com.zenmeLio.teacherApp.homework.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkDetailResponse {

    @SerializedName("status")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public HomeworkDetailData data;

}
