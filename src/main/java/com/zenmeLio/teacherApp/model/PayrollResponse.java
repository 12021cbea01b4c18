/*
 * Top-level payroll reply: a status flag plus SalaryData, which holds the salary totals and the
 * list of payments.
 */
package com.zenmeLio.teacherApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayrollResponse {

    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("data")
    public SalaryData data;
}
