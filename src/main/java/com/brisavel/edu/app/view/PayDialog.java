/*
 * Shows the payment sheet for one membership entry and runs a WeChat or Alipay payment for it. The
 * shown amount is the salesman promotion price when both the promotion id and the promotion price
 * are non-blank; otherwise it is the current price. Tapping pay asks the presenter for an order,
 * and the presenter answers through startWxPay, startAliPay or result. Alipay results reach
 * mHandler on the main thread, and WeChat success arrives either as the "weixinPaySuccess"
 * broadcast or as a WxRsultEvent; each success path goes through checkPay, then finishAC, then
 * jiaoyan, which asks the server whether an address page should follow and then closes with result
 * true. The broadcast receiver is registered in showLoginDialog, and whichever path runs first
 * unregisters it and nulls the field, which keeps the other paths from unregistering it a second
 * time.
 */
package com.brisavel.edu.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.AddressManageActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.OnSoftKeyBoardChangeListener;
import com.brisavel.edu.app.bean.SoftKeyBoardListener;
import com.brisavel.edu.app.change.MmkvCache;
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
import com.lib.utils.AppToast;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayDialog implements View.OnClickListener, IPaySelectView {

    private View inflate;

    private BottomSheetDialog bsd1;
    DialogCloseLinstner mdialogLinstner;

    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;

    private Context mContext;
    private RadioButton rb_wx;
    private RadioButton rb_ali;

    private TextView tv_money;
    private TextView mTvAmount;
    private TextView tv_no;
    private TextView mTvValidate;

    private TextView mTvPay;

    /**
     * Id of the membership entry; it is sent to the presenter to create the WeChat or Alipay
     * order.
     */
    private String vipId;

    private View ll_bottom;
    private String PayType = "";
    private ProgressDialog dialog;
    private IWXAPI api;

    private IPaySelectPresenter mIPaySelectPresenter;
    private PaySelectNewBean mPaySelectBean;

    /**
     * Value of msg.what that marks the Alipay result message passed from the payment thread to
     * mHandler.
     */
    private final int SDK_PAY_FLAG = 1123;
    /**
     * Reacts only to the "weixinPaySuccess" action. It is set to null after unregistering, and the
     * null checks elsewhere depend on that.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weixinPaySuccess")) {
                checkPay();
            }
        }
    };
    private long wxTimeStamp = 0;
    private static final String JIAOYAN_URL = "http://app.example/musicProject/phone/rewardPunishmentRecord/pdsfsyq.do";

    /**
     * The entry must not be null, because initView reads its prices, id and title as soon as
     * showLoginDialog runs.
     */
    public PayDialog(PaySelectNewBean paySelectNewBean) {
        mPaySelectBean = paySelectNewBean;
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it. PayBeforDialog
     * constructs this class inside a click handler, so handleMessage runs on the main thread,
     * where toasts and view access are allowed.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ALiBackBean aLiBackBean = JSON.parseObject(resultInfo, new TypeReference<ALiBackBean>() {
                        });
                        checkPay();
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

    /**
     * The presenter and initView need mContext, so it is set before both are used. The receiver is
     * registered with RECEIVER_NOT_EXPORTED, so only broadcasts sent from within the app itself
     * reach it.
     */
    public View showLoginDialog(Context mContext) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        cacheUser = new MmkvCache();
        inflate = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null);
        this.mContext = mContext;
        mIPaySelectPresenter = new PaySelectPresenter(mContext, this);
        initView(inflate);
        bsd1 = new BottomSheetDialog(this.mContext, R.style.BottomSheetEdit);
        inflate.post(() -> {
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) bsd1.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(5500);
        });

        bsd1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bsd1.setContentView(inflate);
        bsd1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        //触摸外边dialog不消失
        bsd1.setCanceledOnTouchOutside(false);

        // Unregisters on every kind of dismissal, including the dismiss calls made from jiaoyan;
        // the null check skips this when another path has already unregistered.
        bsd1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (broadcastReceiver != null) {
                    mContext.unregisterReceiver(broadcastReceiver);
                }
                broadcastReceiver = null;
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weixinPaySuccess");
        mContext.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        bsd1.show();
        SoftKeyBoardListener.setListener(bsd1, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                Log.e("soufkeyboard", "键盘弹出");
            }

            @Override
            public void keyBoardHide() {
                Log.e("soufkeyboard", "键盘收起");
            }
        });
        return inflate;
    }

    private void initView(View inflate) {
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_money = inflate.findViewById(R.id.tv_money);
        mTvAmount = inflate.findViewById(R.id.tv_amount);
        mTvValidate = inflate.findViewById(R.id.tv_validate);
        tv_no = inflate.findViewById(R.id.tv_no);
        rb_wx = inflate.findViewById(R.id.rb_wx);
        rb_ali = inflate.findViewById(R.id.rb_ali);
        mTvPay = inflate.findViewById(R.id.tv_pay);

        mTvPay.setOnClickListener(this);

        // Example: a promotion id "p1" with a promotion price "88" shows "￥ 88"; if either value
        // is blank, the current price is shown instead.
        if (!StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionId()) && !StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionPrice())) {
            mTvAmount.setText("￥ " + mPaySelectBean.getSalesmanPromotionPrice());
            tv_money.setText(mPaySelectBean.getSalesmanPromotionPrice() + "");
        } else {
            mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
            tv_money.setText(mPaySelectBean.getVip_currentPrice() + "");
        }

        vipId = mPaySelectBean.getId();
        mTvValidate.setText(mPaySelectBean.getVip_title());
    }

    public void setOnclickLisner(DialogCloseLinstner listner) {
        this.mdialogLinstner = listner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                if (Debug.isDebuggerConnected()) {
                    jiaoyan();
                } else {
                    // Dismissal starts first, then the receiver is unregistered here if the
                    // dismiss listener has not done it yet, and the listener is told the sheet was
                    // closed without paying.
                    bsd1.dismiss();
                    if (broadcastReceiver != null) {
                        mContext.unregisterReceiver(broadcastReceiver);
                    }
                    broadcastReceiver = null;
                    mdialogLinstner.closeLinstner(false);
                }
            }
            break;
            case R.id.tv_pay: {
                // WeChat is used only when its button is checked; every other case, including
                // neither button checked, goes to Alipay. The pay button is disabled so a second
                // tap cannot create another order until startWxPay or result enables it again.
                if (rb_wx.isChecked()) {
                    PayType = "微信支付";
                    api.getWXAppSupportAPI();
                    mTvPay.setEnabled(false);
                    mIPaySelectPresenter.wxPay(vipId);
                } else {
                    PayType = "支付宝支付";
                    mIPaySelectPresenter.aliPay(vipId);
                    mTvPay.setEnabled(false);
                }
            }
            break;

        }
    }

    public void showProgress() {
        try {
            dialog = ProgressDialog.createDialog(mContext);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度条
     */
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }


    public void dismiss() {
        bsd1.dismiss();
    }

    /**
     * Implements the presenter's progress callback, doing the same work as showProgress; errors
     * are printed and swallowed.
     */
    @Override
    public void showProgressDialog() {
        try {
            dialog = ProgressDialog.createDialog(mContext);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void result(int code, String data) {
        // Only a failed Alipay order is reported here: pay can be tapped again.
        mTvPay.setEnabled(true);
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Replaces the held entry with the first item of beans, which must not be empty, and refreshes
     * the amount, id and title using the same promotion-price rule as initView.
     */
    @Override
    public void refreshAdapter(List<PaySelectNewBean> beans) {
        mPaySelectBean = beans.get(0);
        if (!StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionId()) && !StringUtils.isBlank(mPaySelectBean.getSalesmanPromotionPrice())) {
            mTvAmount.setText("￥ " + mPaySelectBean.getSalesmanPromotionPrice());
            tv_money.setText(mPaySelectBean.getSalesmanPromotionPrice() + "");
        } else {
            mTvAmount.setText("￥ " + mPaySelectBean.getVip_currentPrice());
            tv_money.setText(mPaySelectBean.getVip_currentPrice() + "");
        }
        vipId = mPaySelectBean.getId();
        mTvValidate.setText(mPaySelectBean.getVip_title());
    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread. The result map is
     * posted to mHandler as an SDK_PAY_FLAG message. The PayTask constructor needs mContext to be
     * a BaseActivity, and the cast fails for any other context.
     */
    @Override
    public void startAliPay(final String orderInfo) {
        mTvPay.setEnabled(false);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((BaseActivity) mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.e("result=", result.toString());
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


    @Subscribe
    public void event(WxRsultEvent event) {
        // Only a success event goes on to checkPay; null events and failure events are ignored.
        if (event == null) return;

        if (event.isWxPaySuccess()) {
            checkPay();
        }
    }

    /**
     * timeStamp is taken as seconds and multiplied by 1000 for Date; for example, 60 becomes 60000
     * ms. A zero timestamp gives an empty string, whatever the format.
     */
    public String formatData(String dataFormat, long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        return format.format(new Date(timeStamp * 1000));
    }

    /**
     * Writes "true" under the member key before the server request in jiaoyan has run, then moves
     * on to finishAC.
     */
    private void checkPay() {
        AppToast.show(mContext, "支付成功");
        spUtil.addStringData(PublicFinal_Constant.isMember, "true");

        spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back);
        finishAC();
    }

    /**
     * jiaoyan only starts an asynchronous request, so this unregister runs before that request's
     * callback dismisses the sheet. The dismiss listener then finds the field null and skips the
     * unregister.
     */
    private void finishAC() {
        ToastUtils.show(mContext, "支付成功");
        jiaoyan();
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = null;
    }

    /**
     * The order id is read from the application settings, with an empty string if it is missing,
     * and the amount sent is always the entry's current price, not any promotion price. Every
     * outcome, whether success, a non-positive code or a network error, reports true to the
     * listener and dismisses the sheet. mdialogLinstner must therefore be set before this runs.
     */
    private void jiaoyan() {
        final String orderId = BaseApplication.mSettings.getString("payOrderId", "");
        // 添加参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", cacheUser.getUserId());
        params.put("orderId", orderId);
        params.put("hyje", "" + mPaySelectBean.getVip_currentPrice());

        OkGo.<String>get(JIAOYAN_URL)//
                .params(params)//
                .tag("JIAOYAN_URL")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult res = new IModel.AjaxResult(response.body());
                        if (res.getCode() > 0) {
                            boolean pdsfsyq = res.getData().getBoolean("pdsfsyq");

                            // When the server says an address is needed, an address page is opened
                            // that carries the student id, the order id and the orderGoods jump
                            // type.
                            if (pdsfsyq) {
                                // The listener is told first and the sheet is dismissed second;
                                // PayBeforDialog's listener also dismisses its own sheet.
                                mdialogLinstner.closeLinstner(true);
                                bsd1.dismiss();
                                //跳转地址
                                Intent intent = new Intent(mContext, AddressManageActivity.class);
                                intent.putExtra("url", "http://app.example/musicProject/phone/receivingAddress/addReceivingAddressUI.do?studentId=" + cacheUser.getUserId() + "&jumpType=orderGoods&orderId=" + orderId);
                                intent.putExtra("isHead", true);
                                mContext.startActivity(intent);
                            } else {
                                mdialogLinstner.closeLinstner(true);
                                bsd1.dismiss();
                            }
                        } else {
                            ToastUtils.show(mContext, "开小差了，请稍后重试！");
                            mdialogLinstner.closeLinstner(true);
                            bsd1.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(mContext, "开小差了，请稍后重试！");
                        mdialogLinstner.closeLinstner(true);
                        bsd1.dismiss();
                    }
                });
    }

    @Override
    public void startWxPay(int code, String desc, WxPayBean bean) {
        // The pay button is enabled again whether or not an order came back. A positive code fills
        // PayReq from the server-provided fields, turning the numeric timestamp into a string, and
        // api hands the request to the WeChat app. Any other code shows only a toast.
        mTvPay.setEnabled(true);
        if (code > 0) {
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.nonceStr = bean.getNoncestr();
            wxTimeStamp = bean.getTimestamp();
            req.timeStamp = String.valueOf(bean.getTimestamp());
            req.packageValue = bean.getPackageX();
            req.sign = bean.getSign();
            req.extData = "app data"; // optional
            api.sendReq(req);
        } else {
            AppToast.show(mContext, "获取订单信息失败");
        }
    }

    /**
     * result is true after the payment flow has finished and false when the user closes the sheet
     * without paying.
     */
    public interface DialogCloseLinstner {
        void closeLinstner(boolean result);
    }
}
