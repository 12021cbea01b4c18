/*
 * Notice list reply in which data is directly the array of Notice objects, with no intermediate
 * wrapper class.
 */
package com.zenmeLio.teacherApp.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NoticeListResponse {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("data")
    @Expose
    public List<Notice> notices = null;

}
