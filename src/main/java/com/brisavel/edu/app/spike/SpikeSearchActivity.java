/*
 * Searches goods by keyword in pages and lists the results; tapping one opens its detail screen.
 * The search button, the keyboard's search action and pull-to-refresh all start again at page 1,
 * while load-more asks for the next page. The results, the loaded page and the keyword they belong
 * to are shared between the list callbacks and search, and change only when the server answers
 * with success.
 */
package com.brisavel.edu.app.spike;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.spike.adapter.ShopSearchAdapter;
import com.brisavel.edu.app.spike.mode.SearchShop;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品搜索：按关键字分页搜索，点击进入商品详情
 */
public class SpikeSearchActivity extends BaseActivity {
    private EditText etSearch;
    private TwinklingRefreshLayout listRefresh;
    private LoadingView loadingV;
    private ShopSearchAdapter adapter;
    /**
     * Same instance the adapter reads, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private final List<SearchShop.ObjBean> list = new ArrayList<>();
    /**
     * Last page loaded successfully for searchedKeyword.
     */
    private int page = 1;
    /**
     * Keyword of the loaded results; null until the first successful search.
     */
    private String searchedKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spike_search);
        etSearch = findViewById(R.id.et_search);
        listRefresh = findViewById(R.id.list_refresh);
        loadingV = findViewById(R.id.loading_v);
        ListView listView = findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.noresult_view));
        adapter = new ShopSearchAdapter(mContext, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, SpikeDetailActivity.class);
            // The adapter shows this same list with no header rows, so the click position indexes
            // it directly.
            intent.putExtra("goodId", list.get(position).getGoodsId());
            intent.putExtra("goodsItemId", list.get(position).getGoodsItemId());
            // Search results carry no flash-sale id, so an empty one is sent.
            intent.putExtra("goodsSeckillId", "");
            intent.putExtra("type", "pay");
            startActivity(intent);
        });
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(1));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(1);
            return true;
        });
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                search(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Continues only if the box still holds the loaded keyword: with results for
                // "violin" up to page 2, load-more asks for page 3; after the text is edited it
                // restarts at page 1.
                search(etSearch.getText().toString().trim().equals(searchedKeyword) ? page + 1 : 1);
            }
        });
    }

    private void search(int toPage) {
        String keyword = etSearch.getText().toString().trim();
        // A blank keyword stops both refresh indicators too, or a pull that triggered this call
        // would keep spinning.
        if (StringUtils.isBlank(keyword)) {
            ToastUtils.show(mContext, "请输入关键字");
            listRefresh.finishRefreshing();
            listRefresh.finishLoadmore();
            return;
        }
        loadingV.setVisibility(View.VISIBLE);
        // The tag groups these requests so OkGo can cancel them together.
        OkGo.<String>post("http://app.example/musicProject/phone/organizationServe/searchGoods.do").tag("SearchGoods")
                .params("keyword", keyword)
                .params("page", toPage + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingV.setVisibility(View.GONE);
                        listRefresh.finishRefreshing();
                        listRefresh.finishLoadmore();
                        SearchShop shop = JSON.parseObject(response.body(), SearchShop.class);
                        // On a failed status the page and keyword stay as they were, so the next
                        // load-more asks for the same page again.
                        if (!"success".equals(shop.getStatus())) {
                            ToastUtils.show(mContext, shop.getMassage());
                            return;
                        }
                        page = toPage;
                        searchedKeyword = keyword;
                        // Page 1 replaces the results; later pages append to them.
                        if (toPage == 1) list.clear();
                        // A missing obj adds nothing, yet the list is still redrawn.
                        if (shop.getObj() != null) list.addAll(shop.getObj());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only clears the indicators; the results and paging state
                        // are kept.
                        loadingV.setVisibility(View.GONE);
                        listRefresh.finishRefreshing();
                        listRefresh.finishLoadmore();
                    }
                });
    }
}
