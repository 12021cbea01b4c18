/*
 * Attaches the add-homework screen's views to the fields of an AddHomework instance and later
 * detaches them, following ButterKnife's Unbinder contract. The constructor finds each view by id
 * in the given root and casts it to the field's type. unbind nulls the same fields so the target
 * no longer holds the views. unbind works once, and a second call throws IllegalStateException.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.addHomework;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class AddHomework_ViewBinding implements Unbinder {
  private AddHomework target;

  public AddHomework_ViewBinding(AddHomework target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.btnKycBrowse = Utils.findRequiredViewAsType(source, R.id.btn_kyc_browse, "field 'btnKycBrowse'", Button.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
    target.sectionSpinner = Utils.findRequiredViewAsType(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
    target.subjectSpinner = Utils.findRequiredViewAsType(source, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
    target.homeworkDate = Utils.findRequiredViewAsType(source, R.id.homework_date, "field 'homeworkDate'", AppCompatEditText.class);
    target.submissionDate = Utils.findRequiredViewAsType(source, R.id.submission_date, "field 'submissionDate'", AppCompatEditText.class);
    target.browseDocName = Utils.findRequiredViewAsType(source, R.id.browse_docname, "field 'browseDocName'", EditText.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'descriptionEt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddHomework target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind fail at the check
    // above.
    this.target = null;

    target.btnKycBrowse = null;
    target.btnAdd = null;
    target.classSpinner = null;
    target.sectionSpinner = null;
    target.subjectSpinner = null;
    target.homeworkDate = null;
    target.submissionDate = null;
    target.browseDocName = null;
    target.descriptionEt = null;
  }
}
