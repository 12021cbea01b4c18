package com.zenmeLio.teacherApp.appTeacher.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.zenmeLio.teacher.R;

public class HomeworkList_ViewBinding implements Unbinder {
  private HomeworkList target;

  public HomeworkList_ViewBinding(HomeworkList target, View source) {
    this.target = target;

    target.recyclerView = a_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = a_2.a(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
    target.classSpinner = a_2.a(source, R.id.class_spinner, "field 'classSpinner'", Spinner.class);
    target.sectionSpinner = a_2.a(source, R.id.section_spinner, "field 'sectionSpinner'", Spinner.class);
    target.subjectSpinner = a_2.a(source, R.id.subject_spinner, "field 'subjectSpinner'", Spinner.class);
    target.btnAddHomework = a_2.a(source, R.id.btn_add, "field 'btnAddHomework'", Button.class);
  }

}
