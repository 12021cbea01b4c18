/*
 * One notice from the notice list. The JSON "id" binds to noticeId, and both date and publish_date
 * arrive as unparsed Strings.
 */
package com.zenmeLio.teacherApp.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Notice {

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("id")
    @Expose
    public String noticeId;

    @SerializedName("publish_date")
    @Expose
    public String publishDate;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("message")
    @Expose
    public String message;

}
