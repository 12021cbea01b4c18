/*
 * Holds the single "payslip" object found under the response's data key.
 */
package com.zenmeLio.teacherApp.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayslipWrapper {

    @Expose
    @SerializedName("payslip")
    public Payslip payslip;
}
