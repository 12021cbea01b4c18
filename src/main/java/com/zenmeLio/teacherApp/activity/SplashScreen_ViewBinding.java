/*
 * Assigns SplashScreen's title field from the app name TextView when bound and sets it back to
 * null on unbind, following the same pattern as Login_ViewBinding.
 */
package com.zenmeLio.teacherApp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class SplashScreen_ViewBinding implements Unbinder {

    private SplashScreen target;

    public SplashScreen_ViewBinding(SplashScreen target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.app_name_text,"field 'title'", TextView.class);

    }

    @Override
    public void unbind() {
        SplashScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target makes any later unbind call throw.
        this.target = null;

        target.title = null;
    }
}
