/*
 * Shows a list of notices. onCreate sets up a RecyclerView backed by NoticeAdapter over five
 * parallel string lists. If a network is available, it then fetches the notice list asynchronously
 * through Retrofit. A successful reply with a true status refills those lists in place and
 * notifies the adapter. A false status swaps the list for the no-results view, and HTTP errors or
 * transport failures show a toast; a progress dialog covers the request and is dismissed in both
 * callbacks.
 */
package com.zenmeLio.teacherApp.appTeacher.noticeBoard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmeLio.teacher.R;
import com.zenmeLio.teacherApp.adapters.NoticeAdapter;
import com.zenmeLio.teacherApp.login.LoginResponse;
import com.zenmeLio.teacherApp.notice.Notice;
import com.zenmeLio.teacherApp.notice.NoticeListResponse;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;

public class NoticeBoard extends AppCompatActivity {

    /**
     * Modal spinner shown while the list request is in flight; it is created in onCreate and
     * closed only by the request callbacks.
     */
    ProgressDialog progressDialog;
    SessionStore<LoginResponse> requestManager;
    /**
     * Container shown in place of the list when the server reports a false status; like
     * recyclerView, it stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    NoticeAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Api api = ApiClient.getApi();

    ArrayList<Notice> noticeItems = new ArrayList<>();
    /**
     * Five parallel lists, one entry per notice at the same index; the same list objects go to
     * NoticeAdapter in onCreate and are only ever cleared and refilled, never reassigned.
     */
    ArrayList<String> noticeTitles = new ArrayList<>();
    ArrayList<String> noticeBodies = new ArrayList<>();
    ArrayList<String> noticeDates = new ArrayList<>();
    ArrayList<String> noticeAuthors = new ArrayList<>();
    ArrayList<String> noticeIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_board_activity);
        // Must follow setContentView and come before any use of recyclerView or mTxtNoFound, since
        // it fills those fields from the inflated layout.
        ButterKnife.bind(this);

        requestManager = new SessionStore<>(this);
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touching outside cannot close the dialog, so it stays up until a callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        recyclerView.setHasFixedSize(true);
        // The adapter receives the lists in this order: titles, bodies, dates, authors, ids.
        adapter = new NoticeAdapter(this, noticeTitles, noticeBodies, noticeDates, noticeAuthors, noticeIds);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Without a network no request is made, no message is shown and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressDialog.show();
            // enqueue runs the call off the main thread and delivers onResponse or onFailure back
            // on the Android main thread, so the callbacks can touch views directly.
            api.onlineNoticeBoardList().enqueue(new Callback<NoticeListResponse>() {
                @Override
                public void onResponse(Call<NoticeListResponse> call, Response<NoticeListResponse> response) {
                    // isSuccessful covers HTTP 2xx replies; the body's own status flag then
                    // chooses between filling the list and showing the no-results view.
                    if (response.isSuccessful()) {
                        if (response.body().status) {
                            // Clearing first keeps a repeated response from appending duplicate
                            // rows.
                            noticeTitles.clear();
                            noticeBodies.clear();
                            noticeDates.clear();
                            noticeAuthors.clear();
                            noticeIds.clear();

                            mTxtNoFound.setVisibility(View.INVISIBLE);

                            // Each notice adds one value to each of the five lists at index i, so
                            // three notices leave every list with size three.
                            for (int i = 0; i < response.body().notices.size(); i++) {
                                noticeTitles.add(response.body().notices.get(i).noticeId);
                                noticeBodies.add(response.body().notices.get(i).date);
                                noticeDates.add(response.body().notices.get(i).message);
                                noticeAuthors.add(response.body().notices.get(i).title);
                                noticeIds.add(response.body().notices.get(i).publishDate);
                            }
                            // Rebinds all rows after the bulk refill.
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            // A false status hides the list entirely and shows the no-results
                            // view.
                            recyclerView.setVisibility(View.GONE);
                            mTxtNoFound.setVisibility(View.VISIBLE);
                            if (noticeItems.size() <= 0) {
                                mTxtNoFound.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Non-2xx replies are decoded by ErrorParser; prefixing an empty string
                        // turns a null message into the text "null" instead of failing.
                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                        Toast.makeText(NoticeBoard.this, "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                    }
                    // Placed after all three branches so the dialog closes whatever the outcome;
                    // isShowing avoids dismissing a dialog that is already gone.
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<NoticeListResponse> call, Throwable t) {
                    // Transport failures, such as no connection or a body Retrofit cannot convert,
                    // get only a generic retry message.
                    Toast.makeText(NoticeBoard.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            });
        }
    }

}
