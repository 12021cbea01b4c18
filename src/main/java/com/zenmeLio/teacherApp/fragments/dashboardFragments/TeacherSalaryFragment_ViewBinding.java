/*
 * Finds the salary fragment's views in one inflated layout and assigns them to its fields: four
 * TextViews for the salary totals, a RecyclerView, and an empty-state LinearLayout. The binding
 * holds the fragment reference until unbind. Unbind nulls all six fields, and the reference being
 * null is what marks the binding as cleared.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class TeacherSalaryFragment_ViewBinding implements Unbinder {
  private TeacherSalaryFragment target;

  public TeacherSalaryFragment_ViewBinding(TeacherSalaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or holds a different view type, so a
    // mismatched layout fails at construction.
    target.totalNetSalary = Utils.findRequiredViewAsType(source, R.id.total_net_salary, "field 'totalNetSalary'", TextView.class);
    target.totalGrossSalary = Utils.findRequiredViewAsType(source, R.id.total_gross_salary, "field 'totalGrossSalary'", TextView.class);
    target.totalEarning = Utils.findRequiredViewAsType(source, R.id.total_earning, "field 'totalEarning'", TextView.class);
    target.totalDeduction = Utils.findRequiredViewAsType(source, R.id.total_deduction, "field 'totalDeduction'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherSalaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.totalNetSalary = null;
    target.totalGrossSalary = null;
    target.totalEarning = null;
    target.totalDeduction = null;
    target.recyclerView = null;
    target.mTxtNoFound = null;
  }
}
