/*
 * Shows the signed-in user's follow list as a paged, pull-to-refresh list and opens
 * TeacherMainActivity when a row is tapped. onCreate reads the user id, initView builds the views,
 * adapter and refresh listener, and initData then loads page 1. The refresh listener sets page and
 * pullType before each later initData call. The response callback reads pullType to either replace
 * the rows or add to them. A failed load-more steps page back, so the next pull-up asks for the
 * same page again.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.MyFlollowAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyFollowBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowActivity extends BaseActivity {
    /**
     * 列表变量参数
     */
    private ListView listView;
    /**
     * 刷新控件
     */
    private TwinklingRefreshLayout list_refresh;
    private LoadingView loadingView;
    /**
     * Cached user id, read once in onCreate and sent as studentId with every page request.
     */
    private String studentID;
    private MyFlollowAdapter mAdapter;
    private ArrayList<MyFollowBean> mList;
    private String imageUri = "https://img-blog.csdn.net/20170221101313164?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvY2F0c2hpdG9uZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";
    /**
     * One-based page counter. Refresh resets it to 1, load-more adds one, and a failed load-more
     * takes one off again.
     */
    private int page = 1;
    /**
     * "pulldown" makes the callback clear the rows and end refresh. "pullup" makes it keep the
     * rows and end load-more.
     */
    private String pullType = "pulldown";
    private MmkvCache cacheUser;
    private String couponUrl = "http://app.eduapi.example/musicProject/phone/follow/queryFollowList.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        mContext = this;
        //存储数据的工具类
        cacheUser = new MmkvCache();
        studentID = cacheUser.getUserId();

        //初始化控件
        initView();
        //初始化网络数据
        initData();
    }

    /**
     * 初始化网络数据
     */
    private void initData() {
        //加载Listpage页
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("studentId", studentID);
        OkGo.<String>post(couponUrl)
                .params(params)
                .tag("couponUrl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingView.setVisibility(View.GONE);
                        // On pull-down the rows are cleared again as the response arrives, so the
                        // first page replaces whatever is listed at that moment.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // A code above zero counts as success. Otherwise no rows are added, and
                        // the animation has already been stopped above.
                        if (result.getCode() > 0) {//成功
                            try {
                                JSONArray jsonArray = result.getJSONArrayData();
                                if (jsonArray != null) {
                                    // The data array is written back to JSON text and parsed into
                                    // MyFollowBean rows, which are added after the existing ones.
                                    List<MyFollowBean> re = JSON.parseArray(JSON.toJSONString(jsonArray), MyFollowBean.class);
                                    mList.addAll(re);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            // Stepping back keeps page equal to the last page that loaded. For
                            // example, if page 3 fails, page returns to 2, and the next pull-up
                            // requests page 3 again.
                            page -= 1;
                            list_refresh.finishLoadmore();
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        list_refresh = findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        loadingView = findViewById(R.id.loading_v);
        TitileLayout titileLayout = findViewById(R.id.tx_title);
        titileLayout.hideRight();

        listView = findViewById(R.id.listView);
        // Registered as the list's empty view, so the ListView shows it whenever the adapter has
        // no rows, for example after a refresh that returns nothing.
        View view = findViewById(R.id.noresult_view);
        view.setVisibility(View.GONE);
        listView.setEmptyView(view);

        mList = new ArrayList<>();
        mAdapter = new MyFlollowAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The tapped row's oppositeId is passed as teacherId. The student id is read from the
            // cache again at tap time.
            String oppositeId = mList.get(position).getOppositeId();
            Intent intent = new Intent(mContext, TeacherMainActivity.class);
            intent.putExtra("studentId",cacheUser.getUserId());
            intent.putExtra("teacherId",oppositeId);
            startActivity(intent);
        });

        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down: the rows are cleared at once and loading restarts from page 1.
                pullType = "pulldown";
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                page += 1;
                initData();
            }
        });

        titileLayout.hideRight();
        // The left title button closes the screen. The right button is hidden above, and its
        // handler only shows a toast.
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                com.lib.utils.ToastUtils.show(mContext, "开发中......");
            }

            @Override
            public void onTitleClick() {

            }
        });
    }


}
