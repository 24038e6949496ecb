/*
 * Shows a teacher's own live-streaming dashboard: a profile header, a daily revenue line chart, a
 * horizontal strip of past live recordings, and entries that open related screens. onCreate binds
 * the views, sets up the list and listeners, then sends four asynchronous requests keyed by the
 * cached user id. Their callbacks fill the header, the chart lists, liveInfo and liveInfoList.
 * onClick reads the state those callbacks leave behind. onActivityResult re-runs GetRoom and
 * GetHistoryList when a screen started for a result returns.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MyEarningsActivity;
import com.brisavel.edu.app.activity.TeacherHistoryLiveActivity;
import com.brisavel.edu.app.adapter.RecycleViewAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.TeacherClassAdapter;
import com.brisavel.edu.app.im.bean.LiveInfo;
import com.brisavel.edu.app.im.bean.RoomInfo;
import com.brisavel.edu.app.im.bean.TeacherHistory;
import com.brisavel.edu.app.im.bean.TeacherInfo;
import com.brisavel.edu.app.test.dialog.FirstDialog;
import com.brisavel.edu.app.util.MPCharUtils;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.widget.CircleImageView;
import com.lib.utils.ImageOptionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播间
 */
public class MyLiveActivity extends AppCompatActivity implements View.OnClickListener, TeacherClassAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.linehart)
    LineChart linehart;
    @BindView(R.id.re_lubo)
    RelativeLayout re_lubo;
    @BindView(R.id.lay_live)
    LinearLayout layLive;
    @BindView(R.id.lay_fan)
    LinearLayout layFan;
    @BindView(R.id.lay_teacherjj)
    LinearLayout layTeacherjj;
    @BindView(R.id.lay_jg)
    LinearLayout layJg;
    @BindView(R.id.lay_livegg)
    LinearLayout layLivegg;
    @BindView(R.id.tv_mylive_name)
    TextView tvMyliveName;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_my_orange)
    LinearLayout llMyOrange;
    @BindView(R.id.iv_mylive_pic)
    CircleImageView ivMylivePic;
    @BindView(R.id.my_recycle_zhibo)
    RecyclerView myRecycleZhibo;
    private Context context;
    private List<String> lables = new ArrayList<>();//x轴显示数据
    /**
     * Chart points, paired by index with lables. Only the revenue callback in getDate appends to
     * this list, and nothing here clears it.
     */
    private List<Entry> entryList = new ArrayList<>();
    /**
     * InitView hands this same list instance to the adapter, so GetHistoryList refills it in place
     * and then only notifies the adapter.
     */
    private ArrayList<MyTeacherLiveBean> liveInfoList = new ArrayList<>();
    private DisplayImageOptions photoOptions;
    /**
     * Null until GetRoom's reply parses. It is assigned even when the reply's status is not
     * success, which is why lay_live also checks getObj.
     */
    private LiveInfo liveInfo;
    private RoomInfo roomInfo;
    private RecycleViewAdapter teacherClassAdapter;
    private MmkvCache cacheUser;
    /**
     * Text for the introduction dialog; it stays empty until getDate's header reply succeeds.
     */
    private String teacherIntroduce = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons before the content view is set.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        context = this;
        setContentView(R.layout.activity_my_live);
        // Binding must follow setContentView and come before InitView, which uses the bound views.
        ButterKnife.bind(this);
        // cacheUser must exist before the requests below, because each of them reads the user id
        // from it.
        cacheUser = new MmkvCache();
        // InitView creates photoOptions and the adapter before any request is sent, so both are
        // already set when the callbacks run.
        InitView();
        getDate();
        GetHistoryList();
        GetRoom();

    }

    private void IntLineChart() {
        // Passes the filled labels and entries to the chart helper, first for axis setup and then
        // for line data with two colour resources. It is called only after both revenue lists
        // turned out non-empty.
        MPCharUtils.configLineChart(context, linehart, lables, entryList, "直播收益");
        MPCharUtils.getLineData(context, linehart, entryList, "", getResources().getColor(R.color.text_black), getResources().getColor(R.color.gray_jian), true);
    }

    private void getDate() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("teacherId", cacheUser.getUserId());

        // Header request; the same user id is sent as both studentId and teacherId.
        OkGo.<String>post("http://app.example/musicProject/phone/liveEntrance/queryLiveTeacherInfo.do").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TeacherInfo teacherInfo = JSON.parseObject(response.body(), TeacherInfo.class);
                    // A reply with any other status leaves the header as laid out. A parse failure
                    // or a missing obj throws into the catch below, and the error is only printed.
                    if (teacherInfo.getStatus().equals("success")) {
                        tvMyliveName.setText(teacherInfo.getObj().getTeacherName());
                        String url = teacherInfo.getObj().getTeacherImg();
                        final String headurl = url.length() > 0 && !url.contains("http") ? "http://app.example/musicProject" + url : url;
                        ImageLoader.getInstance().displayImage(headurl, ivMylivePic, photoOptions);

                        // Concatenating with "" turns the counts into text before they go to
                        // setText.
                        tvFanNum.setText(teacherInfo.getObj().getTeacherFansNum() + "");
                        tvVideoNum.setText(teacherInfo.getObj().getTeacherLiveNum() + "");
                        tvMoney.setText(teacherInfo.getObj().getTotalRevenue());
                        teacherIntroduce = teacherInfo.getObj().getTeacherIntroduce();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(response.body());
            }
        });

        HttpParams params2 = new HttpParams();
        params2.put("teacherId", cacheUser.getUserId());

        // Revenue request; the reply supplies parallel lists of dates and amounts for the chart.
        OkGo.<String>post("http://app.example/musicProject/phone/liveEntrance/dueryDailyRevenueStatistics.do").params(params2).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TeacherHistory teacherHistory = JSON.parseObject(response.body(), TeacherHistory.class);
                    if (teacherHistory.getStatus().equals("success")) {
                        // Both lists must be non-empty, otherwise the chart is left unconfigured.
                        if (!teacherHistory.getObj().getTimeList().isEmpty() && !teacherHistory.getObj().getEarningList().isEmpty()) {
                            // The index walks timeList and reads earningList at the same position,
                            // so amounts pair with dates by order. Times ["1","2"] and earnings
                            // ["3.5","0"] give points (0, 3.5) and (1, 0), labelled "1" and "2".
                            for (int i = 0; i < teacherHistory.getObj().getTimeList().size(); i++) {
                                lables.add(teacherHistory.getObj().getTimeList().get(i));
                                // If Float.parseFloat rejects a value, it throws into the catch;
                                // points added before it stay and IntLineChart is skipped.
                                entryList.add(new Entry(i, Float.parseFloat(teacherHistory.getObj().getEarningList().get(i))));
                            }
                            IntLineChart();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The toast shows the raw response body of the failed request.
                ToastUtils.showShort(response.body());
            }
        });

    }

    private void InitView() {
        tvTitle.setText("我的直播");
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);

        // INVISIBLE hides the search slot in the title bar but keeps its space, unlike GONE.
        llSeach.setVisibility(View.INVISIBLE);
        llBack.setOnClickListener(this);
        layFan.setOnClickListener(this);
        layLive.setOnClickListener(this);
        layLivegg.setOnClickListener(this);
        layJg.setOnClickListener(this);
        re_lubo.setOnClickListener(this);
        layTeacherjj.setOnClickListener(this);
        // The adapter reads liveInfoList by reference, so it starts empty and shows data once
        // GetHistoryList fills the list.
        teacherClassAdapter = new RecycleViewAdapter(this, R.layout.recycleview_bringinto, liveInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Makes a horizontal strip with three items prefetched; nested scrolling is switched off
        // further down.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(3);
        myRecycleZhibo.setItemAnimator(new DefaultItemAnimator());
        myRecycleZhibo.addItemDecoration(new MyItemDecoration(40, 20));
        myRecycleZhibo.setLayoutManager(layoutManager);
        myRecycleZhibo.setNestedScrollingEnabled(false);
        myRecycleZhibo.setAdapter(teacherClassAdapter);
        // Every item opens the same history screen for this teacher and the position is ignored.
        // Request code 10 lets onActivityResult reload the list when that screen returns result
        // 10.
        teacherClassAdapter.setOnItemClickListener(new RecycleViewAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(View iv, int postion) {
                Intent intent = new Intent(context, TeacherHistoryLiveActivity.class);
                intent.putExtra("teacherId", cacheUser.getUserId());
                startActivityForResult(intent, 10);
            }
        });

    }

    /**
     * Required by TeacherClassAdapter.OnItemClickListener; list taps are handled by the
     * RecycleViewAdapter listener set in InitView.
     */
    @Override
    public void onItemClick(View view, int position) {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_shipin has no break, so it falls into the re_lubo case and opens the same history
            // screen. That screen is started without a request code, so nothing is reloaded when
            // it returns.
            case R.id.ll_shipin:
                //视频
            case R.id.re_lubo:
                //教师直播视频历史
                Intent intent = new Intent(context, TeacherHistoryLiveActivity.class);
                intent.putExtra("teacherId", cacheUser.getUserId());
                startActivity(intent);
                break;
            // Opens the fans screen, the same one lay_fan opens.
            case R.id.ll_fensi:
                //我的粉丝
                startActivity(new Intent(context, FanActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.lay_fan:
                //我的粉丝
                startActivity(new Intent(context, FanActivity.class));
                break;
            case R.id.lay_live:
                // The branch depends on whether GetRoom has returned room data. If it has, the
                // live info goes to LiveInfoActivity as a Serializable extra under "liveinfo"; if
                // not, LivePostActivity opens. Both use request code 1222, so room data is
                // reloaded on return.
                if (liveInfo != null && liveInfo.getObj() != null) {
                    Intent i1 = new Intent(context, LiveInfoActivity.class);
                    Bundle b1 = new Bundle();
                    b1.putSerializable("liveinfo", liveInfo.getObj());
                    i1.putExtras(b1);
                    startActivityForResult(i1, 1222);
                } else {
//                    我的直播
                    startActivityForResult(new Intent(context, LivePostActivity.class), 1222);
                }

                break;
            case R.id.lay_teacherjj:
                // The dialog gets teacherIntroduce as it is at tap time, which is empty if getDate
                // has not yet succeeded. The button callback given here does nothing.
                FirstDialog firstDialog = FirstDialog.getInstance(teacherIntroduce, new FirstDialog.OnButtonClickListener() {
                    @Override
                    public void onClicked() {

                    }
                });

                // setCancelable(false) stops back presses and outside touches from dismissing the
                // dialog; the next two calls go to FirstDialog's own setters.
                firstDialog.setCancelable(false);
                firstDialog.setCanceledBack(false);
                firstDialog.setCanceledOnTouchOutside(false);
                firstDialog.show(getSupportFragmentManager(), "mylive");
                break;
            case R.id.lay_livegg:
                //公告
                Intent intent1 = new Intent(context, LivePostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("xianshi", 1);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.lay_jg:
                startActivity(new Intent(context, JiGoJianJieActivity.class));
                break;
            case R.id.ll_shouyi:
                startActivity(new Intent(context, MyEarningsActivity.class));
                break;
        }

    }

    /**
     * Fetches this user's current room with a GET request and clienttype "2". The parsed reply is
     * stored in liveInfo whatever its status; a non-success reply shows its message, and a network
     * error shows no toast.
     */
    private void GetRoom() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("clienttype", "2");
        OkGo.<String>get("http://app.example/musicProject/phone/liveNotice/querybeLiveInfo.do").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The field is replaced before the status is checked, so a failed reply still
                    // overwrites earlier room data.
                    liveInfo = JSON.parseObject(response.body(), LiveInfo.class);
                    if (!liveInfo.getStatus().equals("success")) {
                        com.lib.utils.ToastUtils.show(context, liveInfo.getMassage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }



    /**
     * Loads past recordings into liveInfoList through IModel.AjaxResult. Both id parameters carry
     * the same user id, as in getDate.
     */
    private void GetHistoryList() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("teacherId", cacheUser.getUserId());
        OkGo.<String>post("http://app.example/musicProject/phone/liveRecording/queryHistoryLiveRecordingList.do").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    ajaxResult.getCode();
                    JSONArray dataArray = ajaxResult.getJSONArrayData();
                    if (dataArray != null) {
                        // The list is cleared only when an array arrived; a reply without data
                        // keeps the earlier items and shows the message instead.
                        liveInfoList.clear();
                        // The array is written back to JSON text and parsed again to get typed
                        // MyTeacherLiveBean items.
                        List<MyTeacherLiveBean> data = JSON.parseArray(JSON.toJSONString(dataArray), MyTeacherLiveBean.class);
                        liveInfoList.addAll(data);
                        teacherClassAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(ajaxResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1222, whatever the result code, reloads room data, so the next
        // lay_live tap picks the matching screen.
        if (requestCode == 1222) {
            GetRoom();
        }
        // A result of 100 from the same request also reloads the history list; GetRoom is sent
        // again in this branch as well.
        if (requestCode == 1222 && resultCode == 100) {
//            关闭直播后刷新数据
            GetHistoryList();
            GetRoom();
        }

        // Matches request code 10 from the list item click in InitView.
        if (requestCode == 10 && resultCode == 10) {
//            关闭记录后刷新数据
            GetHistoryList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
