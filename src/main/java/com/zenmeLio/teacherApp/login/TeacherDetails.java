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
    public String token;
}
