/*
 * House details built in code through the constructor and serialized under id, house_name and
 * description. Unlike House, it has no is_active field and its fields are private.
 */
package com.zenmeLio.teacherApp.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HouseInfo {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("house_name")
    @Expose
    private String houseName;

    @SerializedName("description")
    @Expose
    private String description;

    public HouseInfo(String id, String houseName, String description) {

        this.id = id;
        this.houseName = houseName;
        this.description = description;
    }
}
