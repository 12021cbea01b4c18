/*
 * Loads the notice board into a RecyclerView. onCreateView binds the views and hands five parallel
 * string lists to NoticeAdapter. When a network is available it fetches the notices once, and the
 * callback clears and refills those lists together before notifying the adapter. Both callbacks
 * return early once the fragment is detached. onDestroyView closes the progress dialog if the view
 * is torn down while a request is still pending.
 */
package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenmeLio.teacherApp.networkApi.Api;
import com.zenmeLio.teacherApp.networkApi.ApiClient;
import com.zenmeLio.teacherApp.networkApi.ErrorParser;
import com.zenmeLio.teacherApp.networkApi.ErrorResponse;
import com.zenmeLio.teacherApp.utils.NetworkUtils;
import com.zenmeLio.teacherApp.utils.request.SessionStore;

import java.util.ArrayList;

public class TeacherNoticeBoard extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtNoFound)
    LinearLayout mTxtNoFound;

    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    SessionStore<LoginResponse> serviceLocator;
    Api api= ApiClient.getApi();
    NoticeAdapter noticeAdapter;
    ArrayList<Notice> noticeItems=new ArrayList<>();
    /**
     * Parallel lists owned by this fragment and read by NoticeAdapter by index; they are only ever
     * cleared and filled together, so their sizes stay equal.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> authors = new ArrayList<>();
    ArrayList<String> attachments = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.notice_board_activity, viewGroup, false);
        ButterKnife.bind(this, fragmentView);
        serviceLocator = new SessionStore<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView.setHasFixedSize(true);
        // All five arguments share one type, so their order here must match NoticeAdapter's
        // constructor parameters exactly.
        noticeAdapter = new NoticeAdapter(getActivity(), titles, dates, authors, descriptions, attachments);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(noticeAdapter);
        // Offline, nothing is fetched and the dialog is never opened.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressDialog.show();
                    api.onlineNoticeBoardList().enqueue(new Callback<NoticeListResponse>() {
                        @Override
                        public void onResponse(Call<NoticeListResponse> call, Response<NoticeListResponse> response) {
                            if (getActivity() == null) return; // the tab was left meanwhile
                            if (response.isSuccessful()) {
                                if (response.body().status) {
                                    titles.clear();
                                    dates.clear();
                                    authors.clear();
                                    descriptions.clear();
                                    attachments.clear();
                                    mTxtNoFound.setVisibility(View.INVISIBLE);
                                    // Each notice adds one entry to every list in the same pass,
                                    // so index i refers to the same notice in all five; with 3
                                    // notices each list ends with size 3.
                                    for (int i = 0; i < response.body().notices.size(); i++) {
                                        titles.add(response.body().notices.get(i).noticeId);
                                        dates.add(response.body().notices.get(i).date);
                                        authors.add(response.body().notices.get(i).message);
                                        descriptions.add(response.body().notices.get(i).title);
                                        attachments.add(response.body().notices.get(i).publishDate);
                                    }
                                    noticeAdapter.notifyDataSetChanged();
                                } else {
                                    // A false status hides the list and shows the empty-state
                                    // view, even if rows were loaded earlier.
                                    recyclerView.setVisibility(View.GONE);
                                    mTxtNoFound.setVisibility(View.VISIBLE);
                                    if(noticeItems.size() <= 0)
                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-2xx response toasts the parsed server message and leaves
                                // the current rows in place.
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                Toast.makeText(getActivity(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<NoticeListResponse> call, Throwable t) {
                            // Repeats the check from onResponse, because Toast.makeText needs a
                            // live context.
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here, before super, keeps a dialog that is still open for a pending request
        // from outliving the fragment's view.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroyView();
    }
}
