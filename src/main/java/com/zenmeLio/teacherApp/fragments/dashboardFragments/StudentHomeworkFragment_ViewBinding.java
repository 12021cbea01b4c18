package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class StudentHomeworkFragment_ViewBinding implements Unbinder {
    private StudentHomeworkFragment target;

    public StudentHomeworkFragment_ViewBinding(StudentHomeworkFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mTxtNoFound = Utils.a(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
        target.classSpinner = Utils.a(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
        target.sectionSpinner = Utils.a(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
        target.subjectSpinner = Utils.a(source, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
        target.btnAddHomework = Utils.a(source, R.id.btn_add, "field 'btnAddHomework'", Button.class);
    }


}
