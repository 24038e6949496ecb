/*
 * Loads the current student's consumption records from the server one page at a time and lists
 * them, with pull-down refresh and pull-up load-more. onCreate reads the user id from MmkvCache,
 * builds the views and requests page 1. Both refresh gestures set the shared pullType and page
 * before calling initData. The callbacks read those fields back to decide which refresh animation
 * to stop, whether to clear the list first, and whether to roll back the page on failure.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.StudentBuyAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.StudentBuyBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentBuyActivity extends BaseActivity{
    private TwinklingRefreshLayout list_refresh;
    private ListView listView;
    private StudentBuyAdapter mAdapter;
    private ArrayList<StudentBuyBean> mList;
    private LoadingView loadingView;
    private String imageUri = "https://img-blog.csdn.net/20170221101313164?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvY2F0c2hpdG9uZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";

    /**
     * Pages are counted from 1. Load-more increments this before requesting, and a failed
     * load-more decrements it again.
     */
    private int page = 1;
    /**
     * Either "pulldown" or "pullup". The callbacks read the value current when the response
     * arrives, not the value current when the request was sent.
     */
    private String pullType = "pulldown";
    private String couponUrl = "http://app.example/musicProject/phone/consumptionRecord/queryConsumptionRecordList.do";
    private MmkvCache cacheUser;
    private String studentID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_buy);
        mContext = this;
        cacheUser = new MmkvCache();
        // Read once here and sent as stuId with every page request.
        studentID = cacheUser.getUserId();
        initView();
        initData();
    }

    private void initData() {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("page", page + "");
        pageMap.put("stuId",studentID);
        PostRequest postRequest = OkGo.post(couponUrl).params(pageMap);
        // Tagging the request lets OkGo look up or cancel all such requests by the tag
        // "couponUrl".
        postRequest.tag("couponUrl");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingView.setVisibility(View.GONE);
                // A refresh clears the rows again at response time, so the new page replaces them.
                // A load-more keeps the rows and appends to them.
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    list_refresh.finishLoadmore();
                }

                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                // Only a positive code is treated as success. For any other code nothing is added
                // and no message is shown.
                if (result.getCode() > 0) {
                    try {
                        JSONArray dataArr = result.getJSONArrayData();
                        if (dataArr != null) {
                            // The JSON array is serialised to text and parsed back to get typed
                            // beans. For example, a 10-item page 2 lands after the 10 rows from
                            // page 1.
                            List<StudentBuyBean> coupons = JSON.parseArray(JSON.toJSONString(dataArr), StudentBuyBean.class);
                            mList.addAll(coupons);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // A successful code with no data array shows the server's message as a
                            // toast instead of any rows.
                            ToastUtils.showShort(result.getMsg());
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, so the list stays as it was after the
                        // clear or append above.
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                    // Undoing the increment makes the next pull-up retry the same page, e.g. a
                    // failed page 3 returns the counter to 2. A failed refresh leaves page at 1.
                    page--;
                }
                loadingView.setVisibility(View.GONE);
            }
        });

    }

    private void initView() {

        list_refresh = (TwinklingRefreshLayout) findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        // The refresh header is not shown when the list is flung past its top, only on an actual
        // pull.
        list_refresh.setOverScrollRefreshShow(false);

        loadingView = (LoadingView) findViewById(R.id.loading_v);
        TitileLayout titileLayout = (TitileLayout) findViewById(R.id.tx_title);
        titileLayout.hideRight();

        listView = (ListView) findViewById(R.id.listView);
        View  nullView = findViewById(R.id.noresult_view);
        nullView.setVisibility(View.GONE);
        // The empty view starts hidden, and ListView shows it by itself whenever the adapter has
        // no rows.
        listView.setEmptyView(nullView);
        mList = new ArrayList<>();
        mAdapter = new StudentBuyAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                pullType = "pulldown";
                // Rows are cleared immediately so stale records disappear while the new request is
                // in flight.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                page++;
                initData();
            }
        });
        titileLayout.hideRight();
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                com.lib.utils.ToastUtils.show(mContext, "开发中......");
            }
        });
    }

}
