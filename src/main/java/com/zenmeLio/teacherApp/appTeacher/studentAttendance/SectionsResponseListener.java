/*
 * Volley listener for the sections request. It takes the reply as a string, empties the activity's
 * sectionNames and sectionIdList, stores the chosen section name, and hands the data.sections
 * array to bindSections. A malformed reply or missing key prints a stack trace and shows a retry
 * toast.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SectionsResponseListener implements Response.Listener {
    final StudentAttendance attendance;
    final String sectionName;

    SectionsResponseListener(StudentAttendance attendance, String sectionName) {
        this.attendance = attendance;
        this.sectionName = sectionName;
    }


    @Override
    public final void onResponse(Object o) {
        // The raw listener receives an Object, so the cast assumes the request delivers its body
        // as a String.
        String response = (String) o;
        attendance.sectionNames.clear();
        attendance.sectionIdList.clear();

        // Set before parsing, so the selected name changes even if the JSON below fails.
        attendance.selectedSectionName = sectionName;
        try {
            JSONObject j = new JSONObject(response);
            JSONObject d = j.getJSONObject("data");
            attendance.sectionsArray = d.getJSONArray("sections");
            attendance.bindSections(attendance.sectionsArray);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(attendance, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }


}
