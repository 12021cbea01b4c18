/*
 * Lists teacher profile fields as heading and value rows in a RecyclerView. Row i shows the string
 * resource headerIds[i] as its heading and values.get(i) as its text, so the two inputs are
 * parallel by position.
 */
package com.zenmeLio.teacherApp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeLio.teacher.R;

import java.util.ArrayList;

public final class ProfileAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The item count comes from values, so this array needs at least values.size() entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] headerIds;
    private ArrayList<String> values;

    public ProfileAdapter(Context context, int[] headerIds, ArrayList<String> values) {
        this.context = context;
        this.headerIds = headerIds;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return values.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teacher_profile, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileHolder holder = (ProfileHolder) viewHolder;
        // Resolves the heading from its resource id through the context on each bind; for example,
        // row 0 pairs headerIds[0] with values.get(0).
        holder.head.setText(this.context.getString(headerIds[position]));
        holder.value.setText(values.get(position));
    }

    /**
     * Caches the heading and value views of one inflated row.
     */
    public final class ProfileHolder extends RecyclerView.ViewHolder {
        public TextView head, value;

        public ProfileHolder(View v) {
            super(v);
            head = (TextView) v.findViewById(R.id.adapter_student_profile_head);
            value = (TextView) v.findViewById(R.id.adapter_student_profile_value);
        }
    }
}
