package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import com.a.a.o;

import org.json.JSONException;
import org.json.JSONObject;

final class SectionsResponseListener implements o.b_2 {
    final StudentAttendance attendance;
    final String sectionName;

    SectionsResponseListener(StudentAttendance attendance, String sectionName) {
        this.attendance = attendance;
        this.sectionName = sectionName;
    }


    @Override
    public final void a(Object o) {
        String response = (String) o;
        attendance.sectionNames.clear();
        attendance.sectionIdList.clear();

        attendance.selectedSectionName = sectionName;
        try {
            JSONObject j = new JSONObject(response);
            JSONObject d = j.getJSONObject("data");
            attendance.sections = d.getJSONArray("sections");
            StudentAttendance.populateSections(attendance, attendance.sections);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
