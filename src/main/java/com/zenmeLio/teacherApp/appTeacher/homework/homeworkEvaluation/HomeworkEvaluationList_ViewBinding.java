/*
 * Looks up six views by resource id in a root view and assigns them to fields of a
 * HomeworkEvaluationList, then nulls those fields on unbind. Unbind may run once only; a second
 * call throws.
 */
package com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class HomeworkEvaluationList_ViewBinding implements Unbinder {
    /**
     * Holds the bound object until unbind; null marks the bindings as released.
     */
    private HomeworkEvaluationList target;

    public HomeworkEvaluationList_ViewBinding(HomeworkEvaluationList target,
            View view) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is absent or the view has another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mTxtNoFound = Utils.findRequiredViewAsType(view, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
        target.classSpinner = Utils.findRequiredViewAsType(view, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
        target.sectionSpinner = Utils.findRequiredViewAsType(view, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
        target.subjectSpinner = Utils.findRequiredViewAsType(view, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
        target.btnAddHomework = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAddHomework'", Button.class);
    }

    @Override
    public void unbind() {
        HomeworkEvaluationList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the null check above rejects a repeated call.
        this.target = null;

        target.recyclerView = null;
        target.mTxtNoFound = null;
        target.classSpinner = null;
        target.sectionSpinner = null;
        target.subjectSpinner = null;
        target.btnAddHomework = null;
    }
}
