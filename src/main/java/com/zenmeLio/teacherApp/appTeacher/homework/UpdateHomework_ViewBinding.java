/*
 * Connects the views of an UpdateHomework screen to that object's fields and later releases them.
 * The constructor finds eleven views in the given root view by resource id, casts each one to its
 * field's type and stores it on the target. unbind clears the same eleven fields so the screen no
 * longer holds those views. The constructor has to run first, and unbind may run only once per
 * binding.
 */
package com.zenmeLio.teacherApp.appTeacher.homework;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class UpdateHomework_ViewBinding implements Unbinder {
    private UpdateHomework target;

    public UpdateHomework_ViewBinding(UpdateHomework target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view has another type, ButterKnife
        // throws, and the quoted field description names the failing field in that error.
        target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
        target.classTextDiplay = Utils.findRequiredViewAsType(source, R.id.class_id, "field 'classTextDiplay'", TextView.class);
        target.sectionSpinner = Utils.findRequiredViewAsType(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
        target.secTextDiplay = Utils.findRequiredViewAsType(source, R.id.sec_id, "field 'secTextDiplay'", TextView.class);
        target.subjectSpinner = Utils.findRequiredViewAsType(source, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
        target.subjTextDiplay = Utils.findRequiredViewAsType(source, R.id.subj_id, "field 'subjTextDiplay'", TextView.class);
        target.homeworkDate = Utils.findRequiredViewAsType(source, R.id.homework_date, "field 'homeworkDate'", AppCompatEditText.class);
        target.submissionDate = Utils.findRequiredViewAsType(source, R.id.submission_date, "field 'submissionDate'", AppCompatEditText.class);
        target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descriptionEt'", EditText.class);
        target.browseDocName = Utils.findRequiredViewAsType(source, R.id.browse_doc_name, "field 'browseDocName'", EditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    }

    @Override
    public void unbind() {
        UpdateHomework target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields. A second unbind call therefore hits
        // the null check above and throws rather than quietly running again.
        this.target = null;

        target.classSpinner = null;
        target.classTextDiplay = null;
        target.sectionSpinner = null;
        target.secTextDiplay = null;
        target.subjectSpinner = null;
        target.subjTextDiplay = null;
        target.homeworkDate = null;
        target.submissionDate = null;
        target.descriptionEt = null;
        target.browseDocName = null;
        target.btnAdd = null;
    }
}
