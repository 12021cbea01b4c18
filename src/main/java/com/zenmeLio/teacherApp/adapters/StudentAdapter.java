/*
 * Lists student summaries in a RecyclerView, showing name, mobile number, admission number, class
 * and section on each row. Tapping a row opens StudentDetails with that student's id in the "s_id"
 * extra, or shows "No Data" if the id is null.
 */
package com.zenmeLio.teacherApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.studentList.StudentDetails;
import com.zenmeLio.teacherApp.model.student.StudentSummary;

import java.util.ArrayList;

public final class StudentAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<StudentSummary> students;
    /**
     * Every bind overwrites this with the id of the row being bound, so it holds the last bound
     * student's id; the tap handler reads the id from the list instead.
     */
    String selectedId = "";

    public StudentAdapter(Context context, ArrayList<StudentSummary> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public final int getItemCount() {
        return this.students.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new StudentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_student_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StudentHolder holder = (StudentHolder) viewHolder;
        // First and last name are joined with one space, e.g. "Asha" and "Rao" give "Asha Rao".
        holder.name.setText(this.students.get(position).firstName + " " + this.students.get(position).lastName);
        holder.mobile.setText(this.students.get(position).mobileNo);
        holder.admissionNum.setText(this.students.get(position).admissionNo);
        holder.classs.setText(this.students.get(position).className);
        holder.section.setText(this.students.get(position).section);
        this.selectedId = this.students.get(position).studentId;
        // The listener captures this bind's position and reads the student from the list when the
        // row is tapped.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (StudentAdapter.this.students.get(position).studentId != null) {
                    Intent intent = new Intent(StudentAdapter.this.context, StudentDetails.class);
                    intent.putExtra("s_id", StudentAdapter.this.students.get(position).studentId);
                    intent.addFlags(268435456);
                    StudentAdapter.this.context.startActivity(intent);
                    return;
                }
                Toast.makeText(StudentAdapter.this.context, "No Data", 0).show();
            }
        });
    }

    /**
     * Looks up the row's views once, when the row is inflated from row_student_list, so each bind
     * only sets text.
     */
    public final class StudentHolder extends RecyclerView.ViewHolder {
        private TextView admissionNum;
        private RelativeLayout clickArea;
        private TextView classs;
        private TextView mobile;
        private TextView name;
        private TextView section;

        public StudentHolder(final View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            mobile = (TextView) v.findViewById(R.id.mobile);
            admissionNum = (TextView) v.findViewById(R.id.admission_num);
            classs = (TextView) v.findViewById(R.id.classs);
            section = (TextView) v.findViewById(R.id.section);
            clickArea = (RelativeLayout) v.findViewById(R.id.relative_click);
        }
    }
}
