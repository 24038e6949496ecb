/*
 * Shows the current user's fans as a paged list that grows downward, with pull-down refresh and
 * load-more. Each page is fetched from the server and appended to one list shared with
 * FanDateAdapter. Tapping a row's right-hand control sends a follow or cancel-follow request and
 * updates that row. Tapping anywhere else on a row opens TeacherMainActivity. The fields page and
 * refreshGen coordinate paging, so replies that belong to a list already cleared by a refresh are
 * dropped instead of being appended.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.Intent;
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
import com.brisavel.edu.app.activity.TeacherMainActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.FanDateAdapter;
import com.brisavel.edu.app.im.bean.FanModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝 页面
 */
public class FanActivity extends AppCompatActivity implements FanDateAdapter.OnItemClickListener {

    @BindView(R.id.rlv_fan)
    RecyclerView rlvFan;
    @BindView(R.id.trl_fan)
    TwinklingRefreshLayout trlFan;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private Context context;
    private MmkvCache cacheUser;
    private String pullType = "pulldown";
    /**
     * One-based number of the page most recently requested. Refresh resets it to 1, load-more
     * raises it before requesting, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Generation counter raised on every pull-down refresh. Each list request captures it, and its
     * callbacks return early if it has changed since. A slow reply for the list that existed
     * before a refresh is therefore never added to the new list.
     */
    private int refreshGen = 0;
    private FanDateAdapter adapter;
    /**
     * The same instance is handed to FanDateAdapter, so every change here must be followed by a
     * notify call to reach the screen.
     */
    private List<FanModel.ObjBean> list = new ArrayList<>();
    /**
     * Not bound by ButterKnife; InitView looks it up by id.
     */
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        context = this;
        setContentView(R.layout.activity_fan);
        // Binding has to come before InitView, which uses the bound views. InitView in turn has to
        // run before getDate, which needs loadingView, cacheUser and adapter to exist.
        ButterKnife.bind(this);
        InitView();
        getDate();
    }

    @Override
    protected void onDestroy() {
        // Cancels the list requests, which are tagged with this activity, so their callbacks do
        // not touch views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Posts the current page and the cached user id as studentId. On a "success" status, the
     * returned entries are appended to list. For example, after two load-mores the list holds
     * pages 1 to 3 in order.
     */
    private void getDate() {
        loadingView.setVisibility(View.VISIBLE);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("studentId", cacheUser.getUserId());
        // Captured now because refreshGen and page may change before the reply arrives.
        final int requestGen = refreshGen;
        final int requestPage = page;
        OkGo.<String>post("http://app.music-edu.example/musicProject/phone/follow/queryFansList.do")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A refresh has happened since this request was sent, so its result no
                        // longer matches the list.
                        if (requestGen != refreshGen) {
                            return;
                        }
                        // Rolls back a failed load-more so that the next pull retries the same
                        // page. For example, if load-more moved page from 2 to 3 and the request
                        // for 3 fails, page returns to 2. Page 1 is never lowered. The rollback is
                        // also skipped when a later load-more has already moved page past
                        // requestPage.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                        ToastUtils.showShort(response.body());
                        loadingView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (requestGen != refreshGen) {
                            return;
                        }
                        String body = response.body();
                        loadingView.setVisibility(View.GONE);
                        // The loading view is hidden before parsing. A non-"success" status or an
                        // empty or null obj leaves the list unchanged.
                        FanModel fanModel = JSON.parseObject(body, FanModel.class);
                        if (fanModel.getStatus().equals("success")) {
                            if (fanModel.getObj() != null && fanModel.getObj().size() > 0) {
                                list.addAll(fanModel.getObj());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the cache, header, vertical list and adapter over the shared list, plus the refresh
     * and back listeners.
     */
    private void InitView() {
        cacheUser = new MmkvCache();
        tvTitle.setText("我的粉丝");
        llSeach.setVisibility(View.INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFan.setLayoutManager(linearLayoutManager);
        rlvFan.setNestedScrollingEnabled(false);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        adapter = new FanDateAdapter(context, list);
        rlvFan.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        trlFan.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Order matters here. The generation is bumped before page is reset and the list
                // is cleared and redrawn, so that any reply still in flight is ignored and the
                // first page starts from an empty list.
                pullType = "pulldown";
                refreshGen++;
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getDate();
                // Ends the pull animation right away rather than when the reply arrives;
                // loadingView covers the wait instead.
                trlFan.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // Advances to the next page before fetching. getDate's error path undoes this if
                // the request fails.
                page = page + 1;
                getDate();
                trlFan.onFinishLoadMore();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The right-hand control (ll_right) toggles the follow state: a followStatus of "0" sends a
     * follow request and any other value sends a cancel. The loading view is hidden in the chosen
     * request's callbacks. Any other click opens the teacher page, passing the row's oppositeId as
     * teacherId.
     */
    @Override
    public void onItemClick(View parent, int position) {
        FanModel.ObjBean objBean = list.get(position);
        if (parent.getId() == R.id.ll_right) {
            loadingView.setVisibility(View.VISIBLE);
            if (objBean.getFollowStatus().equals("0")) {
                Follow(objBean, position);
            } else {
                CancleFollow(objBean, position);
            }
        } else {
            String teacherId = list.get(position).getOppositeId();
            Intent intent = new Intent(context, TeacherMainActivity.class);
            intent.putExtra("studentId", cacheUser.getUserId());
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        }
    }

    /**
     * Sends a GET to the follow endpoint with the user id and the row's oppositeId. On "success"
     * it marks the row as followed ("1") and redraws only that position. The position comes from
     * the click and assumes the list has not been reordered meanwhile.
     */
    private void Follow(FanModel.ObjBean objBean, int postion) {
        HttpParams params = new HttpParams();
        if (cacheUser.getLiveInType().length() > 0) {
            params.put("studentId", cacheUser.getUserId());
            params.put("teacherId", objBean.getOppositeId());
        } else {
            params.put("studentId", cacheUser.getUserId());
            params.put("teacherId", objBean.getOppositeId());
        }
        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/follow/follow.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        loadingView.setVisibility(View.GONE);
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The loading view is hidden before parsing, so it still disappears if
                            // parsing throws and the exception is caught below.
                            loadingView.setVisibility(View.GONE);
                            IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                            if (ajaxResult.getStatus().equals("success")) {
                                objBean.setFollowStatus("1");
                                list.set(postion, objBean);
                                adapter.notifyItemChanged(postion);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirror of Follow against the cancel endpoint. On "success" it sets followStatus back to "0"
     * and redraws only that row.
     */
    private void CancleFollow(FanModel.ObjBean objBean, int postion) {
        HttpParams params = new HttpParams();
        if (cacheUser.getLiveInType().length() > 0) {
            params.put("studentId", cacheUser.getUserId());
            params.put("teacherId", objBean.getOppositeId());
        } else {
            params.put("studentId", cacheUser.getUserId());
            params.put("teacherId", objBean.getOppositeId());
        }

        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/follow/cancelFollow.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            loadingView.setVisibility(View.GONE);
                            IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                            if (ajaxResult.getStatus().equals("success")) {
                                objBean.setFollowStatus("0");
                                list.set(postion, objBean);
                                adapter.notifyItemChanged(postion);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Hides the loading view again, in case the exception was thrown
                            // before the first hide ran.
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
