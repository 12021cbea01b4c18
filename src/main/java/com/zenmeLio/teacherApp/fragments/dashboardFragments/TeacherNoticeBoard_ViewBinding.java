/*
 * Finds the notice board fragment's list and empty-state views in an inflated layout, stores them
 * in its fields, and clears them on unbind.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeLio.teacher.R;

public class TeacherNoticeBoard_ViewBinding implements Unbinder {
  private TeacherNoticeBoard target;

  public TeacherNoticeBoard_ViewBinding(TeacherNoticeBoard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these views fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtNoFound = Utils.findRequiredViewAsType(source, R.id.txtNoFound, "field 'mTxtNoFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherNoticeBoard target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTxtNoFound = null;
  }
}
