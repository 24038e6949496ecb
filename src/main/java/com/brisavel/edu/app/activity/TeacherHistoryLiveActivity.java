/*
 * Shows a student's recorded live lessons with one teacher and holds a bottom-sheet dialog for
 * buying a live course. onCreate reads the teacher id from the intent and the student id from
 * MmkvCache, builds the list (initView) and the pay sheet (initView2), then fetches the records
 * (initData). Row taps either delete a record on the server and reload, or open the record's
 * detail page in a web view. The pay sheet asks the server for a WeChat or Alipay order, hands it
 * to that SDK, and on a success result calls GetBuy, which records the purchase, hides the sheet
 * and reloads the list.
 */
package com.brisavel.edu.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.view.SwipeLayoutManager;
import com.brisavel.edu.app.adapter.PayMaoneyAdapter;
import com.brisavel.edu.app.adapter.TeacherHistoryLiveAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseUrl;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.bean.ReturnMoney;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TeacherHistoryLiveActivity extends BaseActivity {
    /**
     * Filled in onCreate from the cache; the requests below call cacheUser.getUserId() again
     * instead of reading this field.
     */
    private String studentID;
    /**
     * Taken from the "teacherId" intent extra and sent with every history request to limit the
     * list to this teacher.
     */
    private String teacherId;
    private String imageUri = "https://img-blog.csdn.net/20170221101313164?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvY2F0c2hpdG9uZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";
    private LoadingView loadingView;
    private ListView listView;
    private TeacherHistoryLiveAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place, so the adapter always
     * holds the same instance.
     */
    private ArrayList<MyTeacherLiveBean> mList;
    private TwinklingRefreshLayout list_refresh;
    private int page = 1;
    private String pullType = "pulldown";
    private String couponUrl = "http://app.music-edu.example/musicProject/phone/consumptionRecord/queryConsumptionRecordList.do";
    private MmkvCache cacheUser;

    private TextView tv_pay_money;
    private RecyclerView recyclerView;
    /**
     * Options shown in the pay grid; initView2 replaces this instance before building
     * payMoneyAdapter, so the adapter, the click handler and btn_pay all share that new list.
     */
    private List<ReturnMoney.ObjBean.SetMealDataListBean> list = new ArrayList<>();
    private PayMaoneyAdapter payMoneyAdapter;
    /**
     * Position in list of the chosen option, read by btn_pay; it starts at 0, and btn_pay treats
     * -1 as no option chosen.
     */
    private int selectorListIndex;
    /**
     * Payment channel chosen in the sheet: 0 for WeChat, 1 for Alipay; it starts at 0, so WeChat
     * is chosen until the Alipay row is tapped.
     */
    private int selectorIndex;
    private LinearLayout ll_jinyin;
    private LinearLayout ll_pay;
    private TextView tv_jinyin_bi;
    private Button btn_pay;
    private TextView tv_pay_jinyinbi;
    private TextView tv_jinyin_bi_1;
    /**
     * The pay sheet built once in initView2; GetBuy hides it after the server confirms the
     * purchase.
     */
    private BottomSheetDialog bsd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is inside one try, so an exception is printed instead of crashing, and the
        // steps after the failing one do not run.
        try {
            setContentView(R.layout.activity_teacher_history_live);
            mContext =  this;
            // The WeChat handle is created here because btn_pay queries it for supported API level
            // and startWxPay sends requests through it.
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            teacherId = getIntent().getStringExtra("teacherId");
            cacheUser = new MmkvCache();
            studentID = cacheUser.getUserId();
            // initView must run before initData, because the request callbacks use list_refresh
            // and mAdapter, which initView creates.
            initView();
            initView2();
            initData();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the whole history for this student and teacher pair and, on success, replaces mList
     * with it.
     */
    private void initData() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("teacherId", teacherId);
        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/liveRecording/queryHistoryLiveRecordingList.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Both refresh animations are stopped before parsing, so the spinner
                            // ends even if the body cannot be read.
                            list_refresh.finishRefreshing();
                            list_refresh.finishLoadmore();
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            // The returned code is not checked; success is decided only by whether
                            // a data array came back.
                            result.getCode();
                            JSONArray jsonArray = result.getJSONArrayData();
                            if (jsonArray != null){
                                mList.clear();
                                // The array is written back to JSON text and parsed again into
                                // typed MyTeacherLiveBean objects.
                                java.util.List<MyTeacherLiveBean> beanList = com.alibaba.fastjson.JSON.parseArray(JSON.toJSONString(jsonArray), MyTeacherLiveBean.class);
                                mList.addAll(beanList);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                // With no array, the server message is shown and the current list
                                // stays as it is.
                                ToastUtils.showShort(result.getMsg());
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the animations stop and the list keeps its previous
                        // rows.
                        list_refresh.finishRefreshing();
                        list_refresh.finishLoadmore();
                    }
                });

    }

    private void initView() {
        list_refresh=findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        loadingView=findViewById(R.id.loading_v);
        TitileLayout titleLayout = findViewById(R.id.tx_title);
        titleLayout.hideRight();
        listView = (ListView) findViewById(R.id.listView);
        View noresultView = findViewById(R.id.noresult_view);
        noresultView.setVisibility(View.GONE);
        // The ListView shows noresultView by itself whenever the adapter has no rows, for example
        // after a pull-down clears mList.
        listView.setEmptyView(noresultView);
        mList = new ArrayList<>();
        mAdapter = new TeacherHistoryLiveAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // When a drag starts, any row that was swiped open is closed, so an open delete
                // button never scrolls with the list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Both actions use the tapped row's id: the tv_delete view deletes the record, the
        // relay_all view opens its details.
        mAdapter.setOnItemClickListener((v, postion)->{
            if (v.getId() == R.id.tv_delete){
                deleteData(mList.get(postion).getId());
            }else if (v.getId() == R.id.relay_all){
                getDetailData(mList.get(postion).getId());
            }
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is emptied at once, so the empty view shows until the new response
                // refills it.
                pullType = "pulldown";
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // page grows by one on each load-more, then initData runs and replaces the list
                // with the full history.
                page += 1;
                initData();
            }
        });
        titleLayout.hideRight();
        titleLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Result code 10 is set both here and on the hardware back key, so the caller sees
                // the same code for either way of leaving.
                setResult(10);
                finish();
            }

            @Override
            public void onRightClick() {
                com.lib.utils.ToastUtils.show(mContext,"开发中......");
            }

            @Override
            public void onTitleClick() {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 10 and finishes, and the event is still passed on to the
        // superclass.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            setResult(10);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void getDetailData(String curriculumId) {
        // The student and record ids are joined into the query string as they are, and
        // PlayVideoWebViewActivity loads this URL from the "url" extra.
        String httpUtl = "http://app.music-edu.example/musicProject/phone/curriculum/liveCurriculumDetailsUI.do?studentId="+cacheUser.getUserId()+"&curriculumId="+curriculumId+"";
        Intent intent = new Intent(mContext,PlayVideoWebViewActivity.class);
        intent.putExtra("url",httpUtl);
        startActivity(intent);
    }

    /**
     * Deletes one record on the server by its id and reloads the whole list when the server
     * answers with code 200.
     */
    private void deleteData(String id) {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveRecordingId", id);
        OkGo.<String>get("http://app.music-edu.example/musicProject//phone/liveRecording/deleteLiveRecording.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            if (result.getCode() == 200){
                                initData();
                            }else {
                                // Any other code shows the server message and leaves the list as
                                // it is; a network error shows nothing.
                                com.lib.utils.ToastUtils.show(mContext,result.getMsg());
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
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
    }

    /**
     * Inflates the pay dialog once, wires its controls and sets it as bsd1's content, so the sheet
     * exists before any payment starts.
     */
    private void initView2() {
        View inflate = View.inflate(mContext, R.layout.live_pay_dialog, null);

        tv_pay_money = inflate.findViewById(R.id.tv_pay_money);
        ll_jinyin = inflate.findViewById(R.id.ll_jinyin);
        ll_pay = inflate.findViewById(R.id.ll_pay);
        tv_jinyin_bi = inflate.findViewById(R.id.tv_jinyin_bi);
        tv_pay_jinyinbi = inflate.findViewById(R.id.tv_pay_jinyinbi);
        tv_jinyin_bi_1 = inflate.findViewById(R.id.tv_jinyin_bi_1);
        recyclerView = inflate.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置item之间的间隔
        recyclerView.addItemDecoration(new MyItemDecoration(44, 20));
        // Options are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        //设置布局管理器
        recyclerView.setLayoutManager(gridLayoutManager);
        list = new ArrayList<>();
        payMoneyAdapter = new PayMaoneyAdapter(mContext, list);
        //为mRecyclerView设置适配器
        recyclerView.setAdapter(payMoneyAdapter);

        payMoneyAdapter.setOnItemClickListener(new PayMaoneyAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(View view, int posion) {
                // Single choice: the tapped option is marked, every other option is unmarked, and
                // its position is kept for btn_pay.
                selectorListIndex = posion;
                for (int i = 0; i < list.size(); i++) {
                    if (i == posion) {
                        list.get(posion).setSelector(true);
                    } else {
                        list.get(i).setSelector(false);
                    }
                    payMoneyAdapter.notifyDataSetChanged();
                }

            }
        });
        btn_pay = inflate.findViewById(R.id.btn_pay);
        Button btn_pay_jinyin = inflate.findViewById(R.id.btn_pay_jinyin);
        RelativeLayout re_selector_wx = inflate.findViewById(R.id.re_selector_wx);
        RelativeLayout re_selector_zfb = inflate.findViewById(R.id.re_selector_zfb);
        ImageView iv_selector_wx = inflate.findViewById(R.id.iv_selector_wx);
        ImageView iv_selector_zfb = inflate.findViewById(R.id.iv_selector_zfb);


        re_selector_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the WeChat row selects channel 0 and swaps the two check images to
                // match.
                selectorIndex = 0;
                iv_selector_wx.setImageResource(R.mipmap.slelector_pay);
                iv_selector_zfb.setImageResource(R.mipmap.no_slelector_pay);
            }
        });

        re_selector_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the Alipay row selects channel 1 and swaps the check images the other
                // way.
                selectorIndex = 1;
                iv_selector_wx.setImageResource(R.mipmap.no_slelector_pay);
                iv_selector_zfb.setImageResource(R.mipmap.slelector_pay);
            }
        });
        btn_pay_jinyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button calls GetBuy straight away, with no SDK payment, so the server alone
                // decides whether the purchase goes through.
                GetBuy();
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the chosen option's id to the order request for the chosen channel.
                if (selectorIndex == 0) {
                    //检查是否支持微信支付
                    boolean isWxSupport = api.getWXAppSupportAPI() >= 570425345;
                    if (!isWxSupport) {
                        com.lib.utils.ToastUtils.show(mContext, "不支持微信支付");
                    } else {
                        // The button is disabled before the order request; it is enabled again
                        // when a WxRsultEvent reports anything other than success.
                        btn_pay.setEnabled(false);
                        if (selectorListIndex == -1) {
                            com.lib.utils.ToastUtils.show(mContext, "没有支付选项");
                            return;
                        }
                        startWx(list.get(selectorListIndex).getId());
                    }
                } else if (selectorIndex == 1) {
                    if (selectorListIndex == -1) {
                        com.lib.utils.ToastUtils.show(mContext, "没有支付选项");
                        return;
                    }
                    // The Alipay path leaves btn_pay enabled while the order is requested.
                    startALi(list.get(selectorListIndex).getId());
                } else {
                    com.lib.utils.ToastUtils.show(mContext, "您的金音币不足，请选择其他方式");
                }
            }
        });
        bsd1 = new BottomSheetDialog(mContext);
        bsd1.setContentView(inflate);
    }


    /**
     * Asks the server for an Alipay order string for the stored live notice and the chosen option,
     * then starts the SDK with it.
     */
    private void startALi(String id) {
        // The live notice id comes from preferences and is an empty string if it was never stored.
        String liveNoticeId = PreferencesUtils.getString(mContext, "LiveNoticeId", "");
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("liveNoticeId", liveNoticeId);
        paramMap.put("liveRechargeSetMealId", id);
        paramMap.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(BaseUrl.AliUrl)//
                .tag("AliUrl")//
                .params(paramMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //这里弹出alipay.
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Only a "status" of "success" counts; the order string to pass to the
                            // SDK is in "obj".
                            if (jsonObject.getString("status").equals("success")) {
                                String payInfo = jsonObject.getString("obj");
                                startAliPay(payInfo);
                            } else {
                                AppToast.show(mContext, "获取商品信息失败");
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request enables the button again and shows a network error.
                        btn_pay.setEnabled(true);
                        AppToast.show(mContext, "网络加载失败。。。");

                    }
                });
    }

    /**
     * payV2 blocks until the user finishes in the Alipay screen, so it runs on a new thread and
     * the result is passed to mHandler.
     */
    private void startAliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                // The true argument asks the SDK to show its loading view while it works.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Logger.e("result=", result.toString());

                try {
                    // The result is posted after a one-second wait; if the wait is interrupted,
                    // the same result is still posted, so the handler always gets it.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }


            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the server for WeChat prepay data for the stored live notice and the chosen option,
     * then passes it to startWxPay.
     */
    private void startWx(String id) {
        String liveNoticeId = PreferencesUtils.getString(mContext, "LiveNoticeId", "");
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("liveNoticeId", liveNoticeId);
        paramMap.put("liveRechargeSetMealId", id);
        paramMap.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(BaseUrl.WxUrl)//
                .tag("WxUrl")//
                .params(paramMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        int code = result.getCode();
                        // Any positive code counts as success, and the data object is converted
                        // into a WxPayBean for the pay request.
                        if (code > 0) {
                            WxPayBean wxPayBean = com.alibaba.fastjson.JSON.parseObject(JSON.toJSONString(result.getData()), WxPayBean.class);
                            startWxPay(code, result.getMsg(), wxPayBean);
                        } else {
                            com.lib.utils.ToastUtils.show(mContext, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows the response body, with the second text as
                        // fallback.
                        com.lib.utils.ToastUtils.show(mContext, response.body(), "网络加载失败。。。");
                    }

                });
    }

    /**
     * Message tag that marks an Alipay result for mHandler.
     */
    private final int SDK_PAY_FLAG = 90000;
    /**
     * Created in a field initializer on the thread that builds the activity, so handleMessage runs
     * on that thread's looper and can touch views.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The message object is the map payV2 returned, wrapped so its status and
                    // result text can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e( payResult.toString());
                    // The button is enabled again whatever the outcome.
                    btn_pay.setEnabled(true);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            GetBuy();
                            AppToast.show(mContext, "支付成功");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        ALiBackBean backBean = com.alibaba.fastjson.JSON.parseObject(resultInfo, new TypeReference<ALiBackBean>() {
                        });
                    } else {
                        AppToast.show(mContext, "支付失败");
                    }
                    break;

                }
                default:
                    break;
            }
        }
    };
    private IWXAPI api;
    /**
     * Holds the timestamp of the last WeChat order sent.
     */
    private long wxTimeStamp = 0;

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app; the outcome
     * comes back later as a WxRsultEvent.
     */
    public void startWxPay(int code, String ExMessage, WxPayBean wxPayBean) {
        if (code > 0) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.getAppid();
            request.partnerId = wxPayBean.getPartnerid();  //商户号
            request.prepayId = wxPayBean.getPrepayid();  //生成的订单号
            request.nonceStr = wxPayBean.getNoncestr();  //随机字符串
            wxTimeStamp = wxPayBean.getTimestamp();
            // PayReq takes the timestamp as text, so the number from the bean is converted here.
            request.timeStamp = String.valueOf(wxPayBean.getTimestamp());  //生成的时间戳
            request.packageValue = wxPayBean.getPackageX();
            request.sign = wxPayBean.getSign();  //根据关键信息得出来的sign签名
            request.extData = "app data"; //扩展字段，自定义APP跳转回来后使用;
            //执行微信支付
            api.sendReq(request);
        } else {
            // A code of zero or less shows a failure toast and sends nothing.
            AppToast.show(mContext, "获取订单信息失败");
        }
    }

    /**
     * EventBus subscriber for the WeChat outcome: success runs GetBuy, while a null event or a
     * failure only enables btn_pay again.
     */
    @Subscribe
    public void event(WxRsultEvent event) {
        if (event != null && event.isWxPaySuccess()) {
            try{
                GetBuy();
                AppToast.show(mContext, "支付成功");
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            btn_pay.setEnabled(true);
        }
    }


    /**
     * Tells the server that the student bought the stored live notice; its reply decides whether
     * the sheet closes.
     */
    private void GetBuy() {
        String liveNoticeId = PreferencesUtils.getString(mContext, "LiveNoticeId", "");
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", cacheUser.getUserId());
        httpParams.put("liveNoticeId", liveNoticeId);
        OkGo.<String>get("http://app.music-edu.example/musicProject/phone/liveEntrance/purchaseLiveCourse.do")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        // On "success", the purchase state is saved under "liceBuyState", the
                        // sheet is hidden and the history reloads.
                        if (result.getStatus().equals("success")) {
                            PreferencesUtils.putString(mContext, "liceBuyState", "HAVE_PURCHASED");
                            bsd1.hide();
                            initData();
                        } else {
                            //已经付过了
                            if ("你已购买了当前直播".equals(result.getMsg())) {
                                PreferencesUtils.putString(mContext, "liceBuyState", "HAVE_PURCHASED");
                                bsd1.hide();
                                initData();
                            } else {
                                com.lib.utils.ToastUtils.show(mContext, result.getMsg());
                            }

                        }
                    }
                });
    }


}
