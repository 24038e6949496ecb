/*
 * Shows a teacher's profile page to the signed-in student: basic info, follow state, an
 * organization or personal introduction, and a paged list of past live recordings. onCreate reads
 * the teacher id from the Intent and the student id from MmkvCache, builds the views, then fires
 * two independent POSTs: initData for the profile, which hands its result to setData, and
 * getHistoryLive for the recordings. The fields page and pullType are shared between the refresh
 * listener and the history callbacks. They decide whether a response replaces or extends
 * myTeacherLiveBeans, and which refresh indicator to close. Following or unfollowing posts to one
 * of two endpoints and then re-runs initData so the button reflects the server.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.adapter.LiveListAdapter;
import com.brisavel.edu.app.accuracy.view.ChangeTextViewSpace;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.brisavel.edu.app.bean.TeacherBaseInfoBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.spike.mode.BindModel;
import com.brisavel.edu.app.widget.CircleImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.Utils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授课老师个人简介
 */
public class TeacherMainActivity extends BaseActivity {

    private CircleImageView user_head_img;
    private TextView      user_name,tv_fensi,tv_vedio_number,user_school;
    private ListView listView;
    /**
     * True means the next btn_more press expands the introduction; each tab click sets it back to
     * true because tabs collapse the text to 3 lines.
     */
    private boolean isGroupMore = true;
    //显示机构/个人介绍文字
    private ChangeTextViewSpace cs_group_introduce;
    private TextView tv_group_introduce,tv_teacher_introduce;

    /**
     * Introduction texts cached by setData, with "无" standing in for a null value from the server;
     * the tab handlers in onClick read them back. They stay null until the profile response
     * arrives.
     */
    private String group_introduce,teacher_introduce;
    private ImageView iv_group_introduce,iv_teacher_introduce;
    private Button btn_guanzhu;
    private String studentId;
    private TeacherBaseInfoBean.teacherBean teacherInfo;
    /**
     * Replaced in onCreate by the "teacherId" Intent extra, so this default only lasts until then;
     * a missing extra makes it null.
     */
    private String teacherId = "1";//老师id
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set only from the server's follow number in setData; onClick uses it to pick the follow or
     * cancel-follow endpoint.
     */
    private boolean isGuanzhu;
    private TwinklingRefreshLayout list_refresh;
    private LoadingView loadingView;
    private ScrollView scrollView;
    /**
     * "pulldown" or "pullup", recording which gesture started the current history request so its
     * callback closes the matching indicator.
     */
    private  String pullType = "pulldown";
    /**
     * 1-based page sent to the server; page 1 also tells onSuccess to replace the list rather than
     * append.
     */
    private int page = 1;
    /**
     * Backing list handed to mAdapter in initView and changed in place, so notifyDataSetChanged
     * sees the edits; it must not be reassigned after the adapter is built.
     */
    private ArrayList<MyTeacherLiveBean> myTeacherLiveBeans;
    private LiveListAdapter mAdapter;
    private String historyUrl = "http://app.musicschool.example/musicProject/phone/liveRecording/queryHistoryLiveRecordingList.do";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);
        // Both ids must be set before initData and getHistoryLive, which send them. mContext must
        // be set before initView, which builds the ProgressLayout and adapter with it.
        teacherId = getIntent().getStringExtra("teacherId");
        studentId = new MmkvCache().getUserId();
        mContext = this;
        initView();

        initData();
        // Runs alongside initData; the two responses can arrive in either order and touch
        // different views.
        getHistoryLive();
    }

    /**
     * 获取历史课记录
     */
    private void getHistoryLive() {
        // Sends the current page plus both ids; title and subjectsId go as empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("page", ""+page);
        params.put("studentId", studentId);
        params.put("teacherId", teacherId);
        params.put("title", "");
        params.put("subjectsId", "");
        OkGo.<String>post(historyUrl).tag("historyUrl").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // The loader is hidden and the refresh or load-more indicator is finished
                    // before parsing, so the UI is released even when parsing throws.
                    loadingView.setVisibility(View.GONE);
                    if (pullType.equals("pulldown")){
                        list_refresh.finishRefreshing();
                    }else {
                        list_refresh.finishLoadmore();
                    }
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    // Only a positive code is handled. A positive code with a null data array
                    // shows the server message, while a non-positive code is dropped without a
                    // message.
                    if(ajaxResult.getCode() > 0 ){
                        try {
                            JSONArray jsonArray = ajaxResult.getJSONArrayData();
                            if (jsonArray!=null) {
                                // Page 1 replaces the list and later pages append. For example, a
                                // refresh that returns 10 rows shows 10, and a following load-more
                                // (page 2) returning 10 more shows 20.
                                if (page == 1) {
                                    myTeacherLiveBeans.clear();
                                }
                                // Serialises the array back to a JSON string so fastjson can map
                                // each element to a MyTeacherLiveBean.
                                List<MyTeacherLiveBean> list = JSON.parseArray(JSON.toJSONString(jsonArray), MyTeacherLiveBean.class);
                                myTeacherLiveBeans.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                // The ListView sits inside a ScrollView, so its height is set
                                // explicitly to the value from Utils.getTotalHeightofListView
                                // after each change. The ScrollView is then reset to the top,
                                // including after a load-more.
                                int height = Utils.getTotalHeightofListView(listView);
                                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                                layoutParams.height = height;
                                listView.setLayoutParams(layoutParams);
                                scrollView.scrollTo(0, 0);
                            }else {
                                ToastUtils.showShort(ajaxResult.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Mirrors the success path's cleanup so the loader and the pull indicator do not
                // stay visible after a failed request.
                com.lib.utils.ToastUtils.show(mContext, "加载历史记录失败");
                loadingView.setVisibility(View.GONE);
                if (pullType.equals("pulldown")){
                    list_refresh.finishRefreshing();
                }else {
                    list_refresh.finishLoadmore();
                }
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }

            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("teacherId", teacherId);
        OkGo.<String>post("http://app.musicschool.example/musicProject/phone/liveEntrance/queryLiveTeacherInfo.do").tag("getteacherInfo").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // Success is the literal status "success"; any other status shows the server's
                    // message, and a null obj is ignored. A body that does not parse, or has no
                    // status, throws and is caught below.
                    TeacherBaseInfoBean bindModel = JSON.parseObject(response.body(), TeacherBaseInfoBean.class);
                    if (bindModel.getStatus().equals("success")){
                        if (bindModel.getObj()!=null){
                            TeacherBaseInfoBean.teacherBean teacherBean = bindModel.getObj();
                            setData(teacherBean);
                        }

                    }else {
                        ToastUtils.showShort(bindModel.getMassage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
            }
        });

    }

    /**
     * Fills the header views from one profile object; initData calls it on each successful fetch,
     * including after a follow change.
     */
    private void setData(TeacherBaseInfoBean.teacherBean teacherBean) {
        teacherInfo = teacherBean;
        if (teacherBean.getTeacherImg()!=null){
            // The image path from the server is appended to the host; when it is null the load is
            // skipped and the view keeps whatever it showed before.
            imageLoader.displayImage("http://app.musicschool.example" + teacherInfo.getTeacherImg(), user_head_img);
        }
        user_name.setText(teacherBean.getTeacherName());
        // Appending "" passes the count to setText as text, rather than through an overload that
        // takes a resource id.
        tv_fensi.setText(teacherBean.getTeacherFansNum()+"");
        user_school.setText(teacherBean.getOrganizationName());
        // The organization text is shown first. cs_group_introduce is reset to it on each profile
        // load, even when the personal tab was selected.
        group_introduce = teacherBean.getOrganizationIntroduce() == null ? "无" : teacherBean.getOrganizationIntroduce();
        teacher_introduce = teacherBean.getTeacherIntroduce() == null ? "无" : teacherBean.getTeacherIntroduce();
        cs_group_introduce.setText(group_introduce);
        // A follow number of 1 means followed and -1 means not followed; any other value leaves
        // isGuanzhu and the button text unchanged. A null number throws, and initData's callback
        // catches it.
        if (teacherBean.getTeacherFollowNum().intValue() == 1){
            isGuanzhu = true;
            btn_guanzhu.setText("已关注");
        }else if (teacherBean.getTeacherFollowNum().intValue() == -1){
            isGuanzhu = false;
            btn_guanzhu.setText("关注");
        }
    }

    private void initView() {
        cs_group_introduce = findViewById(R.id.cs_group_introduce);
        tv_group_introduce = findViewById(R.id.tv_group_introduce);
        iv_group_introduce = findViewById(R.id.iv_group_introduce);
        tv_teacher_introduce = findViewById(R.id.tv_teacher_introduce);
        iv_teacher_introduce = findViewById(R.id.iv_teacher_introduce);
        user_name = findViewById(R.id.user_name);
        scrollView = findViewById(R.id.scrollView);
        tv_fensi = findViewById(R.id.tv_fensi);
        tv_vedio_number = findViewById(R.id.tv_vedio_number);
        user_school = findViewById(R.id.user_school);
        btn_guanzhu = findViewById(R.id.btn_guanzhu);
        user_head_img = findViewById(R.id.user_head_img);
        listView = findViewById(R.id.listView);
        list_refresh = findViewById(R.id.list_refresh);
        // ProgressLayout is the pull-down header; the over-scroll setting keeps a fling from
        // showing the refresh header.
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        //惯性滚动
        list_refresh.setOverScrollRefreshShow(false);
        loadingView = findViewById(R.id.loading_v);
        // Hidden at first; the ListView shows it by itself whenever the adapter is empty.
        View no_result_view = findViewById(R.id.noresult_view);
        no_result_view.setVisibility(View.GONE);
        listView.setEmptyView(no_result_view);
        myTeacherLiveBeans = new ArrayList<>();
        mAdapter = new LiveListAdapter(mContext,myTeacherLiveBeans);
        listView.setAdapter(mAdapter);
        // Every row opens TeacherHistoryLiveActivity with just the teacher id; the clicked
        // position is not passed.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext,TeacherHistoryLiveActivity.class);
            intent.putExtra("teacherId",teacherId);
            startActivity(intent);
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down empties the list on screen at once, resets to page 1 and reloads the
                // profile as well as the history.
                pullType = "pulldown";
                myTeacherLiveBeans.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
                getHistoryLive();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more advances page before the request, so the callback appends the next
                // page. The profile is fetched again too.
                pullType = "pullup";
                page++;
                initData();
                getHistoryLive();
            }
        });


    }

    /**
     * Dispatches clicks by view id for the back arrow, the follow button, the two introduction
     * tabs and the expand button.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_guanzhu:
                // The local flag is not flipped here; gotoGuanzhu re-fetches the profile on
                // success and setData updates isGuanzhu and the button text.
                if (isGuanzhu){
                    gotoGuanzhu("http://app.musicschool.example/musicProject/phone/follow/cancelFollow.do");
                }else {
                    gotoGuanzhu("http://app.musicschool.example/musicProject/phone/follow/follow.do");
                }

                break;
            // Each tab shows its own marker, loads its cached text into the shared
            // cs_group_introduce view, and collapses it to 3 lines.
            case R.id.re_group_introduce:
                //机构介绍
                isGroupMore = true;
                iv_group_introduce.setVisibility(View.VISIBLE);
                iv_teacher_introduce.setVisibility(View.GONE);
                tv_group_introduce.setTextColor(Color.parseColor("#4C96EB"));
                //获取机构介绍
                cs_group_introduce.setText(group_introduce);
                cs_group_introduce.setMaxLines(3);
                break;
            case R.id.re_teacher_introduce:
                isGroupMore = true;
                //个人介绍
                iv_group_introduce.setVisibility(View.GONE);
                tv_teacher_introduce.setTextColor(Color.parseColor("#4C96EB"));
                iv_teacher_introduce.setVisibility(View.VISIBLE);
                cs_group_introduce.setText(teacher_introduce);
                cs_group_introduce.setMaxLines(3);
                break;

            // Toggles between 100 and 3 lines. After a tab click isGroupMore is true, so the first
            // press expands to 100 and sets it false, and a second press collapses back to 3.
            case R.id.btn_more:
                //查看更多
                if (isGroupMore){
                    cs_group_introduce.setMaxLines(100);
                }else {
                    cs_group_introduce.setMaxLines(3);
                }
                isGroupMore = !isGroupMore;
                break;
        }
    }

    /**
     * Posts both ids to the given follow or cancel-follow URL. On "success" it refreshes the
     * profile through initData, on any other status it shows a failure toast, and a network error
     * is only logged.
     */
    private void gotoGuanzhu(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("teacherId", teacherId);
        OkGo.<String>post(url).tag("guanzhu").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    BindModel bindModel = JSON.parseObject(response.body(), BindModel.class);
                    if (bindModel.getStatus().equals("success")){
                        initData();
                    }else {
                        com.lib.utils.ToastUtils.show(mContext, "关注/取消关注失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
            }
        });


    }
}
