/*
 * One payroll row from the staff_payroll array: the period as separate month and year Strings,
 * then the net amount, payment status, mode and date.
 */
package com.zenmeLio.teacherApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StaffPayment {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("month")
    public String month;

    @Expose
    @SerializedName("year")
    public String year;

    @Expose
    @SerializedName("net_salary")
    public String netSalary;

    /**
     * Status here is a String taken from the row, unlike the Boolean status of the enclosing
     * response.
     */
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("payment_mode")
    public String paymentMode;

    @Expose
    @SerializedName("payment_date")
    public String paymentDate;
}
