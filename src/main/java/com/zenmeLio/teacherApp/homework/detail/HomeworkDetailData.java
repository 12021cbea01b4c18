/*
 * Wraps the single homework record found under the homework key of a detail reply.
 */
package com.zenmeLio.teacherApp.homework.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeworkDetailData {

    @SerializedName("homework")
    @Expose
    public HomeworkRecord homework;

}
