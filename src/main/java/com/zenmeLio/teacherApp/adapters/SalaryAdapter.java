/*
 * Shows staff salary payments as RecyclerView rows and opens a details screen when a row is
 * tapped. The item count and every bound field come from the salaries list by position, and the
 * tap handler passes that payment's id on to SalaryDetails.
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
import com.zenmeLio.teacherApp.appTeacher.salary.SalaryDetails;
import com.zenmeLio.teacherApp.model.StaffPayment;

import java.util.ArrayList;

public final class SalaryAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<StaffPayment> salaries;
    String selectedId = "";

    public SalaryAdapter(Context context, ArrayList<StaffPayment> salaries) {
        this.context = context;
        this.salaries = salaries;
    }

    @Override
    public final int getItemCount() {
        return this.salaries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // viewType is ignored because every row uses the row_salary layout.
        return new SalaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_salary, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SalaryHolder holder = (SalaryHolder) viewHolder;
        // Month and year are joined with no separator, so a month "M" and a year "Y" display as
        // "MY".
        holder.monthYear.setText(this.salaries.get(position).month + this.salaries.get(position).year);
        holder.netSalary.setText(this.salaries.get(position).netSalary);
        holder.date.setText(this.salaries.get(position).paymentDate);
        holder.mode.setText(this.salaries.get(position).paymentMode);
        holder.status.setText(this.salaries.get(position).status);
        // The status is coloured green whatever its text says.
        holder.status.setTextColor(ContextCompat.getColor(this.context, R.color.green));
        this.selectedId = this.salaries.get(position).id;
        // The listener is replaced on each bind and captures this bind's position, so at click
        // time it reads salaries at that index.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // A null payment id leaves nothing to open, so only a "No Data" toast is shown.
                if (SalaryAdapter.this.salaries.get(position).id != null) {
                    Intent intent = new Intent(SalaryAdapter.this.context, SalaryDetails.class);
                    // The details screen receives the payment id under the key "s_id".
                    intent.putExtra("s_id", SalaryAdapter.this.salaries.get(position).id);
                    intent.addFlags(268435456);
                    SalaryAdapter.this.context.startActivity(intent);
                    return;
                }
                Toast.makeText(SalaryAdapter.this.context, "No Data", 0).show();
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row so that binding avoids repeated findViewById
     * calls.
     */
    public final class SalaryHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickArea;
        private TextView monthYear, netSalary, date, mode, status;

        public SalaryHolder(final View v) {
            super(v);
            monthYear = (TextView) v.findViewById(R.id.month_year);
            netSalary = (TextView) v.findViewById(R.id.net_salary);
            date = (TextView) v.findViewById(R.id.date);
            mode = (TextView) v.findViewById(R.id.mode);
            status = (TextView) v.findViewById(R.id.status);
            clickArea = (RelativeLayout) v.findViewById(R.id.relative_click);
        }
    }
}
