/*
 * Wires TeacherDashboard's view fields to the views of its inflated layout and releases them
 * again, following Butter Knife's Unbinder contract. The constructor looks up ten views by id in
 * the given root and stores each one on the dashboard. unbind checks and clears its own reference
 * first, then nulls all ten fields so that the dashboard stops holding the views.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class TeacherDashboard_ViewBinding implements Unbinder {
  private TeacherDashboard target;

  public TeacherDashboard_ViewBinding(TeacherDashboard target, View source) {
    this.target = target;

    // Lookups go by resource id, not by field name: calenderFrame comes from dashboardViewPager
    // and totalStudentsClick from the homework view id. Each view must really be of the stated
    // class, or the lookup throws.
    target.totalStudents = Utils.findRequiredViewAsType(source, R.id.student_dashboard_fragment_total_student_value, "field 'totalStudents'", TextView.class);
    target.calenderFrame = Utils.findRequiredViewAsType(source, R.id.dashboardViewPager, "field 'calenderFrame'", FrameLayout.class);
    target.totalStudentsClick = Utils.findRequiredViewAsType(source, R.id.student_dashboard_fragment_homeworkView, "field 'totalStudentsClick'", RelativeLayout.class);
    target.totalAttendanceClick = Utils.findRequiredViewAsType(source, R.id.student_dashboard_fragment_attendanceView, "field 'totalAttendanceClick'", RelativeLayout.class);
    target.relativeSalaryClick = Utils.findRequiredViewAsType(source, R.id.relative_salary, "field 'relativeSalaryClick'", RelativeLayout.class);
    target.relativeNoticeBoardClick = Utils.findRequiredViewAsType(source, R.id.relative_notice_board, "field 'relativeNoticeBoardClick'", RelativeLayout.class);
    target.relativeHomeworkEvaluation = Utils.findRequiredViewAsType(source, R.id.relative_evaluation, "field 'relativeHomeworkEvaluation'", RelativeLayout.class);
    target.relativeHomework = Utils.findRequiredViewAsType(source, R.id.relative_homework, "field 'relativeHomework'", RelativeLayout.class);
    target.relativeAttendance = Utils.findRequiredViewAsType(source, R.id.relative_attendance, "field 'relativeAttendance'", RelativeLayout.class);
    target.relativeHouse = Utils.findRequiredViewAsType(source, R.id.relative_house, "field 'relativeHouse'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeacherDashboard target = this.target;
    // A second call to unbind throws rather than doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the layout is gone, even while the
    // dashboard object lives on.
    target.totalStudents = null;
    target.calenderFrame = null;
    target.totalStudentsClick = null;
    target.totalAttendanceClick = null;
    target.relativeSalaryClick = null;
    target.relativeNoticeBoardClick = null;
    target.relativeHomeworkEvaluation = null;
    target.relativeHomework = null;
    target.relativeAttendance = null;
    target.relativeHouse = null;
  }
}
