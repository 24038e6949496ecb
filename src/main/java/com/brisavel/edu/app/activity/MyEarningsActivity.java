/*
 * Shows a teacher's earnings screen: a header with the teacher's profile and totals, a line chart
 * of daily revenue, and a paged list of withdrawal records. getInfo fetches the profile and hands
 * it to setData. Each initData call sends two separate requests: one whose dates and amounts are
 * reshaped into tuBiaoList and drawn through initTuBiao, and one that adds a page of records to
 * mList behind the adapter. The refresh listener, onResume and the list callback share the paging
 * state in page and pullType. Every request keys on userId, which onCreate reads from the cache
 * before initView starts any request.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.adapter.DrawListAdapter;
import com.brisavel.edu.app.accuracy.fragment.LiveFragment;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.DrawListBean;
import com.brisavel.edu.app.bean.TeacherBaseInfoBean;
import com.brisavel.edu.app.bean.TuBiaoBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.spike.BindCardActivity;
import com.brisavel.edu.app.util.IAdapterClick;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.StringUtils;
import com.lib.utils.Utils;
import com.lib.utils.widget.LoadingView;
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
 * 我的收益页面
 * 1.收益页面数据，收益详情数据
 */

public class MyEarningsActivity extends BaseActivity implements IAdapterClick {
    /**
     * 教师头像
     */
    private ImageView iv_teacher_head;
    /**
     * 教师名字
     */
    private TextView teacher_name;
    /**
     * 教师微简介
     */
    private TextView teacher_des;
    /**
     * 主体内容
     */
    private ScrollView scrollView;
    // 图片加载类
    private ImageLoader imageLoader;
    /**
     * 直播课程总数
     */
    private TextView tv_all_number;
    /**
     * 总卖出课程
     */
    private TextView tv_buy_number;
    /**
     * 总收益
     */
    private TextView tv_all_money;
    // 收益图表接口url
    private String tuUrl = "http://app.eduapi.example/musicProject/phone/liveEntrance/dueryDailyRevenueStatistics.do";
    /**
     * 列表
     */
    private ListView listView;
    /**
     * 刷新控件
     */
    private TwinklingRefreshLayout list_refresh;
    /**
     * Tells the list callback whether a response replaces the rows and ends the refresh animation
     * ("pulldown"), or adds to them and ends load-more (any other value, set here as "pullup").
     */
    private String pullType = "pulldown";
    /**
     * One-based page number sent as the "page" parameter. Refresh and onResume reset it to 1, and
     * each load-more raises it by one.
     */
    private int page = 1;
    /**
     * 待装载数据源
     */
    private ArrayList<DrawListBean> mList;
    /**
     * 适配器
     */
    private DrawListAdapter mAdapter;
    /**
     * 加载圈圈
     */
    private LoadingView loadingView;

    private LiveFragment liveFragment;

    /**
     * 收益图表
     */
    private LineChartView mLineChart;
    /**
     * Point and label buffers for the chart. They are rebuilt from tuBiaoList on every chart
     * response and cleared first in initTuBiao, so points from an earlier load are not drawn
     * again.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * sdf reads the server's "yyyy-MM-dd" date strings. sdf2 rewrites them as "MM-dd" for the
     * x-axis labels.
     */
    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf2;
    /**
     * 图表数据集合
     */
    private ArrayList<TuBiaoBean> tuBiaoList;
    /**
     * Cached user id. getInfo sends it as both studentId and teacherId, the chart request as
     * teacherId, and the withdrawal list request as studentId.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);
        // The formatters, chart list and userId are set up before initView runs, because initView
        // starts requests whose callbacks read them.
        mContext = this;
        imageLoader = ImageLoader.getInstance();
        tuBiaoList = new ArrayList<>();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf2 = new SimpleDateFormat("MM-dd");
        userId = new MmkvCache().getUserId();

        //调用初始化控件
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, paging restarts: the rows are dropped, the
        // page goes back to 1, and both the chart and the first page are reloaded.
        pullType = "pulldown";
        // onResume always follows onCreate, so initView has already created mList and mAdapter by
        // this point.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        iv_teacher_head = findViewById(R.id.iv_teacher_head);
        teacher_name = findViewById(R.id.teacher_name);
        teacher_des = findViewById(R.id.teacher_des);
        scrollView = findViewById(R.id.scrollView);
        tv_all_number = findViewById(R.id.tv_all_number);
        tv_buy_number = findViewById(R.id.tv_buy_number);
        tv_all_money = findViewById(R.id.tv_all_money);
        mLineChart = findViewById(R.id.chart);
        loadingView = findViewById(R.id.loading_v);
        // The no-result view is hidden here and is not attached as the list's empty view, so an
        // empty list shows nothing in its place.
        View view = findViewById(R.id.noresult_view);
        view.setVisibility(View.GONE);


        listView = findViewById(R.id.listView);
        list_refresh = findViewById(R.id.list_refresh);

        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        // mList is the adapter's data source: the callbacks change this same list and then notify
        // the adapter, rather than giving the adapter a new list.
        mList = new ArrayList<>();
        initData();
        mAdapter = new DrawListAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        // Tapping a row does nothing, because the listener body is empty.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down: the rows are cleared at once and the request restarts at page 1.
                // initData also reloads the chart series.
                pullType = "pulldown";
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Pull-up: asks for the next page. Because pullType is "pullup", the callback adds
                // rows and ends load-more instead of clearing.
                pullType = "pullup";
                page += 1;
                initData();
            }
        });
        // The profile header is fetched only here. Refresh and onResume reload only the chart and
        // the list.
        getInfo();
    }

    /**
     * 获取教师信息
     */

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", userId);
        map.put("teacherId", userId);
        OkGo.<String>post("http://app.eduapi.example/musicProject/phone/liveEntrance/queryLiveTeacherInfo.do")
                .tag("SearchGood")
                .params(map)
                .execute(new StringCallback() {
                    @Override

                    public void onSuccess(Response<String> response) {
                        try {

                            TeacherBaseInfoBean teacherBaseInfoBean = JSON.parseObject(response.body(), TeacherBaseInfoBean.class);
                            // Only a status equal to "success" fills the header. Any other status
                            // shows the server's message in a toast, and a null obj leaves the
                            // header as it is. Parse failures, including a null status, fall into
                            // the catch, which only prints the stack trace.
                            if (teacherBaseInfoBean.getStatus().equals("success")) {
                                if (teacherBaseInfoBean.getObj() != null) {
                                    TeacherBaseInfoBean.teacherBean teacherName = teacherBaseInfoBean.getObj();
                                    setData(teacherName);
                                }
                            } else {
                                ToastUtils.showShort(teacherBaseInfoBean.getMassage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null) {
                            // A null message is logged with a fallback text, because Log.d does
                            // not accept a null message.
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                    }
                });
    }

    /**
     * Sends two separate requests on every call: the daily revenue series for the chart and one
     * page of withdrawal records. They may finish in either order, and each one changes only its
     * own state.
     */
    private void initData() {
        /*************************图表******************************************/
        Map<String, String> params = new HashMap<>();
        params.put("teacherId",userId);

        OkGo.<String>post(tuUrl)
                .params(params)
                .tag("tuUrl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // A code above zero counts as success. Any other code leaves the chart
                        // showing what it last drew.
                        if (result.getCode() > 0) {//成功
                            try {
                                JSONObject jsonObject1 = result.getJsonObj();
                                if (jsonObject1 != null) {
                                    JSONObject jsonObject = jsonObject1.getJSONObject("obj");
                                    // The two arrays are paired by position: timeList drives the
                                    // loop and earningList is read at the same index. A shorter
                                    // earningList throws inside the loop, the catch below stops
                                    // the rebuild, and initTuBiao is not reached.
                                    JSONArray timeList = jsonObject.getJSONArray("timeList");
                                    JSONArray earningList = jsonObject.getJSONArray("earningList");
                                    // Cleared first so that each response replaces the whole
                                    // series instead of adding to it.
                                    tuBiaoList.clear();
                                    for (int i = 0; i < timeList.size(); i++) {
                                        TuBiaoBean newTu = new TuBiaoBean();
                                        // Each date is parsed with "yyyy-MM-dd" and written back
                                        // out with "MM-dd". A string not in that form throws
                                        // ParseException, which the catch below handles by
                                        // stopping the rebuild.
                                        newTu.setDataTime(sdf2.format(sdf.parse(timeList.getString(i))));
                                        newTu.setTaskNum(earningList.getString(i));
                                        tuBiaoList.add(newTu);
                                    }
                                    //收益图表
                                    initTuBiao();
                                } else {
                                    // A success code with no JSON object shows the server's
                                    // message in a toast.
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });

        // The loading indicator covers only the list request. Both list callbacks hide it again.
        loadingView.setVisibility(View.VISIBLE);
        //加载Listpage页
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", "" + page);
        params1.put("studentId", userId);
        OkGo.<String>post("http://app.eduapi.example/musicProject/phone/jyCurrencyWithdrawRecord/queryWithdrawalRecordList.do")
                .params(params1)
                .tag("couponUrl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingView.setVisibility(View.GONE);
                        // On pull-down the rows are cleared again when the response arrives, so
                        // the first page replaces whatever rows exist at that moment. On pull-up
                        // they stay and the new page is added after them.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        if (result.getCode() > 0) {//成功
                            try {
                                JSONArray jsonArray = result.getJSONArrayData();
                                if (jsonArray != null) {
                                    // The data array is written back to JSON text and parsed as a
                                    // list of DrawListBean, one per record.
                                    List<DrawListBean> re = JSON.parseArray(JSON.toJSONString(jsonArray), DrawListBean.class);
                                    mList.addAll(re);
                                    mAdapter.notifyDataSetChanged();

                                    // The ListView sits inside a ScrollView. Its height is set to
                                    // the value from Utils.getTotalHeightofListView, taken after
                                    // the adapter update, so the outer ScrollView does the
                                    // scrolling.
                                    int height = Utils.getTotalHeightofListView(listView);
                                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                                    params.height = height;
                                    listView.setLayoutParams(params);

                                    // One second later the ScrollView is scrolled back to the top.
                                    // This happens after every successful page, including pages
                                    // added by load-more.
                                    scrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.scrollTo(0, 0);
                                        }
                                    }, 1000);

                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Ends whichever animation the current pullType started and hides the
                        // indicator. page is left unchanged.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills the header from the profile. The avatar URL is the service host followed by
     * teacherImg, and the avatar is skipped when teacherImg is null. The three totals are turned
     * into text by concatenation.
     */
    private void setData(TeacherBaseInfoBean.teacherBean obj) {
        String teacherImg = obj.getTeacherImg();
        if (teacherImg != null) {
            imageLoader.displayImage("http://app.eduapi.example" + teacherImg, iv_teacher_head);
        }
        teacher_name.setText(obj.getTeacherName());
        teacher_des.setText(obj.getTeacherIntroduce());
        tv_all_number.setText(obj.getTeacherLiveNum()+"");
        tv_buy_number.setText(obj.getTotalBuyNum()+"");
        tv_all_money.setText(obj.getTotalRevenue()+"");

    }

    /**
     * Dispatches on the clicked view's id. back_iv closes the screen, titleImgRight shows a toast,
     * and tixian opens BindCardActivity with the extra source set to "zhibo". Any other id does
     * nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            //返回
            finish();
        } else if (id == R.id.titleImgRight) {
            //设置
            com.lib.utils.ToastUtils.show(mContext, "开发中....");
        } else if (id == R.id.tixian) {
            //提现
            Intent intent2 = new Intent(mContext, BindCardActivity.class);
            intent2.putExtra("source","zhibo");
            startActivity(intent2);
        }
    }

    @Override
    public void onItemClick(int position, int productPosition) {

    }

    /**
     * 初始化收益图表
     */
    private void initTuBiao() {
        mAxisXValues.clear();
        mPointValues.clear();
        getAxisXLables();
        getAxisPoints();
        initLineChart();
    }

    /**
     * X 轴的显示
     */
    public void getAxisXLables() {
        // Adds one axis value per entry at x = i. getAxisPoints uses the same x values, so label i
        // sits under point i.
        for (int i = 0; i < tuBiaoList.size(); i++) {
            String dataTime = tuBiaoList.get(i).getDataTime();
            if (!StringUtils.isBlank(dataTime)) {
                // A label whose first character is "0" loses it, so a single-digit month shows
                // without its leading zero, while a two-digit month is kept. The else branch
                // leaves the text unchanged, and a blank label is added as it is.
                if ("0".equals("" + dataTime.charAt(0))) {
                    dataTime = dataTime.substring(1);
                } else {
                    dataTime = "" + dataTime;
                }
            }
            mAxisXValues.add(new AxisValue(i).setLabel(dataTime));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        // Builds one point per entry, at x = i with the parsed amount as y. Each point's label is
        // the amount as text.
        for (int i = 0; i < tuBiaoList.size(); i++) {
            float num = 0;
            try {
                // The amount is parsed as a double and narrowed to float. A null or unparsable
                // value keeps num at 0, so that point plots at zero instead of ending the loop.
                // For example, "12.5" gives the point (i, 12.5) with the label "12.5".
                num = (float) Double.parseDouble(tuBiaoList.get(i).getTaskNum());
            } catch (Exception e) {
            }
            mPointValues.add(new PointValue(i, num).setLabel("" + num));
        }
    }

    private void initLineChart() {
        // Builds the chart data: a single filled, straight-segment line with circular points and
        // value labels, plus a bottom x-axis carrying the date labels and a left y-axis with grid
        // lines.
        List<Line> lines = new ArrayList<>();
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF4F28"));  //折线的颜色
        line.setShape(ValueShape.CIRCLE);//折线图上每个点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑 ，true是平滑曲线，false是折线
        line.setPointRadius(3);
        line.setStrokeWidth(1);
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有线
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#959595"));  //设置字体颜色
        axisX.setLineColor(Color.parseColor("#959595")); // 线的颜色
        axisX.setTextSize(10);  //设置字体大小
        axisX.setMaxLabelChars(3); //坐标标签最多字符数
        axisX.setValues(mAxisXValues); //填充X轴的坐标名称
        axisX.setHasLines(false); //x 轴分割线
        data.setAxisXBottom(axisX); //x 轴在底部

        Axis axisY = new Axis();
        axisY.setName("");//y轴标注
        axisY.setTextSize(8);//设置字体大小
        axisY.setLineColor(Color.parseColor("#e3e3e3"));
        axisY.setTextColor(Color.parseColor("#C5C5C5"));
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(4);
        data.setAxisYLeft(axisY);  //Y轴左侧显示

        // Touch interaction is turned off, so the chart does not zoom or pan under the user's
        // finger.
        mLineChart.setInteractive(false);  //设置图标是否可以与用户互动
        mLineChart.setZoomType(ZoomType.HORIZONTAL);  //设置缩放方向
        mLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChart.setLineChartData(data);
        mLineChart.setVisibility(View.VISIBLE);

        // Starts from the full data range and narrows x to 0 through 7, the first eight points.
        // Later points are outside this window.
        Viewport v = new Viewport(mLineChart.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        mLineChart.setCurrentViewport(v);
    }
}
