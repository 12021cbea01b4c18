/*
 * Aggregate salary figures, each received as a String, so they must be parsed before any sum or
 * comparison. The five keys map one-to-one onto the fields.
 */
package com.zenmeLio.teacherApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SalarySummary {

    @Expose
    @SerializedName("basic_salary")
    public String basicSalary;

    @Expose
    @SerializedName("deduction")
    public String deduction;

    @Expose
    @SerializedName("earnings")
    public String earnings;

    @Expose
    @SerializedName("net_salary")
    public String netSalary;

    @Expose
    @SerializedName("gross_salary")
    public String grossSalary;
}
