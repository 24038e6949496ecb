/*
 * Shows the current user's payment records in a pull-to-refresh list, loaded page by page with
 * POST requests, and has a button that opens TiXianActivity. onCreate builds the views and then
 * calls getDate once for page 1. A pull-down clears the list and reloads from page 1, while a
 * pull-up increments page and appends the next page. The list object is the same one held by
 * YueAdapter, so each change to it is followed by notifyDataSetChanged. pullType records which
 * gesture started the current request, so the response callback ends the matching animation.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.BalanceModel;
import com.brisavel.edu.app.adapter.YueAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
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

public class BalanceActivity extends AppCompatActivity {

    TitileLayout bl_title;
    RecyclerView rlv_history;
    TwinklingRefreshLayout list_refresh;
    TextView btn_tx;
    /**
     * The backing list for YueAdapter, which holds this same reference, so it is changed in place
     * and never reassigned.
     */
    List<BalanceModel> list = new ArrayList<>();

    YueAdapter adapter;
    LoadingView loading_v;
    private ICacheUser cacheUser;
    /**
     * Holds either "pulldown" or "pullup". It starts as "pulldown" so the first load, started from
     * onCreate, ends with finishRefreshing.
     */
    private String pullType = "pulldown";
    /**
     * The 1-based page number sent with each request. A refresh resets it to 1 and a load-more
     * increments it.
     */
    int page = 1;
    String BalanceUrl = "http://app.example/musicProject/phone/organizationServePaymentRecor/getOrganizationServePaymentRecords.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.Blue)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_balance);
        // InitView must run before getDate, because getDate uses loading_v and cacheUser, and its
        // callback uses list_refresh and adapter.
        InitView();
        getDate();
    }

    private void InitView() {
        // Supplies the user id that getDate sends as studentId.
        cacheUser = new MmkvCache();
        bl_title = findViewById(R.id.bl_title);
        bl_title.setLeftImg(R.mipmap.back_white_icon);
        loading_v = findViewById(R.id.loading_v);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        TextView titleTvRight = findViewById(R.id.titleTvRight);
        titleTvRight.setTextColor(getResources().getColor(R.color.white));
        rlv_history = findViewById(R.id.rlv_history);
        list_refresh = findViewById(R.id.list_refresh);

        ProgressLayout headerView = new ProgressLayout(this);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        // The adapter receives the list itself, not a copy of its contents.
        adapter = new YueAdapter(this, list);
        rlv_history.setAdapter(adapter);
        rlv_history.setLayoutManager(new LinearLayoutManager(this));
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request, so old rows are
                // gone while page 1 reloads and its rows are appended to an empty list.
                pullType = "pulldown";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request. For example, with pages 1 and 2 loaded,
                // the next pull-up asks for page 3 and appends its rows.
                pullType = "pullup";
                page++;
                getDate();
            }
        });

        btn_tx = findViewById(R.id.btn_tx);
        btn_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BalanceActivity.this, TiXianActivity.class);
                startActivity(intent);
            }
        });
        bl_title.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button only shows a toast.
                Toast.makeText(BalanceActivity.this, "点击了充值", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * Posts page and studentId and shows the loading view. On success it hides the loading view,
     * ends the animation chosen by pullType and wraps the body in IModel.AjaxResult. Only a code
     * above 0 is used. A non-null data array is appended as BalanceModel rows, and a null array
     * shows the server message instead.
     */
    private void getDate() {
        loading_v.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The params map takes only strings, so page is converted with string concatenation.
        params.put("page", page + "");
        params.put("studentId", cacheUser.getUserId());
        // The tag is what onDestroy uses to cancel this request if it is still running.
        OkGo.<String>post(BalanceUrl).params(params).tag("BalanceUrl").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loading_v.setVisibility(View.GONE);
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                }
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                if (ajaxResult.getCode() > 0) {
                    try {
                        JSONArray jsonArray = ajaxResult.getJSONArrayData();
                        if (jsonArray != null) {
                            // Serializing the JSONArray back to a string and parsing it again
                            // turns the untyped JSON into BalanceModel objects.
                            List<BalanceModel> bean = JSON.parseArray(JSON.toJSONString(jsonArray), BalanceModel.class);
                            list.addAll(bean);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(ajaxResult.getMsg());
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
                    list_refresh.finishLoadmore();
                }
                loading_v.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still pending under the tag set in getDate before the activity is
        // torn down.
        OkGo.getInstance().cancelTag("BalanceUrl");
        super.onDestroy();
    }
}
