/*
 * Connects the view fields of a StudentList to views found in an inflated layout, and later clears
 * them, using ButterKnife's Unbinder contract. The constructor runs on the UI thread and fills
 * every field at once. unbind then nulls those same fields, so the layout's views are no longer
 * held.
 */
package com.zenmeLio.teacherApp.appTeacher.studentList;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class StudentList_ViewBinding implements Unbinder {
  private StudentList target;

  @UiThread
  public StudentList_ViewBinding(StudentList target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view found is not of the
    // requested class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
    target.sectionSpinner = Utils.findRequiredViewAsType(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    StudentList target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTxtNoFound = null;
    target.classSpinner = null;
    target.sectionSpinner = null;
  }
}
