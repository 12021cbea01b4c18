/*
 * Flat Gson model for one student's full record, covering transport, hostel, bank, personal and
 * parent or guardian fields. Each field takes the JSON value named in its @SerializedName, and
 * keys absent from the response leave the field null.
 */
package com.zenmeLio.teacherApp.model.studentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentDetails2 {

  //transport details fields
  @SerializedName("route_title")
  @Expose
  public String routeTitle;

  @SerializedName("vehicle_no")
  @Expose
  public String vehicleNo;

  //hostel and driver details fields
  @SerializedName("room_no")
  @Expose
  public String roomNo;

  @SerializedName("driver_name")
  @Expose
  public String driverName;

  @SerializedName("driver_contact")
  @Expose
  public String driverContact;

  @SerializedName("hostel_name")
  @Expose
  public String hostelName;

  @SerializedName("room_type")
  @Expose
  public String roomType;

  //bank Details
  @SerializedName("bank_account_no")
  @Expose
  public String bankAccountNo;

  @SerializedName("bank_name")
  @Expose
  public String bankName;

  @SerializedName("ifsc_code")
  @Expose
  public String ifscCode;

  // Student details
  @SerializedName("class")
  @Expose
  public String className;

  /**
   * Gson's String adapter also accepts JSON numbers, so an id sent as 15 is stored as "15".
   */
  @SerializedName("id")
  @Expose
  public String studentId;

  @SerializedName("admission_no")
  @Expose
  public String admissionNo;

  @SerializedName("roll_no")
  @Expose
  public String rollNo;

  /**
   * Dates stay plain strings; Gson does no date parsing here, so the value keeps whatever format
   * the server sends.
   */
  @SerializedName("admission_date")
  @Expose
  public String admissionDate;

  @SerializedName("firstname")
  @Expose
  public String firstName;

  @SerializedName("lastname")
  @Expose
  public String lastName;

  @SerializedName("image")
  @Expose
  public String image;

  @SerializedName("mobileno")
  @Expose
  public String mobileNo;

  @SerializedName("email")
  @Expose
  public String email;

  @SerializedName("religion")
  @Expose
  public String religion;

  @SerializedName("cast")
  @Expose
  public String cast;

  @SerializedName("house_name")
  @Expose
  public String houseName;

  @SerializedName("dob")
  @Expose
  public String dob;

  @SerializedName("guardian_name")
  @Expose
  public String guardianName;

  @SerializedName("guardian_relation")
  @Expose
  public String guardianRelation;

  @SerializedName("guardian_phone")
  @Expose
  public String guardianPhone;

  @SerializedName("guardian_address")
  @Expose
  public String guardianAddress;

  @SerializedName("current_address")
  @Expose
  public String currentAddress;

  @SerializedName("previous_school")
  @Expose
  public String previousSchool;

  @SerializedName("father_pic")
  @Expose
  public String fatherPic;

  @SerializedName("permanent_address")
  @Expose
  public String permanentAddress;

  @SerializedName("mother_pic")
  @Expose
  public String motherPic;

  @SerializedName("guardian_pic")
  @Expose
  public String guardianPic;

  @SerializedName("father_name")
  @Expose
  public String fatherName;

  @SerializedName("father_phone")
  @Expose
  public String fatherPhone;

  @SerializedName("father_occupation")
  @Expose
  public String fatherOccupation;

  @SerializedName("mother_name")
  @Expose
  public String motherName;

  @SerializedName("mother_phone")
  @Expose
  public String motherPhone;

  @SerializedName("mother_occupation")
  @Expose
  public String motherOccupation;

  @SerializedName("guardian_occupation")
  @Expose
  public String guardianOccupation;

  @SerializedName("rte")
  @Expose
  public String rte;

  @SerializedName("guardian_email")
  @Expose
  public String guardianEmail;

  @SerializedName("blood_group")
  @Expose
  public String bloodGroup;

  /**
   * Declared as Object, so Gson keeps whatever JSON type arrives: the number 42 becomes the Double
   * 42.0, the string "42" stays a String, and null stays null. Callers must check the type before
   * using it.
   */
  @SerializedName("weight")
  @Expose
  public Object weight;

  /**
   * Typed the same way as weight; a JSON object here would come back as a Gson map rather than a
   * String.
   */
  @SerializedName("height")
  @Expose
  public Object height;
}
