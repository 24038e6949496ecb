/*
 * Runs a paged keyword search of course entries and shows the results in a pull-to-refresh list
 * backed by mList and WenLiAdapter. A keyboard search action or a pull-down sets page to 1 and
 * pullType to "pulldown", while a pull-up bumps page and sets "pullup"; each then calls goSouSuo,
 * which posts the search box text and the page number. The response handler reads pullType to
 * decide whether to replace or append results and which refresh animation to finish. rollBackPage
 * undoes the page bump when a pull-up fails or returns nothing. Tapping a row opens
 * JinJuanDetailActivity with that row's id.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.JJShopSort;
import com.brisavel.edu.app.adapter.WenLiAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SouSuoActivity extends BaseActivity {
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.noresult_view)
    TextView noresultView;


    private String keyword;
    /**
     * Set by whichever gesture started the current request; goSouSuo, its callbacks and
     * rollBackPage all branch on it, so it must be assigned before goSouSuo is called.
     */
    private String pullType = "pulldown";
    /**
     * 1-based page number sent to the server; a pull-up raises it before the request, and
     * rollBackPage lowers it again if that request yields nothing.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list, so results are added to or cleared from it
     * directly and followed by notifyDataSetChanged.
     */
    private List<JJShopSort.ObjBean> mList = new ArrayList<>();
    private WenLiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou_suo);

        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses listRefresh and listView at once.
        ButterKnife.bind(this);
        // Set before initView because the adapter and the row-click Intent are built with
        // mContext.
        mContext = this;
        initView();
    }

    @BindView(R.id.et_sousuo)
    EditText et_sousuo;

    /**
     * Any view routed to this handler simply closes the screen.
     */
    public void onClick(View view) {
        //点击返回
        finish();
    }

    private void initView() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideKeyboard(et_sousuo);
                    // A keyboard search is treated like a pull-down: page 1, and the old results
                    // are replaced once the response succeeds.
                    pullType = "pulldown";
                    page = 1;
                    goSouSuo();
                    return true;
                }
                return false;
            }
        });
        et_sousuo.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null && !StringUtils.isBlank(s.toString())) {
                            keyword = s.toString();
                        } else {
                            keyword = "";
                        }

                    }
                }
        );


        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // A pull-down empties the list at once, so old results are not shown while the new
                // page loads.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                goSouSuo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 to 3 shown, a pull-up asks for page 4; if that page is
                // empty, rollBackPage sets page back to 3, so the next pull-up asks for 4 again.
                pullType = "pullup";
                page += 1;
                goSouSuo();
            }
        });
        mAdapter = new WenLiAdapter(mContext, mList);
        listView.setAdapter(mAdapter);

        // The tapped position indexes mList, and that item's id is passed to the detail screen
        // under the "id" extra.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, JinJuanDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    private void goSouSuo() {
        // Blank or whitespace-only text sends no request; the else branch only stops the running
        // refresh animation and asks for a keyword.
        if (et_sousuo.getText() != null && !StringUtils.isBlank(et_sousuo.getText().toString())) {
            loadingV.setVisibility(View.VISIBLE);
            loadingV.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            // The server receives the page as a decimal string and the box text as typed,
            // untrimmed, with an empty type id.
            params.put("page", page + "");
            params.put("title", et_sousuo.getText().toString());
            params.put("goldCouponTypeId", "");
            // The "SUB_LIST" tag lets OkGo cancel every request carrying it as a group.
            OkGo.<String>post("http://app.music-school.example/musicProject/phone/goldCouponCourse/findGoldCouponCourseList.do")
                    .tag("SUB_LIST")
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // A null body, malformed JSON or a null status all throw here and
                                // land in the catch block, which rolls the page back without
                                // touching the list.
                                JJShopSort model = JSON.parseObject(response.body(), JJShopSort.class);
                                loadingV.setVisibility(View.GONE);
                                if (model.getStatus().equals("success")) {
                                    // Pull-down results replace the list and pull-up results are
                                    // appended to it; the clear happens only on a success status.
                                    if (pullType.equals("pulldown")) {
                                        mList.clear();
                                    }
                                    if (model.getObj() != null && model.getObj().size() > 0) {

                                        mList.addAll(model.getObj());
                                        mAdapter.notifyDataSetChanged();


                                        if (pullType.equals("pulldown")) {
                                            listRefresh.finishRefreshing();
                                        } else {
                                            listRefresh.finishLoadmore();
                                        }

                                    } else {
                                        // An empty page leaves a pull-down with an empty list (it
                                        // was cleared above) and steps a pull-up's page back.
                                        rollBackPage();
                                        mAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // On a non-success status the list is not cleared, so earlier
                                    // results stay visible next to the server's message.
                                    rollBackPage();
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtils.showShort(model.getMassage());
                                }
                                if (pullType.equals("pulldown")) {
                                    listRefresh.finishRefreshing();
                                } else {
                                    listRefresh.finishLoadmore();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadingV.setVisibility(View.GONE);
                                rollBackPage();
                                if (pullType.equals("pulldown")) {
                                    listRefresh.finishRefreshing();
                                } else {
                                    listRefresh.finishLoadmore();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The response or its message can be null, so the log line guards both
                            // before writing.
                            if (response != null) {
                                if (response.message() != null) {
                                    Log.d("error", response.message());
                                } else {
                                    Log.d("error", "空指针");
                                }
                            }
                            // A network error is handled like an empty page: the page is stepped
                            // back, the animation is stopped and the loading view hidden.
                            rollBackPage();
                            if (pullType.equals("pulldown")) {
                                listRefresh.finishRefreshing();
                            } else {
                                listRefresh.finishLoadmore();
                            }
                            loadingV.setVisibility(View.GONE);
                        }
                    });

        } else {
            if (pullType.equals("pulldown")) {
                listRefresh.finishRefreshing();
            } else {
                listRefresh.finishLoadmore();
            }
            com.lib.utils.ToastUtils.show(mContext, "请输入关键字");
        }
    }

    private void rollBackPage() {
        // Only pull-ups advance page, so only they are undone, and page never drops below 1; a
        // pull-down always restarts at 1 anyway.
        if (pullType.equals("pullup") && page > 1) {
            page -= 1;
        }
    }

    /**
     * 隐藏键盘
     * 输入法的隐藏和打开
     *
     * @param editText
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token tells the input method which window's keyboard to hide; flag 0 asks for
        // no special hiding behaviour.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
