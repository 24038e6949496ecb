/*
 * Shows a paged list of articles, either the general list or the search results for search_key,
 * with pull-to-refresh and load-more. The first display and both gestures go through load, which
 * requests one page and either replaces or appends the adapter's items; page records the last page
 * that returned items so load-more asks for the next one. Tapping an item opens a landscape video
 * page for VIDEO content or the article detail screen otherwise. Requests are tagged and cancelled
 * when the view is destroyed.
 */
package com.brisavel.edu.app.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.main.ArticleDetailActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.adapter.MoreInfoAdapter;
import com.brisavel.edu.app.main.bean.ContentType;
import com.brisavel.edu.app.main.bean.Home_Modify_Bean;
import com.brisavel.edu.app.onlineeducation.PlayVideoLandscapeWebViewActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多资讯；参数search_key不为空时为资讯搜索结果
 */
public class Home_More_Information_Fragment extends BaseFragment {
    public static final String TAG = Home_More_Information_Fragment.class.getName();
    private static final String LIST_URL = "http://app.example/musicProject/phone/article/articleList.do";
    private MoreInfoAdapter adapter;
    private TwinklingRefreshLayout list_refresh;
    private TextView empty_tv;
    /**
     * Null when there are no arguments or no search_key; in that case an empty keyword is sent.
     */
    private String searchKey;
    /**
     * Highest page number that returned items; it starts at 1 and only a non-empty response raises
     * it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more_information, container, false);
        // Read before the title is set, because the title shows the keyword when one is given.
        searchKey = getArguments() == null ? null : getArguments().getString("search_key");
        FrgManager frgManager = new FrgManager(requireActivity());
        view.findViewById(R.id.back_iv).setOnClickListener(v -> frgManager.popTopFrg());
        ((TextView) view.findViewById(R.id.title_tv)).setText(StringUtils.isEmpty(searchKey) ? "更多资讯" : searchKey);
        empty_tv = view.findViewById(R.id.empty_tv);
        list_refresh = view.findViewById(R.id.list_refresh);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and replaces the list.
                load(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the page after the last non-empty one: with page 3 loaded it
                // requests 4, and an empty page 4 leaves page at 3, so the next pull tries 4
                // again.
                load(page + 1);
            }
        });
        adapter = new MoreInfoAdapter(requireActivity());
        // Each row carries its item as a view tag keyed by the row layout id, which is read back
        // here.
        adapter.setOnItemViewClickedListener(v -> open((Home_Modify_Bean.HomeInformationData) v.getTag(R.layout.item_home_information)));
        ((ListView) view.findViewById(R.id.lv_information)).setAdapter(adapter);
        load(1);
        return view;
    }

    private void load(int p) {
        OkGo.<String>get(LIST_URL).params("page", String.valueOf(p)).params("keyword", searchKey == null ? "" : searchKey).tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // A non-positive code shows the server message and leaves the list
                        // unchanged; onFinish still stops the spinners.
                        if (result.getCode() <= 0) {
                            ToastUtils.show(getActivity(), result.getMsg());
                            return;
                        }
                        // The data array is serialized back to JSON text and parsed into typed
                        // items.
                        List<Home_Modify_Bean.HomeInformationData> list = JSON.parseArray(result.getJSONArrayData().toJSONString(), Home_Modify_Bean.HomeInformationData.class);
                        if (p == 1) {
                            // Page 1 replaces the items with a fresh copy, so an empty first page
                            // clears the list and shows the empty text.
                            adapter.setList(new ArrayList<>(list));
                        } else {
                            adapter.addAll(list);
                        }
                        // For example, p=2 with 10 items sets page to 2, while p=2 with no items
                        // keeps page at 1.
                        if (!list.isEmpty()) {
                            page = p;
                        }
                        adapter.notifyDataSetChanged();
                        empty_tv.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // Both spinners are stopped whichever gesture started the request, and
                        // after failures too, since onFinish runs in either case.
                        list_refresh.finishRefreshing();
                        list_refresh.finishLoadmore();
                    }
                });
    }

    private void open(Home_Modify_Bean.HomeInformationData item) {
        Intent intent;
        // VIDEO items get a playback URL built from the article id; every item also gets the id,
        // title and share type extras.
        if (ContentType.VIDEO.equals(item.getContentType())) {
            intent = new Intent(getActivity(), PlayVideoLandscapeWebViewActivity.class);
            intent.putExtra("url", "http://app.example/musicProject/phone/article/playVideoUI.do?id=" + item.getId());
        } else {
            intent = new Intent(getActivity(), ArticleDetailActivity.class);
        }
        intent.putExtra("articleId", item.getId());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("shareMsgType", "shareArticle");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels in-flight page requests so their callbacks do not update views that no longer
        // exist.
        OkGo.getInstance().cancelTag(TAG);
    }
}
