/*
 * Shows school houses in a RecyclerView and lets each row open an edit screen or delete that house
 * through a context menu. onBindViewHolder fills a row from the House at that position. It
 * attaches a tap listener that launches HouseUpdate with the house's id, name and description as
 * extras. It also attaches a context menu whose single Delete item carries the row position as its
 * item id. The shared menuListener reads that id back, wraps the house id in a HouseIdRequest and
 * sends the delete call through Retrofit behind a progress dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.appTeacher.studentHouse.HouseUpdate;
import com.zenmeLio.teacherApp.appTeacher.studentHouse.StudentHouseList;
import com.zenmeLio.teacherApp.house.House;
import com.zenmeLio.teacherApp.house.HouseIdRequest;
import com.zenmeLio.teacherApp.model2.ApiResponse;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;

import java.util.ArrayList;

public final class HouseAdapter extends RecyclerView.Adapter {
    private Api api = ApiClient.getApi();
    Context context;
    ArrayList<House> houses;
    ArrayList<String> houseNames;
    /**
     * Every bind overwrites this with the id of the row being bound, so it ends up holding the
     * last bound row's id, not the row a user picked.
     */
    String selectedId = "";
    /**
     * Set both on bind and on delete; the delete path builds its own value from the menu item id
     * before the request, so the bound value is not what gets sent.
     */
    HouseIdRequest selectedHouse;
    /**
     * One listener serves every row's Delete item; it can tell rows apart only through the item id
     * set in onCreateContextMenu.
     */
    final MenuItem.OnMenuItemClickListener menuListener = new MenuItem.OnMenuItemClickListener() {
        public final boolean onMenuItemClick(MenuItem item) {
            // the menu item id holds the row position
            HouseAdapter.this.selectedHouse = new HouseIdRequest(HouseAdapter.this.houses.get(item.getItemId()).id);
            // The dialog is not cancelable, so it stays up until one of the two callbacks
            // dismisses it.
            final ProgressDialog dialog = new ProgressDialog(HouseAdapter.this.context);
            dialog.setMessage("Loading");
            dialog.setCancelable(false);
            dialog.show();

            api.onlineDeleteStudentHouse(selectedHouse).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        // An HTTP success can still carry status false, in which case the server's
                        // message is shown and the screen stays open.
                        if (response.body().status) {
                            Toast.makeText(context, "School house deleted successfully.", Toast.LENGTH_SHORT).show();
                            // Opens a new StudentHouseList and finishes this screen, so the
                            // adapter must be created with an Activity context or the cast below
                            // fails.
                            Intent intent = new Intent(context, StudentHouseList.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of throwing.
                            Toast.makeText(context, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx responses carry their message in the error body, which
                        // ErrorParser reads.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(context, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }

                    // On success the dialog was already dismissed above, so this check avoids a
                    // second dismiss.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Retrofit calls this on network errors or when the response cannot be read.
                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show();

                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
            // Returning true marks the menu click as handled.
            return true;
        }
    };

    public HouseAdapter(Context context, ArrayList<House> houses, ArrayList<String> houseNames) {
        this.context = context;
        this.houses = houses;
        this.houseNames = houseNames;
    }

    @Override
    public final int getItemCount() {
        // The row count follows houses only; houseNames plays no part in it.
        return this.houses.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new HouseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_student_house_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HouseHolder holder = (HouseHolder) viewHolder;
        holder.name.setText(this.houses.get(position).houseName);
        holder.desc.setText(this.houses.get(position).description);
        holder.houseId.setText(this.houses.get(position).id);
        // Only the exact string "yes" shows Active in green; any other value, such as "Yes" or
        // "no", shows Deactive in red.
        if (this.houses.get(position).isActive.equals("yes")) {
            holder.status.setText("Active");
            holder.status.setTextColor(ContextCompat.getColor(this.context, R.color.green));
        } else {
            holder.status.setText("Deactive");
            holder.status.setTextColor(ContextCompat.getColor(this.context, R.color.red));
        }
        this.selectedId = this.houses.get(position).id;
        // The listeners capture the position passed to this bind and read the house from the list
        // when they fire.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // A house without an id shows "No Data" instead of opening the editor.
                if (HouseAdapter.this.houses.get(position).id != null) {
                    Intent intent = new Intent(HouseAdapter.this.context, HouseUpdate.class);
                    intent.putExtra("h_id", HouseAdapter.this.houses.get(position).id);
                    intent.putExtra("h_name", HouseAdapter.this.houses.get(position).houseName);
                    intent.putExtra("h_desc", HouseAdapter.this.houses.get(position).description);
                    intent.addFlags(268435456);
                    HouseAdapter.this.context.startActivity(intent);
                    return;
                }
                Toast.makeText(HouseAdapter.this.context, "No Data", 0).show();
            }
        });
        // The context menu opens on long press; the item id is the row position, e.g. the third
        // row gives id 2, which menuListener uses as the list index.
        holder.clickArea.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                contextMenu.add(0, position, 0, "Delete").setOnMenuItemClickListener(menuListener);
            }
        });
        this.selectedHouse = new HouseIdRequest(this.houses.get(position).id);
        this.selectedHouse.id = this.houses.get(position).id;
        // houseNames is replaced with a new list holding only the id of the row just bound.
        this.houseNames = new ArrayList<>();
        this.houseNames.add(this.selectedHouse.id);
    }

    /**
     * Looks up the row's views once, when the row is inflated, so each bind only sets text and
     * colors.
     */
    public final class HouseHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickArea;
        private TextView desc;
        private TextView houseId;
        private TextView name;
        private TextView status;

        public HouseHolder(final View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            desc = (TextView) v.findViewById(R.id.desc);
            houseId = (TextView) v.findViewById(R.id.house_id);
            status = (TextView) v.findViewById(R.id.status);
            clickArea = (RelativeLayout) v.findViewById(R.id.relative_click);
        }
    }
}
