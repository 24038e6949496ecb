/*
 * Shows a horizontal strip of subjects above a paged, pull-to-refresh list of live sessions for
 * the selected subject, and opens ChatRoomActivity when a session is tapped. onCreate binds views
 * and builds both adapters in InitView, then getDate loads subjects; on success the first
 * subject's id goes into subjectsId and getListDate loads its sessions. The adapters share the
 * list and spikeList fields, so each change is followed by notifyDataSetChanged. pullType and page
 * decide whether a response replaces or extends spikeList. Tapping a session first checks the
 * permissions AVChatManager reports missing, requesting them and retrying in
 * onRequestPermissionsResult.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.ZhiBoAdapter;
import com.brisavel.edu.app.im.adapter.ZhiBoListAdapter;
import com.brisavel.edu.app.im.bean.SubjectModel;
import com.brisavel.edu.app.im.bean.ZhiBoListModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoListAcitivity extends AppCompatActivity {
    /**
     * Request code that links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;
    private Context context;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.list_refresh)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.noresult_view)
    TextView noresultView;
    private MmkvCache iMmkvCache;
    private ZhiBoAdapter zhiBoAdapter;
    private ZhiBoListAdapter topAdapter;
    /**
     * Subjects shown in rvTime; topAdapter holds this same list, so it is filled in place rather
     * than replaced.
     */
    private List<SubjectModel.ObjBean> list = new ArrayList<>();
    /**
     * Sessions shown in lvList; zhiBoAdapter holds this same list. It is cleared on pull-down or
     * subject change and appended to on load-more.
     */
    private List<ZhiBoListModel.ObjBean> spikeList = new ArrayList<>();
    /**
     * "pulldown" makes the next session response replace spikeList; any other value, "pullup" in
     * practice, appends to it and finishes load-more instead.
     */
    private String pullType="pulldown";
    /**
     * 1-based page sent with each session request; set to 1 on refresh or subject change and
     * incremented before load-more.
     */
    private int page = 1;
    private int selectIndex=0;
    /**
     * Position of the last tapped session, kept so onRequestPermissionsResult can open that
     * session once permissions are granted.
     */
    private int index=0;
    /**
     * Subject id sent with session requests; empty until getDate succeeds or a subject is tapped.
     */
    private String subjectsId="";

    private boolean isCreate=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_zhi_bo_list_acitivity);
        context = this;
        // Binding must follow setContentView so the @BindView ids exist. InitView must follow
        // binding because it uses the views, and it must precede getDate because it creates
        // iMmkvCache.
        ButterKnife.bind(this);
        InitView();
        getDate();
    }
    /**
     * Posts the student id. Only a "success" status with at least one subject fills the strip and
     * starts the session request; any other reply just hides the loading view, so no sessions are
     * loaded.
     */
    private void getDate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", iMmkvCache.getUserId());
        PostRequest<String> okPost = OkGo.<String>post("https://app.example/musicProject/phone/subjectAndClassHourBind/queryAllSubjectDataList.do");
        okPost.params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    // The loading view is hidden before parsing so it disappears even when parsing
                    // throws.
                    loadingV.setVisibility(View.GONE);
                    SubjectModel subjectModel = JSON.parseObject(data, SubjectModel.class);
                    // A null body or null status throws here and is caught below, which shows the
                    // error toast instead of crashing.
                    if (subjectModel.getStatus().equals("success") && subjectModel.getObj()!=null &&subjectModel.getObj().size()>0){
                        for (int i = 0; i < subjectModel.getObj().size(); i++) {
                            list.add(subjectModel.getObj().get(i));
                        }
                        topAdapter.notifyDataSetChanged();
                        // The first subject becomes the default selection; list is non-empty here
                        // because rows were just added.
                        subjectsId=list.get(0).getId();
                        getListDate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppToast.show(context, "接口错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AppToast.show(context, "接口错误");
                loadingV.setVisibility(View.GONE);
            }
        });
    }
    //获取列表数据
    private void getListDate() {
        // The loading view is shown for every session request, including refresh and load-more,
        // and hidden again in both callbacks.
        loadingV.setVisibility(View.VISIBLE);
        HttpParams httpParams = new HttpParams();
        // The page travels as a string, for example "2" on the first load-more after a refresh.
        httpParams.put("page", "" + page);
        // title and liveNoticeState are always sent empty; only page and subjectsId vary between
        // requests.
        httpParams.put("title","");
        httpParams.put("liveNoticeState","");
        httpParams.put("subjectsId",subjectsId);
        PostRequest<String> okPost = OkGo.<String>post("http://app.example/musicProject/phone/liveNotice/queryLiveList.do");
        okPost.params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // On pull-down the old rows are cleared before parsing, so a failed parse
                    // leaves the list empty. On load-more the existing rows stay and only the
                    // footer is finished.
                    if (pullType.equals("pulldown")) {
                        listRefresh.finishRefreshing();
                        spikeList.clear();
                        zhiBoAdapter.notifyDataSetChanged();
                    } else {
                        listRefresh.onFinishLoadMore();
                    }
                    String data = response.body();
                    loadingV.setVisibility(View.GONE);
                    ZhiBoListModel zhiBoListModel = JSON.parseObject(data, ZhiBoListModel.class);
                    // Only a successful, non-empty reply adds rows. An empty page leaves spikeList
                    // unchanged, and if spikeList is empty the list's empty view shows.
                    if (zhiBoListModel.getStatus().equals("success") && zhiBoListModel.getObj()!=null && zhiBoListModel.getObj().size()>0){
                        spikeList.addAll(zhiBoListModel.getObj());
                        zhiBoAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppToast.show(context, "接口错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more undoes the increment made in onLoadMore. For example, page
                // goes from 2 to 3, the request fails, and page returns to 2, so the next pull-up
                // asks for 3 again. page never drops below 1.
                if (pullType.equals("pulldown")) {
                    listRefresh.finishRefreshing();
                } else {
                    listRefresh.onFinishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                }
                AppToast.show(context, "接口错误");
                loadingV.setVisibility(View.GONE);
            }
        });
    }
    private void InitView() {
        iMmkvCache = new MmkvCache();
        tvTitle.setText("在线教育");
        // INVISIBLE hides the search area but keeps its space in the header layout.
        llSeach.setVisibility(View.INVISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topAdapter = new ZhiBoListAdapter(list, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // A horizontal manager makes the subject strip scroll sideways above the session list.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTime.setLayoutManager(manager);
        rvTime.setNestedScrollingEnabled(false);
        rvTime.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new ZhiBoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A subject tap resets paging and clears the old subject's sessions at once, so
                // they are not shown while the new request runs.
                selectIndex=position;
                topAdapter.setSelected(selectIndex);
                page=1;
                spikeList.clear();
                zhiBoAdapter.notifyDataSetChanged();
                subjectsId=list.get(selectIndex).getId();
                getListDate();
            }
        });
        zhiBoAdapter = new ZhiBoAdapter(spikeList, context);
        noresultView.setVisibility(View.GONE);
        lvList.setEmptyView(noresultView);
        lvList.setAdapter(zhiBoAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the permission check so the permission callback
                // can open the same session. With all permissions present, the live notice id goes
                // under "mode" and EXTRA_MODE is false.
                index=position;
                if (checkPermission()) {
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mode",spikeList.get(position).getLiveNoticeId());
                    bundle.putBoolean("EXTRA_MODE", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    requestPermissions();
                }

            }
        });
        ProgressLayout header = new ProgressLayout(context);
        listRefresh.setHeaderView(header);
        listRefresh.setOverScrollRefreshShow(false);
        noresultView.setVisibility(View.GONE);
        lvList.setEmptyView(noresultView);
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // A pull-down always reloads page 1 and replaces the rows when the reply arrives.
                pullType = "pulldown";
                page = 1;
                getListDate();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request, so after page 1 the next request asks
                // for page 2.
                pullType = "pullup";
                page++;
                getListDate();
            }
        });
    }

    /***
     * 判断权限集合
     */
    private boolean checkPermission() {
        // AVChatManager.checkPermission returns the permissions still missing; an empty list means
        // all are granted.
        return AVChatManager.checkPermission(ZhiBoListAcitivity.this).size() == 0;
    }

    //权限提示
    private void requestPermissions() {
        // A rationale dialog is shown if any missing permission should have one. Its positive
        // button requests every missing permission, not only those; its negative button does
        // nothing. Otherwise the permissions are requested directly.
        final List<String> missed = AVChatManager.checkPermission(ZhiBoListAcitivity.this);
        // Collects only the permissions for which ActivityCompat says a rationale should be shown.
        List<String> allowSkip = new ArrayList<>();
        for (String p : missed) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                allowSkip.add(p);
            }
        }

        // 需要向用户说明后再申请权限
        if (allowSkip.size() > 0) {
            new AlertDialog.Builder(this)
                    .setMessage("请授予权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 重新申请权限
                            ActivityCompat.requestPermissions(ZhiBoListAcitivity.this,
                                    missed.toArray(new String[missed.size()]),
                                    PERMISSION_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();

        } else {
            ActivityCompat.requestPermissions(ZhiBoListAcitivity.this,
                    missed.toArray(new String[missed.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The code re-queries AVChatManager instead of reading grantResults, so the
                // session opens only when no required permission is still missing.
                if (AVChatManager.checkPermission(ZhiBoListAcitivity.this).size()==0) {
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", spikeList.get(index).getLiveNoticeId());
                    bundle.putBoolean("EXTRA_MODE", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    AppToast.show(context,"一些权限未授予");
                }
                break;
            default:
                // Other request codes are passed to the superclass, which handles them as usual.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
