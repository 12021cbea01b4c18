/*
 * Shows homework evaluation records in a RecyclerView, one row per entry in the evaluations list,
 * with the homework date, submission date, a completed/total count and a percentage.
 * onCreateViewHolder inflates each row once into an EvaluationHolder that keeps the row's views,
 * and onBindViewHolder fills them for a position and sets a tap handler on the row's click area. A
 * tap opens the EvaluationAdd screen for that row's homework, class and section. If the row has no
 * homework id, a tap shows a short "No Data" toast instead.
 */
package com.zenmeLio.teacherApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation.EvaluationAdd;
import com.zenmeLio.teacherApp.model.evaluation.HomeworkEvaluation;

import java.util.ArrayList;

public final class HomeworkEvaluationAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> homeworkIds;
    /**
     * The constructor keeps the caller's list as given, and its size is the row count, so an empty
     * list shows no rows.
     */
    ArrayList<HomeworkEvaluation> evaluations;

    public HomeworkEvaluationAdapter(Context context, ArrayList<HomeworkEvaluation> evaluations, ArrayList<String> homeworkIds) {
        this.context = context;
        this.evaluations = evaluations;
        this.homeworkIds = homeworkIds;
    }

    @Override
    public final int getItemCount() {
        return this.evaluations.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false, so the parent's layout params are applied to the row while
        // RecyclerView, not the inflater, adds the row to the parent.
        return new EvaluationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_homework_evaluation, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        EvaluationHolder holder = (EvaluationHolder) viewHolder;
        holder.homeworkDateValue.setText(this.evaluations.get(position).homeworkDate);
        // Colours are set on every bind because holders are reused across positions.
        holder.homeworkDateValue.setTextColor(ContextCompat.getColor(this.context, R.color.green));
        holder.submitDateValue.setText(" " + this.evaluations.get(position).submitDate);
        holder.submitDateValue.setTextColor(ContextCompat.getColor(this.context, R.color.red));
        // Built from the report's two counts, e.g. completed 12 and total 20 shows as "12/20".
        holder.completedValue.setText(this.evaluations.get(position).report.completed + "/" + this.evaluations.get(position).report.total);
        // The stored percentage is printed with a spaced percent sign, e.g. 60 shows as "60 %".
        holder.percentageValue.setText(this.evaluations.get(position).report.percentage + " %");
        // Each bind replaces the previous listener, so a recycled holder acts on the position it
        // was last bound to.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // A null homework id means there is nothing to open, so control falls through to
                // the toast.
                if (HomeworkEvaluationAdapter.this.evaluations.get(position).homeworkId != null) {
                    Intent intent = new Intent(HomeworkEvaluationAdapter.this.context, EvaluationAdd.class);
                    // The three ids travel as extras under the keys h_id, c_id and s_id, and the
                    // receiving screen must read the same keys.
                    intent.putExtra("h_id", HomeworkEvaluationAdapter.this.evaluations.get(position).homeworkId);
                    intent.putExtra("c_id", HomeworkEvaluationAdapter.this.evaluations.get(position).classId);
                    intent.putExtra("s_id", HomeworkEvaluationAdapter.this.evaluations.get(position).sectionId);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HomeworkEvaluationAdapter.this.context.startActivity(intent);
                    // Returning here skips the toast below.
                    return;
                }
                Toast.makeText(HomeworkEvaluationAdapter.this.context, "No Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the row's five views once per inflated row, so binding does no further view
     * lookups.
     */
    public final class EvaluationHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickArea;
        private TextView homeworkDateValue, submitDateValue;
        private TextView completedValue, percentageValue;

        public EvaluationHolder(final View v) {
            super(v);
            homeworkDateValue = (TextView) v.findViewById(R.id.homework_date);
            submitDateValue = (TextView) v.findViewById(R.id.submission_date);
            completedValue = (TextView) v.findViewById(R.id.completed);
            percentageValue = (TextView) v.findViewById(R.id.percentage);
            clickArea = (RelativeLayout) v.findViewById(R.id.relative_click);
        }
    }
}
