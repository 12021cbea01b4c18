/*
 * Top-level login reply, with the status key mapped to success, a message string and the login
 * payload under data.
 */
package com.zenmeLio.teacherApp.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public LoginData data;
}
