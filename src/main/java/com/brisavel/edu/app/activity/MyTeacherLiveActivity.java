/*
 * Shows a teacher's live-streaming dashboard with a profile header, a line chart of daily revenue
 * and a horizontal list of past live recordings. onCreate sets up the shared lists and reads the
 * user id from the MMKV cache. initView then binds the views and the list adapter, and initData
 * starts three independent OkGo POST requests whose callbacks fill that state. The revenue reply
 * fills tuBiaoList, which initTuBiao turns into axis labels, points and the chart; the teacher
 * reply fills teacherInfo, used by the intro dialogs; the history reply refills the list the
 * adapter shows. onClick routes taps by view id to dialogs or other screens.
 */
package com.brisavel.edu.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.RecycleViewAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.brisavel.edu.app.bean.TeacherBaseInfoBean;
import com.brisavel.edu.app.bean.TuBiaoBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.activity.FanActivity;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 我的直播
 */

public class MyTeacherLiveActivity extends BaseActivity {

    RecyclerView recyclerView;
    TitileLayout txTitle;
    private LinearLayoutManager mLayoutManage;
    private RecycleViewAdapter adapter;
    private View jiaoyu_live;
    private Intent intent;
    private ImageView user_head_img;
    private String imageUri = "https://img-blog.csdn.net/20170221101313164?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvY2F0c2hpdG9uZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";
    private TextView user_name;
    /**
     * Sent as the history page parameter; it starts at 0 and nothing in this class changes it, so
     * every history request asks for page "0".
     */
    private int page;
    private TextView tv_fensi;
    private TextView tv_shipin;
    private TextView tv_shouyi;
    private LayoutInflater inflater;
    /**
     * Request code passed when opening the earnings screen; onActivityResult does not check it.
     */
    private static final int REQUST_CODE = 1;
    private String userId;
    private String tuUrl = "http://app.example/musicProject/phone/liveEntrance/dueryDailyRevenueStatistics.do";
    private String historUrl = "http://app.example/musicProject/phone/liveRecording/queryHistoryLiveRecordingList.do";
    /**
     * One entry per day from the revenue reply, in the order of the server's timeList, holding a
     * month-day label and the raw earning string.
     */
    private ArrayList<TuBiaoBean> tuBiaoList;
    /**
     * Parses the server's full year-month-day dates; sdf2 below formats the same date as month-day
     * only, which is the form the chart labels use.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
    /**
     * The adapter is built with this same list object, so the history callback changes it in place
     * with clear and addAll and then notifies the adapter.
     */
    private ArrayList<MyTeacherLiveBean> myTeacherLiveBeans;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Stays null until the teacher-info request succeeds; onClick and showDialog both test it
     * before reading intro texts.
     */
    private TeacherBaseInfoBean.teacherBean teacherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teacher_live);
        mContext = this;
        tuBiaoList = new ArrayList<>();
        myTeacherLiveBeans = new ArrayList<>();
        // The cached user id is sent as the teacher id in all three requests, and also as the
        // student id in two of them.
        userId = new MmkvCache().getUserId();
        inflater = LayoutInflater.from(mContext);
        // initView must run before initData, because the request callbacks use the adapter and the
        // header views it binds.
        initView();
        initData();
    }

    /**
     * Posts the teacher id to the daily-revenue endpoint, then starts the teacher-info and history
     * requests without waiting, so the three replies can arrive in any order.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", userId);
        OkGo.<String>post(tuUrl)
                .tag("shouyiUrl")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> success) {
                        IModel.AjaxResult result = new IModel.AjaxResult(success.body());
                        // A code of zero or below is ignored: nothing is drawn and no message is
                        // shown.
                        if (result.getCode() > 0) {
                            try {
                                JSONObject jsonObj = result.getJsonObj();
                                if (jsonObj != null) {
                                    JSONObject obj = jsonObj.getJSONObject("obj");
                                    // timeList and earningList are read as parallel arrays by
                                    // index, so the i-th earning is plotted against the i-th date.
                                    JSONArray timeList = obj.getJSONArray("timeList");
                                    JSONArray earningList = obj.getJSONArray("earningList");
                                    // Clearing first means a repeated reply replaces the days
                                    // instead of appending to them.
                                    tuBiaoList.clear();
                                    for (int i = 0; i < timeList.size(); i++) {
                                        TuBiaoBean tuBiaoBean = new TuBiaoBean();
                                        // An unparseable date or a missing obj throws here and
                                        // goes to the catch below, which skips initTuBiao and only
                                        // prints the stack trace.
                                        String dataTime = sdf2.format(sdf.parse(timeList.getString(i)));
                                        tuBiaoBean.setDataTime(dataTime);
                                        // The earning is kept as text; getAxisPoints converts it
                                        // to a float when it builds the points.
                                        tuBiaoBean.setTaskNum(earningList.getString(i));
                                        tuBiaoList.add(tuBiaoBean);
                                    }
                                    initTuBiao();
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                // Any failure while reading the reply is only logged, leaving the
                                // chart undrawn.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
        // Started right after the revenue request is queued, not from its callback.
        getTeacherInfo();
        getTeachHistor();
    }

    private void getTeachHistor() {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns the int into text, so the server receives "0".
        params.put("page", page + "");
        params.put("studentId", userId);
        params.put("teacherId", userId);
        // Empty title and subject filters are sent as empty strings.
        params.put("title", "");
        params.put("subjectsId", "");
        OkGo.<String>post(historUrl)
                .tag("heistorUrl")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> success) {
                        try {
                            IModel.AjaxResult result = new IModel.AjaxResult(success.body());
                            if (result.getCode() > 0) {
                                try {
                                    JSONArray jsonData = result.getJSONArrayData();
                                    if (jsonData != null) {
                                        myTeacherLiveBeans.clear();
                                        // Serializing the array back to text and parsing it again
                                        // with fastjson gives a typed list of MyTeacherLiveBean.
                                        List<MyTeacherLiveBean> myLiveBeanList = JSON.parseArray(JSON.toJSONString(jsonData), MyTeacherLiveBean.class);
                                        myTeacherLiveBeans.addAll(myLiveBeanList);
                                        // The list is refreshed as a whole, so a full notify is
                                        // used instead of item-range notifications.
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // An empty data array shows the server's message and
                                        // leaves the previous list on screen.
                                        ToastUtils.showShort(result.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows a short failure toast; the list keeps whatever it
                        // held before.
                        com.lib.utils.ToastUtils.show(mContext, "加载历史记录失败");
                        if (response != null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                    }
                });
    }

    private void getTeacherInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", userId);
        params.put("teacherId", userId);
        OkGo.<String>post("http://app.example/musicProject/phone/liveEntrance/queryLiveTeacherInfo.do")
                .tag("SearchGood")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> success) {
                        try {
                            // The whole body is mapped onto TeacherBaseInfoBean; a null status
                            // makes the equals call throw, and that exception is only logged by
                            // the catch.
                            TeacherBaseInfoBean teacherInfoBean = JSON.parseObject(success.body(), TeacherBaseInfoBean.class);
                            if (teacherInfoBean.getStatus().equals("success")) {
                                if (teacherInfoBean.getObj() != null) {
                                    TeacherBaseInfoBean.teacherBean obj = teacherInfoBean.getObj();
                                    setData(obj);
                                }

                            } else {
                                // On a non-success status the adapter is refreshed and the
                                // server's message is shown; teacherInfo stays as it was.
                                adapter.notifyDataSetChanged();
                                ToastUtils.showShort(teacherInfoBean.getMassage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                    }
                });
    }

    private void setData(TeacherBaseInfoBean.teacherBean obj) {
        // Kept for the intro dialogs opened from onClick.
        teacherInfo = obj;
        if (obj.getTeacherImg() != null) {
            // The server returns a relative image path, which is appended to the host; a null path
            // leaves the head image as the layout set it.
            imageLoader.displayImage("http://app.example" + obj.getTeacherImg(), user_head_img);
        }
        user_name.setText(obj.getTeacherName());
        // Appending "" turns the counts into text, so each value is shown exactly as it converts
        // to a string.
        tv_fensi.setText(obj.getTeacherFansNum() + "");
        tv_shipin.setText(obj.getTeacherLiveNum() + "");
        tv_shouyi.setText(obj.getTotalRevenue() + "");

    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        txTitle = findViewById(R.id.tx_title);
        user_head_img = findViewById(R.id.user_head_img);
        user_name = findViewById(R.id.user_name);
        tv_fensi = findViewById(R.id.tv_fensi);
        tv_shipin = findViewById(R.id.tv_shipin);
        tv_shouyi = findViewById(R.id.tv_shouyi);
        // The right title action is hidden here, although a right-click handler is still set
        // below.
        txTitle.hideRight();
        // The chart view is bound here together with the other views, even though its field is
        // declared further down.
        mLineChart = findViewById(R.id.chart);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mLayoutManage = new LinearLayoutManager(this);
//设置布局管理器
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setLayoutManager(mLayoutManage);
        adapter = new RecycleViewAdapter(this, R.layout.recycleview_bringinto, myTeacherLiveBeans);
//设置Adapter
        recyclerView.setAdapter(adapter);

        // Item taps reach this listener, which does nothing with them.
        adapter.setOnItemClickListener(new RecycleViewAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
            }
        });
        txTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                com.lib.utils.ToastUtils.show(mContext, "开发中。。。。");
            }

            @Override
            public void onLeftClick() {
                // The left title action closes this screen.
                finish();
            }
        });


    }

    /**
     * Labels and points must both be built before initLineChart, which reads both lists.
     */
    private void initTuBiao() {


        getAxisXLables();
        getAxisPoints();
        initLineChart();
    }

    LineChartView mLineChart;
    //    分别用来存放图表的点和X轴的坐标。
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    /**
     * 获得从服务器端获取的X轴的值。
     */
    public void getAxisXLables() {
        // Each label gets x = i, the same index getAxisPoints uses for the matching point, so
        // labels and points line up.
        for (int i = 0; i < tuBiaoList.size(); i++) {
            String dataTime = tuBiaoList.get(i).getDataTime();
            // Blank labels are added unchanged, which keeps the index match for every day.
            if (!StringUtils.isBlank(dataTime)) {
                String remove = "0";
                String char1 = dataTime.charAt(0) + "";
                // Only one leading zero is removed, so a month below ten drops its padding zero
                // while the day part stays as formatted.
                if (remove.equals(char1)) {
                    dataTime = dataTime.substring(1);
                } else {
                    dataTime = dataTime + "";
                }
            }
            mAxisXValues.add(new AxisValue(i).setLabel(dataTime));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        // x is the day's index and y is its earning; a null or non-numeric earning makes
        // parseDouble throw, and the empty catch then plots 0.
        for (int i = 0; i < tuBiaoList.size(); i++) {
            float taskNum = 0;
            try {
                taskNum = (float) Double.parseDouble(tuBiaoList.get(i).getTaskNum());
            } catch (Exception e) {

            }
            // The label is the float printed as text, so "12.5" gives a point at y 12.5 labelled
            // "12.5", and "abc" gives y 0 labelled "0.0".
            mPointValues.add(new PointValue(i, taskNum).setLabel(taskNum + ""));
        }
    }

    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        // The chart has one line, built from every point in mPointValues.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF4F28"));  //折线的颜色
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setPointRadius(3);//点的大小
        line.setStrokeWidth(1);//线的宽度
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示数据点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#959595"));  //设置字体颜色
        axisX.setLineColor(Color.parseColor("#959595"));
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(3); //X轴坐标标签最多的字符数
        // X-axis labels come from mAxisXValues, matched to points through the shared x index.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        axisX.setHasLines(false); //x 轴分割线

        // 沿X轴放置的变量的位置是靠上还是靠下
        data.setAxisXBottom(axisX); //x 轴在底部

        Axis axisY = new Axis();  //Y轴,y轴在左边
        axisY.setName("");//y轴标注
        axisY.setTextSize(8);//设置字体大小
        axisY.setLineColor(Color.parseColor("#e3e3e3"));
        axisY.setTextColor(Color.parseColor("#C5C5C5"));  //字体颜色
        axisY.setHasLines(true); //y 轴分割线
        axisY.setMaxLabelChars(4); //Y轴坐标标签最多的字符数

        data.setAxisYLeft(axisY);  //y轴在左侧

        // Touch interaction on the chart is turned off.
        mLineChart.setInteractive(false);
        mLineChart.setZoomType(ZoomType.HORIZONTAL);
        mLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//是否能滑动以及滑动方式
        mLineChart.setLineChartData(data);
        // The chart is made visible only after its data is set.
        mLineChart.setVisibility(View.VISIBLE);

        //设置当前显示的窗口，横向只显示 x 从 0 到 7 的范围
        Viewport viewport = new Viewport(mLineChart.getMaximumViewport());
        // The window is cut from the full data range to x between 0 and 7, so at most eight days,
        // indexes 0 to 7, are in view; later days fall outside it.
        viewport.left = 0;
        viewport.right = 7;
        mLineChart.setCurrentViewport(viewport);
    }


    /**
     * Routes taps by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_introduce:
                //机构简介
                if (teacherInfo != null && StringUtils.isBlank(teacherInfo.getOrganizationIntroduce())) {
                    com.lib.utils.ToastUtils.show(mContext, "没有加入组织");
                    return;
                }
                // This title does not contain the teacher word that showDialog tests for, so the
                // dialog shows the organization intro.
                showDialog("机构简介");
                break;
            case R.id.tv_teacher_introduce:
                //老师简介
                showDialog("老师简介");
                break;
            case R.id.notice_live:
                //通知直播
                intent = new Intent(mContext, MyPostActivity.class);
                startActivity(intent);
                break;

            case R.id.re_shouyi_histor:
                //收益详情
                intent = new Intent(mContext, MyEarningsActivity.class);
                // Opened for a result with REQUST_CODE, but onActivityResult only passes the call
                // to its superclass.
                startActivityForResult(intent, REQUST_CODE);
                break;
            case R.id.my_fensi:
                intent = new Intent(mContext, FanActivity.class);
                //粉丝列表
                startActivity(intent);
                break;
            case R.id.re_more:
                com.lib.utils.ToastUtils.show(mContext, "开发中....");
                break;


        }
    }

    private void showDialog(String title) {
        // 老师信息尚未加载
        if (teacherInfo == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);
        View view = inflater.inflate(R.layout.dialog_teacher_info, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        // The content shown is chosen by the title text: a title with the teacher word shows the
        // teacher intro, and any other title shows the organization intro.
        if (title.contains("老师")) {
            tv_content.setText(teacherInfo.getTeacherIntroduce());
        } else {
            tv_content.setText(teacherInfo.getOrganizationIntroduce());
        }
        // The OK button belongs to the inflated custom view, so its listener is set after create
        // and dismisses this particular dialog instance.
        View dialogView = view.findViewById(R.id.btn_ok);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the earnings screen are passed to the superclass only, and this screen does
        // not reload anything when it returns.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
