/*
 * Shows a balance and a paged list of records for the cached student, loaded by POST with the page
 * number and user id. Loading starts in onStart, not onCreate, so each time the activity becomes
 * visible, page resets to 1 and the list reloads. onRestart also fires a second request whose
 * success result is not read. Pull-down and load-more set pullType and page and call getDate.
 * getDate's callbacks use pullType to end the right gesture and, on a pull-down, to replace rather
 * than extend mList, which ShouYiAdapter shares by reference.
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
import com.brisavel.edu.app.spike.adapter.ShouYiAdapter;
import com.brisavel.edu.app.spike.mode.MyShouyiModel;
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

public class ShouYiActivity extends AppCompatActivity{



    @BindView(R.id.tl_sy_title)
    TitileLayout tlSyTitle;
    @BindView(R.id.tv_sy_money)
    TextView tvSyMoney;
    @BindView(R.id.tv_btn_tx)
    TextView tvBtnTx;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.rv_jd)
    RecyclerView rvJd;
    @BindView(R.id.trl_jd)
    TwinklingRefreshLayout trlJd;

    private Context context;
    private int page = 1;
    /**
     * "pulldown" or "pullup". It decides, in getDate's success callback, whether mList is cleared
     * before the new rows are added.
     */
    private String pullType = "pulldown";
    ShouYiAdapter mAdapter;
    /**
     * The same instance is passed to ShouYiAdapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyShouyiModel.ObjBean.ListBean> mList = new ArrayList<>();

    private ICacheUser cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_shouyi);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_blue)
                .statusBarDarkFont(true)
                .init();
        // initView creates cacheUser and mAdapter, which the first getDate in onStart needs;
        // onCreate always runs before onStart.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forcing "pulldown" makes the response replace the list, so returning to this screen
        // shows page 1 again rather than appending to the rows loaded before.
        pullType = "pulldown";
        page = 1;
        mList.clear();
        Log.d("onstatr",page+"");
        getDate();
    }

    @Override
    protected void onRestart() {
        // Android calls onStart right after onRestart, so a restart sends getDate twice for page
        // 1. onStart sets "pulldown" before either response arrives, and each response clears
        // mList before adding, so the list ends with one copy, from whichever response arrives
        // last.
        super.onRestart();
        Log.d("onRestart",page+"");
        page = 1;
        mList.clear();
        getDate();
        ChongZhiHistory();
    }

    /**
     * Sends page and user id. On a pull-down response it clears mList and ends the refresh before
     * parsing; on load-more it ends the load. It then appends any records returned by
     * getStudentTransactionRecordDatas.
     */
    private void getDate() {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> mmap = new HashMap<>();
        mmap.put("page",page+"");
        mmap.put("studentId", cacheUser.getUserId());
        OkGo.<String>post("http://app.edu-service.example/musicProject/phone/studentTransactionRecord/getStudentEarningsPageData.do")
                .tag("MYEarningsPage")
                .params(mmap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The gesture is ended here, before parsing, so a response that fails
                            // to parse still ends the refresh or load-more.
                            if (pullType.equals("pulldown")){
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                                trlJd.finishRefreshing();
                            }else {
                                trlJd.finishLoadmore();
                            }
                            MyShouyiModel model = JSON.parseObject(response.body(), MyShouyiModel.class);
                            loadingV.setVisibility(View.GONE);
                            if (model.getStatus().equals("success")) {
                                // The balance is passed to setText as returned, with no suffix.
                                tvSyMoney.setText(model.getObj().getAvailableBalance());
                                if (model.getObj().getStudentTransactionRecordDatas()!=null) {
                                    // A null or empty record list adds nothing, and after a
                                    // pull-down clear that leaves the list empty.
                                    if (model.getObj().getStudentTransactionRecordDatas().size()>0) {
                                        mList.addAll(model.getObj().getStudentTransactionRecordDatas());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastUtils.showShort(model.getMassage());
                            }
                        }catch (Exception e){
                            // A parse failure is only printed, and the list keeps what the
                            // pull-down clear above left.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request hides the loading view and ends the gesture without
                        // touching mList; page keeps any increment made by onLoadMore.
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
     * 查询充值记录
     */
    private void ChongZhiHistory() {
        // Posts the same page and user id to a second endpoint under its own tag. Only its error
        // path acts, hiding the loading view and ending the gesture the same way getDate does.
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> mmap = new HashMap<>();
        mmap.put("page",page+"");
        mmap.put("studentId",cacheUser.getUserId());
       OkGo.<String>post("http://app.edu-service.example/musicProject/phone/rechargeRecord/queryRechargeRecordList.do")
                .tag("ChongZhiHistory")
                .params(mmap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 返回结果不做处理
                    }

                    @Override
                    public void onError(Response<String> response) {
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
     * Relies on ButterKnife having bound the title, button and refresh layout already. Only rvJd
     * is looked up again before the adapter is attached.
     */
    private void initView() {

        cacheUser = new MmkvCache();

        tlSyTitle.TitleBackground(R.color.bg_blue);
        tlSyTitle.hideRight();
        tlSyTitle.setLeftImg(R.mipmap.white_back);
        TextView tv = tlSyTitle.findViewById(R.id.title);
        tv.setTextColor(getResources().getColor(R.color.text_white));

        tvBtnTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,BindCardActivity.class);
                // Opens BindCardActivity with "shouyi" as the source extra.
                intent.putExtra("source","shouyi");
                startActivity(intent);
            }
        });

        tlSyTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {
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
        mAdapter = new ShouYiAdapter(this,mList);
        rvJd.setAdapter(mAdapter);
        ProgressLayout headerView = new ProgressLayout(context);
        trlJd.setHeaderView(headerView);
        trlJd.setOverScrollRefreshShow(false);
        trlJd.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh clears the rows now and reloads page 1; the success callback clears
                // again before adding.
                pullType = "pulldown";
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the rows and fetches page + 1, for example page 2 after the
                // first screen, and the response appends to the list.
                pullType = "pullup";
                page++;
                getDate();
            }
        });


    }
}
