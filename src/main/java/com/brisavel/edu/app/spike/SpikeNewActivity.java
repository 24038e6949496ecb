/*
 * Shows a flash-sale screen with three parts: a horizontal strip of sale time slots, a horizontal
 * row of spike goods for the chosen slot, and a pull-to-refresh list of that slot's goods loaded
 * page by page. onCreate binds the views, sets up adapters and listeners, then KillDate fetches
 * the slots. When that succeeds, getTuiJian fetches the first slot's spike goods and then calls
 * getGetPage for the paged list. Picking a slot reruns that chain, and pulling down or up reruns
 * only getGetPage, all through the shared page, pullType and selectIndex fields.
 */
package com.brisavel.edu.app.spike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.spike.adapter.ShopAdapter;
import com.brisavel.edu.app.spike.adapter.SpikeAdapter;
import com.brisavel.edu.app.spike.adapter.TimeAdapter;
import com.brisavel.edu.app.spike.mode.FirstKillModel;
import com.brisavel.edu.app.util.NoScorllListView;
import com.brisavel.edu.app.util.StringUtil;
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

public class SpikeNewActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.lv_list)
    NoScorllListView lvList;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.noresult_view)
    TextView noresultView;
    @BindView(R.id.rv_spike)
    RecyclerView rvSpike;
    private Context context;
    private TimeAdapter timeAdapter;
    /**
     * Time slots from the schedule response; the adapter reads this same list, so entries are only
     * appended or read, and indexes here match adapter positions.
     */
    private List<FirstKillModel.ObjBean.FlashSaleRuleDatasBean> list = new ArrayList<>();
    /**
     * Spike goods of the chosen slot shown in rvSpike; filled by getTuiJian and emptied when
     * another slot is picked.
     */
    private List<FirstKillModel.ObjBean.GoodsSeckillsBean> spikeList = new ArrayList<>();
    private SpikeAdapter spikeAdapter;
    /**
     * Paged goods shown in lvList; each getGetPage success appends one page, and it is cleared on
     * pull-down or a slot change.
     */
    private List<FirstKillModel.ObjBean.RecommendGoodsBean> shoplist = new ArrayList<>();
    private ShopAdapter shopAdapter;
    /**
     * Tells the getGetPage callbacks which refresh animation to end: "pulldown" ends refreshing
     * and anything else ends load-more. It starts as "pulldown", so the first page load ends
     * refreshing.
     */
    private String pullType = "pulldown";
    /**
     * Page number sent to getGetPage; reset to 1 on refresh or slot change and incremented on
     * load-more.
     */
    private int page = 1;
    /**
     * Index into list of the chosen slot; 0 by default, which matches the slot KillDate loads
     * first.
     */
    private int selectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_spikenew);
        ButterKnife.bind(this);
        // Adapters and listeners must exist before KillDate, because its callback notifies
        // timeAdapter and spikeAdapter.
        InitView();
        KillDate();
    }

    private void InitView() {
        try {
            tvTitle.setText("今日秒杀");
            timeAdapter = new TimeAdapter(list, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTime.setLayoutManager(linearLayoutManager);
            rvTime.setNestedScrollingEnabled(false);
            rvTime.setAdapter(timeAdapter);

            timeAdapter.setOnItemClickListener(new TimeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped slot becomes the current one for later pull-down and load-more
                    // requests.
                    selectIndex = position;
                    timeAdapter.setSelected(selectIndex);
                    //请求秒杀商品数据
                    page = 1;
                    // Both goods lists are emptied before the new request so the new slot's goods
                    // are not appended after the old ones. shopAdapter is assigned later in
                    // InitView but before any tap can happen.
                    shoplist.clear();
                    shopAdapter.notifyDataSetChanged();
                    spikeList.clear();
                    spikeAdapter.notifyDataSetChanged();
                    getTuiJian(list.get(position).getId());
                }
            });

            spikeAdapter = new SpikeAdapter(spikeList, context);
            LinearLayoutManager spikeManager = new LinearLayoutManager(context);
            spikeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpike.setLayoutManager(spikeManager);
            rvSpike.setNestedScrollingEnabled(false);

            rvSpike.setAdapter(spikeAdapter);

            spikeAdapter.setOnItemClickListener(new SpikeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //商品详情
                    Intent intent = new Intent(context, SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", spikeList.get(position).getGoodsId());
                    bundle.putString("goodsItemId", spikeList.get(position).getGoodsItemId());
                    bundle.putString("goodsSeckillId", spikeList.get(position).getGoodsSeckillId());
                    // Buying is allowed only when stock is positive and not sold out, e.g. total
                    // 10 with 7 sold gives "pay", while total 10 with 10 sold, or total 0, gives
                    // "no".
                    if (spikeList.get(position).getTotalCount() > 0 && spikeList.get(position).getSoldCount() < spikeList.get(position).getTotalCount()) {
                        bundle.putString("type", "pay");                //"pay"是正常购买
                    } else {
                        bundle.putString("type", "no");                //"no"是不可点击购买投杆
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            //商品列表

            noresultView.setVisibility(View.GONE);
            lvList.setEmptyView(noresultView);
            shopAdapter = new ShopAdapter(context, shoplist);
            lvList.setAdapter(shopAdapter);

            // Same detail launch and buy rule as the spike row, but read from the paged list.
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //商品详情
                    Intent intent = new Intent(context, SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", shoplist.get(position).getGoodsId());
                    bundle.putString("goodsItemId", shoplist.get(position).getGoodsItemId());
                    bundle.putString("goodsSeckillId", shoplist.get(position).getGoodsSeckillId());
                    if (shoplist.get(position).getTotalCount() > 0 && shoplist.get(position).getSoldCount() < shoplist.get(position).getTotalCount()) {
                        bundle.putString("type", "pay");                //"pay"是正常购买
                    } else {
                        bundle.putString("type", "no");                //"no"是不可点击购买投杆
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            ProgressLayout headerView = new ProgressLayout(context);
            listRefresh.setHeaderView(headerView);
            listRefresh.setOverScrollRefreshShow(false);
            noresultView.setVisibility(View.GONE);
            lvList.setEmptyView(noresultView);
            listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    pullType = "pulldown";
                    shoplist.clear();
                    page = 1;
                    shopAdapter.notifyDataSetChanged();
                    // Guards against refreshing before KillDate has filled list, or an
                    // out-of-range index; in that case the animation is ended at once because no
                    // request callback will end it.
                    if (selectIndex >= 0 && selectIndex < list.size()) {
                        getGetPage(list.get(selectIndex).getId());
                    } else {
                        refreshLayout.finishRefreshing();
                    }
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    pullType = "pullup";
                    // The page is advanced before the request, so getGetPage sends the next page
                    // number.
                    page++;
                    if (selectIndex >= 0 && selectIndex < list.size()) {
                        getGetPage(list.get(selectIndex).getId());
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is only printed, so a failed step leaves the later
            // listeners unset.
            e.printStackTrace();
        }
    }

    //获取秒杀列表推荐
    private void getTuiJian(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("flashSaleRuleId", id);
        PostRequest<String> re = (PostRequest<String>) OkGo.<String>post("http://app.example/musicProject/phone/goodsFlashSaleRule/getGoodsListByFlashSaleRuleId.do")
                .params(params)
                .tag("FlashSale");
        re.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d("FlashSaleMore", response.body());
                    FirstKillModel ajaxResult = JSON.parseObject(response.body(), FirstKillModel.class);
                    // A null body or null status throws here and is caught below, which skips the
                    // getGetPage call.
                    if (ajaxResult.getStatus().equals("success")) {
                        spikeList.addAll(ajaxResult.getObj().getGoodsSeckills());
                        spikeAdapter.notifyDataSetChanged();
                        //加载秒杀列表
                        getGetPage(id);

                    } else {
                        getGetPage(id);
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

    //获取秒杀列表
    private void getGetPage(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("flashSaleRuleId", id);
        params.put("page", "" + page);
        PostRequest<String> re = (PostRequest<String>) OkGo.<String>post("http://app.example/musicProject/phone/goodsFlashSaleRule/getGoodsSeckillsByFlashSaleRuleId.do")
                .params(params)
                .tag("FlashSaleMore");
        re.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    if (ajaxResult.getStatus().equals("success")) {
                        JSONArray jsonArray = ajaxResult.getJSONArrayData();

                        // An empty or missing array adds nothing, so load-more past the last page
                        // leaves the list unchanged.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            JSONObject temp = null;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                temp = jsonArray.getJSONObject(i);

                                FirstKillModel.ObjBean.RecommendGoodsBean home = new FirstKillModel.ObjBean.RecommendGoodsBean();

                                Object iddata = temp.get("goodsId");
                                Object iddata1 = temp.get("goodsItemId");
                                Object iddata2 = temp.get("goodsSeckillId");
                                Object proName = temp.get("name");
                                Object proPrice = temp.get("price");
                                Object prokillPrice = temp.get("flashSalePrice");
                                Object datanum = temp.get("totalCount");
                                Object bynum = temp.get("soldCount");
                                Object proImg = temp.get("imgUrl");
                                // Text fields are kept only when StringUtil.DateType reports 1,
                                // and otherwise become "". The two counts below are cast to int
                                // only when it reports 0, and otherwise become 0, so missing or
                                // differently typed values never leave a null in the bean.
                                home.setGoodsId(StringUtil.DateType(iddata) == 1 ? iddata.toString() : "");
                                home.setGoodsItemId(StringUtil.DateType(iddata1) == 1 ? iddata1.toString() : "");
                                home.setGoodsSeckillId(StringUtil.DateType(iddata2) == 1 ? iddata2.toString() : "");
                                home.setName(StringUtil.DateType(proName) == 1 ? proName.toString() : "");
                                home.setPrice(StringUtil.DateType(proPrice) == 1 ? proPrice.toString() : "");
                                home.setFlashSalePrice(StringUtil.DateType(prokillPrice) == 1 ? prokillPrice.toString() : "");
                                home.setTotalCount(StringUtil.DateType(datanum) == 0 ? (int) datanum : 0);
                                home.setSoldCount(StringUtil.DateType(bynum) == 0 ? (int) bynum : 0);
                                home.setImgUrl(StringUtil.DateType(proImg) == 1 ? proImg.toString() : "");

                                shoplist.add(home);

                            }

                            shopAdapter.notifyDataSetChanged();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after both success and handled failure so the refresh header or footer
                // never stays spinning.
                if (pullType.equals("pulldown")) {
                    listRefresh.finishRefreshing();
                } else {
                    listRefresh.finishLoadmore();
                }

            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
                if (pullType.equals("pulldown")) {
                    listRefresh.finishRefreshing();
                } else {
                    listRefresh.finishLoadmore();
                }
            }
        });
    }

    //首次进入加载秒杀时间表
    private void KillDate() {
        Map<String, String> params = new HashMap<>();
        PostRequest<String> re = (PostRequest<String>) OkGo.<String>post("http://app.example/musicProject/phone/goodsFlashSaleRule/getFlashSalePageData.do")
                .tag("FirtKill");
        re.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    FirstKillModel ajaxResult = JSON.parseObject(response.body(), FirstKillModel.class);
                    if (ajaxResult.getStatus().equals("success")) {
                        list.addAll(ajaxResult.getObj().getFlashSaleRuleDatas());
                        timeAdapter.notifyDataSetChanged();
                        //获取当前最近的秒杀时间的 秒杀列表
                        getTuiJian(list.get(0).getId());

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


    @OnClick({R.id.ll_back, R.id.ll_seach})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_seach:
                startActivity(new Intent(SpikeNewActivity.this, SpikeSearchActivity.class));
                break;
        }
    }

}
