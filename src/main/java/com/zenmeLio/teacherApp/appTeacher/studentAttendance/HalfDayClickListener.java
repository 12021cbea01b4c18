/*
 * Handles a tap on a student's half-day option. It builds a one-entry attendance record from the
 * tapped row, wraps it in a submission and sends it through the activity, then updates the row's
 * radio buttons. One listener is made for each row, holding the adapter, the row position and the
 * view holder, and every piece of state it changes lives on the activity.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;

import com.zenmeLio.teacherApp.attendance.submit.AttendanceSubmission;
import com.zenmeLio.teacherApp.attendance.submit.StudentAttendanceRecord;
import com.zenmeLio.teacherApp.utils.UiUtils;

final class HalfDayClickListener implements View.OnClickListener {
    final StudentAttendance.AttendanceAdapter adapter;
    final StudentAttendance.AttendanceAdapter.AttendanceViewHolder holder;
    final int position;

    HalfDayClickListener(StudentAttendance.AttendanceAdapter adapter, int position, StudentAttendance.AttendanceAdapter.AttendanceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        // Clearing first makes the submission carry only this student, not records left over from
        // an earlier tap.
        adapter.activity.attendanceRecords.clear();

        // Copies the row's fields into a new record with the half-day status values and keeps it
        // as the activity's current record.
        adapter.activity.currentRecord = new StudentAttendanceRecord(adapter.items.get(position).attendenceId, adapter.items.get(position).firstname, adapter.items.get(position).date, adapter.items.get(position).remark, adapter.items.get(position).rollNo, adapter.items.get(position).admissionNo, adapter.items.get(position).lastname, "6", adapter.items.get(position).studentSessionId, "Half Day", adapter.items.get(position).attendanceKey);
        adapter.activity.attendanceRecords.add(adapter.activity.currentRecord);


        /*
            Marking the record
         */

        AttendanceSubmission subObject;

        // When the screen was opened with intent extras, class, section and date come from those;
        // otherwise they come from the spinner choices and the picked date, formatted by UiUtils.
        if (adapter.activity.intentExtras != null) {
            subObject = new AttendanceSubmission(adapter.activity.classId, adapter.activity.sectionId, adapter.activity.attendanceDate, adapter.activity.currentTime, "0", adapter.activity.attendanceRecords);
        } else {
            subObject = new AttendanceSubmission(adapter.activity.selectedClassId, adapter.activity.selectedSectionId, UiUtils.formatDate(adapter.activity.date), adapter.activity.currentTime, "0", adapter.activity.attendanceRecords);
        }

        adapter.activity.submitAttendance(subObject);

        // The clicked button is already checked; only the other options get cleared
        if (holder.absentRadio.isChecked() || holder.presentRadio.isChecked() || holder.lateRadio.isChecked()) {
            holder.absentRadio.setChecked(false);
            holder.presentRadio.setChecked(false);
            holder.lateRadio.setChecked(false);
        } else {
            holder.halfDayRadio.setChecked(true);
        }
    }

}
