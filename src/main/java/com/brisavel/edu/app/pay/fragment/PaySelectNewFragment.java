/*
 * Lists the VIP cards a user can buy as swipeable pages and tracks which card is selected. It then
 * pays for that card through Alipay or WeChat Pay. The presenter's card list arrives in
 * refreshAdapter, which builds one page per YEARCOMPANY, MONTHCOMPANY or TYK card. It keeps vipId,
 * mPaySelectBean and the amount label in step with the visible page. Tapping pay hands vipId to
 * the presenter, and order data comes back through startAliPay or startWxPay. Alipay results
 * return through mHandler and WeChat results through an EventBus WxRsultEvent; both success paths
 * end in checkPay, which records membership and asks the server whether a gift is due.
 */
package com.brisavel.edu.app.pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.AddressListActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.pay.adapter.PaySelectNewAdapter;
import com.brisavel.edu.app.pay.adapter.PayTitleAdapter;
import com.brisavel.edu.app.pay.adapter.ViewPageAdapter;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.pay.presenter.IPaySelectPresenter;
import com.brisavel.edu.app.pay.presenter.imp.PaySelectPresenter;
import com.brisavel.edu.app.pay.view.IPaySelectView;
import com.brisavel.edu.app.spike.mode.CheckPayUrl;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.GradientColorTextView;
import com.lib.utils.AppToast;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaySelectNewFragment extends BaseFragment implements IPaySelectView {

    public static final String TAG = "PaySelectNewFragment";
    @BindView(R.id.jiezou_header)
    RelativeLayout mJiezouHeader;
    @BindView(R.id.rb_ali)
    RadioButton mRbAli;
    @BindView(R.id.rb_wx)
    RadioButton mRbWx;
    @BindView(R.id.rv_vip_sort)
    RecyclerView mRvPaySelect;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_amount_content)
    TextView mTvAmountContent;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_validate)
    TextView mTvValidate;
    Unbinder unbinder;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrgManager frgManager;
    private MmkvCache cacheUser;
    /**
     * Id of the card that would be paid for; it stays empty when refreshAdapter found no usable
     * card, and the pay tap refuses to start while it is empty.
     */
    private String vipId = "";
    private IPaySelectPresenter mIPaySelectPresenter;
    private PaySelectNewAdapter mPaySelectAdapter;
    private ProgressDialog dialog;
    private Context mContext;
    private int selector;
    private SharePreference_Simple spUtil;
    private IWXAPI api;
    /*下面用于‘虫妈命名会员教程’功能所用的变量*/
    List<PaySelectNewBean> listresult = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TextView[] nfhy_tv = new TextView[7];
    private TextView[] vip_tv = new TextView[7];
    private TextView[] tyk_tv = new TextView[7];
    private RecyclerView hsv_title;
    private PayTitleAdapter payTitleAdapter;
    /**
     * Set in onAttach to a third of the screen width minus 10dp.
     */
    private int Hwidth = 0;
    /**
     * Card behind the current page; checkPay and finishAC read its id, price and title, so it must
     * be set by refreshAdapter before any payment completes.
     */
    private PaySelectNewBean mPaySelectBean = null;
    /**
     * Label of the chosen payment method, set on the pay tap and passed to the detail page as
     * payType.
     */
    private String PayType = "";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        int dpToPxInt = ScreenUtil.dpToPxInt(context, 10);
        Hwidth = ScreenUtils.getScreenWidth() / 3 - dpToPxInt;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so WxRsultEvent is delivered to event() for the
        // whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        frgManager = new FrgManager((BaseActivity) mContext);
        cacheUser = new MmkvCache();
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("selector")) {
            selector = arguments.getInt("selector", 0);
        }
        if (arguments != null && arguments.containsKey("key")) {
            activityKey = arguments.getString("key");
        }
        mIPaySelectPresenter = new PaySelectPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_selectnew, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        hsv_title = view.findViewById(R.id.hsv_title);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        // A blank activityKey asks for the default card list, otherwise the list for that key.
        if (StringUtils.isBlank(activityKey)) {
            mIPaySelectPresenter.vipMemeber();
        } else {
            mIPaySelectPresenter.vipMemeber(activityKey);
        }
        // The WeChat API object is only needed once startWxPay sends a payment request.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @OnClick({R.id.tv_pay, R.id.tv_pay_record, R.id.back_iv, R.id.rb_wx, R.id.rb_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            /**
             * 微信支付
             */
            case R.id.rb_wx:
                // Picking a payment method makes pay available again even if an earlier attempt
                // left it disabled.
                mTvPay.setEnabled(true);
                break;
            /**
             * 支付宝支付
             */
            case R.id.rb_ali:
                mTvPay.setEnabled(true);
                break;

            /**
             * 返回
             */
            case R.id.back_iv:
                frgManager.popTopFrg();
                break;
            /**
             * 支付
             */
            case R.id.tv_pay:
                // Empty vipId means refreshAdapter kept no card, so there is nothing to buy.
                if("".equals(vipId)){
                    Toast.makeText(getActivity(), "请选择VIP卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any state other than WeChat checked, including neither radio button checked,
                // pays through Alipay.
                if(mRbWx.isChecked()){
                    PayType="微信支付";
                    api.getWXAppSupportAPI();
                    // Disabled before the request to block a second order from a double tap.
                    mTvPay.setEnabled(false);
                    mIPaySelectPresenter.wxPay(vipId);
                }else{
                    PayType="支付宝支付";
                    mIPaySelectPresenter.aliPay(vipId);
                    mTvPay.setEnabled(false);
                }
                break;
            /**
             * 支付记录
             */
            case R.id.tv_pay_record:
                // Opens the payment record page on top of this one through the shared FrgManager.
                PayRecordFragment mPayRecordFragment = new PayRecordFragment();
                frgManager.add(mPayRecordFragment, PayRecordFragment.TAG);
        }
    }

    @Override
    public void showProgressDialog() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        // Tolerates a hide call that comes before any show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void refreshAdapter(List<PaySelectNewBean> list) {
        listresult.clear();
        for (PaySelectNewBean bean : list) {//只有年费会员、月度会员和体验卡有页面：listresult 只留它们，页面序号即其序号
            if ("YEARCOMPANY".equals(bean.getVipDateState()) || "MONTHCOMPANY".equals(bean.getVipDateState())
                    || "TYK".equals(bean.getVipDateState())) {
                listresult.add(bean);
            }
        }
        if (listresult.isEmpty()) {//没有可买的卡（如活动已结束）：不建页面，vipId 留空
            return;
        }
        // Defaults the selection to the first page so the amount and vipId are valid before any
        // swipe.
        mPaySelectBean = listresult.get(0);
        // The promotion price is shown only when both the promotion id and price are non-blank;
        // for example, id "p1" with price "99" shows "￥ 99", but a blank id falls back to the
        // current price.
        if (!StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionId()) && !
                StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionPrice())) {
            mTvAmount.setText("￥ " + mPaySelectBean.getSalesmanPromotionPrice());
        } else {
            mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
        }
        vipId = mPaySelectBean.getId();
        mTvValidate.setText(mPaySelectBean.getVip_title());
        views.clear();

        // views and titles are filled in the same order as listresult, so page i, tab i and
        // listresult.get(i) describe the same card.
        for (int i = 0; i < listresult.size(); i++) {
            View view = null;
            PaySelectNewBean paySelectNewBean = listresult.get(i);
            String viptype = listresult.get(i).getVipDateState();
            if (!StringUtils.isEmpty(viptype)) {
                if (viptype.equals("YEARCOMPANY")) {
                    // Inflated with viewPager as parent but not attached, so the pager adapter
                    // decides when to add the page.
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_nfhy_layout, viewPager, false);
                    GradientColorTextView nfhy_type = view.findViewById(R.id.nfhy_type);
                    GradientColorTextView nfhy_name = view.findViewById(R.id.nfhy_name);
                    WebView about_wv = view.findViewById(R.id.about_wv);
                    WebSettings settings = about_wv.getSettings();
                    WebSettings webSettings = about_wv.getSettings();
                    //支持网页缩放，但不显示缩放按钮
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setDisplayZoomControls(false);
                    //是否支持js运行
                    webSettings.setJavaScriptEnabled(true);
                    // 是否启用DOM存储
                    webSettings.setDomStorageEnabled(true);
                    // 允许混合内容
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    //设置缩放按钮不显示
                    settings.setDisplayZoomControls(false);
                    // Each card page renders the card's remark HTML in its own WebView with this
                    // client.
                    about_wv.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning false lets links in the remark open inside the same
                            // WebView.
                            return false;
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // Cancelling refuses any page whose certificate fails, so such content
                            // stays unloaded.
                            handler.cancel();
                        }
                    });
                    nfhy_name.setText(paySelectNewBean.getPriceStr());
                    nfhy_type.setText(paySelectNewBean.getVip_title());
                    // A null base URL makes relative links in the remark resolve against nothing.
                    about_wv.loadDataWithBaseURL(null, paySelectNewBean.getRemark(), "text/html", "UTF-8", null);
                } else if (viptype.equals("MONTHCOMPANY")) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_vip_layout, viewPager, false);

                    TextView vip_name = view.findViewById(R.id.vip_name);
                    TextView vip_type = view.findViewById(R.id.vip_type);

                    vip_name.setText(paySelectNewBean.getPriceStr());
                    vip_type.setText(paySelectNewBean.getVip_title());
                    WebView about_wv = view.findViewById(R.id.about_wv);
                    WebSettings settings = about_wv.getSettings();
                    WebSettings webSettings = about_wv.getSettings();
                    //支持网页缩放，但不显示缩放按钮
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setDisplayZoomControls(false);
                    //是否支持js运行
                    webSettings.setJavaScriptEnabled(true);
                    // 是否启用DOM存储
                    webSettings.setDomStorageEnabled(true);
                    // 允许混合内容
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    //设置缩放按钮不显示
                    settings.setDisplayZoomControls(false);
                    about_wv.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return false;
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel();
                        }
                    });
                    about_wv.loadDataWithBaseURL(null, paySelectNewBean.getRemark(), "text/html", "UTF-8", null);
                } else if (viptype.equals("TYK")) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_tyk_layout, viewPager, false);

                    TextView tyk_name = view.findViewById(R.id.tyk_name);
                    TextView tyk_type = view.findViewById(R.id.tyk_type);
                    tyk_name.setText(paySelectNewBean.getPriceStr());
                    tyk_type.setText(paySelectNewBean.getVip_title());
                    WebView about_wv = view.findViewById(R.id.about_wv);
                    WebSettings settings = about_wv.getSettings();
                    WebSettings webSettings = about_wv.getSettings();
                    //支持网页缩放，但不显示缩放按钮
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setDisplayZoomControls(false);
                    //是否支持js运行
                    webSettings.setJavaScriptEnabled(true);
                    // 是否启用DOM存储
                    webSettings.setDomStorageEnabled(true);
                    // 允许混合内容
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    //设置缩放按钮不显示
                    settings.setDisplayZoomControls(false);
                    about_wv.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return false;
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel();
                        }
                    });
                    about_wv.loadDataWithBaseURL(null, paySelectNewBean.getRemark(), "text/html", "UTF-8", null);
                }
                // Only non-empty types reach here, and the filter above kept just the three
                // handled types, so view is never added as null.
                views.add(view);
                titles.add(listresult.get(i).getVip_title());
            }
        }

        // Tabs are linked to the pager so selecting a tab switches page and swiping moves the tab.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(views, titles);

        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(viewPageAdapter);
        // If a card with this fixed id is present, its page opens first and its price, id and
        // title replace the first-card defaults.
        for (int i = 0; i < listresult.size(); i++) {
            if ("2c9f61f1720e43a701720e45f17c0005".equals(listresult.get(i).getId())) {
                // This runs before the page listener is added below, so onPageSelected does not
                // fire here and the fields are updated by hand.
                viewPager.setCurrentItem(i);
                mPaySelectBean = listresult.get(i);
                if (!StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionId()) && !StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionPrice())) {
                    mTvAmount.setText("￥ " + mPaySelectBean.getSalesmanPromotionPrice());
                } else {
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                }
                vipId = mPaySelectBean.getId();
                mTvValidate.setText(mPaySelectBean.getVip_title());

            }
        }
        // Keeps the selection in step with swipes; without it the pay tap would buy the card that
        // was selected first.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes listresult directly because every kept card produced exactly
                // one page.
                mPaySelectBean = listresult.get(position);
                if (!StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionId()) && !
                        StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionPrice())) {
                    mTvAmount.setText("￥ " + mPaySelectBean.getSalesmanPromotionPrice());
                } else {
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                }
                vipId = mPaySelectBean.getId();
                mTvValidate.setText(mPaySelectBean.getVip_title());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void result(int selector, String PayType) {
        // Only a failed Alipay order is reported here: pay can be tapped again.
        mTvPay.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvPay.setEnabled(true);
    }

    @Override
    public void startAliPay(String payInfo) {
        mTvPay.setEnabled(false);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its own loading UI while it waits.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Logger.e("result=", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed to mHandler so parsing and toasts happen on the
                // handler's thread, not the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult reads the raw map the worker thread placed in msg.obj.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    Logger.e(payResult.toString());
                    // On success resultInfo holds a JSON reply; its alipay_trade_app_pay_response
                    // timestamp becomes the time shown on the detail page.
                    final String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ALiBackBean parseObject = JSON.parseObject(
                                        resultInfo, new TypeReference<ALiBackBean>() {
                                });

                        // The timestamp string is passed on unchanged, unlike the WeChat path,
                        // which formats a numeric timestamp.
                        String timestamp = parseObject.getAlipay_trade_app_pay_response()
                                .getTimestamp();
                        checkPay(timestamp);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        AppToast.show(getActivity(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void event(WxRsultEvent event) {
        if (event != null) {
            if (event.isWxPaySuccess()) {
                // Formats the timestamp saved by startWxPay; if no order was started it is still 0
                // and the time becomes an empty string.
                String time = formatData("yyyy年MM月dd日HH时mm分ss秒", wxTimeStamp);
                checkPay(time);
            }
        }
    }

    /**
     * Null unless the "key" argument was given; it selects which card list onViewCreated requests.
     */
    private String activityKey;

    /**
     * 格式化时间戳（秒）为字符串
     */
    public String formatData(String dataFormat, long timeStamp) {
        // Zero is treated as no timestamp and yields an empty string.
        if (timeStamp == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        // Seconds are turned into milliseconds; for example 60 becomes 60000 ms, formatted in the
        // device's default time zone.
        return sdf.format(new Date(timeStamp * 1000L));
    }

    @Override
    public void startWxPay(int resultCode, String message, WxPayBean bean) {
        //resultCode > 0 表示获取订单信息成功
        mTvPay.setEnabled(true);
        // Pay is re-enabled before this check, so both a sent request and a failed order leave the
        // button usable.
        if (resultCode > 0) {
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            // The numeric timestamp is kept so event() can format it after WeChat reports success.
            wxTimeStamp = bean.getTimestamp();
            request.timeStamp = String.valueOf(bean.getTimestamp());
            request.packageValue = bean.getPackageX();
            request.sign = bean.getSign();
            request.extData = "app data";// optional
            // Hands the signed order to the WeChat app; the outcome arrives later as a
            // WxRsultEvent.
            api.sendReq(request);
        } else {
            AppToast.show(getActivity(), "获取订单信息失败");
        }
    }

    /**
     * Seconds timestamp of the last WeChat order; 0 until startWxPay receives one.
     */
    private long wxTimeStamp=0;

    /**
     * 检测支付的接口
     */
    private void checkPay(String time) {
        // The success toast and membership flag are set before the server check, so they hold even
        // if that request fails.
        AppToast.show(getActivity(), "支付成功");

        spUtil.addStringData(PublicFinal_Constant.isMember, "true");
        // When this flag is 1 the host activity is finished immediately, but the server request
        // below is still sent.
        if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1) {
            getActivity().finish();
        }
        // Sends the student and card ids; the server's reply decides between the gift address flow
        // and the detail page.
        OkGo.<String>post("https://app.example/musicProject/phone/giftRecord/checkToReceive.do")

                .params("studentId", cacheUser.getUserId())
                .params("vipMemberId", mPaySelectBean.getId())
                .tag("GET_CHECK_PAY")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any parse or null error in the reply is caught and only printed, so
                        // neither follow-up screen is shown.
                        try {
                            Log.d("urlcont1", response.body());
                            CheckPayUrl payUrl = JSON.parseObject(response.body(), CheckPayUrl.class);
                            // A reply whose status is not "success" still leads to the detail
                            // page.
                            if (payUrl.getStatus().equals("success")) {
                                // state true means a gift is waiting: the address list opens with
                                // the gift record id and name so the user can choose delivery.
                                if (payUrl.getObj().isState()) {
                                    Intent intent = new Intent(mContext, AddressListActivity.class);
                                    intent.putExtra("souce", "chongzhi");
                                    intent.putExtra("id", payUrl.getObj().getGiftRecordId());
                                    intent.putExtra("name", payUrl.getObj().getGiftName());
                                    startActivity(intent);
                                    ToastUtils.show(mContext, "请选择收货地址，免费" + payUrl.getObj().getGiftName());
                                    // Leaves the payment screen by popping one back stack entry,
                                    // or by finishing the activity when the stack is empty.
                                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                        getActivity().getSupportFragmentManager().popBackStack();
                                    } else {
                                        getActivity().finish();
                                    }
                                } else {
                                    finishAC(time);
                                }
                            } else {
                                finishAC(time);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request is only logged; no detail page or gift screen follows.
                        if (response != null) {
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                        }
                    }

                });
    }

    /**
     * 支付完返回该界面支付详情的界面
     *
     * @param time
     */
    private void finishAC(String time) {

        // The broadcast announces the completed payment before the detail page is added.
        Intent intent = new Intent();
        intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
        getActivity().sendBroadcast(intent);

        // The detail page gets the card name, amount, method and time as string arguments.
        PayDetailFragment payDetailFragment = new PayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PayStorageName", mPaySelectBean.getPriceStr());
        // The amount here is always built from getVip_currentPrice, whatever price the amount
        // label showed.
        bundle.putString("PayMoney", "￥ " + mPaySelectBean.getVip_currentPrice());
        bundle.putString("payType", PayType);
        bundle.putString("PayTime", time);
        payDetailFragment.setArguments(bundle);
        frgManager.add(payDetailFragment, PayDetailFragment.TAG);
    }
}
