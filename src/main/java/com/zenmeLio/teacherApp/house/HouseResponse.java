/*
 * Top-level house reply: a status flag plus the data key bound to a HouseList.
 */
package com.zenmeLio.teacherApp.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HouseResponse {

    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("data")
    public HouseList data;
}
