/*
 * Connects SalaryDetails to its layout for ButterKnife. The constructor looks up each of the
 * activity's sixteen TextViews under the given root view and assigns it to the matching field.
 * unbind later clears those fields, and it may be called only once per binding.
 */
package com.zenmeLio.teacherApp.appTeacher.salary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class SalaryDetails_ViewBinding implements Unbinder {
    private SalaryDetails target;

    public SalaryDetails_ViewBinding(SalaryDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
        // quoted text names the field in that exception's message.
        target.staffId = Utils.findRequiredViewAsType(source, R.id.staff_id, "field 'staffId'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", TextView.class);
        target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
        target.tName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'tName'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", TextView.class);
        target.empId = Utils.findRequiredViewAsType(source, R.id.emp_id, "field 'empId'", TextView.class);
        // The id date_ is bound to the field named date, so renaming either side means changing
        // this line.
        target.date = Utils.findRequiredViewAsType(source, R.id.date_, "field 'date'", TextView.class);
        target.basicSalary = Utils.findRequiredViewAsType(source, R.id.basic_salary, "field 'basicSalary'", TextView.class);
        target.allowance = Utils.findRequiredViewAsType(source, R.id.allowance, "field 'allowance'", TextView.class);
        target.totalDeduction = Utils.findRequiredViewAsType(source, R.id.total_deduction, "field 'totalDeduction'", TextView.class);
        target.leaveDeduction = Utils.findRequiredViewAsType(source, R.id.leave_deduction, "field 'leaveDeduction'", TextView.class);
        target.netSalary = Utils.findRequiredViewAsType(source, R.id.net_salary, "field 'netSalary'", TextView.class);
    }

    @Override
    public void unbind() {
        SalaryDetails target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views, so they are no longer
        // reachable through the activity after unbinding.
        target.staffId = null;
        target.month = null;
        target.year = null;
        target.status = null;
        target.mode = null;
        target.tax = null;
        target.tName = null;
        target.department = null;
        target.designation = null;
        target.empId = null;
        target.date = null;
        target.basicSalary = null;
        target.allowance = null;
        target.totalDeduction = null;
        target.leaveDeduction = null;
        target.netSalary = null;
    }
}
