/*
 * Holds a school's id and name, which Gson fills from the JSON keys "id" and "name".
 */
package com.zenmeLio.teacherApp.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SchoolDetails {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
}
