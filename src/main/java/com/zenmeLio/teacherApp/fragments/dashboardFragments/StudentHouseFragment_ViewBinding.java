/*
 * Wires StudentHouseFragment's view fields to views in an inflated layout and later releases them,
 * following Butter Knife's Unbinder contract. The constructor looks up each view by id in the
 * given root, and unbind nulls the same six fields and may succeed only once.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class StudentHouseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private StudentHouseFragment target;

  public StudentHouseFragment_ViewBinding(StudentHouseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // and the quoted field text goes into the message; the house name error comes from the
    // username_error_one id.
    target.houseNameError = Utils.findRequiredViewAsType(source, R.id.username_error_one, "field 'houseNameError'", TextInputLayout.class);
    target.houseNameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'houseNameEt'", AppCompatEditText.class);
    target.houseDescEt = Utils.findRequiredViewAsType(source, R.id.desc, "field 'houseDescEt'", AppCompatEditText.class);
    target.btnAddHouse = Utils.findRequiredViewAsType(source, R.id.btn_add_house, "field 'btnAddHouse'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseNameError = null;
    target.houseNameEt = null;
    target.houseDescEt = null;
    target.btnAddHouse = null;
    target.recyclerView = null;
    target.mTxtNoFound = null;
  }
}
