/*
 * Shows a balance and a paged list of transaction records for the cached student, fetched by POST
 * from a server endpoint. onCreate sets up the views in initView and then loads page 1 through
 * getDate. The refresh layout's pull-down and load-more callbacks set pullType and page, then call
 * getDate again. getDate's callbacks append each result to list, which VerViewAdapter shares by
 * reference, and use pullType to pick the call that ends the gesture. Requests carry the tag
 * "EarningsPage", so onDestroy can cancel any still pending.
 */
package com.brisavel.edu.app.spike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.spike.adapter.VerViewAdapter;
import com.brisavel.edu.app.spike.mode.ProcessModel;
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

public class JinDuActivity extends AppCompatActivity {

    @BindView(R.id.tl_jd_title)
    TitileLayout tlJdTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_btn_tx)
    TextView tvBtnTx;
    @BindView(R.id.rv_jd)
    RecyclerView rvJd;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.trl_jd)
    TwinklingRefreshLayout trlJd;

    private Context context;
    /**
     * Backing list handed to VerViewAdapter in initView. It is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private List<ProcessModel.ObjBean.StudentTransactionRecordDatasBean> list = new ArrayList<>();
    /**
     * 1-based page number sent to the server. Load-more increments it and refresh resets it: after
     * two load-mores it is 3, and the next refresh sends 1.
     */
    private int page = 1;
    /**
     * Either "pulldown" or "pullup", set before each getDate so the response knows whether to call
     * finishRefreshing or finishLoadmore. Its initial value makes the first load from onCreate end
     * as a refresh.
     */
    private String pullType = "pulldown";

    private ICacheUser cacheUser;
    VerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_jin_du);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_green)
                .statusBarDarkFont(true)
                .init();
        // initView must run first, because it creates cacheUser and the adapter that getDate and
        // its callbacks use.
        initView();
        getDate();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending getDate request, since every one is posted with this tag, before the
        // activity is torn down.
        OkGo.getInstance().cancelTag("EarningsPage");
        super.onDestroy();
    }

    /**
     * Posts page and the cached user id, then on success appends the returned records to list. It
     * never clears list itself, so callers that want a fresh list, like onRefresh, clear it first.
     */
    private void getDate() {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("studentId", cacheUser.getUserId());
        OkGo.<String>post("http://app.edu-service.example/musicProject/phone/myJyCurrency/queryMyJyCurrency.do ")
                .tag("EarningsPage")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // If the body cannot be parsed or parses to null, the calls below
                            // throw, and the catch block still hides the loading view and ends the
                            // gesture.
                            ProcessModel model = JSON.parseObject(response.body(), ProcessModel.class);
                            loadingV.setVisibility(View.GONE);
                            if (model.getStatus().equals("success")) {
                                // Shows the balance with the "元" suffix. The balance is updated on
                                // every successful response, load-more pages included.
                                tvMoney.setText(model.getObj().getAvailableBalance()+"元");
                                if (model.getObj().getStudentTransactionRecordDatas()!=null) {
                                    // A null or empty record list leaves list unchanged, so a
                                    // load-more past the last page ends with nothing added.
                                    if (model.getObj().getStudentTransactionRecordDatas().size()>0) {
                                        list.addAll(model.getObj().getStudentTransactionRecordDatas());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Any status other than "success" shows the server's message as a
                                // toast.
                                ToastUtils.showShort(model.getMassage());
                            }
                            if (pullType.equals("pulldown")){
                                trlJd.finishRefreshing();
                            }else {
                                trlJd.finishLoadmore();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            loadingV.setVisibility(View.GONE);
                            if (pullType.equals("pulldown")){
                                trlJd.finishRefreshing();
                            }else {
                                trlJd.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // response may be null here, and the logged message falls back to a fixed
                        // string when absent.
                        if (response!=null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                        loadingV.setVisibility(View.GONE);
                        if (pullType.equals("pulldown")){
                            trlJd.finishRefreshing();
                        }else {
                            trlJd.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Sets up the title bar, the button, the list and the refresh layout. It also creates the
     * MmkvCache that supplies the user id for every request.
     */
    private void initView() {

        cacheUser = new MmkvCache();
        tlJdTitle = findViewById(R.id.tl_jd_title);
        tlJdTitle.TitleBackground(R.color.bg_green);
        tlJdTitle.setLeftImg(R.mipmap.white_back);
        TextView tv = tlJdTitle.findViewById(R.id.title);
        tv.setTextColor(getColor(R.color.text_white));
        tvBtnTx = findViewById(R.id.tv_btn_tx);
        tvMoney = findViewById(R.id.tv_money);
        trlJd = (TwinklingRefreshLayout) findViewById(R.id.trl_jd);

        tvBtnTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BindCardActivity with "jindu" as the source extra.
                Intent intent = new Intent(context,BindCardActivity.class);
                intent.putExtra("source","jindu");
                startActivity(intent);
            }
        });

        tlJdTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });

        rvJd = findViewById(R.id.rv_jd);
        rvJd.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VerViewAdapter(this,list);
        rvJd.setAdapter(adapter);

        // ProgressLayout serves as the pull-down header, and over-scroll refresh display is turned
        // off.
        ProgressLayout headerView = new ProgressLayout(context);
        trlJd.setHeaderView(headerView);
        trlJd.setOverScrollRefreshShow(false);
        trlJd.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh clears the shown rows at once and restarts from page 1.
                pullType = "pulldown";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the existing rows and requests the next page, which getDate
                // appends.
                pullType = "pullup";
                page++;
                getDate();
            }
        });


    }
}
