/*
 * Reacts to a class being picked in a spinner. It stores the chosen class's id and name on the
 * attendance screen, then asks that screen to load that class's sections.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;
import android.widget.AdapterView;

final class ClassSelectionListener implements AdapterView.OnItemSelectedListener {
    final StudentAttendance attendance;

    ClassSelectionListener(StudentAttendance attendance) {
        this.attendance = attendance;
    }


    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position indexes classIds and classNames in parallel, so both must follow the spinner's
        // order; position 2 takes the third id and the third name.
        attendance.selectedClassId = attendance.classIds.get(position);
        attendance.selectedClassName = attendance.classNames.get(position);

        // fetch Sections
        attendance.loadSections(attendance.selectedClassId);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }


}
