/*
 * Top-level payslip reply holding a status flag, a server message, and data whose payslip field
 * carries the Payslip itself.
 */
package com.zenmeLio.teacherApp.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayslipResponse {

    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public PayslipWrapper data;
}
