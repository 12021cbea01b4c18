/*
 * Attaches the attendance-report screen's class, section, month and year spinners, its search
 * button, its empty-state layout and its list from the root view, and releases them on unbind.
 * Each field is found by id and cast to its widget type. unbind nulls the same fields and can run
 * once; a repeat call throws IllegalStateException.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class StudentAttendanceReport_ViewBinding implements Unbinder {
  private StudentAttendanceReport target;

  /**
   * Binding touches views, so the constructor is marked to run on the UI thread.
   */
  @UiThread
  public StudentAttendanceReport_ViewBinding(StudentAttendanceReport target, View source) {
    this.target = target;

    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
    target.sectionSpinner = Utils.findRequiredViewAsType(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.month_spinner, "field 'monthSpinner'", Spinner.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    // The no-results element is bound as a LinearLayout, so the layout's txtNoFound must be that
    // type or the lookup throws.
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classSpinner = null;
    target.sectionSpinner = null;
    target.monthSpinner = null;
    target.yearSpinner = null;
    target.btnSearch = null;
    target.mTxtNoFound = null;
    target.recyclerView = null;
  }
}
