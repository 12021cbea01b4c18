/*
 * Stores the section picked in a spinner on the attendance screen, keeping its id and label;
 * unlike the class choice, this loads nothing.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;
import android.widget.AdapterView;

final class SectionSelectionListener implements AdapterView.OnItemSelectedListener {
    final StudentAttendance attendance;

    SectionSelectionListener(StudentAttendance attendance) {
        this.attendance = attendance;
    }


    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes sectionIdList and sectionNames in parallel, so both must follow the
        // spinner's order.
        attendance.selectedSectionId = attendance.sectionIdList.get(position);
        attendance.selectedSectionLabel = attendance.sectionNames.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
