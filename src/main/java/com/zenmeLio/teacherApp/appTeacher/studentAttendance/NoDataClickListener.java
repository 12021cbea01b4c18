/*
 * Click handler for a row that shows a "No Data" toast when the tapped student's entry has no
 * attendance id; rows that have an id get no response from it.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.view.View;
import android.widget.Toast;

final class NoDataClickListener implements View.OnClickListener {
    final StudentAttendance.AttendanceAdapter adapter;
    final int position;

    NoDataClickListener(StudentAttendance.AttendanceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.items.get(position).attendenceId == null) {
            Toast.makeText(adapter.context, "No Data", Toast.LENGTH_SHORT).show();
        }
    }


}
