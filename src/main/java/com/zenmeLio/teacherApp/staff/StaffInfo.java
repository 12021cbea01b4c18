/*
 * A staff member's profile as sent in a staff reply, covering identity, job, contact, personal,
 * address, bank and pay fields. Each field is a raw string, so dates, amounts and numbers are
 * neither parsed nor checked here.
 */
package com.zenmeLio.teacherApp.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StaffInfo {

    /**
     * Read from the id key, which is separate from the employee_id key read below.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("aadhar_no")
    @Expose
    public String aadharNumber;
    @SerializedName("employee_id")
    @Expose
    public String employeeId;
    @SerializedName("department")
    @Expose
    public String department;
    @SerializedName("designation")
    @Expose
    public String designation;
    @SerializedName("qualification")
    @Expose
    public String qualification;
    /**
     * The work_exp value is kept as text, not as a number.
     */
    @SerializedName("work_exp")
    @Expose
    public String workExperience;
    /**
     * Filled from the name key; the family name is read separately from surname.
     */
    @SerializedName("name")
    @Expose
    public String firstName;
    @SerializedName("surname")
    @Expose
    public String surname;
    @SerializedName("contact_no")
    @Expose
    public String contactNumber;
    @SerializedName("emergency_contact_no")
    @Expose
    public String emergencyContactNumber;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * The dob value arrives as a string, and its format is whatever the reply carries, since this
     * class does no date parsing.
     */
    @SerializedName("dob")
    @Expose
    public String dateOfBirth;
    @SerializedName("marital_status")
    @Expose
    public String maritalStatus;
    @SerializedName("date_of_joining")
    @Expose
    public String dateOfJoining;
    @SerializedName("local_address")
    @Expose
    public String localAddress;
    @SerializedName("permanent_address")
    @Expose
    public String permanentAddress;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("account_title")
    @Expose
    public String accountTitle;
    @SerializedName("bank_account_no")
    @Expose
    public String bankAccountNumber;
    @SerializedName("bank_name")
    @Expose
    public String bankName;
    @SerializedName("ifsc_code")
    @Expose
    public String ifscCode;
    @SerializedName("bank_branch")
    @Expose
    public String bankBranch;
    /**
     * Pay fields such as payscale and basic_salary stay strings, so a caller must convert them
     * before doing any arithmetic.
     */
    @SerializedName("payscale")
    @Expose
    public String payScale;
    @SerializedName("basic_salary")
    @Expose
    public String basicSalary;
    @SerializedName("epf_no")
    @Expose
    public String epfNumber;
    @SerializedName("contract_type")
    @Expose
    public String contractType;
    @SerializedName("shift")
    @Expose
    public String shift;

}
