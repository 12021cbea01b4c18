/*
 * Connects the HomeworkDetails screen to its layout: the constructor finds each view inside the
 * source view by its resource id and stores it in the matching field of the target, and unbind
 * later sets those same fields back to null. The binding must be created before the fields are
 * read, and unbind may run only once.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class HomeworkDetails_ViewBinding implements Unbinder {
  private HomeworkDetails target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes construction fail
   * with the quoted field name in the message.
   */
  public HomeworkDetails_ViewBinding(HomeworkDetails target, View source) {
    this.target = target;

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
  }

  @Override
  public void unbind() {
    HomeworkDetails target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the target from holding the view tree after teardown.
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
  }
}
