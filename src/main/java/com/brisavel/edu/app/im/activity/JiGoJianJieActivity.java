/*
 * Shows an organization profile screen. On create it binds the views and sets up the teacher list
 * and pull-to-refresh, then asks the server for the organization of the cached user. When that
 * answer succeeds, it fills in the name and introduction, stores the organization id in id and
 * starts the first teacher-list request. Teacher pages are appended to the shared list that the
 * adapter displays, and page tracks the last page asked for, stepping back when a load fails.
 * Pull-down and later resumes clear the list and restart from page 1, while pull-up asks for the
 * next page.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.ManagerTeacherAdapter;
import com.brisavel.edu.app.im.bean.JigoDetail;
import com.brisavel.edu.app.im.bean.TeacherList;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构简介
 */
public class JiGoJianJieActivity extends AppCompatActivity implements View.OnClickListener,ManagerTeacherAdapter.OnItemClickListener{
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_jg_bg)
    ImageView tvJgBg;
    @BindView(R.id.iv_jg_bz)
    ImageView ivJgBz;
    @BindView(R.id.tv_jg_name)
    TextView tvJgName;
    @BindView(R.id.tv_jg_tx)
    TextView tvJgTx;
    @BindView(R.id.tv_jg_jieshao)
    TextView tvJgJieshao;
    @BindView(R.id.linehart)
    LineChart linehart;
    @BindView(R.id.my_recycle_zhibo)
    RecyclerView myRecycleZhibo;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;

    /**
     * Shows list by reference, so every change to list must be followed by a notify call for the
     * rows to update.
     */
    private ManagerTeacherAdapter adapter;
    private Context context;
    /**
     * Created in InitView, which onCreate calls before GetJiGouDate reads the user id from it.
     */
    private MmkvCache cacheUser;
    /**
     * Page number sent with the next teacher request. It starts at 1, is raised by load-more and
     * is lowered again by rollBackPage.
     */
    private int page = 1;
    /**
     * Organization id taken from the profile answer. It stays empty until that answer arrives, and
     * onResume uses that as its sign that a first load has been sent.
     */
    private String id = "";
    /**
     * Last parsed profile answer, read only inside the callback that sets it.
     */
    private JigoDetail jigoDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        context = this;
        setContentView(R.layout.activity_ji_go_jian_jie);
        ButterKnife.bind(this);
        // InitView must run before GetJiGouDate because it creates cacheUser and the adapter,
        // which the request and its callback use.
        InitView();
        GetJiGouDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, id is still empty and nothing is sent. Later resumes reload the
        // list from page 1.
        if (!TextUtils.isEmpty(id)){
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            GetTeacher();
        }
    }

    /**
     * Requests the profile for the cached user id. A "success" status with a non-null obj shows
     * the name and introduction and chains into GetTeacher; any other status, a null obj or a
     * parse exception leaves the screen unchanged and sends no teacher request.
     */
    private void GetJiGouDate() {
        HttpParams params = new HttpParams();
        params.put("studentId",cacheUser.getUserId());
        OkGo.<String>get("http://api.example/musicProject/phone/organizationLiveApply/queryOrganizationInfo.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            jigoDetail = JSON.parseObject(response.body(),JigoDetail.class);
                            if (jigoDetail.getStatus().equals("success")){
                                if (jigoDetail.getObj() != null){
                                    tvJgName.setText(jigoDetail.getObj().getOrganizationName());
                                    tvJgJieshao.setText(jigoDetail.getObj().getOrganizationIntroduce());
                                    // Setting id here is what lets onResume and pull-down reload
                                    // the teachers later.
                                    id = jigoDetail.getObj().getOrganizationId();
                                    GetTeacher();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Backing list handed to the adapter. Loads append to it, while refresh and resume clear it.
     */
    private List<TeacherList.ObjBean> list = new ArrayList<>();
    /**
     * Requests one page of teachers for id and page, and appends the returned entries on success.
     * A non-success status, a parse exception or a network error each call rollBackPage with the
     * page this request was made for.
     */
    private void GetTeacher() {
        HttpParams params = new HttpParams();
        params.put("studentId",id);
        params.put("page",page+"");
        // Captured so the callback knows which page it asked for, even if page changed while the
        // request was in flight.
        final int requestedPage = page;
        OkGo.<String>get("http://api.example/musicProject/phone/organizationLiveApply/queryOrganizationTeacherList.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            TeacherList teacherList = JSON.parseObject(response.body(),TeacherList.class);
                            if (teacherList.getStatus().equals("success")){
                                if (teacherList.getObj() != null){
                                    // Entries are appended, not replaced, so page 2 after page 1
                                    // grows the list; any reset must clear list first.
                                    list.addAll(teacherList.getObj());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                rollBackPage(requestedPage);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            rollBackPage(requestedPage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollBackPage(requestedPage);
                    }
                });
    }

    /**
     * Undoes one load-more step, but only for pages above 1 and only if no later change has moved
     * page. Example: page goes from 1 to 2 and the page-2 request fails; page is still 2, so it
     * becomes 1 and the next pull-up asks for page 2 again. If a refresh had already set page back
     * to 1, nothing changes.
     */
    private void rollBackPage(int requestedPage) {
        if (requestedPage > 1 && page == requestedPage) {
            page = requestedPage - 1;
        }
    }

    private void InitView() {
        cacheUser = new MmkvCache();
        tvTitle.setText("机构介绍");
        tvTitle.setTextColor(Color.parseColor("#23222F"));
        llBack.setOnClickListener(this);
        ivSearch.setImageResource(R.mipmap.zb_add_person);
        tvJgTx.setOnClickListener(this);
        llSeach.setOnClickListener(this);
        // The adapter is given list itself, which is why the fetch and reset code change that same
        // list and then notify.
        adapter = new ManagerTeacherAdapter(list,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecycleZhibo.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list moves with its surrounding layout rather than
        // scrolling on its own.
        myRecycleZhibo.setNestedScrollingEnabled(false);
        myRecycleZhibo.setAdapter(adapter);
        ProgressLayout headerView = new ProgressLayout(context);
        listRefresh.setHeaderView(headerView);
        listRefresh.setOverScrollRefreshShow(false);
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // Pull-down does the same as onResume: reset page, empty the list, notify so old
                // rows vanish at once, then fetch page 1.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                GetTeacher();
                // Called right after the request starts, so the header closes before the answer
                // arrives.
                listRefresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // The page advances before the request and steps back if the request fails.
                page++;
                GetTeacher();
                listRefresh.onFinishLoadMore();
            }
        });
    }

    private String pullType = "pulldown";

    @Override
    public void onClick(View view) {
        // Back closes the screen; the add-teacher button and tv_jg_tx only show a placeholder
        // toast.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_seach:
                //添加教师
                ToastUtils.show(context,"敬请期待");
                break;
            case R.id.tv_jg_tx:
                ToastUtils.show(context,"敬请期待");
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Every row tap shows the same placeholder toast, whatever the position.
        ToastUtils.show(context,"敬请期待");
    }
}
