/*
 * Lists the current user's cash coupons in a ListView with pull-to-refresh, and shows a no-result
 * view whenever the list is empty. onCreate creates the user cache, builds the views and then
 * loads page 1 through getDate. A pull-down clears the list and reloads page 1, while a pull-up
 * increments page and appends the next page. A failed pull-up rolls page back. getStatus posts a
 * claim for one coupon and, on success, sets that row's state to "NOT_USED" in place. The list is
 * the same object held by CouponAdapter, so each change is followed by notifyDataSetChanged.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.CouponModel;
import com.brisavel.edu.app.adapter.CouponAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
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

public class CouponActivity extends AppCompatActivity {
    ListView rlv_coupon;
    /**
     * The 1-based page number sent to the list endpoint.
     */
    int page = 1;
    String keyword = "";
    CouponAdapter adapter;
    /**
     * Shared with CouponAdapter by reference, so it is only changed in place.
     */
    List<CouponModel> list = new ArrayList<>();
    private ICacheUser cacheUser;
    TwinklingRefreshLayout list_refresh;
    public LoadingView loadingView;
    TitileLayout titileLayout;
    private Context mContext;
    private SharePreference_Simple spUtil;
    /**
     * The endpoint that getDate posts to for each page of coupons.
     */
    private String couponUrl = "http://app.example/musicProject/phone/cashCoupon/getCashCouponList.do";
    /**
     * The endpoint that getStatus posts to with a single coupon id.
     */
    private String pullcouponUrl = "http://app.example/musicProject/phone/cashCoupon/pullCashCoupon.do";
    /**
     * Records which gesture started the current load, so the callback can end the matching
     * animation and decide whether to roll page back.
     */
    private String pullType = "pulldown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_coupon);
        mContext = this;
        // Created before InitView and getDate, because getDate reads the user id from it.
        cacheUser = new MmkvCache();
        InitView();
        getDate();
    }

    /**
     * Posts page and stuId and shows the loading view. A code above 0 with a non-null data array
     * appends the rows as CouponModel objects. A null array shows the server message instead, and
     * a parse exception shows a parse-failure toast.
     */
    private void getDate() {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("stuId", cacheUser.getUserId());
        OkGo.<String>post(couponUrl).params(params).tag("couponUrl").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingView.setVisibility(View.GONE);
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
                            // The round trip through a JSON string converts the untyped array into
                            // CouponModel objects.
                            List<CouponModel> bean = JSON.parseArray(JSON.toJSONString(jsonArray), CouponModel.class);
                            list.addAll(bean);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(ajaxResult.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("数据解析失败");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                    // Only a failed pull-up undoes its increment, so the next pull-up asks for the
                    // same page again. For example, after page 2 is loaded a pull-up sets page to
                    // 3; an error returns it to 2, and the next pull-up requests 3 again. A failed
                    // pull-down leaves page at 1.
                    page--;
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Claims the coupon cashCouponId for the current user. index is its position in list, and it
     * is read only when the response arrives. On a code above 0 it sets that row's state to
     * "NOT_USED" and refreshes the adapter. Any other code, or a network error, only hides the
     * loading view.
     */
    private void getStatus(String cashCouponId, int index) {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("cashCouponId", cashCouponId);
        params.put("stuId", cacheUser.getUserId());
        OkGo.<String>post(pullcouponUrl).params(params).tag("pullcouponUrl").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingView.setVisibility(View.GONE);
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                if (ajaxResult.getCode() > 0) {
                    try {
                        // If the list was cleared by a refresh before the response arrived, get
                        // throws, and the exception is only printed.
                        list.get(index).setCouponState("NOT_USED");
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }
    private void InitView() {
        titileLayout = findViewById(R.id.coupon_title);
        // The right title icon triggers sharing, and the left icon closes the screen.
        titileLayout.setRightImg(R.mipmap.my_share);
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                PublicMethod_Share.UMengContentUrl(CouponActivity.this,"优惠券分享");
            }

            @Override
            public void onTitleClick() {

            }
        });
        list_refresh = findViewById(R.id.list_refresh);
        rlv_coupon = findViewById(R.id.rlv_coupon);
        ProgressLayout headerView = new ProgressLayout(this);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        loadingView = findViewById(R.id.loading_v);
        // The no-result view starts hidden. setEmptyView then makes the ListView show it whenever
        // the adapter has no rows, including after a refresh clears the list.
        View noResultView = findViewById(R.id.noresult_view);
        noResultView.setVisibility(View.GONE);
        rlv_coupon.setEmptyView(noResultView);
        adapter = new CouponAdapter(this, list);
        rlv_coupon.setAdapter(adapter);
        rlv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is emptied and page reset before reloading, so page 1 is appended to an
                // empty list.
                pullType = "pulldown";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The increment here is undone in getDate's error callback if this load fails.
                pullType = "pullup";
                page++;
                getDate();
            }
        });
    }

}
