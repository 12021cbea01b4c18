/*
 * Teacher record from a login reply. It holds the ids, contact fields and names, plus the token
 * and access_key strings, all exactly as Gson reads them.
 */
package com.zenmeLio.teacherApp.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TeacherDetails {

    @SerializedName("teacher_id")
    @Expose
    public String teacherId;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("token")
    @Expose
    public String accessToken;
    @SerializedName("access_key")
    @Expose
    public String accessKey;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    /**
     * Filled from the id key and kept apart from teacherId, which comes from teacher_id.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("teacher_name")
    @Expose
    public String teacherName;
}
