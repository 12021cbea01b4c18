/*
 * Payroll body that pairs the aggregate figures, read from the "salary" key into totals, with the
 * staff_payroll list of payments.
 */
package com.zenmeLio.teacherApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SalaryData {

    @Expose
    @SerializedName("salary")
    public SalarySummary totals;

    @Expose
    @SerializedName("staff_payroll")
    public List<StaffPayment> staffPayroll;
}
