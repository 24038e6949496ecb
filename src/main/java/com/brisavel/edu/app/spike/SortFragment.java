/*
 * Shows a two-pane shop screen: a list of goods categories on one side and a paged grid of that
 * category's goods, inside a pull-to-refresh layout. After the view is created it shows a notice
 * dialog that cannot be cancelled and requests the category list; when that arrives, the first
 * category's goods are requested. Tapping a category, pulling down and loading more all go through
 * getGoodDate, which appends the returned page to mList. The listeners set the shared state page,
 * selectposition, pullType and checkHuiYuan before each request. Tapping a goods cell opens
 * SpikeDetailActivity with that item's ids.
 */
package com.brisavel.edu.app.spike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.spike.adapter.FirstSortAdapter;
import com.brisavel.edu.app.spike.adapter.ShopsortAdapter;
import com.brisavel.edu.app.spike.mode.ShopSort;
import com.brisavel.edu.app.spike.mode.SortModel;
import com.brisavel.edu.app.test.dialog.ShopDialog;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortFragment extends BaseFragment {
    public static final String TAG = "SortFragment";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.first_sort_list)
    ListView firstSortList;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.specialofferlist)
    RelativeLayout specialofferlist;
    @BindView(R.id.noresult_view)
    TextView noresultView;
    @BindView(R.id.dibu)
    View dibu;
    @BindView(R.id.loading_v)
    LoadingView loadingV;

    /**
     * Set in onAttach, which Android calls before onCreate, so it is already available when
     * onCreate builds the fragment manager helper and the preference wrapper.
     */
    private Context mContext;
    private FrgManager frgManager;
    private SharePreference_Simple spUtil;
    /**
     * Either "pulldown" or "pullup"; decides whether a response stops the refresh indicator or the
     * load-more indicator.
     */
    private String pullType = "pulldown";
    /**
     * One-based page number sent with each goods request. It is reset to 1 on a category change or
     * pull-down and incremented on load-more, so after the first page and two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Index into sortlist of the category whose goods are shown; starts at the first category.
     */
    private int selectposition = 0;
    private FirstSortAdapter sortAdapter;
    private ShopsortAdapter shopsortAdapter;
    /**
     * Goods shown in the grid. Responses append to it in place and then notify the adapter, and
     * grid clicks read items from it by position.
     */
    private List<ShopSort.ObjBean> mList = new ArrayList<>();
    private List<SortModel.ObjBean.GoodsTypesBean> sortlist = new ArrayList<>();
    /**
     * True when the selected category's name contains "秒杀" or "会员"; passed to the detail screen
     * with each goods click.
     */
    private boolean checkHuiYuan;//秒杀 会员判断

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting context to be a BaseActivity; any other host throws
        // ClassCastException here.
        frgManager = new FrgManager((BaseActivity) mContext);
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        // Binds the annotated fields to views in the inflated layout; those fields are null before
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InitView();
        // The notice text comes from the stored preference "shopWinPopMsg". The dialog is shown
        // each time this view is created, before the category request starts.
        ShopDialog dialogfragment = ShopDialog.getInstance(PreferencesUtils.getString(getActivity(), "shopWinPopMsg", ""), new ShopDialog.OnButtonClickListener() {

            @Override
            public void onClicked() {
            }
        });
        dialogfragment.setCancelable(false);
        dialogfragment.setCanceledBack(false);
        dialogfragment.setCanceledOnTouchOutside(false);
        dialogfragment.show(frgManager.getFManager(), "Dialogmain");
        getTypeDate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        // Cancels any in-flight goods and category requests by the tags they were sent with,
        // before the views their callbacks update are released.
        OkGo.getInstance().cancelTag("GoodDate");
        OkGo.getInstance().cancelTag("GoodType");
        super.onDestroyView();
    }

    private void InitView() {
        tvTitle.setText("商城");
        llBack.setVisibility(View.INVISIBLE);
        // Both adapters are built on the fragment's own lists, which later code fills and then
        // notifies.
        sortAdapter = new FirstSortAdapter(mContext, sortlist);
        firstSortList.setAdapter(sortAdapter);
        firstSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected and redraws the list so the highlight moves.
                sortAdapter.setSelectItem(position);
                sortAdapter.notifyDataSetInvalidated();
                selectposition = position;
                // The new category starts from page 1 with an empty goods list.
                page = 1;
                mList.clear();
                // Example: a category named "会员专区" sets the flag to true; any name without either
                // substring sets it to false.
                if (sortlist.get(selectposition).getName().contains("秒杀") ||
                        sortlist.get(selectposition).getName().contains("会员")) {
                    checkHuiYuan = true;
                } else {
                    checkHuiYuan = false;
                }
                // Cancels a still-pending goods request for the previously selected category
                // before asking for the new one.
                OkGo.getInstance().cancelTag("GoodDate");
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }
        });

        ProgressLayout headerView = new ProgressLayout(mContext);
        listRefresh.setHeaderView(headerView);
        listRefresh.setOverScrollRefreshShow(false);
        noresultView.setVisibility(View.GONE);
        // The no-result text starts hidden, and the grid shows it whenever its adapter is empty.
        gridView.setEmptyView(noresultView);
        shopsortAdapter = new ShopsortAdapter(mContext, mList);
        gridView.setAdapter(shopsortAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's three ids, the current checkHuiYuan flag and a fixed
                // type of "pay" to the detail screen.
                Intent it = new Intent(mContext, SpikeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodId", mList.get(position).getGoodsId());
                bundle.putString("goodsItemId", mList.get(position).getGoodsItemId());
                bundle.putString("goodsSeckillId", mList.get(position).getGoodsSeckillId());
                bundle.putBoolean("checkHuiYuan", checkHuiYuan);
                bundle.putString("type", "pay");
                it.putExtras(bundle);
                startActivity(it);
            }
        });
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With no categories loaded there is nothing to fetch, so the indicator is stopped
                // at once; the same guard protects sortlist.get below.
                if (sortlist.isEmpty()) {
                    listRefresh.finishRefreshing();
                    return;
                }
                pullType = "pulldown";
                // Pull-down discards all loaded pages and reloads page 1 of the current category.
                mList.clear();
                shopsortAdapter.notifyDataSetChanged();
                page = 1;
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (sortlist.isEmpty()) {
                    listRefresh.finishLoadmore();
                    return;
                }
                pullType = "pullup";
                // Requests the next page; its items are appended after those already shown.
                page = page + 1;
                getGoodDate(sortlist.get(selectposition).getTypeid() + "");
            }
        });
    }

    private void getGoodDate(String goodid) {
        // Shows the loading view, then posts the page number and category id. The request is
        // tagged so that category changes and onDestroyView can cancel it.
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("goodsTypeId", goodid);
        OkGo.<String>post("http://app.shop.example/musicProject/phone/organizationServe/getListGoodsDataByType.do")
                .tag("GoodDate")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Parses the body into ShopSort. An unparsable body or a missing
                            // status throws, and the catch block handles it and still stops the
                            // indicators.
                            ShopSort jsonToSortModel = JSON.parseObject(response.body(), ShopSort.class);
                            loadingV.setVisibility(View.GONE);
                            if (jsonToSortModel.getStatus().equals("success")) {
                                // Only a non-empty page is appended. An empty or missing obj
                                // leaves mList unchanged, so the grid shows the no-result view if
                                // nothing was loaded before.
                                if (jsonToSortModel.getObj() != null && jsonToSortModel.getObj().size() > 0) {
                                    mList.addAll(jsonToSortModel.getObj());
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
                                // On a non-success status the server's message is shown as a
                                // toast.
                                ToastUtils.showShort(jsonToSortModel.getMassage());
                            }
                            // Runs after every branch above, so the indicator matching pullType is
                            // stopped whether or not items were appended.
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
                        // The response may be null here. Its message is logged, with a fixed
                        // placeholder when the message itself is null.
                        if (response != null) {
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

    /**
     * Bound through SortFragment_ViewBinding; opens the goods search screen when the search bar is
     * tapped.
     */
    @OnClick({R.id.ll_seach})
    public void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_seach:
                startActivity(new Intent(getActivity(), SpikeSearchActivity.class));
                break;
        }
    }

    private void getTypeDate() {
        // Requests only the first page of categories; this method never sends any other page
        // number.
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        OkGo.<String>post("http://app.shop.example/musicProject/phone/organizationServe/getListTypeGoodsData.do")
                .tag("GoodType")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            SortModel jsonToSortModel = JSON.parseObject(response.body(), SortModel.class);
                            loadingV.setVisibility(View.GONE);
                            if (jsonToSortModel.getStatus().equals("success")) {
                                if (jsonToSortModel.getObj().getGoodsTypes() != null && jsonToSortModel.getObj().getGoodsTypes().size() > 0) {
                                    // Categories are appended to sortlist, and the first one is
                                    // then treated as selected: its flag is computed and its goods
                                    // are requested. This matches selectposition's starting value
                                    // of 0.
                                    sortlist.addAll(jsonToSortModel.getObj().getGoodsTypes());
                                    sortAdapter.notifyDataSetChanged();

                                    if (sortlist.get(0).getName().contains("秒杀") ||
                                            sortlist.get(0).getName().contains("会员")) {
                                        checkHuiYuan = true;
                                    } else {
                                        checkHuiYuan = false;
                                    }
                                    getGoodDate(sortlist.get(0).getTypeid() + "");
                                }
                            } else {
                                // With a non-success status no goods are requested, so the grid
                                // stays empty.
                                ToastUtils.showShort(jsonToSortModel.getMassage());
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
