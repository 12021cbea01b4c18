package com.zenmeLio.teacherApp.appTeacher.homework.homeworkEvaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.zenmeLio.teacher.R;

public class HomeworkEvaluationList_ViewBinding implements Unbinder {
    private HomeworkEvaluationList target;

    public HomeworkEvaluationList_ViewBinding(HomeworkEvaluationList target,
            View view) {
        this.target = target;

        target.recyclerView = a_2.a(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mTxtNoFound = a_2.a(view, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
        target.classSpinner = a_2.a(view, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
        target.sectionSpinner = a_2.a(view, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
        target.subjectSpinner = a_2.a(view, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
        target.btnAddHomework = a_2.a(view, R.id.btn_add, "field 'btnAddHomework'", Button.class);
    }
}
