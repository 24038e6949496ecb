/*
 * Shows a searchable, paged list of records fetched for the signed-in organization employee.
 * InitView wires the views, the list adapter, the search bar and the pull-to-refresh layout, and
 * every path that needs data ends in GetDateStr, which posts the page number, keyword and employee
 * id and appends the parsed rows to list. The fields page, keyword and pullType are the shared
 * state. Refresh and search reset page to 1 and clear list first, while load-more only increments
 * page so new rows are appended. pullType tells the request callbacks which refresh animation to
 * finish.
 */
package com.brisavel.edu.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.writerHisModel;
import com.brisavel.edu.app.adapter.HiswoLAdapter;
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

/**
 * 组织个人的核销记录
 */

public class HiswoActivity extends AppCompatActivity {
    /**
     * The title bar and the search bar relay_ed swap places so only one is visible at a time; the
     * title's right button, the search bar's left button and back switch between them.
     */
    TitileLayout lay_title;
    LinearLayout search_rightbtn;
    LinearLayout search_left;
    RelativeLayout relay_ed;
    private EditText edt_Search;
    /**
     * page is 1-based: refresh and search reset it to 1 and each load-more adds 1, so a refresh
     * followed by three load-mores requests page 4.
     */
    int page = 1;
    /**
     * Holds the last submitted search text so later refreshes and load-mores keep sending it; it
     * starts empty.
     */
    String keyword = "";
    /**
     * Either "pulldown" or "pullup", set by the refresh listener and read in both request
     * callbacks to choose finishRefreshing or finishLoadmore.
     */
    private String pullType = "pulldown";//下拉刷新

    private final String HisUrl = "http://app.example/musicProject/phone/organizationServeVerification/getList.do";
    /**
     * Backing list of the adapter: it is cleared before a fresh first page and otherwise only
     * appended to by the request callback, each change followed by notifyDataSetChanged.
     */
    List<writerHisModel> list = new ArrayList<>();
    ListView rlv_wohis;
    HiswoLAdapter adapter;
    TwinklingRefreshLayout list_refresh;
    private ICacheUser cacheUser;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.Blue).statusBarDarkFont(true).init();

        setContentView(R.layout.activity_hiswo);
        // InitView must run before the log call and GetDateStr, since it creates cacheUser,
        // loadingView, adapter and the refresh layout they use.
        InitView();
        Log.d("userid", cacheUser.getUserId());
        // The first load asks for page 1 with an empty keyword while pullType is still "pulldown",
        // so its callback ends the refresh animation.
        GetDateStr("");
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, back only closes it and restores the title bar; a second
        // back then leaves the activity.
        if (relay_ed.getVisibility() == View.VISIBLE) {
            lay_title.setVisibility(View.VISIBLE);
            relay_ed.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void InitView() {
        cacheUser = new MmkvCache();
        rlv_wohis = findViewById(R.id.rlv_wohis);
        relay_ed = findViewById(R.id.relay_ed);
        lay_title = findViewById(R.id.woh_title);
        lay_title.setRightImg(R.mipmap.search_ic);//标题右侧图片
        lay_title.setLeftImg(R.mipmap.back_white_icon);
        TextView tv_title = findViewById(R.id.title);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        //点击返回
        search_rightbtn = findViewById(R.id.search_rightbtn);
        search_left = findViewById(R.id.search_left);
        search_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relay_ed.setVisibility(View.GONE);
                lay_title.setVisibility(View.VISIBLE);
            }
        });
        //搜索
        search_rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard search action below, the text is taken untrimmed; clearing
                // list and resetting page makes the results start from page 1 for the new keyword.
                keyword = edt_Search.getText().toString();
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateStr(keyword);
                hideSoftKeyboard(edt_Search, HiswoActivity.this);
            }
        });
        // The button listener above reads edt_Search only when clicked, by which time this lookup
        // has set it.
        edt_Search = findViewById(R.id.edt_home_search);
        edt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edt_Search.getText().toString().trim();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    GetDateStr(keyword);
                    hideSoftKeyboard(edt_Search, HiswoActivity.this);
                    return true;
                }
                return false;
            }
        });
        lay_title.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                relay_ed.setVisibility(View.VISIBLE);
                lay_title.setVisibility(View.GONE);
            }
        });
        list_refresh = findViewById(R.id.list_refresh);
        ProgressLayout progressLayout = new ProgressLayout(this);
        list_refresh.setHeaderView(progressLayout);
        list_refresh.setOverScrollRefreshShow(false);
        View noResultView = findViewById(R.id.noresult_view);
        noResultView.setVisibility(View.GONE);
        // ListView shows noResultView whenever the adapter has no rows, including while a cleared
        // list waits for its first page.
        rlv_wohis.setEmptyView(noResultView);
        loadingView = findViewById(R.id.loading_v);
        // The adapter holds the same list instance the request callback fills, so updates reach
        // the screen only through this shared list.
        adapter = new HiswoLAdapter(HiswoActivity.this, list);
        rlv_wohis.setAdapter(adapter);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // Refresh keeps the current keyword and starts over from page 1 with an empty
                // list.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateStr(keyword);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // Existing rows stay; the callback appends the next page after them.
                page += 1;
                GetDateStr(keyword);
            }
        });

    }

    /**
     * 隐藏键盘
     *
     * @param view
     * @param activity
     */
    public void hideSoftKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports itself active.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Sends one page request for searchKey with the current page field and the cached employee id,
     * showing loadingView until either callback runs; the "HisUrl" tag lets OkGo cancel it by that
     * tag.
     */
    private void GetDateStr(String searchKey) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("keywrod", searchKey);
        // The cached user must be present, since its employee id is read for every request.
        params.put("employeeId", cacheUser.getUser().getOrganizationEmployeeId());
        loadingView.setVisibility(View.VISIBLE);
        OkGo.<String>post(HisUrl)
                .params(params)
                .tag("HisUrl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingView.setVisibility(View.GONE);
                        // The animation ended depends on pullType when the reply arrives, not when
                        // the request was sent.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        // Rows are added only when the parsed result has a positive code and a
                        // non-null data array; otherwise list stays as it was, which leaves it
                        // empty after a refresh or search.
                        if (ajaxResult.getCode() > 0) {
                            try {
                                Log.d("getdatehis", response.body().toString());
                                JSONArray jsonArray = ajaxResult.getJSONArrayData();
                                if (jsonArray != null) {
                                    List<writerHisModel> list1 = new ArrayList<>();
                                    // The array is written back to a JSON string and parsed again
                                    // so fastjson maps each element to writerHisModel.
                                    list1 = JSON.parseArray(JSON.toJSONString(jsonArray), writerHisModel.class);
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                // A parse failure is only printed; loadingView and the refresh
                                // animation were already ended above, so the screen does not stay
                                // in a loading state.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure no rows are added; the animation named by pullType is ended
                        // and loadingView hidden, and list keeps its current rows.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }


}
