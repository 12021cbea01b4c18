/*
 * Looks up each widget of an evaluation screen in a root view and stores it in the matching field
 * of an EvaluationAdd, then clears those fields again on request. The constructor does all the
 * lookups at once, so the binding can only be made once the layout holding these ids is in place.
 * Unbind may run once per binding, after which the target's view fields are null and must not be
 * used.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class EvaluationAdd_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as already cleared.
   */
  private EvaluationAdd target;

  public EvaluationAdd_ViewBinding(EvaluationAdd target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor fail,
    // with the field named in the message.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.classs, "field 'className'", TextView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.section, "field 'sectionName'", TextView.class);
    target.homeworkDate = Utils.findRequiredViewAsType(source, R.id.homework_date, "field 'homeworkDate'", TextView.class);
    target.submitDate = Utils.findRequiredViewAsType(source, R.id.submission_date, "field 'submitDate'", TextView.class);
    target.evaluatedDate = Utils.findRequiredViewAsType(source, R.id.evaluated_date, "field 'evaluatedDate'", TextView.class);
    target.createdBy = Utils.findRequiredViewAsType(source, R.id.created_by, "field 'createdBy'", TextView.class);
    target.evaluatedBy = Utils.findRequiredViewAsType(source, R.id.evaluated_by, "field 'evaluatedBy'", TextView.class);
    target.downloadImageView = Utils.findRequiredViewAsType(source, R.id.download, "field 'downloadImageView'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    // The field name differs from the id btn_add, and the button is found by that id.
    target.checkUncheckAllBoxList = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'checkUncheckAllBoxList'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationAdd target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the target no longer holds references to these views after
    // unbinding.
    target.subjectName = null;
    target.className = null;
    target.sectionName = null;
    target.homeworkDate = null;
    target.submitDate = null;
    target.evaluatedDate = null;
    target.createdBy = null;
    target.evaluatedBy = null;
    target.downloadImageView = null;
    target.description = null;
    target.checkUncheckAllBoxList = null;
    target.recyclerView = null;
    target.mTxtNoFound = null;
  }
}
