/*
 * Lists the people the current user follows, fetched from the server page by page, and lets a
 * tapped row follow or unfollow that person. A pull-down on the refresh layout resets to page 1
 * and replaces the list; a pull-up asks for the next page and appends to it. The fields pullType
 * and page are shared between the refresh listener and the response callback. The adapter is built
 * around the same list instance that responses and follow changes mutate, so each change only
 * needs a notify call.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.AttentionAdapter;
import com.brisavel.edu.app.im.bean.AttentionModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends AppCompatActivity implements AttentionAdapter.OnItemClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rlv_attention)
    RecyclerView rlvAttention;
    @BindView(R.id.trl_attention)
    TwinklingRefreshLayout trlAttention;

    private MmkvCache cacheUser;
    /**
     * Either "pulldown" or "pullup"; the response handler reads it to decide between replacing and
     * appending.
     */
    private String pullType = "pulldown";
    /**
     * The page requested next. It starts at 1; for example, two pull-ups after opening request
     * pages 2 and 3, and a pull-down goes back to 1.
     */
    private int page = 1;

    private Context context;
    private AttentionAdapter adapter;
    /**
     * Shared with the adapter, so it has to be changed in place and never reassigned.
     */
    private List<AttentionModel.ObjBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        context = this;
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        // InitView must run before getDate, because it creates cacheUser, which supplies the user
        // id, and the adapter that responses notify.
        InitView();
        getDate();
    }

    private void InitView() {
        cacheUser = new MmkvCache();
        tvTitle.setText("我的关注");
        // The search button is hidden but keeps its space, since it is set to INVISIBLE rather
        // than GONE.
        llSeach.setVisibility(View.INVISIBLE);
        adapter = new AttentionAdapter(context, list);
        rlvAttention.setLayoutManager(new LinearLayoutManager(context));
        rlvAttention.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        trlAttention.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                page = 1;
                getDate();
                // The request is asynchronous, so the refresh indicator closes as soon as the
                // request is sent, not when its data arrives.
                trlAttention.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                page++;
                getDate();
                trlAttention.finishLoadmore();
            }
        });
    }

    private void getDate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("studentId",cacheUser.getUserId());
        OkGo.<String>post("http://app.music-edu.example/musicProject/phone/follow/queryFollowList.do")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The server's error body, if any, is shown as a short toast.
                        ToastUtils.showShort(response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            AttentionModel model = JSON.parseObject(response.body(), AttentionModel.class);
                            // A failed or empty page changes nothing, so a pull-down that returns
                            // no rows keeps the old list on screen.
                            if (model.getStatus().equals("success") && model.getObj() != null && model.getObj().size() > 0) {
                                // 下拉刷新时替换旧数据
                                if ("pulldown".equals(pullType)) {
                                    list.clear();
                                }
                                list.addAll(model.getObj());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        AttentionModel.ObjBean model = list.get(position);
        // "0" means the person is not followed, so tapping follows them; any other value
        // unfollows.
        if (model.getFollowStatus().equals("0")) {
            Follow(model,position);}else{
            CancleFollow(model,position);
        }

    }
    private void Follow(final AttentionModel.ObjBean model,final int postion) {
        HttpParams httpParams = new HttpParams();
        // When the cached live-in type is non-empty, the current user is sent as teacherId and the
        // row's opposite id as studentId; otherwise the roles are swapped. CancleFollow applies
        // the same rule.
        if (cacheUser.getLiveInType().length() > 0) {
            httpParams.put("studentId",model.getOppositeId());
            httpParams.put("teacherId",cacheUser.getUserId());
        }else{
        httpParams.put("studentId",cacheUser.getUserId());
        httpParams.put("teacherId",model.getOppositeId());}

        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/follow/follow.do")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                            if(ajaxResult.getStatus().equals("success")){
                                // The row's status becomes "1" only after the server reports
                                // success, and only that row is redrawn, at the position captured
                                // when it was tapped.
                                model.setFollowStatus("1");
                                list.set(postion, model);
                                adapter.notifyItemChanged(postion);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void CancleFollow(final AttentionModel.ObjBean model,final int postion) {
        HttpParams httpParams = new HttpParams();
        if (cacheUser.getLiveInType().length() > 0) {
            httpParams.put("studentId",model.getOppositeId());
            httpParams.put("teacherId",cacheUser.getUserId());
        }else{
            httpParams.put("studentId",cacheUser.getUserId());
            httpParams.put("teacherId",model.getOppositeId());}
        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/follow/cancelFollow.do")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        if(ajaxResult.getStatus().equals("success")){
                            // Mirrors Follow: on success the row goes back to status "0", so the
                            // next tap follows again.
                            model.setFollowStatus("0");
                            list.set(postion, model);
                            adapter.notifyItemChanged(postion);
                        }
                    }
                });
    }


}
