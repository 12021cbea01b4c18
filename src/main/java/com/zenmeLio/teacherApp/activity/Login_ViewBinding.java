/*
 * Fills the three ButterKnife-annotated fields of Login from a view hierarchy and clears them
 * again on unbind, with ButterKnife.bind locating this class by its Login_ViewBinding name.
 */
package com.zenmeLio.teacherApp.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class Login_ViewBinding implements Unbinder {
    private Login target;


    public Login_ViewBinding(Login target, View source) {
        this.target = target;
        // Each lookup is by id and expected type, and the field name is passed along so a missing
        // or mismatched view can be reported.
        target.mobileError = Utils.findRequiredViewAsType(source, R.id.username_error_one, "field 'mobileError'", TextInputLayout.class);
        target.passwordError = Utils.findRequiredViewAsType(source, R.id.password_error_one, "field 'passwordError'", TextInputLayout.class);
        target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_passwordReset_login, "field 'btnForgotPassword'", TextView.class);

    }

    @Override
    public void unbind() {
        Login target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.mobileError = null;
        target.passwordError = null;
        target.btnForgotPassword = null;
    }
}
