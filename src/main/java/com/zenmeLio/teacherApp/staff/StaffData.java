/*
 * Wraps the staff record found under the staff_info key.
 */
package com.zenmeLio.teacherApp.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StaffData {

    @SerializedName("staff_info")
    @Expose
    public StaffInfo staffInfo;

}
