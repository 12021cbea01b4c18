/*
 * Wires the views of a HouseUpdate screen into its fields through ButterKnife: the constructor
 * fills four fields from a source view, and unbind releases them, after which this binding cannot
 * be used again.
 */
package com.zenmeLio.teacherApp.appTeacher.studentHouse;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class HouseUpdate_ViewBinding implements Unbinder {
    private HouseUpdate target;

    public HouseUpdate_ViewBinding(HouseUpdate target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type, or ButterKnife throws; the error layout
        // comes from the username_error_one id.
        target.houseNameError = Utils.findRequiredViewAsType(source, R.id.username_error_one, "field 'houseNameError'", TextInputLayout.class);
        target.houseNameEt = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseNameEt'", AppCompatEditText.class);
        target.houseDescEt = Utils.findRequiredViewAsType(source, R.id.desc, "field 'houseDescEt'", AppCompatEditText.class);
        target.btnAddHouse = Utils.findRequiredViewAsType(source, R.id.btn_add_house, "field 'btnAddHouse'", Button.class);

    }

    @Override
    public void unbind() {
        HouseUpdate target = this.target;
        // A second unbind call finds target null and fails, so unbind runs once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.houseNameError = null;
        target.houseNameEt = null;
        target.houseDescEt = null;
        target.btnAddHouse = null;
    }
}
