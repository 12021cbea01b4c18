/*
 * Connects the attendance-entry screen to its layout: the save and search buttons, the class and
 * section spinners with their text views, the date field, the empty-state layout, the list and the
 * update image. The constructor resolves each field by id in the source view and casts it to the
 * field's type. unbind sets every field back to null. A second unbind throws IllegalStateException
 * because the target was already cleared.
 */
package com.zenmeLio.teacherApp.appTeacher.studentAttendance;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class StudentAttendance_ViewBinding implements Unbinder {
  private StudentAttendance target;

  @UiThread
  public StudentAttendance_ViewBinding(StudentAttendance target, View source) {
    this.target = target;

    target.btnSaveAttendance = Utils.findRequiredViewAsType(source, R.id.btn_save_attendance, "field 'btnSaveAttendance'", Button.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
    target.classText = Utils.findRequiredViewAsType(source, R.id.class_text, "field 'classText'", TextView.class);
    // The date field is typed as AppCompatEditText, so the layout's date element must be that
    // class or a subclass.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatEditText.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sectionSpinner = Utils.findRequiredViewAsType(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
    target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
    // The update control is bound as an ImageView, not a Button, and findRequiredViewAsType checks
    // that type when binding.
    target.updateAttendance = Utils.findRequiredViewAsType(source, R.id.update_attendance, "field 'updateAttendance'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentAttendance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes the check above reject a repeat unbind.
    this.target = null;

    target.btnSaveAttendance = null;
    target.btnSearch = null;
    target.classSpinner = null;
    target.classText = null;
    target.date = null;
    target.mTxtNoFound = null;
    target.recyclerView = null;
    target.sectionSpinner = null;
    target.sectionText = null;
    target.updateAttendance = null;
  }
}
