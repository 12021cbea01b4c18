/*
 * Shows notices in a RecyclerView from parallel lists that share an index. noticeIds sets the row
 * count, and titles, messages and dates supply each row's text. onCreateViewHolder inflates a row
 * into a NoticeHolder that keeps its three text views, and onBindViewHolder copies the strings for
 * a position into those views.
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

public final class NoticeAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> noticeIds;
    ArrayList<String> dates;
    ArrayList<String> messages;
    ArrayList<String> titles;
    ArrayList<String> publishDates;

    public NoticeAdapter(Context context, ArrayList<String> noticeIds, ArrayList<String> dates, ArrayList<String> messages, ArrayList<String> titles, ArrayList<String> publishDates) {
        this.context = context;
        this.noticeIds = noticeIds;
        this.dates = dates;
        this.messages = messages;
        this.titles = titles;
        this.publishDates = publishDates;
    }

    @Override
    public final int getItemCount() {
        // The text lists are read at the same index, so each one must be at least as long as
        // noticeIds or binding throws IndexOutOfBoundsException.
        return this.noticeIds.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new NoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notice, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        NoticeHolder holder = (NoticeHolder) viewHolder;
        holder.title.setText(this.titles.get(position));
        holder.message.setText(this.messages.get(position));
        holder.date.setText(this.dates.get(position));
    }

    /**
     * Finds the title, message and date views once per row so each bind only sets their text.
     */
    public final class NoticeHolder extends RecyclerView.ViewHolder {
        private TextView title, message, date;

        public NoticeHolder(final View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            message = (TextView) v.findViewById(R.id.message);
            date = (TextView) v.findViewById(R.id.date);
        }
    }
}
