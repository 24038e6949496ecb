/*
 * Shows a paged list of goods whose category is chosen by the "title" intent extra, and opens a
 * goods detail screen when an item is tapped. onCreate binds views, reads title, builds the list
 * and adapter in initView, then requests page 1 through getDate. Pull-down resets page to 1 and
 * replaces the list; pull-up increments page and appends. getDate steps page back by one when a
 * pull-up gets no rows or fails, so the next pull-up asks for the same page again, and pullType
 * records which gesture started the request so the callbacks end the right animation.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.MustBuyGoodAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.im.adapter.FanDateAdapter;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.spike.mode.ShopSort;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MustPersonBuyActivity extends BaseActivity {
    @BindView(R.id.coupon_title)
    TitileLayout mcouponTitle;
    @BindView(R.id.rlv_fan)
    RecyclerView rlvFan;
    @BindView(R.id.trl_fan)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    private MustBuyGoodAdapter adapter;
    /**
     * Shared with the adapter: created once in initView and afterwards only cleared or appended
     * to, so the adapter keeps seeing the same instance.
     */
    private ArrayList<ShopSort.ObjBean> list;
    private String pullType = "pulldown";
    private int page = 1;
    /**
     * Shown in the title bar and used to pick the category; it must be non-null because getDate
     * calls equals on it.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //白色状态栏
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_must_person_buy);
        ButterKnife.bind(this);
        // mContext must be set before initView, which passes it to the layout manager, the adapter
        // and the detail intent.
        mContext = this;
        title=getIntent().getStringExtra("title");
        // initView has to run before getDate so list, adapter and the refresh listener exist when
        // the reply arrives.
        initView();
        getDate();
    }

    private void getDate() {
        //必买清单和达人推荐
        loadingV.setVisibility(View.VISIBLE);
        Map<String,String>params=new HashMap<>();
        params.put("page", "" + page);
        // Only the exact title "爆品专区" selects EXPLOSIVE_GOODS; any other title falls back to
        // AUTODIDACT.
        if(title.equals("爆品专区")) {
            params.put("identification", "EXPLOSIVE_GOODS");
        }else{
            params.put("identification", "AUTODIDACT");
        }
        OkGo.<String>post("http://app.example/musicProject/phone/organizationServe/getListGoodsDataByType.do").
                tag("GoodDate").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ShopSort shopSort = JSON.parseObject(response.body(), ShopSort.class);
                            loadingV.setVisibility(View.GONE);
                            // A "success" status with rows replaces the list on pull-down and
                            // appends on pull-up; with no rows the list is left as is and a
                            // pull-up rolls page back, e.g. page 3 coming back empty returns page
                            // to 2.
                            if (shopSort.getStatus().equals("success")) {
                                if (shopSort.getObj() != null && shopSort.getObj().size() > 0) {
                                    if (pullType.equals("pulldown")) {
                                        listRefresh.finishRefreshing();
                                        list.clear();
                                    } else {
                                        listRefresh.finishLoadmore();
                                    }
                                    list.addAll(shopSort.getObj());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    if (!pullType.equals("pulldown")) {
                                        page -= 1;
                                    }
                                }
                            } else {
                                // A non-success status shows the server message as a short toast
                                // and keeps the current rows.
                                adapter.notifyDataSetChanged();
                                ToastUtils.showShort(shopSort.getMassage());
                            }
                            // Whatever the outcome above, the animation for the current pullType
                            // is ended here as well.
                            if (pullType.equals("pulldown")) {
                                listRefresh.finishRefreshing();
                            } else {
                                listRefresh.finishLoadmore();
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing status lands here; a pull-up again
                            // undoes its page increment.
                            e.printStackTrace();
                            loadingV.setVisibility(View.GONE);
                            if (pullType.equals("pulldown")) {
                                listRefresh.finishRefreshing();
                            } else {
                                listRefresh.finishLoadmore();
                                page -= 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // response may be null here, so its message is logged only when present,
                        // with a fixed fallback text when the message itself is null.
                        if (response != null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                        if (pullType.equals("pulldown")) {
                            listRefresh.finishRefreshing();
                        } else {
                            listRefresh.finishLoadmore();
                            // Rolls back the pull-up increment so the failed page is requested
                            // again on the next pull-up.
                            page -= 1;
                        }
                        loadingV.setVisibility(View.GONE);
                    }
                });
    }

    private void initView() {
        mcouponTitle.hideRight();
        mcouponTitle.setTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvFan.setLayoutManager(layoutManager);
        rlvFan.setNestedScrollingEnabled(false);
        list = new ArrayList<>();
        adapter = new MustBuyGoodAdapter(mContext, list);
        rlvFan.setAdapter(adapter);
        // Tapping a row opens SpikeDetailActivity with that row's goods id and item id, an empty
        // goodsSeckillId and type "pay"; position indexes straight into list.
        adapter.setOnItemClickListener(new FanDateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //商品详情
                Intent intent = new Intent(mContext, SpikeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodId", list.get(position).getGoodsId());
                bundle.putString("goodsItemId", list.get(position).getGoodsItemId());
                bundle.putString("goodsSeckillId", "");
                bundle.putString("type", "pay");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                page = 1;
                // Clearing before the request makes the old rows vanish at once; the success path
                // clears again before adding the new page.
                list.clear();
                getDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // After the first page a pull-up requests page 2; if that fails or comes back
                // empty, getDate sets page back to 1.
                page += 1;
                getDate();
            }
        });
        mcouponTitle.hideRight();
        mcouponTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
