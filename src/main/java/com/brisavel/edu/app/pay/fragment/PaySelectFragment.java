/*
 * Shows membership cards in four tabs and takes payment for the selected card through WeChat Pay
 * or Alipay. The presenter loads the cards and hands them to refreshAdapter, which sorts each card
 * into a tab by its date-state text and records its list position; ChangeUI then shows one tab and
 * makes its card the current choice in mPaySelectBean and vipId. Tapping pay asks the presenter
 * for an order on vipId, and the presenter answers through startWxPay, which sends a request to
 * the WeChat app, or startAliPay, which runs the Alipay SDK on a worker thread and posts the
 * result to mHandler. An Alipay success arrives in mHandler and a WeChat success arrives as a
 * WxRsultEvent on EventBus; both open the payment detail screen and, when a stored flag equals 1,
 * broadcast, mark the user as a member and close the activity. The pay button is disabled while an
 * order is pending and enabled again by startWxPay, result or a payment-method tap.
 */
package com.brisavel.edu.app.pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.pay.adapter.PaySelectAdapter;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.pay.presenter.IPaySelectPresenter;
import com.brisavel.edu.app.pay.presenter.imp.PaySelectPresenter;
import com.brisavel.edu.app.pay.view.IPaySelectView;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.GradientColorTextView;
import com.lib.utils.AppToast;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;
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

/**
 * 会员购买
 */
public class PaySelectFragment extends BaseFragment implements IPaySelectView {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_amount_content)
    TextView mTvAmountContent;
    @BindView(R.id.rv_vip_sort)
    RecyclerView mRvPaySelect;
    @BindView(R.id.tv_validate)
    TextView mTvValidate;
    @BindView(R.id.rb_wx)
    RadioButton mRbWx;
    @BindView(R.id.rb_ali)
    RadioButton mRbAli;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.jiezou_header)
    RelativeLayout mJiezouHeader;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private PaySelectAdapter mPaySelectAdapter;
    private IPaySelectPresenter mIPaySelectPresenter;
    /**
     * Host context captured in onAttach; onCreate casts it to FragmentActivity, so the host must
     * be one.
     */
    private Context mContext;
    /**
     * Holds only the most recently created progress dialog, and that is the one
     * hidenProgressDialog dismisses.
     */
    private ProgressDialog dialog;
    private FrgManager frgManager;

    public static final String TAG = "PaySelectFragment";
    private TextView new_name;
    private TextView new_type;
    private GradientColorTextView nfhy_name;
    private GradientColorTextView nfhy_type;
    private TextView payFivenfhy;
    private TextView payFivetyk;
    private TextView payFivevip;
    private TextView payFournfhy;
    private TextView payFourtyk;
    private TextView payFourvip;
    private TextView payOnenfhy;
    private TextView payOnetyk;
    private TextView payOnevip;
    private TextView paySevennfhy;
    private TextView paySeventyk;
    private TextView paySevenvip;
    private TextView paySixnfhy;
    private TextView paySixtyk;
    private TextView paySixvip;
    private TextView payThreenfhy;
    private TextView payThreetyk;
    private TextView payThreevip;
    private TextView payTwonfhy;
    private TextView payTwotyk;
    private TextView payTwovip;
    private TextView pay_new_tv;
    private TextView pay_nfhy_tv;
    private TextView pay_tyk_tv;
    private TextView pay_vip_tv;
    private TextView tyk_name;
    private TextView tyk_type;
    private TextView vip_name;
    private TextView vip_type;
    /**
     * Id of the card in the selected tab; it stays empty until ChangeUI reads a card, and the pay
     * tap refuses to start an order while it is empty.
     */
    private String vipId = "";
    /**
     * Created and registered in onViewCreated; used by the pay tap for the support check and by
     * startWxPay to send the request.
     */
    private IWXAPI api;
    /**
     * Read from the fragment arguments, default 0; when it is 1, refreshAdapter does not choose
     * the trial tab as the opening tab even if that tab is shown.
     */
    private int selector;
    /**
     * These four hold the position in listresult of the card shown in each tab; they start at 0,
     * and a later card of the same category overwrites an earlier one's position.
     */
    private int tykindex = 0;
    private int nfhyindex = 0;
    private int vipindxe = 0;
    private int newindex = 0;
    /**
     * Copy of the latest list from the presenter; ChangeUI reads it only through the four position
     * fields.
     */
    List<PaySelectNewBean> listresult = new ArrayList<>();
    private TextView[] tyk_tv = new TextView[6];//体验卡信息，最多六条
    private TextView[] nfhy_tv = new TextView[6];//年费会员信息
    private TextView[] vip_tv = new TextView[6];//VIP信息
    private TextView[] new_tv = new TextView[6];//新卡信息
    /**
     * Seventh entry of the new-card group, which receives the HTML remark rather than a service
     * item.
     */
    private TextView paySevennew;
    private SharePreference_Simple spUtil;
    /**
     * Card of the selected tab; both success paths read its price label and current price for the
     * detail screen, so they rely on ChangeUI having set it.
     */
    private PaySelectNewBean mPaySelectBean = null;
    /**
     * Label of the chosen payment method, set on the pay tap and passed to the detail screen as
     * payType.
     */
    private String PayType = "";

    /**
     * Part of the view contract; this screen has no list adapter to count, so it reports 0, and
     * the two callbacks below do nothing here.
     */
    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Earliest point where a context exists, so the shared-preference store read by the success
     * paths is opened here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        spUtil = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so WeChat results reach event for
     * the whole life of the fragment instance; getArguments must not be null when the fragment is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        frgManager = new FrgManager((FragmentActivity) mContext);
        selector = getArguments().getInt("selector", 0);
        mIPaySelectPresenter = new PaySelectPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call builds a new dialog and replaces the field, so only the latest one can be
     * dismissed later.
     */
    @Override
    public void showProgressDialog() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the stored list, then sorts each card into a tab by its date state, reveals that
     * tab, writes its title and price label, and records its position; after the loop it picks the
     * opening tab and calls ChangeUI.
     */
    @Override
    public void refreshAdapter(List<PaySelectNewBean> list) {
        listresult.clear();
        listresult.addAll(list);
        // Any exception, for instance from a card whose state is null, ends the loop and skips the
        // opening-tab choice, leaving the tabs filled so far as they are.
        try {
            for (int i = 0; i < listresult.size(); i++) {
                String vipDateState = listresult.get(i).getVipDateState();
                // The trial match is a substring test, while the yearly and monthly matches need
                // the exact text; any other state, including an empty one, goes to the new-card
                // tab.
                if (vipDateState.contains("TYK")) {
                    tykindex = i;
                    relay_tyk.setVisibility(View.VISIBLE);
                    pay_tyk_tv.setText(listresult.get(tykindex).getVip_title());
                    tyk_type.setText(listresult.get(tykindex).getVip_title());
                    tyk_name.setText(listresult.get(tykindex).getPriceStr());
                } else if (vipDateState.equals("YEARCOMPANY")) {//年费会员
                    nfhyindex = i;
                    relay_nfhy.setVisibility(View.VISIBLE);
                    pay_nfhy_tv.setText(listresult.get(nfhyindex).getVip_title());
                    nfhy_type.setText(listresult.get(nfhyindex).getVip_title());
                    nfhy_name.setText(listresult.get(nfhyindex).getPriceStr());
                } else if (vipDateState.equals("MONTHCOMPANY")) {
                    vipindxe = i;
                    relay_vip.setVisibility(View.VISIBLE);
                    pay_vip_tv.setText(listresult.get(vipindxe).getVip_title());
                    vip_type.setText(listresult.get(vipindxe).getVip_title());
                    vip_name.setText(listresult.get(vipindxe).getPriceStr());
                } else {
                    newindex = i;
                    relay_new.setVisibility(View.VISIBLE);
                    pay_new_tv.setText(listresult.get(newindex).getVip_title());
                    new_type.setText(listresult.get(newindex).getVip_title());
                    new_name.setText(listresult.get(newindex).getPriceStr());
                }
            }
            // Opening tab is the first shown one in the order trial, yearly, monthly, new, with
            // trial skipped when selector is 1. Example: cards TYK and MONTHCOMPANY with selector
            // 1, and the yearly tab not shown, gives ChangeUI(2).
            if (relay_tyk.getVisibility() == View.VISIBLE && selector != 1) {
                ChangeUI(0);
            } else if (relay_nfhy.getVisibility() == View.VISIBLE) {
                ChangeUI(1);
            } else if (relay_vip.getVisibility() == View.VISIBLE) {
                ChangeUI(2);
            } else if (relay_new.getVisibility() == View.VISIBLE) {
                ChangeUI(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAliPay(String info) {
        Log.e("支付", info);
        mTvPay.setEnabled(false);
        final String payInfo = info;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay UI; the true argument asks
                // the SDK to show its own loading indicator.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Logger.e("result=", result.toString());

                // The result map is passed back through mHandler because the UI work in
                // handleMessage must not run on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that tags Alipay results sent to mHandler; handleMessage ignores every other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Seconds timestamp of the last WeChat order, saved in startWxPay and formatted by event for
     * the detail screen; it stays 0 until an order arrives.
     */
    private long wxTimeStamp = 0;

    /**
     * Created while the fragment is constructed, so handleMessage runs on the looper of that
     * thread, which is where the detail fragment is added.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.toString());
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 is the only status handled as success; every other status shows
                    // the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // The SDK result string is parsed as JSON only to take the trade timestamp
                        // shown as PayTime.
                        ALiBackBean aLiBackBean = JSON.parseObject(result, new TypeReference<ALiBackBean>() {
                        });

                        PayDetailFragment payDetailFragment = new PayDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PayStorageName", mPaySelectBean.getPriceStr());
                        bundle.putString("PayMoney", "￥ " + mPaySelectBean.getVip_currentPrice());
                        bundle.putString("payType", PayType);
                        bundle.putString("PayTime", aLiBackBean.getAlipay_trade_app_pay_response().getTimestamp());
                        payDetailFragment.setArguments(bundle);
                        frgManager.add(payDetailFragment, PayDetailFragment.TAG);
                        AppToast.show(getActivity(), "支付成功");
                        // Only when the stored flag is 1 is the share-or-pay broadcast sent, the
                        // member flag saved as "true", and the host activity finished.
                        if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1) {
                            Intent intent = new Intent();
                            intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                            getActivity().sendBroadcast(intent);
                            spUtil.addStringData(PublicFinal_Constant.isMember, "true");
                            getActivity().finish();
                        }

                    } else {
                        // The pay button is not enabled again here; a payment-method tap or a
                        // later result or startWxPay call enables it.
                        AppToast.show(getActivity(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives the WeChat payment outcome through EventBus; with no thread mode given it runs on
     * whichever thread posts the event. Only a success acts, building the same detail screen as
     * the Alipay path.
     */
    @Subscribe
    public void event(WxRsultEvent wxRsultEvent) {
        if (wxRsultEvent != null) {
            if (wxRsultEvent.isWxPaySuccess()) {
                PayDetailFragment payDetailFragment = new PayDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PayStorageName", mPaySelectBean.getPriceStr());
                bundle.putString("PayMoney", "￥ " + mPaySelectBean.getVip_currentPrice());
                bundle.putString("payType", PayType);
                // The order timestamp is in seconds, so formatData scales it; if no WeChat order
                // has arrived it is 0 and PayTime is empty.
                bundle.putString("PayTime", formatData("yyyy年MM月dd日HH时mm分ss秒", wxTimeStamp));
                payDetailFragment.setArguments(bundle);
                frgManager.add(payDetailFragment, PayDetailFragment.TAG);
                AppToast.show(getActivity(), "支付成功");
                if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1) {
                    Intent intent = new Intent();
                    intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                    spUtil.addStringData(PublicFinal_Constant.isMember, "true");
                    getActivity().sendBroadcast(intent);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void result(int code, String message) {
        // Only a failed Alipay order is reported here: pay can be tapped again.
        mTvPay.setEnabled(true);
    }

    /**
     * Turns a seconds timestamp into text in the device's time zone by multiplying by 1000 for
     * Date. Example: 86400 becomes 86400000 ms, one day after the epoch; 0 returns an empty
     * string.
     */
    public String formatData(String partten, long UNIX) {//UNIX是秒，Java是毫秒
        if (UNIX == 0) {
            return "";
        }
        return new SimpleDateFormat(partten).format(new Date(UNIX * 1000L));
    }

    /**
     * Called by the presenter with the order reply; it enables the pay button whatever the
     * outcome, and a positive code means wxPayBean holds a usable order.
     */
    @Override
    public void startWxPay(int code, String message, WxPayBean wxPayBean) {
        Log.e("支付", message);
        mTvPay.setEnabled(true);
        if (code > 0) {
            PayReq req = new PayReq();
            req.appId = wxPayBean.getAppid();
            req.partnerId = wxPayBean.getPartnerid();
            req.prepayId = wxPayBean.getPrepayid();
            req.nonceStr = wxPayBean.getNoncestr();
            // Kept for event, which later shows when the order was made, since the WeChat result
            // carries no time here.
            wxTimeStamp = wxPayBean.getTimestamp();
            // The request needs the timestamp as text, while the saved copy stays numeric for
            // formatData.
            req.timeStamp = String.valueOf(wxPayBean.getTimestamp());
            req.packageValue = wxPayBean.getPackageX();
            req.sign = wxPayBean.getSign();
            req.extData = "app data";
            api.sendReq(req);
        } else {
            AppToast.show(getActivity(), "获取订单信息失败");
        }
    }

    /**
     * Binds the ButterKnife fields before any other setup, so initView can use mTitleTv.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Views are looked up before vipMemeber is called so that refreshAdapter and ChangeUI find
     * them when the presenter answers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        TykView(view);
        mIPaySelectPresenter.vipMemeber();
        // Both calls use the same app id; the registration result is only logged, and the pay tap
        // does not check it.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
        boolean registerApp = api.registerApp("WX_APP_ID_PLACEHOLDER");
        Logger.e(registerApp + "++++");
    }

    /**
     * Looks up seven entry views for each card group; the first six go into that group's array for
     * service items, and the seventh is kept apart for the HTML remark.
     */
    private void TykView(View view) {//体验卡、年费会员、VIP、新卡的权益项
        payOnetyk = view.findViewById(R.id.pay_one);
        payTwotyk = view.findViewById(R.id.pay_two);
        payThreetyk = view.findViewById(R.id.pay_three);
        payFourtyk = view.findViewById(R.id.pay_four);
        payFivetyk = view.findViewById(R.id.pay_five);
        paySixtyk = view.findViewById(R.id.pay_six);
        paySeventyk = view.findViewById(R.id.pay_seven);
        tyk_tv[0] = payOnetyk;
        tyk_tv[1] = payTwotyk;
        tyk_tv[2] = payThreetyk;
        tyk_tv[3] = payFourtyk;
        tyk_tv[4] = payFivetyk;
        tyk_tv[5] = paySixtyk;
        payOnenfhy = view.findViewById(R.id.nhfy_one);
        payTwonfhy = view.findViewById(R.id.nhfy_two);
        payThreenfhy = view.findViewById(R.id.nhfy_three);
        payFournfhy = view.findViewById(R.id.nhfy_four);
        payFivenfhy = view.findViewById(R.id.nhfy_five);
        paySixnfhy = view.findViewById(R.id.nhfy_six);
        paySevennfhy = view.findViewById(R.id.nhfy_seven);
        nfhy_tv[0] = payOnenfhy;
        nfhy_tv[1] = payTwonfhy;
        nfhy_tv[2] = payThreenfhy;
        nfhy_tv[3] = payFournfhy;
        nfhy_tv[4] = payFivenfhy;
        nfhy_tv[5] = paySixnfhy;
        payOnevip = view.findViewById(R.id.vip_one);
        payTwovip = view.findViewById(R.id.vip_two);
        payThreevip = view.findViewById(R.id.vip_three);
        payFourvip = view.findViewById(R.id.vip_four);
        payFivevip = view.findViewById(R.id.vip_five);
        paySixvip = view.findViewById(R.id.vip_six);
        paySevenvip = view.findViewById(R.id.vip_seven);
        vip_tv[0] = payOnevip;
        vip_tv[1] = payTwovip;
        vip_tv[2] = payThreevip;
        vip_tv[3] = payFourvip;
        vip_tv[4] = payFivevip;
        vip_tv[5] = paySixvip;
        new_tv[0] = view.findViewById(R.id.new_one);
        new_tv[1] = view.findViewById(R.id.new_two);
        new_tv[2] = view.findViewById(R.id.new_three);
        new_tv[3] = view.findViewById(R.id.new_four);
        new_tv[4] = view.findViewById(R.id.new_five);
        new_tv[5] = view.findViewById(R.id.new_six);
        paySevennew = view.findViewById(R.id.new_seven);
    }

    /**
     * Tab headers; refreshAdapter reveals them and each header's click selects its tab.
     */
    RelativeLayout relay_tyk;
    RelativeLayout relay_nfhy;
    RelativeLayout relay_vip;
    RelativeLayout relay_new;
    /**
     * Content panels, of which ChangeUI keeps exactly one visible.
     */
    LinearLayout pay_tyk;
    LinearLayout pay_nfhy;
    LinearLayout pay_vip;
    LinearLayout pay_new;
    /**
     * Underlines under the tab titles, shown only for the selected tab.
     */
    View pay_tyk_line;
    View pay_nfhy_line;
    View pay_vip_line;
    View pay_new_line;

    /**
     * Finds the tab headers, titles, underlines, panels and price labels, and wires each header to
     * ChangeUI with tab numbers 0 to 3 in the order trial, yearly, monthly, new.
     */
    private void initView(View view) {
        mTitleTv.setText("VIP充值卡");
        /**
         * 四个选项卡布局
         */
        relay_tyk = view.findViewById(R.id.relay_tyk);

        relay_nfhy = view.findViewById(R.id.relay_nfhy);

        relay_vip = view.findViewById(R.id.relay_vip);

        relay_new = view.findViewById(R.id.relay_new);


        /**
         * 标题栏
         */
        pay_tyk_tv = view.findViewById(R.id.pay_tyk_tv);

        pay_nfhy_tv = view.findViewById(R.id.pay_nfhy_tv);

        pay_vip_tv = view.findViewById(R.id.pay_vip_tv);

        pay_new_tv = view.findViewById(R.id.pay_new_tv);

        tyk_type = view.findViewById(R.id.tyk_type);

        nfhy_type = view.findViewById(R.id.nfhy_type);

        vip_type = view.findViewById(R.id.vip_type);

        new_type = view.findViewById(R.id.new_type);

        pay_tyk_line = view.findViewById(R.id.pay_tyk_line);

        pay_nfhy_line = view.findViewById(R.id.pay_nfhy_line);

        pay_vip_line = view.findViewById(R.id.pay_vip_line);

        pay_new_line = view.findViewById(R.id.pay_new_line);

        pay_tyk = view.findViewById(R.id.pay_tyk);

        pay_nfhy = view.findViewById(R.id.pay_nfhy);

        pay_vip = view.findViewById(R.id.pay_vip);

        pay_new = view.findViewById(R.id.pay_new);

        tyk_name = view.findViewById(R.id.tyk_name);

        nfhy_name = view.findViewById(R.id.nfhy_name);

        vip_name = view.findViewById(R.id.vip_name);

        new_name = view.findViewById(R.id.new_name);


        relay_tyk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeUI(0);
            }
        });

        relay_nfhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeUI(1);
            }
        });

        relay_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeUI(2);
            }
        });


        relay_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeUI(3);
            }
        });


    }

    /**
     * Highlights the chosen tab with 18sp and the order_se colour while the other three get 16sp
     * and text_gray, shows only its underline and panel, then makes the card at that tab's stored
     * position the current choice. Tags outside 0 to 3 do nothing.
     */
    private void ChangeUI(int tag) {
        switch (tag) {
            case 0:
                pay_tyk_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pay_tyk_tv.setTextColor(getResources().getColor(R.color.order_se));
                pay_nfhy_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_nfhy_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_vip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_vip_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_new_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_tyk_line.setVisibility(View.VISIBLE);
                pay_nfhy_line.setVisibility(View.GONE);
                pay_vip_line.setVisibility(View.GONE);
                pay_new_line.setVisibility(View.GONE);
                pay_tyk.setVisibility(View.VISIBLE);
                pay_nfhy.setVisibility(View.GONE);
                pay_vip.setVisibility(View.GONE);
                pay_new.setVisibility(View.GONE);
                try {
                    // With an empty list this get throws and the catch leaves vipId and
                    // mPaySelectBean as they were, so before any data arrives the pay tap still
                    // sees an empty vipId.
                    mPaySelectBean = listresult.get(tykindex);
                    vipId = mPaySelectBean.getId();
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                    mTvValidate.setText(mPaySelectBean.getVip_title());
                    // Service items fill the six-slot array in order; views beyond the item count
                    // keep whatever text they had.
                    for (int i = 0; i < mPaySelectBean.getServeItems().size(); i++) {
                        tyk_tv[i].setText(mPaySelectBean.getServeItems().get(i).getServeItemName());
                    }
                    String remark = mPaySelectBean.getRemark();
                    // The remark is written only when non-empty, so an empty remark leaves the
                    // earlier text in place.
                    if (!StringUtils.isEmpty(remark)) {
                        paySeventyk.setText(Html.fromHtml(remark));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                pay_tyk_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_tyk_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_nfhy_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pay_nfhy_tv.setTextColor(getResources().getColor(R.color.order_se));
                pay_vip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_vip_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_new_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_tyk_line.setVisibility(View.GONE);
                pay_nfhy_line.setVisibility(View.VISIBLE);
                pay_vip_line.setVisibility(View.GONE);
                pay_new_line.setVisibility(View.GONE);
                pay_tyk.setVisibility(View.GONE);
                pay_nfhy.setVisibility(View.VISIBLE);
                pay_vip.setVisibility(View.GONE);
                pay_new.setVisibility(View.GONE);
                try {
                    mPaySelectBean = listresult.get(nfhyindex);
                    vipId = mPaySelectBean.getId();
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                    mTvValidate.setText(mPaySelectBean.getVip_title());
                    for (int i = 0; i < mPaySelectBean.getServeItems().size(); i++) {
                        nfhy_tv[i].setText(mPaySelectBean.getServeItems().get(i).getServeItemName());
                    }
                    String remark = mPaySelectBean.getRemark();
                    if (!StringUtils.isEmpty(remark)) {
                        paySevennfhy.setText(Html.fromHtml(remark));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                pay_tyk_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_tyk_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_nfhy_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_nfhy_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_vip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pay_vip_tv.setTextColor(getResources().getColor(R.color.order_se));
                pay_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_new_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_tyk_line.setVisibility(View.GONE);
                pay_nfhy_line.setVisibility(View.GONE);
                pay_vip_line.setVisibility(View.VISIBLE);
                pay_new_line.setVisibility(View.GONE);
                pay_tyk.setVisibility(View.GONE);
                pay_nfhy.setVisibility(View.GONE);
                pay_vip.setVisibility(View.VISIBLE);
                pay_new.setVisibility(View.GONE);
                try {
                    mPaySelectBean = listresult.get(vipindxe);
                    vipId = mPaySelectBean.getId();
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                    mTvValidate.setText(mPaySelectBean.getVip_title());
                    for (int i = 0; i < mPaySelectBean.getServeItems().size(); i++) {
                        vip_tv[i].setText(mPaySelectBean.getServeItems().get(i).getServeItemName());
                    }
                    String remark = mPaySelectBean.getRemark();
                    if (!StringUtils.isEmpty(remark)) {
                        paySevenvip.setText(Html.fromHtml(remark));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                pay_tyk_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_tyk_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_nfhy_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_nfhy_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_vip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pay_vip_tv.setTextColor(getResources().getColor(R.color.text_gray));
                pay_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pay_new_tv.setTextColor(getResources().getColor(R.color.order_se));
                pay_tyk_line.setVisibility(View.GONE);
                pay_nfhy_line.setVisibility(View.GONE);
                pay_vip_line.setVisibility(View.GONE);
                pay_new_line.setVisibility(View.VISIBLE);
                pay_tyk.setVisibility(View.GONE);
                pay_nfhy.setVisibility(View.GONE);
                pay_vip.setVisibility(View.GONE);
                pay_new.setVisibility(View.VISIBLE);
                try {
                    mPaySelectBean = listresult.get(newindex);
                    vipId = mPaySelectBean.getId();
                    mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
                    mTvValidate.setText(mPaySelectBean.getVip_title());
                    for (int i = 0; i < mPaySelectBean.getServeItems().size(); i++) {
                        new_tv[i].setText(mPaySelectBean.getServeItems().get(i).getServeItemName());
                    }
                    String remark = mPaySelectBean.getRemark();
                    if (!StringUtils.isEmpty(remark)) {
                        paySevennew.setText(Html.fromHtml(remark));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings; fields found with findViewById are not touched.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles back, both payment-method buttons, pay and the pay-record link.
     */
    @OnClick({R.id.back_iv, R.id.rb_wx, R.id.rb_ali, R.id.tv_pay, R.id.tv_pay_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                frgManager.popTopFrg();
                break;
            case R.id.rb_wx:
                // Choosing either method makes the pay button usable again after a disabled state.
                mTvPay.setEnabled(true);
                break;
            case R.id.rb_ali:
                mTvPay.setEnabled(true);
                break;
            case R.id.tv_pay:
                // An empty vipId means no card has been read by ChangeUI yet, so no order is
                // requested.
                if ("".equals(vipId)) {
                    Toast.makeText(getActivity(), "请选择VIP卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mRbWx.isChecked()) {
                    PayType = "微信支付";
                    // 微信客户端需支持支付接口
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    if (isPaySupported) {
                        // Disabled before the request so repeated taps can't create more orders;
                        // startWxPay enables it again.
                        mTvPay.setEnabled(false);
                        mIPaySelectPresenter.wxPay(vipId);

                    } else {

                        AppToast.show(getActivity(), "不支持微信支付");
                    }

                } else {//支付宝支付
                    // Any state other than WeChat checked takes the Alipay path, including when
                    // neither button is checked.
                    PayType = "支付宝支付";
                    mIPaySelectPresenter.aliPay(vipId);
                    mTvPay.setEnabled(false);
                }
                break;
            case R.id.tv_pay_record:
                // Opens the payment history on top of this screen through the same fragment
                // manager.
                PayRecordFragment payRecordFragment = new PayRecordFragment();
                frgManager.add(payRecordFragment, PayRecordFragment.TAG);
                break;
        }
    }
}
