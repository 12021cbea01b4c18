/*
 * A house record read from JSON. is_active arrives as a String, so code that tests it must compare
 * text rather than a boolean.
 */
package com.zenmeLio.teacherApp.house;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class House {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("house_name")
    public String houseName;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("is_active")
    public String isActive;
}
