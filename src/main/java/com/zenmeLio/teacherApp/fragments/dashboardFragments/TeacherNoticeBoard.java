package com.zenmeLio.teacherApp.fragments.dashboardFragments;

import android.app.ProgressDialog;
import android.support.v4.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.d;
import c.l;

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

public class TeacherNoticeBoard extends e {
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
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> authors = new ArrayList<>();
    ArrayList<String> attachments = new ArrayList<>();

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View fragmentView = layoutInflater.inflate(R.layout.notice_board_activity, viewGroup, false);
        ButterKnife.bind(this, fragmentView);
        serviceLocator = new SessionStore<>(j());
        progressDialog = new ProgressDialog(j());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView.setHasFixedSize(true);
        noticeAdapter = new NoticeAdapter(j(), titles, descriptions, dates, authors, attachments);
        layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(noticeAdapter);
        if (NetworkUtils.isNetworkAvailable(j())) {
            progressDialog.show();
                    api.onlineNoticeBoardList().a(new d<NoticeListResponse>() {
                        @Override
                        public void a(l<NoticeListResponse> response) {
                            if (response.a.a()) {
                                if (response.b.status) {
                                    titles.clear();
                                    dates.clear();
                                    authors.clear();
                                    descriptions.clear();
                                    attachments.clear();
                                    mTxtNoFound.setVisibility(View.INVISIBLE);
                                    for (int i = 0; i < response.b.notices.size(); i++) {
                                        titles.add(response.b.notices.get(i).noticeId);
                                        dates.add(response.b.notices.get(i).date);
                                        authors.add(response.b.notices.get(i).message);
                                        descriptions.add(response.b.notices.get(i).title);
                                        attachments.add(response.b.notices.get(i).publishDate);
                                    }
                                    noticeAdapter.e_3.a();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    mTxtNoFound.setVisibility(View.VISIBLE);
                                    if(noticeItems.size() <= 0)
                                        mTxtNoFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                Toast.makeText(j(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                        @Override
                        public void a(Throwable t) {
                            Toast.makeText(j(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
        }
        return fragmentView;
    }
}
