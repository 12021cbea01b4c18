/*
 * Top-level evaluation reply: Gson maps the status key to success and the payload under data.
 */
package com.zenmeLio.teacherApp.evaluation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EvaluationResponse {

    @SerializedName("status")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public EvaluationData data;

}
