/*
 * Shows a category list beside a paged grid of items for the selected category, filled from two
 * server requests. initData posts once for the categories, picks the starting selection from the
 * "id" extra and then calls getGoodDate, which posts the current page for that category and
 * appends the results to mList. Category clicks and pull-to-refresh reset page to 1 and clear
 * mList first, while load-more increments page. The shared fields page, selectposition and
 * pullType decide what each request asks for and which refresh indicator a response finishes.
 * Tapping a grid item opens JinJuanDetailActivity with that item's id.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.JJShopSort;
import com.brisavel.edu.app.activity.model.SortJJModel;
import com.brisavel.edu.app.adapter.FirstJinJuanAdapter;
import com.brisavel.edu.app.adapter.JJsortAdapter;
import com.brisavel.edu.app.base.BaseActivity;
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

public class MoreJinjuanActivity extends BaseActivity {
    @BindView(R.id.first_sort_list)
    ListView firstSortList;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.noresult_view)
    TextView noresultView;
    private FirstJinJuanAdapter sortAdapter;
    private JJsortAdapter shopsortAdapter;
    /**
     * Categories from initData, empty until that request succeeds; the refresh callbacks check
     * this before indexing it.
     */
    private List<SortJJModel.ObjBean> sortlist = new ArrayList<>();
    //第二个列表数据
    private int page = 1;
    /**
     * Backing list of the grid adapter, changed in place so notifyDataSetChanged shows the change;
     * it holds every page loaded so far for the selected category.
     */
    private List<JJShopSort.ObjBean> mList = new ArrayList<>();

    /**
     * Index into sortlist of the selected category; it starts at 0 unless initData finds a match
     * for mId.
     */
    private int selectposition;//选中哪一个分类列表

    //判断下拉和上拉类型
    private String pullType = "pulldown";

    private Intent mIntent;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_jinjuan);
        ButterKnife.bind(this);
        // When the extra is absent, mId is null, no category matches it, and the selection stays
        // at index 0.
        mId= getIntent().getStringExtra("id");
        // mContext has to be set before initView, which hands it to both adapters and the refresh
        // header.
        mContext = this;
        initView();
        initData();
    }
    private String[] xueke = {"语文", "数学", "开关", "文综", "理综", "英语", "语文", "数学", "开关", "文综", "理综", "英语"};

    private void initView() {
        sortAdapter = new FirstJinJuanAdapter(mContext, sortlist);
        firstSortList.setAdapter(sortAdapter);
        firstSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Resetting to page 1 and emptying the list before the request makes the new
                // category's items replace the old ones instead of being appended.
                sortAdapter.setSelectItem(i);
                sortAdapter.notifyDataSetInvalidated();
                selectposition = i;
                page = 1;
                mList.clear();
                getGoodDate(sortlist.get(selectposition).getId(), sortlist.get(selectposition).getText());
            }
        });

        ProgressLayout headerView = new ProgressLayout(mContext);
        listRefresh.setHeaderView(headerView);
        listRefresh.setOverScrollRefreshShow(false);

        noresultView.setVisibility(View.GONE);
        // From here on, the GridView shows noresultView itself whenever the adapter is empty.
        gridView.setEmptyView(noresultView);
        shopsortAdapter = new JJsortAdapter(mContext, mList);
        gridView.setAdapter(shopsortAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, JinJuanDetailActivity.class);
            // position indexes mList directly because the adapter was built on that same list.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });

        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // Before the categories load there is nothing to request, and sortlist.get would
                // throw, so only the indicator is stopped.
                if (sortlist.isEmpty()) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                mList.clear();
                page = 1;
                getGoodDate(sortlist.get(selectposition).getId(), sortlist.get(selectposition).getText());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                if (sortlist.isEmpty()) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // page moves ahead before the request and onError steps it back, so if page 3
                // fails, page is 2 again and the next load-more asks for 3 once more.
                page++;
                getGoodDate(sortlist.get(selectposition).getId(), sortlist.get(selectposition).getText());
            }
        });
    }

    private void getGoodDate(String id, String text) {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("title", "");
        params.put("goldCouponTypeId", id);
        PostRequest<String> request = OkGo.<String>post("http://app.example/musicProject/phone/goldCouponCourse/findGoldCouponCourseList.do").tag("SUB_LIST");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // id is the category this request was made for; if the selection changed while it
                // was in flight, the response is dropped so it cannot add another category's
                // items.
                if (!id.equals(sortlist.get(selectposition).getId())) {
                    return;
                }
                try {
                    // Malformed bodies and missing fields, such as a null status, end in the catch
                    // block, which still hides the loading view and stops the indicator.
                    JJShopSort model = JSON.parseObject(response.body(), JJShopSort.class);
                    loadingV.setVisibility(View.GONE);

                    if (model.getStatus().equals("success")) {
                        if (model.getObj() != null && model.getObj().size() > 0) {
                            // Items are appended, so page 2 follows page 1; an empty page leaves
                            // the list as it is.
                            mList.addAll(model.getObj());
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
                        ToastUtils.showShort(model.getMassage());
                    }
                    // pullType is set only by the refresh gestures, so the first load or a
                    // category click finishes whichever indicator the last gesture used, or the
                    // refresh one before any gesture.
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
                if (!id.equals(sortlist.get(selectposition).getId())) {
                    return;
                }
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
                if (pullType.equals("pulldown")) {
                    listRefresh.finishRefreshing();
                } else {
                    // Only a failed load-more rewinds page; a failed refresh keeps page at 1 and
                    // leaves the list cleared.
                    page--;
                    listRefresh.finishLoadmore();
                }
                loadingV.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        PostRequest<String> request = OkGo.<String>post("http://app.example/musicProject/phone/goldCouponType/findAllList..do").tag("SUB_CLASS");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    SortJJModel model = JSON.parseObject(response.body(), SortJJModel.class);
                    loadingV.setVisibility(View.GONE);

                    if (model.getStatus().equals("success")) {
                        if (model.getObj() != null && model.getObj().size() > 0) {
                            sortlist.addAll(model.getObj());
                            // When mId is "1111111", the loop keeps the last category whose text
                            // is 文综; otherwise it stops at the first category whose id equals mId.
                            // With no match, selectposition keeps its earlier value, which is 0 on
                            // the first load.
                            for (int i=0;i<sortlist.size();i++){
                                if ("1111111".equals(mId)){
                                    if (sortlist.get(i).getText().equals("文综")){
                                        selectposition=i;
                                    }
                                }else {
                                    if (sortlist.get(i).getId().equals(mId)){
                                        selectposition=i;
                                        break;
                                    }
                                }
                            }
                            // The selection is highlighted and its first page requested only when
                            // categories came back; otherwise the grid stays empty.
                            sortAdapter.setSelectItem(selectposition);
                            sortAdapter.notifyDataSetChanged();
                            getGoodDate(sortlist.get(selectposition).getId(), sortlist.get(selectposition).getText());
                        }
                    } else {
                        ToastUtils.showShort(model.getMassage());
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

    /**
     * Handles the back and search views by id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.et_sousuo:
                mIntent = new Intent(mContext, SouSuoActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
