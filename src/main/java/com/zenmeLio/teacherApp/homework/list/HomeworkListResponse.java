/*
 * Top-level homework list reply, mapping the status key to success and the list wrapper to data.
 */
package com.zenmeLio.teacherApp.homework.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkListResponse {

    @SerializedName("status")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public HomeworkListData data;

}
