/*
 * Shows a student's service orders in a pull-to-refresh list filtered by order state, and lets the
 * user open, cancel or pay for an order. onCreate reads the starting tab from the intent, and
 * ChangeUI highlights that tab, sets keyword to the matching state code, clears the shared list
 * and loads page 1 through GetDateOrd, which appends parsed rows to the list backing the adapter.
 * Paying opens a bottom sheet where the user picks WeChat Pay or Alipay; the chosen endpoint
 * returns payment data that is handed to that SDK. Alipay results return through mHandler and
 * WeChat results through an EventBus WxRsultEvent, and both success paths reload the list, toast
 * and may broadcast and finish. The sheet's pay button is disabled while a payment starts and is
 * re-enabled by the Alipay result, a WeChat failure event or an Alipay network error.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.OrderModel;
import com.brisavel.edu.app.adapter.OrderLAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.ScreenUtil;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderActivity extends AppCompatActivity implements View.OnClickListener {
    TitileLayout titileLayout;
    private TextView tv_all,tv_dfk,tv_yfk,tv_why,tv_yhy;
    RelativeLayout relay_all,relay_dfk,relay_yfk,relay_why,relay_yhy;
    View order_v_all,order_v_dfk,order_v_yfk,order_v_why,order_v_yhy;
    /**
     * type is the tab index taken from the launching intent and is not changed by tab clicks; page
     * is the 1-based page number sent to the list endpoint, reset to 1 on a tab change or
     * pull-down and incremented on load-more.
     */
    int type=0,page=1;
    /**
     * orderStateType sent with each list request: empty for the all tab, otherwise one entry of
     * orderCode chosen by ChangeUI.
     */
    String keyword="";
    TwinklingRefreshLayout list_refresh;
    ListView rlv_order;
    /**
     * Shared with the adapter, so positions reported by adapter callbacks index directly into this
     * list.
     */
    List<OrderModel> list=new ArrayList<>();
    OrderLAdapter adapter;
    /**
     * Records whether the latest gesture was a pull-down refresh or a load-more, so GetDateOrd's
     * callbacks know which refresh animation to stop; ChangeUI leaves it unchanged.
     */
    private String pullType = "pulldown";
    String[] orderNameStr={"未付款","待付款","已取消","已核销"};
    /**
     * State codes for tabs 1 to 4 in order; ChangeUI(i) uses orderCode[i-1], so tab 2 sends
     * "PAID".
     */
    String[] orderCode={"WAIT","PAID","CANCELED","VERIFICATION_DONE"};
    private final String orderUrl="http://app.example/musicProject/phone/organizationServeOrder/getList.do";
    private ICacheUser cacheUser;
    private String canurl="http://app.example/musicProject/phone/organizationServeOrder/cancelOrder.do";
    private Context context;
    private String payurl="http://app.example/musicProject/phone/organizationServeOrder/payment.do";
    private BottomSheetDialog bsd1;
    private IWXAPI api;

    private RadioButton RbWx,RbAli;
    /**
     * payType holds the method chosen in the bottom sheet; it defaults to WX_PAYMENT and keeps its
     * value across sheet openings because BottomSheet does not reset it. It also decides which of
     * WxUrl and AliUrl is called.
     */
    private String payType="WX_PAYMENT",WxUrl="http://app.example/musicProject/phone/wXPay/getWXPayByServiceOrdersBuy.do",AliUrl="http://app.example/musicProject/phone/alipayPayment/getAlipayByServiceOrdersBuy.do";
    private LinearLayout buy_lay;
    /**
     * Value of Message.what that marks an Alipay result posted to mHandler by startAliPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AlertDialog dialog;
    private long wxTimeStamp=0;
    public LoadingView loadingView;
    private SharePreference_Simple spUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        context=OrderActivity.this;
        setContentView(R.layout.activity_order);
        spUtil = new SharePreference_Simple(OrderActivity.this, PublicFinal_Constant.SHARE_MSG_DATA);

        Bundle bundle=this.getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; when
        // the "type" key is absent the all-orders tab (0) is used.
        type=bundle.getInt("type",0);
        // The WeChat API object is created and registered here, before startWxPay can call
        // api.sendReq.
        api = WXAPIFactory.createWXAPI(OrderActivity.this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // Registration lets event(WxRsultEvent) receive WeChat payment results; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // InitView must run first: it creates cacheUser, the adapter and loadingView, which the
        // log call below and ChangeUI's request all use.
        InitView();
        Log.d("userid", cacheUser.getUserId());
        // Selects the starting tab, which also triggers the first load of page 1.
        ChangeUI(type);

    }

    /**
     * The no-argument Handler binds to the thread creating the activity, the main thread, so
     * results posted from the Alipay worker thread are handled where views can be touched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.toString());

                    // The pay button is re-enabled whatever the outcome, so the user can retry
                    // after a failure.
                    buy_lay.setEnabled(true);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // On success the sheet is hidden and the list is fetched again with
                            // the current page and keyword; exceptions are caught so the following
                            // toast and broadcast step still run.
                            bsd1.hide();
                            GetDateOrd(""+page,keyword);
                            AppToast.show(context, "支付成功");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        ALiBackBean dataJson = JSON.parseObject(resultInfo, new TypeReference<ALiBackBean>() {
                        });
                        AppToast.show(context, "支付成功");
                        // When the stored judge_share_pay_back value equals 1, a
                        // SHARE_OR_PAY_SCORE broadcast is sent and the activity closes; any other
                        // value keeps the user on the order list.
                        if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1) {
                            Intent data_intent = new Intent();
                            data_intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                            OrderActivity.this.sendBroadcast(data_intent);
                            finish();
                        }

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        AppToast.show(context, "支付失败");
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**底部弹窗*/
    private void BottomSheet(final int position){
        // Each call inflates a fresh sheet and rebinds RbWx, RbAli and buy_lay to it; position is
        // captured by the pay click so the payment request uses the id of that row.
        View view= View.inflate(this,R.layout.dialog_orderpay,null);
        RbWx=view.findViewById(R.id.rb_wx);
        RbAli=view.findViewById(R.id.rb_ali);
        buy_lay=view.findViewById(R.id.buy_lay);
        // The sheet's close control goes through the confirmation dialog in Commit rather than
        // dismissing the sheet directly.
        view.findViewById(R.id.pay_detelery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit();
            }

        });
        RbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType="WX_PAYMENT";
            }
        });
        RbAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType="ALIPAY_PAYMENT";
            }
        });
        buy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For WeChat the installed client's supported API level is checked first; below
                // the threshold a toast is shown and the button stays enabled.
                if (payType.equals("WX_PAYMENT")){
                    // 微信客户端支付能力的最低版本
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    if (!isPaySupported) {
                        AppToast.show(OrderActivity.this, "不支持微信支付");
                        return;
                    }else {
                        // Disabling the button before the request stops repeated taps from
                        // starting several payments for the same order.
                        buy_lay.setEnabled(false);
                        startWx(position);}
                }else if (payType.equals("ALIPAY_PAYMENT")){
                    buy_lay.setEnabled(false);
                    startALi(position);
                }
            }
        });
        // bsd1 always refers to the most recently created sheet, which is the one the payment
        // callbacks and Commit hide.
        bsd1=new BottomSheetDialog(OrderActivity.this);
        bsd1.setContentView(view);
        bsd1.show();
    }

    private void InitView(){
        // MmkvCache supplies the studentId sent with every request in this class.
        cacheUser = new MmkvCache();
        titileLayout=findViewById(R.id.order_title);
        tv_all=findViewById(R.id.order_tv_all);
        tv_dfk=findViewById(R.id.order_tv_dfk);
        tv_yfk=findViewById(R.id.order_tv_yfk);
        tv_why=findViewById(R.id.order_tv_why);
        tv_yhy=findViewById(R.id.order_tv_yhy);
        relay_all=findViewById(R.id.relay_all);
        relay_dfk=findViewById(R.id.relay_dfk);
        relay_yfk=findViewById(R.id.relay_yfk);
        relay_why=findViewById(R.id.relay_why);
        relay_yhy=findViewById(R.id.relay_yhy);
        order_v_all=findViewById(R.id.order_v_all);
        order_v_dfk=findViewById(R.id.order_v_dfk);
        order_v_yfk=findViewById(R.id.order_v_yfk);
        order_v_why=findViewById(R.id.order_v_why);
        order_v_yhy=findViewById(R.id.order_v_yhy);
        list_refresh=findViewById(R.id.list_refresh);
        relay_all.setOnClickListener(this);
        relay_dfk.setOnClickListener(this);
        relay_yfk.setOnClickListener(this);
        relay_why.setOnClickListener(this);
        relay_yhy.setOnClickListener(this);
        rlv_order=findViewById(R.id.rlv_order);
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // Back in the title bar asks for confirmation through Commit while the payment
                // sheet is showing; otherwise it simply finishes.
                if (bsd1!=null&&bsd1.isShowing()){
                    Commit();
                }else{
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        //设置headerView
        ProgressLayout header = new ProgressLayout(this);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);
        loadingView = (LoadingView)findViewById(R.id.loading_v);
        View emptyView = findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        // The list shows noresult_view only while the adapter is empty; the view starts hidden.
        rlv_order.setEmptyView(emptyView);
        adapter=new OrderLAdapter(OrderActivity.this,list);
        rlv_order.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderLAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Callbacks are told apart by the clicked view's id: the row opens the detail
                // screen with its state type and id, the left button opens the payment sheet and
                // the right button cancels the order.
                switch (v.getId()){
                    case R.id.layout_order:
                        Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", list.get(position).getOrderStateType());
                        bundle.putString("id", list.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.btn_left:
                        BottomSheet(position);
                        break;
                    case R.id.btn_right:
                        // The position is passed along so the row can be removed once the server
                        // confirms the cancellation.
                        GetDateCancel(list.get(position).getId(),position);
                        break;

                }
            }
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down clears the list and resets to page 1 before fetching, so the new rows
                // replace the old ones instead of being appended.
                pullType="pulldown";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // Load-more appends the next page; after pages 1 and 2 have loaded, page becomes 3
                // and the request sends "3".
                page++;
                GetDateOrd("" + page,keyword);
            }
        });

    }
    /**
     * Hides all five tab containers when type is non-zero and shows them when type is 0.
     */
    private void Screendisplay(){
        if (type!=0){
            relay_all.setVisibility(View.GONE);
            relay_dfk.setVisibility(View.GONE);
            relay_yfk.setVisibility(View.GONE);
            relay_why.setVisibility(View.GONE);
            relay_yhy.setVisibility(View.GONE);
        }else{
            relay_all.setVisibility(View.VISIBLE);
            relay_dfk.setVisibility(View.VISIBLE);
            relay_yfk.setVisibility(View.VISIBLE);
            relay_why.setVisibility(View.VISIBLE);
            relay_yhy.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The selected tab gets 18sp text in order_se with its underline view visible; the other four
     * get 16sp text in order_un with underlines gone. Each case then sets keyword, clears the
     * list, resets page to 1 and fetches; values outside 0 to 4 change nothing.
     */
    private void ChangeUI(int i){
        switch (i){
            case 0:
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_all.setTextColor(getResources().getColor(R.color.order_se));
                tv_dfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_dfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_yfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_why.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_why.setTextColor(getResources().getColor(R.color.order_un));
                tv_yhy.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yhy.setTextColor(getResources().getColor(R.color.order_un));
                order_v_all.setVisibility(View.VISIBLE);
                order_v_dfk.setVisibility(View.GONE);
                order_v_yfk.setVisibility(View.GONE);
                order_v_why.setVisibility(View.GONE);
                order_v_yhy.setVisibility(View.GONE);
                // The all tab sends an empty state, so the request carries orderStateType "".
                keyword="";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
                break;
            case 1:
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_all.setTextColor(getResources().getColor(R.color.order_un));
                tv_dfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_dfk.setTextColor(getResources().getColor(R.color.order_se));
                tv_yfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_why.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_why.setTextColor(getResources().getColor(R.color.order_un));
                tv_yhy.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yhy.setTextColor(getResources().getColor(R.color.order_un));
                order_v_all.setVisibility(View.GONE);
                order_v_dfk.setVisibility(View.VISIBLE);
                order_v_yfk.setVisibility(View.GONE);
                order_v_why.setVisibility(View.GONE);
                order_v_yhy.setVisibility(View.GONE);
                // Tab 1 maps to orderCode[0], so its requests send "WAIT".
                keyword=orderCode[0];
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
                break;
            case 2:
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_all.setTextColor(getResources().getColor(R.color.order_un));
                tv_dfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_dfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_yfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_yfk.setTextColor(getResources().getColor(R.color.order_se));
                tv_why.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_why.setTextColor(getResources().getColor(R.color.order_un));
                tv_yhy.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yhy.setTextColor(getResources().getColor(R.color.order_un));
                order_v_all.setVisibility(View.GONE);
                order_v_dfk.setVisibility(View.GONE);
                order_v_yfk.setVisibility(View.VISIBLE);
                order_v_why.setVisibility(View.GONE);
                order_v_yhy.setVisibility(View.GONE);
                keyword=orderCode[1];
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
                break;
            case 3:
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_all.setTextColor(getResources().getColor(R.color.order_un));
                tv_dfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_dfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_yfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_why.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_why.setTextColor(getResources().getColor(R.color.order_se));
                tv_yhy.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yhy.setTextColor(getResources().getColor(R.color.order_un));
                order_v_all.setVisibility(View.GONE);
                order_v_dfk.setVisibility(View.GONE);
                order_v_yfk.setVisibility(View.GONE);
                order_v_why.setVisibility(View.VISIBLE);
                order_v_yhy.setVisibility(View.GONE);
                keyword=orderCode[2];
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
                break;
            case 4:
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_all.setTextColor(getResources().getColor(R.color.order_un));
                tv_dfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_dfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_yfk.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_yfk.setTextColor(getResources().getColor(R.color.order_un));
                tv_why.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv_why.setTextColor(getResources().getColor(R.color.order_un));
                tv_yhy.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_yhy.setTextColor(getResources().getColor(R.color.order_se));
                order_v_all.setVisibility(View.GONE);
                order_v_dfk.setVisibility(View.GONE);
                order_v_yfk.setVisibility(View.GONE);
                order_v_why.setVisibility(View.GONE);
                order_v_yhy.setVisibility(View.VISIBLE);
                keyword=orderCode[3];
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                GetDateOrd("" + page,keyword);
                break;

        }
    }

    /**
     * Maps the five tab containers to ChangeUI indexes in order: all 0, dfk 1, yfk 2, why 3, yhy
     * 4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relay_all:
                ChangeUI(0);
                break;
            case R.id.relay_dfk:
                ChangeUI(1);
                break;
            case R.id.relay_yfk:
                ChangeUI(2);
                break;
            case R.id.relay_why:
                ChangeUI(3);
                break;
            case R.id.relay_yhy:
                ChangeUI(4);
                break;

        }
    }
    /**
     * POSTs page, orderStateType and studentId. On a positive code the data array is parsed into
     * OrderModel rows and appended to list; either way the refresh or load-more animation is
     * stopped according to pullType, and loadingView is hidden in both callbacks.
     */
    private void GetDateOrd(String page,String orderStateType){
        Map<String,String> map=new HashMap<>();
        map.put("page",page);
        map.put("orderStateType",orderStateType);
        map.put("studentId",cacheUser.getUserId());
        loadingView.setVisibility(View.VISIBLE);
        // Tagging with the activity lets onDestroy cancel this request through cancelTag.
        OkGo.<String>post(orderUrl)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        int code=ajaxResult.getCode();
                        loadingView.setVisibility(View.GONE);
                        // A positive code means success; any other code leaves the list unchanged
                        // but still stops the refresh animation below.
                        if (code>0){
                            Log.d("getdate",response.body().toString());
                            try{
                                JSONArray data=ajaxResult.getJSONArrayData();
                                // A null data array adds nothing, and parse exceptions are caught
                                // and printed so the animation still finishes.
                                if (data!=null){
                                    List<OrderModel> listone=new ArrayList<>();
                                    // Serialising the JSONArray back to a string and parsing it
                                    // again turns it into a typed OrderModel list.
                                    listone= JSON.parseArray(JSON.toJSONString(data), OrderModel.class);
                                    list.addAll(listone);
                                    adapter.notifyDataSetChanged();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // pullType still holds the last gesture's value; loads started by ChangeUI
                        // or after a payment use whatever was last set, "pulldown" at first.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }
    /**取消*/
    private void GetDateCancel(String organizationServeOrderId,int position){
        // POSTs the order id and studentId; on a positive code the row at position is removed and
        // the list redrawn. The server message is toasted in both cases.
        Map<String,String> map=new HashMap<>();
        map.put("organizationServeOrderId",organizationServeOrderId);
        map.put("studentId",cacheUser.getUserId());
        OkGo.<String>post(canurl)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final IModel.AjaxResult ajaxResult=new IModel.AjaxResult(response.body());
                        int code=ajaxResult.getCode();
                        if (code>0){
                            ToastUtils.show(OrderActivity.this, ajaxResult.getMsg());
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.show(OrderActivity.this, ajaxResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(OrderActivity.this, response.body(), "网络加载失败。。。");
                    }
                });
    }
    /**支付*/
    private void OrderPay(String organizationServeOrderId,String payMentAmount){
        // POSTs the order id, studentId, the current payType and the given amount; a positive code
        // hides the payment sheet, and the server message is toasted either way.
        Map<String,String> map=new HashMap<>();
        map.put("organizationServeOrderId",organizationServeOrderId);
        map.put("studentId",cacheUser.getUserId());
        map.put("paymentMethod",payType);
        map.put("payMentAmount",payMentAmount);
        OkGo.<String>post(payurl)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final IModel.AjaxResult ajaxResult=new IModel.AjaxResult(response.body());
                        int code=ajaxResult.getCode();
                        if (code>0){
                            bsd1.hide();
                            ToastUtils.show(OrderActivity.this, ajaxResult.getMsg());
                        }else{
                            ToastUtils.show(OrderActivity.this, ajaxResult.getMsg());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(OrderActivity.this, response.body(), "网络加载失败。。。");
                    }
                });
    }
    /**调起退出弹窗*/
    private void Commit(){
        // The dialog is created once and reused; each call inflates a fresh content view and
        // attaches new listeners to it.
        if (dialog==null){
            dialog=new AlertDialog.Builder(OrderActivity.this).create();
        }
        View view=View.inflate(OrderActivity.this,R.layout.dialog_payout,null);
        TextView ok,quit;
        ok=view.findViewById(R.id.pay_ok);
        quit=view.findViewById(R.id.pay_quit);
        // The ok button only closes the confirmation and leaves the payment sheet open.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting closes the dialog and the sheet, cancels every pending OkGo request
                // through cancelAll, not only this activity's tag, and finishes the activity.
                dialog.dismiss();
                bsd1.hide();
                OkGo.getInstance().cancelAll();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);//点击弹窗外部 不消失
        dialog.setCancelable(false);//点击返回键 不消失
        dialog.setView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog is centered and its width is the screen width minus
        // ScreenUtil.dpToPxInt(context, 25).
        p.width =(ScreenUtils.getScreenWidth()- ScreenUtil.dpToPxInt(OrderActivity.this,25));
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        dialog.show();

    }
    /**
     * POSTs the row's id as serverOrderId with studentId. On a positive code the data is converted
     * to a WxPayBean and passed to startWxPay together with the code; otherwise the server message
     * is toasted.
     */
    private void startWx(int position) {
        Map<String,String> map=new HashMap<>();
        map.put("serverOrderId",list.get(position).getId());
        map.put("studentId",cacheUser.getUserId());
        OkGo.<String>post(WxUrl)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final IModel.AjaxResult ajaxResult=new IModel.AjaxResult(response.body());
                        if (ajaxResult.getCode()>0){
                            WxPayBean dataJson = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), WxPayBean.class);
                            startWxPay(ajaxResult.getCode(),ajaxResult.getMsg(),dataJson);
                        }else{
                            ToastUtils.show(context, ajaxResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(context, response.body(), "网络加载失败。。。");
                    }
                });
    }

    /**
     * Expects a JSON body with "status" and "obj": "success" passes obj as the order string to
     * startAliPay, any other status shows a toast. A missing status makes equals throw, which the
     * catch block prints.
     */
    private void startALi(int position) {
        Map<String,String> map=new HashMap<>();
        map.put("serverOrderId",list.get(position).getId());
        map.put("studentId",cacheUser.getUserId());
        OkGo.<String>post(AliUrl)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject ajaxResult=JSONObject.parseObject(response.body());
                            String status =ajaxResult.getString("status");
                            if (status.equals("success")){
                                String aliData=ajaxResult.getString("obj");
                                startAliPay(aliData);
                            }else {
                                AppToast.show(context, "获取商品信息失败");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the pay button is re-enabled so the user can retry.
                        buy_lay.setEnabled(true);
                        ToastUtils.show(context, response.body(), "网络加载失败。。。");
                    }
                });
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread; the result
     * map is posted to mHandler tagged with SDK_PAY_FLAG and handled on the main thread.
     */
    public void startAliPay(final String payInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Logger.e("result=", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * On a positive status the WxPayBean fields are copied into a PayReq and sent through api; the
     * result arrives later as a WxRsultEvent. A non-positive status only shows a toast.
     */
    public void startWxPay(int status, String msg, WxPayBean data) {
        if (status > 0) {
            PayReq request = new PayReq();
            //应用ID
            request.appId = data.getAppid();
            //商户号
            request.partnerId = data.getPartnerid();
            //预支付订单
            request.prepayId = data.getPrepayid();
            //随机字符串
            request.nonceStr = data.getNoncestr();
            //时间戳
            wxTimeStamp = data.getTimestamp();
            // PayReq takes the timestamp as a string, so the numeric value is converted;
            // wxTimeStamp keeps the numeric copy.
            request.timeStamp = String.valueOf(data.getTimestamp());
            //订单信息
            request.packageValue = data.getPackageX();
            //签名
            request.sign = data.getSign();
            request.extData = "app data";
            api.sendReq(request);

        } else {
            AppToast.show(context, "获取订单信息失败");

        }
    }
    /**
     * With EventBus's default thread mode this runs on the thread that posted the event, and it
     * touches views here.
     */
    @Subscribe
    public void event(WxRsultEvent event) {
        // Success follows the same steps as the Alipay success path; a null event or a failed
        // payment re-enables the pay button instead.
        if (event!=null&&event.isWxPaySuccess()) {
            try {
                bsd1.hide();
                GetDateOrd(""+page,keyword);
                AppToast.show(context, "支付成功");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1) {
                Intent data_intent = new Intent();
                data_intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                OrderActivity.this.sendBroadcast(data_intent);
                finish();
            }
        }else{
            buy_lay.setEnabled(true);
        }

    }
    /**
     * time is in seconds and is multiplied by 1000 to get milliseconds; 0 returns an empty string.
     * For example, time 60 with pattern "HH:mm:ss" in the UTC time zone gives "00:01:00". The
     * device's default locale and time zone are used.
     */
    public String formatData(String DateFormat, long time) {
        if (0 == time) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(DateFormat);
        long currencyTimeMillis = time * 1000;
        return format.format(new Date(currencyTimeMillis));
    }
    /**
     * Unregistering from EventBus and cancelling this activity's tagged requests keeps late
     * callbacks from reaching the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
