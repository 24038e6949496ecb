/*
 * Shows an order confirmation screen for a PayDetail passed in the Intent, lets the user choose a
 * delivery address, and pays the order through WeChat or Alipay. onCreate reads the extras and
 * registers with EventBus, InitView fills the views from the order, and initData fetches the
 * default address, which setOrderAddress then saves on the order; picking another address through
 * onActivityResult takes the same route. Paying opens a bottom sheet whose radio buttons set
 * payType, and its pay row asks the server for signed parameters (startWx or startALi) and hands
 * them to the matching SDK. Alipay results come back through mHandler and WeChat results through
 * the WxRsultEvent subscriber, and on success both open OrderActivity and close this screen.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.DefaultAddressDetail;
import com.brisavel.edu.app.activity.model.ListAddressDetail;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.base.ActivityManager;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.AppToast;
import com.lib.utils.ScreenUtil;
import com.lib.utils.ToastUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayDetailActivity extends BaseActivity {
    /**
     * Order being paid, read from the "detail" extra; InitView and the requests that send the
     * order id all read its getObj(), so it must be set before InitView runs.
     */
    private PayDetail detail;

    TitileLayout titileLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons so the icons stay visible on it.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        context = this;
        mContext = this;
        // Spike orders carry the three seckill ids used to reopen the seckill page, while other
        // orders carry one id; any failure here, such as getExtras() returning null, falls back to
        // an empty PayDetail and an empty id.
        try {
            detail = (PayDetail) getIntent().getSerializableExtra("detail");
            type = getIntent().getExtras().getString("type","");
            if (type.equals("spike")){
                goodId = getIntent().getExtras().getString("goodId","");
                goodsItemId = getIntent().getExtras().getString("goodsItemId","");
                goodsSeckillId = getIntent().getExtras().getString("goodsSeckillId","");
            }else {
                id = getIntent().getStringExtra("id");
            }
        } catch (Exception e) {
            e.printStackTrace();
            detail = new PayDetail();
            id = "";
        }
        setContentView(R.layout.activity_pay_detail);
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        // startWx checks the supported API level of this object and startWxPay sends the payment
        // request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        cacheUser = new MmkvCache();
        // Registered before any payment can start so the WxRsultEvent with the WeChat result
        // reaches event(); onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // InitView must run before initData, because the address response writes into the
        // TextViews that InitView looks up.
        InitView();
        initData();
    }

    ImageView img_left;
    TextView pay_name, tv_phone, tv_address, pay_address, pay_telphone, pay_context, pay_price,
            pay_yh, pay_zongjia, pay_shifu, buy_fuk,pay_money_bt,order_num,pay_text_num;
    /**
     * payurl, WxUrl and AliUrl are the endpoints for OrderPay, startWx and startALi respectively.
     */
    private String payurl = "https://app.musicserver.example/musicProject/phone/organizationServeOrder/payment.do";
    private String WxUrl = "https://app.musicserver.example/musicProject/phone/wXPay/getWXPayByServiceOrdersBuy.do";
    private String AliUrl = "https://app.musicserver.example/musicProject/phone/alipayPayment/getAlipayByServiceOrdersBuy.do";
    /**
     * Either "WX_PAYMENT" or "ALIPAY_PAYMENT"; the pay row acts on this value, and each new sheet
     * resets it to WeChat.
     */
    private String payType = "WX_PAYMENT";
    private View re_address;
    private RadioButton RbWx, RbAli;
    private BottomSheetDialog bsd1;
    private RelativeLayout pay_detele;
    private LinearLayout buy_lay;
    private String id = "",type = "";
    private ICacheUser cacheUser;
    private AlertDialog dialog;
    /**
     * Current delivery address; while it is null the pay button only shows a toast and does not
     * open the sheet.
     */
    private DefaultAddressDetail.ObjBean deflaut;
    /**
     * Holds the timestamp of the last WeChat request built in startWxPay.
     */
    private long wxTimeStamp = 0;
    private RelativeLayout relay_exy;
    private String goodId = "";//秒杀商品id
    private String goodsItemId = "";//秒杀规格id
    private String goodsSeckillId = "";//秒杀id

    private SharePreference_Simple spUtil;

    /**
     * Fetches the user's default address by student id; on "success" with an address it fills the
     * three address views, stores addressId and saves it on the order, while a null obj leaves
     * deflaut null so paying stays blocked.
     */
    private void initData() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("studentId", cacheUser.getUserId());
            OkGo.<String>post("http://app.musicserver.example/musicProject/phone/receivingAddress/findReceivingAddress.do")
                    .tag("defaultUrl").params(map).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtil.i("dconte", "onResponorder: ." + response);
                    DefaultAddressDetail detail = new Gson().fromJson(response.body(), DefaultAddressDetail.class);
                    if (detail.getStatus().equals("success")) {
                        deflaut = detail.getObj();
                        if (deflaut != null) {
                            pay_name.setText(deflaut.getName());
                            tv_phone.setText(deflaut.getPhone());
                            tv_address.setText(deflaut.getAddr());
                            addressId = deflaut.getId();
                            setOrderAddress();
                        } else {
                            ToastUtils.show(mContext, "您未填写收货地址，请先添加收货地址");
                        }
                    } else {
                        ToastUtils.show(context, detail.getMassage());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Only logs, so deflaut keeps whatever value it had.
                    Log.i("responsessssexdconte", "onError: ." + response.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Context context;

    private void InitView() {
        titileLayout = findViewById(R.id.pay_title);
        titileLayout.setRightImg(R.mipmap.my_share);
        img_left = findViewById(R.id.img_left);
        pay_name = findViewById(R.id.pay_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        pay_address = findViewById(R.id.pay_address);
        pay_telphone = findViewById(R.id.pay_telphone);
        pay_context = findViewById(R.id.pay_context);
        pay_price = findViewById(R.id.pay_price);
        order_num = findViewById(R.id.order_num);
        pay_yh = findViewById(R.id.pay_yh);
        pay_zongjia = findViewById(R.id.pay_zongjia);
        pay_shifu = findViewById(R.id.pay_shifu);
        buy_fuk = findViewById(R.id.buy_fuk);
        pay_text_num = findViewById(R.id.pay_text_num);
        pay_money_bt = findViewById(R.id.pay_money_bt);

        re_address = findViewById(R.id.re_address);
        re_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                // Request code 1010 is matched in onActivityResult together with result code
                // 101010.
                startActivityForResult(intent, 1010);
            }
        });

        relay_exy = findViewById(R.id.relay_exy);
        relay_exy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product row reopens the product page: for "spike" orders the seckill detail
                // with the three seckill ids, otherwise EyxzContentActivity with the id passed
                // under "bean".
                if (type.equals("spike")){
                    Intent intent = new Intent(context, SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId",goodId);
                    bundle.putString("goodsItemId",goodsItemId);
                    bundle.putString("goodsSeckillId",goodsSeckillId);
                    bundle.putString("type","detail");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, EyxzContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bean",id);
                    bundle.putString("type","detail");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // The image path from the order is appended to the server base; CenterCrop runs before the
        // rounding transform so the crop is what gets rounded.
        Glide.with(context).load("http://app.musicserver.example/musicProject" + detail.getObj().getImgUrl())//获取商品主图
                .transform(new CenterCrop(), new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(img_left);
        pay_context.setText(detail.getObj().getOrderName());//商品名称
        pay_price.setText(detail.getObj().getOrderAmount()+"");//商品金额
        order_num.setText(detail.getObj().getNum()+"");//商品数量
        // Appending "" turns a null name into the text "null", so both that and an empty name show
        // the no-coupon text; for example a null coupon name gives "null", which matches the
        // second test.
        String ccn = detail.getObj().getCashCouponName()+"";
        if (ccn.length() == 0 || ccn.equals("null")){
            pay_yh.setText("暂无可使用的优惠券");//优惠券名
        }else {
            pay_yh.setText(ccn);
        }
        pay_zongjia.setText("¥ " + detail.getObj().getOrderAmount());//商品总金额
        pay_shifu.setText("¥ " + detail.getObj().getPayableAmount());//商品实付款
        pay_text_num.setText("共计"+detail.getObj().getNum()+"件");//商品数量
        pay_money_bt.setText("¥"+detail.getObj().getPayableAmount());//底部按钮实付款

        // Paying needs an address first: deflaut is set by initData, or by setOrderAddress once a
        // picked address has been saved.
        buy_fuk.setOnClickListener(view -> {
            if (deflaut == null) {
                ToastUtils.show(mContext, "您未填写收货地址，请先添加收货地址");
            } else {
                BottomSheet();
            }
        });

        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Back while the pay sheet is open asks for confirmation through Commit instead of
                // leaving at once.
                if (bsd1 != null && bsd1.isShowing()) {
                    Commit();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
                PublicMethod_Share.UMengContentUrl(PayDetailActivity.this,"付款详细分享");
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    private String addressId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101010 brings a picked address in the "address" extra; any other
        // result, including a cancel, and any failure reading the extra reload the default address
        // instead.
        if (requestCode == 1010 && resultCode == 101010) {
            try {
                ListAddressDetail.ObjBean address = (ListAddressDetail.ObjBean) data.getSerializableExtra("address");
                pay_name.setText(address.getName());
                tv_address.setText(address.getAddr());
                tv_phone.setText(address.getPhone());
                addressId = address.getId();
                setOrderAddress();
            } catch (Exception e) {
                initData();
            }
        } else {
            initData();
        }
    }

    /**
     * Saves addressId on the order; a positive code gives deflaut a new non-null ObjBean, which is
     * what unlocks the pay button after an address is picked from the list, and otherwise the
     * server message is shown.
     */
    private void setOrderAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", detail.getObj().getOrderId());
        map.put("receivingAddressId", addressId);
        OkGo.<String>post("http://app.musicserver.example/musicProject/phone/organizationServeOrder/updateOrderReceivingAddress.do")
                .tag("setaddress").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                if (result.getCode() > 0) {
                    deflaut = new DefaultAddressDetail.ObjBean();
                } else {
                    ToastUtils.show(PayDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show(PayDetailActivity.this, "网络加载失败。。。");
            }
        });
    }

    /**
     * Each call inflates a new sheet and replaces bsd1, RbWx, RbAli, buy_lay and pay_detele, so
     * later callbacks and Commit act on the newest sheet.
     */
    private void BottomSheet() {
        View view1 = View.inflate(this, R.layout.dialog_orderpay, null);
        RbWx = view1.findViewById(R.id.rb_wx);
        RbAli = view1.findViewById(R.id.rb_ali);
        buy_lay = view1.findViewById(R.id.buy_lay);
        pay_detele = view1.findViewById(R.id.pay_detelery);
        payType = "WX_PAYMENT";//a new sheet shows WeChat ticked
        RbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "WX_PAYMENT";
            }
        });
        RbAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "ALIPAY_PAYMENT";
            }
        });
        // The close row does not dismiss the sheet itself; it goes through the same confirmation
        // dialog as Back.
        pay_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Commit();
            }
        });
        buy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payType.equals("WX_PAYMENT")) {
                    // minimum WeChat SDK level that supports payment
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    if (!isPaySupported) {
                        AppToast.show(PayDetailActivity.this, "不支持微信支付");
                    } else {
                        // Disabled before the request so a second tap cannot start a second
                        // payment; the failure paths of startWx and the WeChat result in event()
                        // enable it again.
                        buy_lay.setEnabled(false);
                        startWx();
                    }
                } else if (payType.equals("ALIPAY_PAYMENT")) {
                    // Disabled for the same reason; startALi's failure paths and mHandler enable
                    // it again.
                    buy_lay.setEnabled(false);
                    startALi();
                }
            }
        });

        bsd1 = new BottomSheetDialog(this);
        bsd1.setContentView(view1);
        bsd1.show();
    }

    /**
     * Posts the order id, student id, payType and totalFee to payurl; a positive code hides the
     * sheet, and either way the server message is shown.
     */
    private void OrderPay(String totalFee) {
        Map<String, String> map = new HashMap<>();
        map.put("organizationServeOrderId", detail.getObj().getOrderId());
        map.put("studentId", cacheUser.getUserId());
        map.put("paymentMethod", payType);
        map.put("payMentAmount", totalFee);

        OkGo.<String>post(payurl).tag("payurl").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                if (result.getCode() > 0) {
                    bsd1.hide();
                    ToastUtils.show(PayDetailActivity.this, result.getMsg());
                } else {
                    ToastUtils.show(PayDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show(PayDetailActivity.this, response.body(), "网络加载失败。。。");
            }
        });

    }

    /**
     * The AlertDialog is created once and reused, while its content view and listeners are rebuilt
     * on each call; buy_lay is always set here because Commit is only reached while a sheet
     * exists.
     */
    private void Commit() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
        }
        View view = View.inflate(this, R.layout.dialog_payout, null);
        TextView pay_ok = view.findViewById(R.id.pay_ok);
        TextView pay_quit = view.findViewById(R.id.pay_quit);
        // pay_ok closes the dialog and enables buy_lay again so another payment can be tried from
        // the same sheet.
        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                buy_lay.setEnabled(true);
            }
        });
        // pay_quit hides the sheet, cancels every OkGo request still in flight, and finishes the
        // screen.
        pay_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bsd1.hide();
                OkGo.getInstance().cancelAll();
                finish();
            }
        });
        // Neither a touch outside nor Back closes it, so one of the two buttons has to be pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width less 25 dp, centred in the window.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtil.dpToPxInt(this, 25);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Requests signed WeChat parameters for the order; on a positive code they go to startWxPay
     * and buy_lay stays disabled until event() receives the result, while a non-positive code or a
     * network error enables it and shows a message.
     */
    private void startWx() {
        Map<String, String> param = new HashMap<>();
        param.put("serverOrderId", detail.getObj().getOrderId());
        param.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(WxUrl).tag("WxUrl").params(param).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                if (result.getCode() > 0) {
                    // result.getData() is written back to JSON text and parsed again to get a
                    // WxPayBean.
                    WxPayBean wxPay = JSON.parseObject(JSON.toJSONString(result.getData()), WxPayBean.class);
                    startWxPay(result.getCode(), result.getMsg(), wxPay);
                } else {
                    buy_lay.setEnabled(true);
                    ToastUtils.show(PayDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                buy_lay.setEnabled(true);
                ToastUtils.show(PayDetailActivity.this, response.body(), "网络加载失败。。。");
            }
        });
    }

    /**
     * A "success" status carries the signed order string in "obj", which goes to startAliPay;
     * another status, a missing status that makes equals throw, or a parse error all end in the
     * same toast with buy_lay enabled again.
     */
    private void startALi() {
        Map<String, String> param = new HashMap<>();
        param.put("serverOrderId", detail.getObj().getOrderId());
        param.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(AliUrl).tag("AliUrl").params(param).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    if (jsonObject.getString("status").equals("success")) {
                        startAliPay(jsonObject.getString("obj"));
                    } else {
                        buy_lay.setEnabled(true);
                        AppToast.show(context, "获取商品信息失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    buy_lay.setEnabled(true);
                    AppToast.show(context, "获取商品信息失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                buy_lay.setEnabled(true);
                ToastUtils.show(PayDetailActivity.this, response.body(), "网络加载失败。。。");
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the
     * result map to mHandler with what set to SDK_PAY_FLAG.
     */
    public void startAliPay(String pS) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDetailActivity.this);
                Map<String, String> result = alipay.payV2(pS, true);
                Logger.e("result=", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is built on the main thread, so the no-argument Handler uses that
     * thread's Looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.e(payResult.toString());
                // Enabled again for every outcome, success or failure.
                buy_lay.setEnabled(true);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the sheet is hidden, OrderActivity opens with type 0, this screen
                    // finishes and EyxzContentActivity.act is popped; exceptions in these steps
                    // are only printed.
                    try {
                        bsd1.hide();
                        //支付成功后，跳转到我的订单页面
                        Intent intent = new Intent(context, OrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        ActivityManager.getInstance().popActivity(EyxzContentActivity.act);
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ALiBackBean aliPay = JSON.parseObject(resultInfo, new TypeReference<ALiBackBean>() {
                    });
                    AppToast.show(context, "支付成功");
                    // When the stored judge_share_pay_back value equals 1, a SHARE_OR_PAY_SCORE
                    // broadcast goes out after a successful payment.
                    if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1){
                        Intent intent = new Intent();
                        intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                        sendBroadcast(intent);
                        finish();
                    }
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    AppToast.show(context, "支付失败");
                }
            }
        }
    };

    private IWXAPI api;

    /**
     * Copies the server fields into a PayReq one by one, turning the numeric timestamp into the
     * string the SDK field holds; the outcome comes back later as a WxRsultEvent.
     */
    public void startWxPay(int code, String msg, WxPayBean wxPay) {
        if (code > 0) {
            PayReq req = new PayReq();
            req.appId = wxPay.getAppid();
            req.partnerId = wxPay.getPartnerid();
            req.prepayId = wxPay.getPrepayid();
            req.nonceStr = wxPay.getNoncestr();
            wxTimeStamp = wxPay.getTimestamp();
            req.timeStamp = String.valueOf(wxPay.getTimestamp());
            req.packageValue = wxPay.getPackageX();
            req.sign = wxPay.getSign();
            req.extData = "app data";
            api.sendReq(req);
        } else {
            AppToast.show(context, "获取订单信息失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(WxRsultEvent event) {
        if (event == null) {
            buy_lay.setEnabled(true);
            return;
        }
        if (event.isWxPaySuccess()) {
            try {
                bsd1.hide();
                //支付成功后，跳转到我的订单页面
                Intent intent = new Intent(context, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                ActivityManager.getInstance().popActivity(EyxzContentActivity.act);
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (spUtil.getDataInt(PublicFinal_Constant.judge_share_pay_back) == 1){
                Intent intent = new Intent();
                intent.setAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
                sendBroadcast(intent);
                finish();
            }
        } else {
            buy_lay.setEnabled(true);
        }
    }

    /**
     * createTime is in seconds and is multiplied by 1000 for Date, so 86400 becomes 86400000 ms,
     * one day after the epoch, formatted in the default locale and time zone; 0 returns an empty
     * string instead.
     */
    public String formatData(String pattern, long createTime) {
        if (createTime == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(createTime * 1000));
    }
}
