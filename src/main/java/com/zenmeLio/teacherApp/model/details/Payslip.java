/*
 * A single payslip as nested in PayslipWrapper. It holds staff identity, the pay period, the net
 * amount, amounts for allowance, deduction, leave deduction and tax, and payment details. Every
 * field is a String except department.
 */
package com.zenmeLio.teacherApp.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Payslip {
    /**
     * The JSON key "id" binds to staffId; the Java name differs, so only this annotation links
     * them.
     */
    @Expose
    @SerializedName("id")
    public String staffId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("employee_id")
    public String employeeId;

    @Expose
    @SerializedName("designation")
    public String designation;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a number as
     * Double, a map for an object, or null.
     */
    @Expose
    @SerializedName("department")
    public Object department;

    @Expose
    @SerializedName("month")
    public String month;

    @Expose
    @SerializedName("year")
    public String year;

    @Expose
    @SerializedName("net_salary")
    public String netSalary;

    @Expose
    @SerializedName("total_allowance")
    public String totalAllowance;

    @Expose
    @SerializedName("total_deduction")
    public String totalDeduction;

    @Expose
    @SerializedName("basic")
    public String basicSalary;

    @Expose
    @SerializedName("leave_deduction")
    public String leaveDeduction;

    @Expose
    @SerializedName("tax")
    public String tax;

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
