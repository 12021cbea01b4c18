/*
 * Shows a teacher's homework as RecyclerView rows and sends row actions to other screens or to the
 * server. Each bound row gets three handlers: a tap opens the details screen, a button opens the
 * evaluation-add screen, and a long-press context menu offers Delete. The two lists are read by
 * index. homeworks drives the item count and the display, while homeworkIds is read only by the
 * delete handler, using the row position stored as the menu item id, so both lists must line up by
 * position. Deleting calls the API asynchronously behind a blocking progress dialog and, on
 * success, restarts the list screen.
 */
package com.zenmeLio.teacherApp.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.homework.HomeworkDetails;
import com.zenmeLio.teacherApp.appTeacher.homework.HomeworkList;
import com.zenmeLio.teacherApp.appTeacher.homework.addEvaluation.EvaluationAdd;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.homework.list.HomeworkItem;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;

import java.util.ArrayList;

public final class HomeworkAdapter extends RecyclerView.Adapter {
    /**
     * Retrofit API instance fetched once per adapter and used only for the delete request.
     */
    Api api = ApiClient.getApi();
    Context context;
    /**
     * Must have at least as many entries as homeworks; otherwise Delete on a later row throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> homeworkIds;
    ArrayList<HomeworkItem> homeworks;
    String selectedId = "";
    /**
     * A single listener is shared by every row's Delete item, so it keeps no per-row state and
     * finds its row only through the item id.
     */
    final MenuItem.OnMenuItemClickListener onDelete = new MenuItem.OnMenuItemClickListener() {
        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // the menu item id holds the row position
            String homeworkId = HomeworkAdapter.this.homeworkIds.get(item.getItemId());
            // The dialog is not cancelable, so the user cannot act on the list while the request
            // is in flight; both callbacks dismiss it.
            final ProgressDialog dialog = new ProgressDialog(HomeworkAdapter.this.context);
            dialog.setMessage("Loading");
            dialog.setCancelable(false);
            dialog.show();

            // enqueue returns at once, so the dialog stays up until one of the two callbacks runs.
            api.onlineDeleteHomework(homeworkId).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        // A 2xx reply can still refuse the delete through status false; the
                        // server's message is then shown and the screen stays as it is.
                        if (response.body().status) {
                            Toast.makeText(context, "Homework deleted successfully", Toast.LENGTH_SHORT).show();
                            // The list screen is opened afresh and this one finished so the
                            // deleted row no longer shows; the cast requires context to be an
                            // Activity, or a ClassCastException follows the toast.
                            Intent intent = new Intent(context, HomeworkList.class);
                            intent.addFlags(268435456);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            Toast.makeText(context, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx replies carry an error body, which ErrorParser turns into the
                        // message shown.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(context, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }

                    // Dismisses the dialog on the non-successful path; on the success path the
                    // dialog is already gone, so the isShowing check skips a second dismiss.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show();

                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
            // Returning true marks the menu click as handled.
            return true;
        }
    };

    public HomeworkAdapter(Context context, ArrayList<HomeworkItem> homeworks, ArrayList<String> homeworkIds) {
        this.context = context;
        this.homeworks = homeworks;
        this.homeworkIds = homeworkIds;
    }

    @Override
    public final int getItemCount() {
        return this.homeworks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // viewType is ignored because every row uses the same layout.
        return new HomeworkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_homework_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HomeworkHolder holder = (HomeworkHolder) viewHolder;
        // The labels are rewritten on every bind, so a recycled holder always shows the homework
        // titles.
        holder.nameLabel.setText("Subject Name :");
        holder.mobileLabel.setText("Homework Date :");
        holder.admissionLabel.setText("Submit Date :");
        holder.nameValue.setText(this.homeworks.get(position).homeworkName);
        holder.mobileValue.setText(this.homeworks.get(position).homeworkDate);
        // The text colours are also set on each bind so recycled rows keep green and red for the
        // two dates.
        holder.mobileValue.setTextColor(ContextCompat.getColor(this.context, R.color.green));
        holder.admissionValue.setText(" " + this.homeworks.get(position).submitDate);
        holder.admissionValue.setTextColor(ContextCompat.getColor(this.context, R.color.red));
        holder.classValue.setText(this.homeworks.get(position).className);
        holder.sectionValue.setText(this.homeworks.get(position).sectionName);
        this.selectedId = this.homeworks.get(position).homeworkId;
        // Listeners are replaced on every bind. Each one captures this bind's position and reads
        // homeworks at that index when clicked, so the list must not change without a rebind.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // A null homeworkId leaves nothing to open, so only a "No Data" toast is shown.
                if (HomeworkAdapter.this.homeworks.get(position).homeworkId != null) {
                    Intent intent = new Intent(HomeworkAdapter.this.context, HomeworkDetails.class);
                    intent.putExtra("h_id", HomeworkAdapter.this.homeworks.get(position).homeworkId);
                    intent.putExtra("s_name", HomeworkAdapter.this.homeworks.get(position).homeworkName);
                    intent.addFlags(268435456);
                    HomeworkAdapter.this.context.startActivity(intent);
                    return;
                }
                Toast.makeText(HomeworkAdapter.this.context, "No Data", 0).show();
            }
        });
        holder.clickArea.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The item id is set to the row position so the shared onDelete can find the
                // homework id; group and order are 0.
                contextMenu.add(0, position, 0, "Delete").setOnMenuItemClickListener(onDelete);
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Uses the same null guard; the evaluation screen receives the homework, class and
                // section ids under "h_id", "c_id" and "s_id".
                if (HomeworkAdapter.this.homeworks.get(position).homeworkId != null) {
                    Intent intent = new Intent(HomeworkAdapter.this.context, EvaluationAdd.class);
                    intent.putExtra("h_id", HomeworkAdapter.this.homeworks.get(position).homeworkId);
                    intent.putExtra("c_id", HomeworkAdapter.this.homeworks.get(position).classId);
                    intent.putExtra("s_id", HomeworkAdapter.this.homeworks.get(position).sectionId);
                    intent.addFlags(268435456);
                    HomeworkAdapter.this.context.startActivity(intent);
                    return;
                }
                Toast.makeText(HomeworkAdapter.this.context, "No Data", 0).show();
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row so that binding avoids repeated findViewById
     * calls.
     */
    public final class HomeworkHolder extends RecyclerView.ViewHolder {
        private Button addButton;
        private TextView admissionLabel, admissionValue, classValue;
        private RelativeLayout clickArea;
        private TextView mobileLabel, mobileValue;
        private TextView nameLabel, nameValue;
        private TextView sectionValue;

        public HomeworkHolder(final View v) {
            super(v);
            nameValue = (TextView) v.findViewById(R.id.name);
            nameLabel = (TextView) v.findViewById(R.id.name_text);
            mobileValue = (TextView) v.findViewById(R.id.mobile);
            mobileLabel = (TextView) v.findViewById(R.id.mobile_text);
            admissionLabel = (TextView) v.findViewById(R.id.admission_text);
            admissionValue = (TextView) v.findViewById(R.id.admission_num);
            classValue = (TextView) v.findViewById(R.id.classs);
            sectionValue = (TextView) v.findViewById(R.id.section);
            clickArea = (RelativeLayout) v.findViewById(R.id.relative_click);
            addButton = (Button) v.findViewById(R.id.btn_add);
        }
    }
}
