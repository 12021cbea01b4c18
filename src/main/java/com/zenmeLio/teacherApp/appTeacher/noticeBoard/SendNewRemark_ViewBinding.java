/*
 * Binds five view fields of a SendNewRemark to views looked up by id in a given root view, then
 * clears them on unbind. The constructor must run first; unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.zenmeLio.teacherApp.appTeacher.noticeBoard;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class SendNewRemark_ViewBinding implements Unbinder {
  private SendNewRemark target;

  /**
   * Each lookup fails if the id is missing from source or the view is not of the requested class,
   * and the quoted text names the field in that error.
   */
  public SendNewRemark_ViewBinding(SendNewRemark target, View source) {
    this.target = target;

    target.mobileError = Utils.findRequiredViewAsType(source, R.id.title_error_one, "field 'mobileError'", TextInputLayout.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.message_error_one, "field 'passwordError'", TextInputLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'etTitle'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'etMessage'", EditText.class);
    target.btnSendReport = Utils.findRequiredViewAsType(source, R.id.btn_send_report, "field 'btnSendReport'", Button.class);
  }

  @Override
  public void unbind() {
    SendNewRemark target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above.
    this.target = null;

    // Dropping these references keeps the target from holding the views after unbinding.
    target.mobileError = null;
    target.passwordError = null;
    target.etTitle = null;
    target.etMessage = null;
    target.btnSendReport = null;
  }
}
