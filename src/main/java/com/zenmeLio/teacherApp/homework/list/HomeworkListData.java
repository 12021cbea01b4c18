/*
 * Holds the homework list found under the homeworks key; Gson leaves it null if the key is absent.
 */
package com.zenmeLio.teacherApp.homework.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeworkListData {

    @SerializedName("homeworks")
    @Expose
    public List<HomeworkItem> homeworks;

}
