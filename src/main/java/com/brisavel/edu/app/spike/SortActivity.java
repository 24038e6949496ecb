/*
 * Shows a two-pane goods catalogue: a category list on the left and a grid of goods for the chosen
 * category, both filled by tagged OkGo POST requests. onCreate binds the views, sets up the
 * adapters and listeners, then requests the categories. That response fills sortlist and at once
 * requests goods for the first category. Later goods loads come from a category tap, a pull-down
 * refresh or a pull-up load-more. All of them share selectposition, page, pullType and list, which
 * the goods callback reads to decide what to append and which refresh animation to end.
 */
package com.brisavel.edu.app.spike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.spike.adapter.FirstSortAdapter;
import com.brisavel.edu.app.spike.adapter.ShopsortAdapter;
import com.brisavel.edu.app.spike.mode.ShopSort;
import com.brisavel.edu.app.spike.mode.SortModel;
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

/*
* 商品分类
* */
public class SortActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.first_sort_list)
    ListView firstSortList;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    private FirstSortAdapter sortAdapter;
    private Context context;
    private ShopsortAdapter shopsortAdapter;
    /**
     * Set to "pulldown" or "pullup" before a request; callbacks compare only against "pulldown",
     * so any other value ends the load-more footer instead of the refresh header. The first load,
     * started from getTypeDate, keeps the initial "pulldown".
     */
    private String pullType = "pulldown";//加载方式:下拉、上拉
    /**
     * 1-based page sent as the "page" parameter; reset to 1 on a category tap or a refresh and
     * incremented before each load-more, so two load-mores after a refresh request page 3.
     */
    private int page = 1;//页数
    @BindView(R.id.noresult_view)
    TextView noresultView;
    @BindView(R.id.dibu)
    View dibu;
    @BindView(R.id.specialofferlist)
    RelativeLayout specialofferlist;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Index into sortlist of the chosen category; every goods request reads its typeid from here,
     * so it must stay within sortlist's range.
     */
    private int selectposition = 0;
    /**
     * Shared with shopsortAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<ShopSort.ObjBean> list = new ArrayList<>();
    /**
     * Shared with sortAdapter; filled by getTypeDate.
     */
    private List<SortModel.ObjBean.GoodsTypesBean> sortlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        // Must run before getTypeDate, whose callback uses sortAdapter and, through getGoodDate,
        // shopsortAdapter.
        InitView();
        getTypeDate();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both tags stops pending callbacks from touching views and adapters once the
        // activity is gone.
        OkGo.getInstance().cancelTag("GoodDate");
        OkGo.getInstance().cancelTag("GoodType");
        super.onDestroy();
    }

    private void InitView() {
        tvTitle.setText("商品分类");
        sortAdapter = new FirstSortAdapter(context, sortlist);
        firstSortList.setAdapter(sortAdapter);

        firstSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the tapped row to highlight it, and notifyDataSetInvalidated
                // makes the list redraw every row.
                sortAdapter.setSelectItem(position);
                sortAdapter.notifyDataSetInvalidated();
                selectposition = position;
                // A new category starts from page 1 with an empty grid, cleared and redrawn before
                // the request so the old goods vanish at once.
                page = 1;
                list.clear();
                shopsortAdapter.notifyDataSetChanged();
                // Cancelling an in-flight goods request stops a late reply for the previous
                // category from being appended to the cleared list.
                OkGo.getInstance().cancelTag("GoodDate");
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }
        });
        // A ProgressLayout is used as the pull-down header; over-scroll refresh display is turned
        // off.
        ProgressLayout loadMoreFooterView = new ProgressLayout(context);
        listRefresh.setHeaderView(loadMoreFooterView);
        listRefresh.setOverScrollRefreshShow(false);

        // 查询结果为空错误提示
        noresultView.setVisibility(View.GONE);
        // Once it has an adapter, the grid shows noresultView by itself whenever list is empty.
        gridView.setEmptyView(noresultView);
        shopsortAdapter = new ShopsortAdapter(context, list);
        gridView.setAdapter(shopsortAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SpikeDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes list directly, the same list the grid adapter shows;
                // goodsSeckillId and type are passed as fixed values.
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
                // Before categories load there is no typeid to query, so the gesture is ended
                // straight away.
                if (sortlist.isEmpty()) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                pullType = "pulldown";
                list.clear();
                page = 1;
                shopsortAdapter.notifyDataSetChanged();
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (sortlist.isEmpty()) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                pullType = "pullup";
                // page advances before the request; the callback never changes it.
                page++;
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }
        });
    }

    /**
     * Posts page and goodsTypeId and appends the returned goods to list instead of replacing it,
     * so callers clear list and reset page first when they want a fresh listing.
     */
    private void getGoodDate(String goodsTypeId) {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> mapM = new HashMap<String, String>();
        mapM.put("page", page + "");
        mapM.put("goodsTypeId", goodsTypeId);
        OkGo.<String>post("http://app.example/musicProject/phone/organizationServe/getListGoodsDataByType.do").tag("GoodDate")
                .params(mapM)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A parse failure or a null status throws into the catch, which still
                            // hides the loading view and ends the gesture so the refresh layout
                            // does not stay busy.
                            ShopSort shopSort = JSON.parseObject(response.body(), ShopSort.class);
                            loadingV.setVisibility(View.GONE);
                            if (shopSort.getStatus().equals("success")) {
                                // An empty or missing obj adds nothing, so a load-more past the
                                // last page leaves the grid as it was.
                                if (shopSort.getObj() != null && shopSort.getObj().size() > 0) {
                                    list.addAll(shopSort.getObj());
                                    shopsortAdapter.notifyDataSetChanged();
                                    if (pullType.equals("pulldown")) {
                                        listRefresh.finishRefreshing();
                                    } else {
                                        listRefresh.finishLoadmore();
                                    }
                                } else {
                                    shopsortAdapter.notifyDataSetChanged();
                                }
                            } else {
                                shopsortAdapter.notifyDataSetChanged();
                                ToastUtils.showShort(shopSort.getMassage());
                            }
                            // Reached on every success path, including the empty and non-success
                            // branches that do not end the gesture above.
                            if (pullType.equals("pulldown")) {
                                listRefresh.finishRefreshing();
                            } else {
                                listRefresh.finishLoadmore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingV.setVisibility(View.GONE);
                            if (pullType.equals("pulldown")) {
                                listRefresh.finishRefreshing();
                            } else {
                                listRefresh.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null) {
                            // Logs the response message, or fixed fallback text when it is null,
                            // then ends whichever gesture pullType names.
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                        if (pullType.equals("pulldown")) {
                            listRefresh.finishRefreshing();
                        } else {
                            listRefresh.finishLoadmore();
                        }
                        loadingV.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_seach})
    public void OnMyClick(View view) {
        // Dispatches by view id between the back button and the search entry.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_seach:
                startActivity(new Intent(context, SpikeSearchActivity.class));
                break;
        }
    }

    //商品分类
    private void getTypeDate() {
        // Requests the first page of categories; the loading view is hidden when the reply arrives
        // and shown again by the chained goods request.
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> mapM = new HashMap<String, String>();
        mapM.put("page", "1");
        OkGo.<String>post("http://app.example/musicProject/phone/organizationServe/getListTypeGoodsData.do").tag("GoodType")
                .params(mapM)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            SortModel sortModel = JSON.parseObject(response.body(), SortModel.class);
                            loadingV.setVisibility(View.GONE);
                            if (sortModel.getStatus().equals("success")) {
                                // A null obj throws into the catch; an empty category list leaves
                                // both panes empty with no goods request.
                                if (sortModel.getObj().getGoodsTypes() != null && sortModel.getObj().getGoodsTypes().size() > 0) {
                                    // After the categories are added, the goods for index 0 are
                                    // requested, which matches the initial selectposition of 0.
                                    sortlist.addAll(sortModel.getObj().getGoodsTypes());
                                    sortAdapter.notifyDataSetChanged();
                                    getGoodDate(sortlist.get(0).getTypeid() + "");
                                }
                            } else {
                                ToastUtils.showShort(sortModel.getMassage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingV.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                        loadingV.setVisibility(View.GONE);
                    }
                });
    }

}
