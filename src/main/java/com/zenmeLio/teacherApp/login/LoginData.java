/*
 * Login payload: the details key fills the TeacherDetails record and the school key fills the
 * SchoolDetails record.
 */
package com.zenmeLio.teacherApp.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginData {

    @SerializedName("details")
    @Expose
    public TeacherDetails user;

    @SerializedName("school")
    @Expose
    public SchoolDetails school;

}
