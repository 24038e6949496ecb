/*
 * Shows cash coupons passed in through the "coupons" intent extra and lets the user claim one by
 * tapping its row; no list request is made. Tapping a row whose canGet is true posts its id with
 * the user id. Success clears canGet, so further taps only show a refusal toast. Leaving through
 * the title back button or the system back button sets RESULT_OK for the caller. The
 * pull-to-refresh handlers only end their animations.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.CashCouponsBean;
import com.brisavel.edu.app.adapter.CouponZFAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.EyxzDetailBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponZFActivity extends AppCompatActivity {

    ListView rlv_coupon;
    int page = 1;
    String keyword = "";
    CouponZFAdapter adapter;
    /**
     * The element type is the nested EyxzDetailBean.ObjBean.CashCouponsBean, not the imported
     * CashCouponsBean. The same list object is given to CouponZFAdapter.
     */
    List<EyxzDetailBean.ObjBean.CashCouponsBean> list = new ArrayList<>();
    private ICacheUser cacheUser;
    TwinklingRefreshLayout list_refresh;
    public LoadingView loadingView;
    TitileLayout titileLayout;
    private Context mContext;
    private SharePreference_Simple spUtil;
    CashCouponsBean cashCoupon;
    private String pullcouponUrl = "http://app.example/musicProject/phone/cashCoupon/pullCashCoupon.do";
    private String pullType = "pulldown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_coupon_zf);
        mContext = this;
        cacheUser = new MmkvCache();
        // InitView must come first because it creates the adapter that is notified after the
        // coupons are added.
        InitView();
        // The coupons are handed over by the caller through the intent
        try {
            // The cast is unchecked. If the extra is missing, addAll receives null and throws
            // NullPointerException; the catch only prints it, so the list stays empty and the
            // empty view is shown.
            List<EyxzDetailBean.ObjBean.CashCouponsBean> coupans = (List<EyxzDetailBean.ObjBean.CashCouponsBean>) getIntent().getSerializableExtra("coupons");
            list.addAll(coupans);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a claim for cashCouponId using the user id from cacheUser. index is the tapped row's
     * position. A code above 0 shows a success toast and marks that row as no longer claimable.
     * Any other code shows a refusal toast, and a network error only hides the loading view.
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
                        ToastUtils.show(CouponZFActivity.this,"恭喜宝宝，领取优惠券成功");
                        // Clearing canGet makes the item click handler refuse later taps on this
                        // row without sending another request.
                        list.get(index).setCanGet(false);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Uses the same refusal text as tapping a row that is already claimed.
                    ToastUtils.show(CouponZFActivity.this,"宝宝,不能在领了奥");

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
        titileLayout.setRightImg(R.mipmap.my_share);
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Sets the same result as onBackPressed, so both ways of leaving report RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRightClick() {
                PublicMethod_Share.UMengContentUrl(CouponZFActivity.this,"优惠券分享");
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
        View noResultView = findViewById(R.id.noresult_view);
        noResultView.setVisibility(View.GONE);
        rlv_coupon.setEmptyView(noResultView);
        adapter = new CouponZFAdapter(this, list);
        rlv_coupon.setAdapter(adapter);
        rlv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i is used directly as the index into list. Only rows that are still
                // claimable send a request.
                if (list.get(i).isCanGet()){
                    getStatus(list.get(i).getId(),i);
                }else {
                    ToastUtils.show(CouponZFActivity.this,"宝宝,不能在领了奥");
                }

            }
        });
        // The list is not loaded from the server here, so refreshing only ends the animation
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Because pullType is assigned just before the check, onRefresh always calls
                // finishRefreshing and onLoadMore always calls finishLoadmore.
                pullType = "pulldown";
                page = 1;
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                page++;
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // setResult is called before super.onBackPressed finishes the activity, so the result
        // reaches the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
