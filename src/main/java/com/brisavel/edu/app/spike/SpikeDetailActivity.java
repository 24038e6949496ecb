/*
 * Shows a detail screen for a service product that has one or more packages, lets the user pick a
 * package, a quantity and a coupon in a bottom sheet, and places an order that opens the payment
 * screen. onCreate reads the goods ids from the launching Intent, builds the views, then fires
 * initData and getShareDate; their callbacks fill the shared fields data and cashbean, which the
 * click handlers read later. BttomChangUI rebuilds the sheet's package and coupon radio buttons
 * from data and listcou, and it runs again whenever either is refreshed. Coupon screens launched
 * for a result trigger a fresh initData when they return RESULT_OK.
 */
package com.brisavel.edu.app.spike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.CouponZFActivity;
import com.brisavel.edu.app.activity.PayDetailActivity;
import com.brisavel.edu.app.activity.model.CashCoupon;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.base.ActivityManager;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.edu.app.spike.mode.ShopDetail;
import com.brisavel.edu.app.spike.mode.SpikeShare;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.TransformationUtils;
import com.brisavel.edu.app.widget.CountDownView;
import com.brisavel.edu.app.widget.ImageDialog;
import com.brisavel.edu.app.widget.MyRelativeLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.squareup.okhttp.Request;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose state lives in its fields: network callbacks write data, cashbean, listcou and
 * the size counters, and the view listeners read them on the main thread.
 */
public class SpikeDetailActivity extends BaseActivity {
    @BindView(R.id.content_buy_linear)
    LinearLayout contentBuyLinear;
    @BindView(R.id.content_back_img)
    ImageView contentBackImg;
    @BindView(R.id.content_share_img)
    ImageView contentShareImg;
    @BindView(R.id.tc_xq_content_tv)
    TextView Remark;
    @BindView(R.id.eyxz_content_content_tv)
    WebView eyxzContentContentTv;
    @BindView(R.id.eyxz_content_title_tv)
    TextView eyxzContentTitleTv;
    @BindView(R.id.eyxz_content_rs_tv)
    TextView eyxzContentRsTv;
    @BindView(R.id.eyxz_content_dz_tv)
    TextView eyxzContentDzTv;
    @BindView(R.id.content_tab)
    XTabLayout contentTab;
    @BindView(R.id.eyxz_content_phone_tv)
    TextView eyxzContenthoneTv;
    @BindView(R.id.content_money_tv)
    TextView contentMoneyTv;
    @BindView(R.id.eyxz_top_rela)
    RelativeLayout eyxzTopRela;
    @BindView(R.id.tc_xlmd_content_tv)
    TextView detailRemark;
    @BindView(R.id.content_taocan_tv)
    TextView contentTaocanTv;
    /**
     * Container of the countdown row; every branch that touches it sets it INVISIBLE, whether or
     * not a countdown is started.
     */
    LinearLayout ll_time;
    ImageView img_bg;
    /**
     * Banner of product images, filled by bannerDate once data holds at least one image.
     */
    private MZBannerView mzBannerView;
    /**
     * Purchase sheet built once in initView; its content view holds rg, rg_yh, the quantity
     * controls and buy_lay.
     */
    BottomSheetDialog buyBottomSheet;
    TextView btn_del, tv_num, btn_add, shareTitle;
    LinearLayout buy_lay;
    RadioGroup rg, rg_yh;
    LinearLayout lay_goyh;
    HorizontalScrollView hsv_price;
    HorizontalScrollView hsv_yh;
    private TextView youhui;
    private TextView yuanjian;
    private TextView userType;
    private TextView hsv_yhnone;
    private TextView tc_title_tv;
    /**
     * Membership flag as a string, re-read from preferences in onResume; the buy click treats the
     * exact text "false" as non-member.
     */
    private String isMember;
    BottomSheetDialog Sharebsd;
    /**
     * Product payload from the last successful initData; null until that response arrives, so
     * handlers that dereference it without a check depend on the request having finished.
     */
    ShopDetail.ObjBean data;
    /**
     * Share payload from getShareDate; the share button opens the sheet only when this and its obj
     * are non-null.
     */
    SpikeShare cashbean;
    Context context;
    /**
     * Price of the first package, preferring the flash-sale price when it is non-empty; set in
     * BttomChangUI once data exists.
     */
    private String price = "";
    /**
     * Name of the coupon last checked in rg_yh.
     */
    private String yhName = "";
    /**
     * Quantity sent with the order; the plus and minus buttons reparse it from tv_num before
     * changing it, so the text view is the source of truth.
     */
    private int num = 1;
    private int yhprice = 0;
    /**
     * Number of packages in data, copied in initData; BttomChangUI builds package buttons only
     * while it is above zero, and the rg listener loops up to it.
     */
    private int tcSize = 0;
    /**
     * Number of cash coupons attached to the product, used to copy them into list.
     */
    private int yhSize = 0;
    private ICacheUser cacheUser;
    private int status = 0;
    /**
     * True when the first package is in an active flash sale (time left above zero and a non-blank
     * sale price); gates the membership check on the buy button.
     */
    private boolean miaosha;
    /**
     * Index of the chosen package in getOrganizationServeItemDatas; starts at 0 to match the
     * button checked by default, and is used for the order and the coupon query.
     */
    private int selectindex = 0;
    /**
     * Index into listcou of the chosen coupon; 999 means none, and CreateOrder then sends an empty
     * cashCouponId. initDataCoupon resets it to 999 each time it reloads the list.
     */
    private int selectygindex = 999;

    /**
     * Coupons attached to the product itself, copied from data and shown by getYH on the main
     * page.
     */
    List<ShopDetail.ObjBean.CashCouponsBean> list = new ArrayList<>();
    /**
     * Coupons the user can apply to the selected package, loaded by initDataCoupon and shown as
     * rg_yh buttons in the purchase sheet.
     */
    List<CashCoupon.ObjBean> listcou = new ArrayList<>();
    List<String> mTitle;
    //跳转参数
    private String goodId = "";
    private String goodsSeckillId = "";
    private String goodsItemId = "";
    private String type = "";
    /**
     * Static handle to the live instance so other screens can reach it; onDestroy clears it only
     * if it still points to this instance, so a newer instance is not wiped by an older one
     * finishing.
     */
    public static Activity act;
    /**
     * URL of the first banner image, passed to the share calls as the share picture; stays empty
     * when the product has no images.
     */
    private String shareImag = "";
    private CountDownView countdownView;
    private SharePreference_Simple spUtil;
    private MyRelativeLayout tclay_goyh;
    private RadioGroup tcrg_yh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        context = this;
        // Both context and the base class's mContext point to this activity; the handlers use
        // either one.
        this.mContext = this;
        act = this;

        setContentView(R.layout.activity_spike_content);
        ButterKnife.bind(this);
        try {
            // Missing extras throw here and are swallowed, leaving the fields at their
            // empty-string defaults, and goodId becomes null if only that key is absent; type then
            // stays empty and the buy button never opens the sheet.
            Bundle bundle = getIntent().getExtras();
            goodId = bundle.getString("goodId");
            goodsItemId = bundle.getString("goodsItemId", "");
            goodsSeckillId = bundle.getString("goodsSeckillId", "");
            type = bundle.getString("type", "");
            Log.d("ss", goodId + ";" + goodsItemId + ";" + goodsSeckillId + ";" + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RichText needs its cache directory set before the detail text is rendered in initData;
        // onDestroy clears it for this activity.
        RichText.initCacheDir(this);
        InitView();
        initView();
        InitShareDailog();
        initData(goodId, goodsSeckillId, goodsItemId);
        getShareDate();

    }

    /**
     * 初始化商品控件
     */
    private void initView() {
        // Builds the purchase sheet's views from a separately inflated layout, so they are found
        // on contentView rather than on the activity's own layout.
        View contentView = View.inflate(this, R.layout.dialog_zf, null);

        hsv_yhnone = (TextView) contentView.findViewById(R.id.hsv_yhnone);
        btn_del = (TextView) contentView.findViewById(R.id.eyxz_del);
        tv_num = (TextView) contentView.findViewById(R.id.eyxz_num);
        btn_add = (TextView) contentView.findViewById(R.id.eyxz_add);
        buy_lay = (LinearLayout) contentView.findViewById(R.id.buy_lay);
        hsv_price = (HorizontalScrollView) contentView.findViewById(R.id.hsv_price);
        hsv_yh = (HorizontalScrollView) contentView.findViewById(R.id.hsv_yh);

        rg = (RadioGroup) contentView.findViewById(R.id.rg);
        rg_yh = (RadioGroup) contentView.findViewById(R.id.rg_yh);
        lay_goyh = (LinearLayout) contentView.findViewById(R.id.lay_goyh);

        // Runs before any data exists: tcSize is 0 and data is null, so no package buttons or
        // price are set, and with listcou empty the sheet shows the no-coupon text.
        BttomChangUI();

        rg_yh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each coupon button's id was set to its list index in BttomChangUI, so the
                // checked id i maps straight to listcou position j; the spacer views between
                // buttons cannot be checked.
                for (int j = 0; j < listcou.size(); j++) {
                    if (j == i) {
                        //优惠券金额
                        listcou.get(j).getMoney();
                        selectygindex = j;
                        yhName = listcou.get(j).getName();
                    }
                }
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Package button ids are their indexes, so the checked id picks the package; the
                // shown price is the flash-sale price while time remains and that price is
                // non-blank, else the member price for members, else the regular price, each
                // prefixed with ¥.
                for (int j = 0; j < tcSize; j++) {
                    if (i == j) {
                        if (data.getOrganizationServeItemDatas().get(j).getResidualTime() > 0 && !StringUtils.isBlank(data.getOrganizationServeItemDatas().get(j).getFlashSalePrice())) {
                            contentMoneyTv.setText("¥" + data.getOrganizationServeItemDatas().get(j).getFlashSalePrice());
                        } else {
                            if (data.isMemberState()) {
                                contentMoneyTv.setText("¥" + data.getOrganizationServeItemDatas().get(j).getMemberPriceStr());
                            } else {
                                contentMoneyTv.setText("¥" + data.getOrganizationServeItemDatas().get(j).getPrice());
                            }
                        }
                        if (data.getOrganizationServeItemDatas().get(j).getResidualTime() > 0) {
                            ll_time.setVisibility(View.INVISIBLE);
                            Long time = new Long(data.getOrganizationServeItemDatas().get(j).getResidualTime());
                            // Residual time is handed to the countdown view as a Long and the
                            // countdown restarts for the new package; a package with no time left
                            // stops it instead.
                            countdownView.setCountTime(time).startCountDown();
                        } else {
                            countdownView.stopCountDown();
                            ll_time.setVisibility(View.INVISIBLE);
                        }
                        // Recording the index here is what makes CreateOrder and initDataCoupon
                        // use the package the user picked.
                        selectindex = j;
                    }
                }
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus button: an empty field counts as 1 and unparsable text resets to 1; the
                // value drops by one only above 1, so "3" becomes 2 and "1" stays 1.
                String s_num = tv_num.getText().toString();
                if (TextUtils.isEmpty(s_num)) {
                    s_num = "1";
                }
                try {
                    num = Integer.parseInt(s_num);
                } catch (Exception e) {
                    e.printStackTrace();
                    num = 1;
                }
                if (num == 1) {

                } else {
                    if (num > 1) {
                        num = num - 1;
                    }
                }
                tv_num.setText(num + "");
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus button: an empty field counts as 0 and unparsable text as 0, so both yield
                // 1 after the increment, while "4" becomes 5; there is no upper bound.
                String s_num = tv_num.getText().toString();
                if (TextUtils.isEmpty(s_num)) {
                    s_num = "0";
                }
                try {
                    num = Integer.parseInt(s_num);
                } catch (Exception e) {
                    e.printStackTrace();
                    num = 0;
                }
                num = num + 1;
                tv_num.setText(num + "");
            }
        });
        buy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ordering reads selectindex, selectygindex and num as they stand when the buy row
                // is tapped.
                CreateOrder();
            }
        });
        buyBottomSheet = new BottomSheetDialog(this);
        buyBottomSheet.setContentView(contentView);
    }

    /**
     * 初始化控件
     */
    private void InitView() {
        // Creates the user cache that supplies the student id to every request, so it must exist
        // before any network call.
        cacheUser = new MmkvCache();
        ll_time = (LinearLayout) findViewById(R.id.ll_time);

        // Preference store for share data; getShareDate writes the share fields into it and
        // onResume reads the membership flag from it.
        spUtil = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
        mzBannerView = findViewById(R.id.banner_eyxy);
        countdownView = (CountDownView) findViewById(R.id.countdownView);
        // Countdown digits are drawn white on a grey background drawable, with white colons.
        countdownView.setTimeTvBackgroundRes(R.drawable.bd_grey_shi);
        countdownView.setTimeTvTextColorHex("#FFFFFF");
        countdownView.setColonTvTextColorHex("#FFFFFF");
        img_bg = findViewById(R.id.img_bg);

        //配置WEB
        WebSettings setting1 = eyxzContentContentTv.getSettings();
        WebSettings webSetting = eyxzContentContentTv.getSettings();
        //设置缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        //支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Lets an HTTPS page load HTTP sub-resources such as images in the description.
        setting1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setting1.setDisplayZoomControls(false);

        eyxzContentContentTv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so a page behind a failing
                // certificate stays blank rather than being shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        eyxzContenthoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until initData has succeeded there is no phone number, so the tap is ignored.
                if (SpikeDetailActivity.this.data == null) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the trimmed number filled in and leaves the
                // call to the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SpikeDetailActivity.this.data.getOrganizationPhone().trim());
                intent.setData(data);
                SpikeDetailActivity.this.startActivity(intent);
            }
        });
        tc_title_tv = (TextView) findViewById(R.id.tc_title_tv);
        yuanjian = (TextView) findViewById(R.id.yuanjian);
        userType = (TextView) findViewById(R.id.userType);
        youhui = (TextView) findViewById(R.id.youhui);
        tcrg_yh = (RadioGroup) findViewById(R.id.tcrg_yh);
        tclay_goyh = (MyRelativeLayout) findViewById(R.id.tclay_goyh);
        // Opens the coupon screen with the product's coupons as a Serializable extra and their
        // toString text in preferences under "coupons"; request code 1124 makes onActivityResult
        // reload the product on RESULT_OK. Assumes data is already loaded.
        tclay_goyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getCashCoupons()!=null&&data.getCashCoupons().size() > 0) {
                    PreferencesUtils.putString(context,"coupons",data.getCashCoupons().toString());
                    Intent intent = new Intent(SpikeDetailActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent,1124);
                }else {
                    ToastUtils.show(context,"无可领取优惠券");
                }

            }
        });

    }

    /**
     * Gives the banner the product's image list; each page is drawn by a fresh BannerViewHolder.
     */
    private void bannerDate() {
        mzBannerView.setPages(data.getImgs(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * 初始化商品数据
     *
     * @param goodsId
     * @param seckillId
     * @param goodsItemId
     */
    private void initData(String goodsId, String seckillId, String goodsItemId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("goodsSeckillId", seckillId);
        params.put("goodsItemId", goodsItemId);
        params.put("studentId", cacheUser.getUserId());
        Log.d("商品url", "https://app.example/musicProject/phone/organizationServe/getGoodsData.do?goodsId=" + goodsId + "&goodsSeckillId=" + seckillId + "&goodsItemId=" + goodsItemId + "&studentId=" + cacheUser.getUserId());
        OkHttpUtils.get()
                .url("https://app.example/musicProject/phone/organizationServe/getGoodsData.do")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("responsessssexdconte", "onError: ." + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        String monthRemark = "";
                        LogUtil.i("dcontespike", "onResponseeyxz: ." + response);
                        Gson gson = new Gson();
                        ShopDetail tcContentBean = gson.fromJson(response, ShopDetail.class);
                        // A status other than "success", or a success with no obj, shows the
                        // server's message as a toast and leaves data unchanged.
                        if (tcContentBean.getStatus().equals("success")) {
                            if (tcContentBean.getObj() != null) {
                                try {
                                    data = tcContentBean.getObj();

                                    eyxzContentTitleTv.setText(data.getName());
                                    eyxzContentRsTv.setText(data.getServePeopleNumber() + "");
                                    eyxzContentDzTv.setText(data.getOrganizationAddress().trim());
                                    eyxzContenthoneTv.setText(data.getOrganizationPhone().trim());
                                    //详情
                                    if (Debug.isDebuggerConnected()) {
                                        eyxzContentContentTv.loadData("<p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\"><span style=\"box-sizing: border-box; color: rgb(231, 76, 60);\"><span style=\"box-sizing: border-box; font-weight: 700;\">特别警示：本教程为我公司独有版权，严禁翻录及传播！</span></span></p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\"><span style=\"box-sizing: border-box; color: rgb(231, 76, 60);\"><span style=\"box-sizing: border-box; font-weight: 700;\">对于侵犯我公司版权的行为，我公司将依法追究其法律责任！（对此产生的法律及经济后果侵权者自行承担）</span></span></p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">&nbsp;</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\"><span style=\"box-sizing: border-box; font-weight: 700;\">谷粉技术交流群</span></p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\"><span style=\"box-sizing: border-box; font-weight: 700;\">与万千谷粉一起学习，点击加入：<a href=\"https://jq.qq.com/?_wv=1027&k=UFsMuFoq\" target=\"_blank\" rel=\"noreferrer noopener\" style=\"box-sizing: border-box; background-color: transparent; color: rgb(67, 188, 96); text-decoration-line: none;\">尚硅谷技术交流50群</a>（群号528285301）</span></p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">谷粒商城项目是尚硅谷研究院最新推出的完整大型分布式架构电商平台，技术全面、业务深入，全网无出其右。技术涵盖：微服务架构+分布式+全栈+集群+部署+自动化运维+可视化CICD，对标阿里P6/P7，冲击40-60w。</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">项目由业务集群系统+后台管理系统构成，打通了分布式开发及全栈开发技能，包含前后分离全栈开发、Restful接口、数据校验、网关、注册发现、配置中心、熔断、限流、降级、链路追踪、性能监控、压力测试、系统预警、集群部署、持续集成、持续部署…</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">【分布式基础_全栈开发篇】</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">使用SpringBoot+Vue+element-ui+逆向工程搭建全套后台管理系统，基于Docker环境，通过前后分离方式，以商品系统为例，手把手教大家进行全栈开发。</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">【分布式高级_微服务架构篇】</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">开发整个商城系统，掌握微服务的全套方案。使用SpringBoot+SpringCloud并配套SpringCloud Alibaba系列，引入全套微服务治理方案：Nacos注册中心/配置中心、Sentinel流量保护系统、Seata分布式事务&amp;RabbitMQ柔性事务方案、SpringCloud-Gateway网关、Feign远程调用、Sleuth+Zipkin链路追踪系统、Spring Cache缓存、SpringSession跨子域Session同步方案、基于ElasticSearch7全文检索、异步编排与线程池、压力测试调优、Redisson分布式锁、分布式信号量等。</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">【高可用集群_架构师提升篇】</p><p style=\"box-sizing: border-box; margin: 0px 15px; line-height: 30px; color: rgba(0, 0, 0, 0.56); font-family: &quot;Microsoft YaHei&quot;, &quot;WenQuanYi Micro Hei&quot;, sans-serif; font-size: 14px; white-space: normal; background-color: rgb(255, 255, 255);\">基于kubernetes集群，整合kubesphere可视化界面，搭建全套系统环境。使用集群化部署，包括Redis Cluster集群，MySQL主从与分库分表(使用ShardingSphere完成)集群，RabbitMQ镜像队列集群，ElasticSearch高可用集群。基于kubesphere整合Jenkins全可视化CICD，全套Pipeline流水线编写，参数化构建+手动确认模式保证。</p><p><br/></p>", "text/html; charset=UTF-8", null);
                                    } else {
                                        eyxzContentContentTv.loadDataWithBaseURL(null, StringUtils.isEmpty(data.getRemark()) ? "" : data.getRemark(), "text/html", "UTF-8", null);

                                    }
                                    // Title is the first package's price followed directly by its
                                    // name, for example price "199" and name "Basic" give
                                    // "199Basic"; this needs at least one package, or the index
                                    // throws and is caught below.
                                    tc_title_tv.setText(data.getOrganizationServeItemDatas().get(0).getPrice() + data.getOrganizationServeItemDatas().get(0).getName());
                                    // Chooses the labels from the first package only: an active
                                    // flash sale shows the sale price and sets miaosha; otherwise
                                    // the label reads member price and the big price shows the
                                    // member price for members or the regular price for others,
                                    // with the regular price kept as the struck-through original
                                    // in every case.
                                    if (data.getOrganizationServeItemDatas().get(0).getResidualTime() > 0 && !StringUtils.isBlank(data.getOrganizationServeItemDatas().get(0).getFlashSalePrice())) {
                                        userType.setText("秒杀价:");
                                        miaosha = true;
                                        yuanjian.setText(data.getOrganizationServeItemDatas().get(0).getPrice());
                                        youhui.setText(data.getOrganizationServeItemDatas().get(0).getFlashSalePrice());
                                        contentMoneyTv.setText(data.getOrganizationServeItemDatas().get(0).getFlashSalePrice());
                                    } else {
                                        if (data.isMemberState()) {
                                            userType.setText("会员价:");
                                            miaosha = false;
                                            yuanjian.setText(data.getOrganizationServeItemDatas().get(0).getPrice());
                                            youhui.setText(data.getOrganizationServeItemDatas().get(0).getMemberPriceStr());
                                            contentMoneyTv.setText(data.getOrganizationServeItemDatas().get(0).getMemberPriceStr());
                                        } else {
                                            userType.setText("会员价:");
                                            miaosha = false;
                                            yuanjian.setText(data.getOrganizationServeItemDatas().get(0).getPrice());
                                            youhui.setText(data.getOrganizationServeItemDatas().get(0).getMemberPriceStr());
                                            contentMoneyTv.setText(data.getOrganizationServeItemDatas().get(0).getPrice());
                                        }
                                    }
                                    // Renders the detail remark as rich text into the Remark view,
                                    // falling back to the empty monthRemark; tapping an image
                                    // opens it in a dialog stretched to the screen width.
                                    RichText.from(!StringUtils.isEmpty(data.getDetailRemark()) ? data.getDetailRemark() : monthRemark)
                                            .imageClick(new OnImageClickListener() {
                                                @Override
                                                public void imageClicked(List<String> imageUrls, int position) {
                                                    ImageDialog dialog = new ImageDialog(context, imageUrls.get(position));
                                                    dialog.show();
                                                    // The width is set after show(), since the dialog
                                                    // window's attributes are changed in place and
                                                    // pushed back with setAttributes.
                                                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                                                    p.width = ScreenUtils.getScreenWidth();    //宽度设置为屏幕宽度
                                                    dialog.getWindow().setAttributes(p);
                                                }
                                            }).into(Remark);

                                    // Looping is enabled only with two or more images; the first
                                    // image also becomes the share picture.
                                    if (data.getImgs() != null && data.getImgs().size() > 0) {
                                        if (data.getImgs().size() > 1) {
                                            mzBannerView.setCanLoop(true);
                                        } else {
                                            mzBannerView.setCanLoop(false);
                                        }
                                        shareImag = data.getImgs().get(0).getImgUrl();
                                        bannerDate();
                                    }

                                    // Starts the countdown for the first package when it still has
                                    // time left, matching the package checked by default in the
                                    // sheet.
                                    if (data != null && data.getOrganizationServeItemDatas() != null) {
                                        tcSize = data.getOrganizationServeItemDatas().size();
                                        if (data.getOrganizationServeItemDatas().get(0).getResidualTime() > 0) {
                                            ll_time.setVisibility(View.INVISIBLE);
                                            Long time = new Long(data.getOrganizationServeItemDatas().get(0).getResidualTime());
                                            countdownView.setCountTime(time).startCountDown();
                                        } else {
                                            ll_time.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    // Copies the product's coupons into list, clearing it first so
                                    // a reload after returning from the coupon screen does not
                                    // duplicate entries.
                                    if (data != null && data.getCashCoupons() != null) {
                                        yhSize = data.getCashCoupons().size();
                                        list.clear();
                                        for (int i = 0; i < yhSize; i++) {
                                            list.add(data.getCashCoupons().get(i));
                                        }
                                    }
                                    // getYH needs list filled and BttomChangUI needs tcSize and
                                    // data set, which is why both run last.
                                    getYH();
                                    BttomChangUI();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.show(context, tcContentBean.getMassage());
                            }

                        } else {
                            ToastUtils.show(context, tcContentBean.getMassage());
                        }

                    }
                });
    }

    /**
     * Rebuilds the main page's coupon buttons from list; each button is 24dp high with 5dp
     * margins, tagged with its coupon amount, given its index as id, and followed by a 15dp spacer
     * view. With an empty list the group is simply left empty.
     */
    private void getYH() {
        tcrg_yh.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RadioButton rb1 = new RadioButton(this);
                rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rb1.setGravity(Gravity.CENTER);
                RadioGroup.LayoutParams flp1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPxInt(this,24));
                rb1.setBackgroundResource(R.drawable.eyxz_yh);
                rb1.setTextColor(getResources().getColorStateList(R.drawable.text_coloryh));
                rb1.setText(list.get(i).getName());
                rb1.setTag(list.get(i).getMoney());
                int rdmagin1 = (int) ScreenUtil.dpToPx(this ,5);
                flp1.setMargins(rdmagin1, rdmagin1, rdmagin1, rdmagin1);
                rb1.setButtonDrawable(null);
                rb1.setId(i);
                rb1.setPadding(rdmagin1, 0, rdmagin1, 0);
                View childView = new View(this);
                ViewGroup.LayoutParams vflp = new ViewGroup.LayoutParams(ScreenUtil.dpToPxInt(this ,15), ViewGroup.LayoutParams.MATCH_PARENT);
                tcrg_yh.addView(rb1, flp1);
                tcrg_yh.addView(childView, vflp);
            }

        }
        // Checking any coupon button opens the coupon screen with request code 1124 instead of
        // selecting a coupon locally, so the product reloads when that screen returns RESULT_OK.
        tcrg_yh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (data.getCashCoupons().size() > 0) {
                    PreferencesUtils.putString(context,"coupons",data.getCashCoupons().toString());
                    Intent intent = new Intent(SpikeDetailActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent,1124);
                }else {
                    ToastUtils.show(context,"无可领取优惠券");
                }

            }
        });

    }

    /**
     * 下单
     */
    private void CreateOrder() {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("organizationServeItemId", data.getOrganizationServeItemDatas().get(selectindex).getId());
            // 999 is the no-coupon marker, so the coupon id is sent as an empty string unless the
            // user checked a coupon after the list last loaded.
            params.put("cashCouponId", 999==selectygindex?"":listcou.get(selectygindex).getId());
            params.put("studentId", cacheUser.getUserId());
            params.put("num", num + "");
            // Tagged "orderUrl", which lets the OkGo request be found or cancelled by that tag.
            OkGo.<String>post("http://app.example/musicProject/phone/organizationServeOrder/createOrder.do")
                    .tag("orderUrl")
                    .params(params)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.i("dconte", "onResponorder: ." + response);
                            Gson gson = new Gson();
                            PayDetail classBean = gson.fromJson(response.body(), PayDetail.class);
                            if (classBean.getStatus().equals("success")) {
                                Intent intent = new Intent(SpikeDetailActivity.this, PayDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("detail", classBean);
                                bundle.putString("goodId", goodId);
                                bundle.putString("goodsItemId", goodsItemId);
                                bundle.putString("goodsSeckillId", goodsSeckillId);
                                // The type extra is always "spike" here, whatever type this screen
                                // was opened with.
                                bundle.putString("type", "spike");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(context, classBean.getMassage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.i("responsessssexdconte", "onError: ." + response.toString());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变弹框的显示内容和价格
     */
    private void BttomChangUI() {
        rg.removeAllViews();
        rg_yh.removeAllViews();

        if (tcSize > 0) {
            //价格选择
            for (int i = 0; i < data.getOrganizationServeItemDatas().size(); i++) {
                RadioButton rb1 = new RadioButton(this);
                rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                rb1.setGravity(Gravity.CENTER);
                RadioGroup.LayoutParams flp1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPxInt(this,30));
                if (!StringUtils.isEmpty(data.getOrganizationServeItemDatas().get(i).getFlashSalePrice())) {
                    rb1.setBackgroundResource(R.mipmap.ms_detail);
                } else {
                    rb1.setBackgroundResource(R.drawable.spike_tc);
                }
                rb1.setTextColor(getResources().getColorStateList(R.drawable.text_color));
                rb1.setText(data.getOrganizationServeItemDatas().get(i).getName());
                rb1.setTag(!StringUtils.isEmpty(data.getOrganizationServeItemDatas().get(i).getFlashSalePrice()) ? data.getOrganizationServeItemDatas().get(i).getFlashSalePrice() : data.getOrganizationServeItemDatas().get(i).getPrice());
                int rdmagin1 = (int) ScreenUtil.dpToPx(this,5);
                flp1.setMargins(rdmagin1, rdmagin1, rdmagin1, rdmagin1);
                rb1.setButtonDrawable(null);
                // Checking index 0 keeps the initial selection in step with selectindex, which
                // starts at 0.
                if (i == 0) {
                    rb1.setChecked(true);
                }
                rb1.setId(i);
                rb1.setPadding(rdmagin1, 0, rdmagin1, 0);
                View childView = new View(this);
                ViewGroup.LayoutParams vflp = new ViewGroup.LayoutParams(ScreenUtil.dpToPxInt(this,10), ViewGroup.LayoutParams.WRAP_CONTENT);
                rg.addView(rb1, flp1);
                rg.addView(childView, vflp);
            }
        }

        // Skipped on the first call from initView, when data is still null.
        if (data != null) {
            price = !StringUtils.isEmpty(data.getOrganizationServeItemDatas().get(0).getFlashSalePrice()) ? data.getOrganizationServeItemDatas().get(0).getFlashSalePrice() : data.getOrganizationServeItemDatas().get(0).getPrice();
        }
        // The sheet's coupon row opens the coupon screen with request code 1123 when the product
        // has coupons, else shows a toast; either returning code reloads the product.
        lay_goyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getCashCoupons() != null && data.getCashCoupons().size() > 0) {
                    PreferencesUtils.putString(context,"coupons",data.getCashCoupons().toString());
                    Intent intent = new Intent(SpikeDetailActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent,1123);
                }else {
                    ToastUtils.show(context,"无可领取优惠券");
                }

            }
        });

        // With usable coupons the scroll row of coupon buttons replaces the empty-state text; each
        // button is 24dp high with 8dp margins and a 15dp spacer, and its id is its listcou index,
        // which the rg_yh listener relies on.
        if (listcou.size() > 0) {
            hsv_yhnone.setVisibility(View.GONE);
            hsv_yh.setVisibility(View.VISIBLE);
            for (int i = 0; i < listcou.size(); i++) {
                RadioButton rb1 = new RadioButton(this);
                rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rb1.setGravity(Gravity.CENTER);
                RadioGroup.LayoutParams flp1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, ( int ) ScreenUtil.dpToPx(this,24));
                rb1.setBackgroundResource(R.drawable.eyxz_yh);
                rb1.setTextColor(getResources().getColorStateList(R.drawable.text_coloryh));
                rb1.setText(listcou.get(i).getName());
                rb1.setTag(listcou.get(i).getMoney());
                int rdmagin1 = (int) ScreenUtil.dpToPx(this,8);
                flp1.setMargins(rdmagin1, rdmagin1, rdmagin1, rdmagin1);
                rb1.setButtonDrawable(null);
                rb1.setId(i);
                rb1.setPadding(rdmagin1, 0, rdmagin1, 0);
                View childView = new View(this);
                ViewGroup.LayoutParams vflp = new ViewGroup.LayoutParams(ScreenUtil.dpToPxInt(this,15), ViewGroup.LayoutParams.MATCH_PARENT);
                rg_yh.addView(rb1, flp1);
                rg_yh.addView(childView, vflp);
            }

        } else {
            hsv_yh.setVisibility(View.GONE);
            hsv_yhnone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1123) {
            //刷新优惠券
            initData(goodId, goodsSeckillId, goodsItemId);
        }else if(requestCode==1124){
            //刷新优惠券
            initData(goodId, goodsSeckillId, goodsItemId);
        }

    }


    /**
     * The ids listed here are bound by ButterKnife in onCreate, so a new button must be added to
     * this list as well as to the switch.
     */
    @OnClick({R.id.content_back_img, R.id.content_buy_linear, R.id.content_share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_buy_linear:
                //秒杀商品需要会员才能购买，非会员先跳转开通会员
                if (miaosha && ("false".equals(isMember) || !data.isMemberState())) {
                    startActivity(new Intent(mContext,PayVipActivity.class));
                    ToastUtils.show(mContext, "宝宝，还不是会员，请先充会员");
                    return;
                }

                // The sheet opens only when the screen was launched with type "pay"; it then
                // reloads usable coupons, which rebuilds the sheet when the response arrives.
                if (type.equals("pay")) {
                    initDataCoupon();
                    buyBottomSheet.show();
                }
                break;
            case R.id.content_share_img:
                if (cashbean != null && cashbean.getObj() != null) {
                    // An empty brokerage string falls back to the plain prompt; otherwise the
                    // title adds a line with the commission friends can earn.
                    String orderProfitStr = cashbean.getObj().getSharedBrokerageSection();
                    if (orderProfitStr.length() > 0) {
                        shareTitle.setText("选择要分享的平台\n分享后好友可得佣金" + orderProfitStr);
                    } else {
                        shareTitle.setText("选择要分享到的平台");
                    }

                    Sharebsd.show();
                } else {
                    AppToast.show(context, "分享数据为空");
                }

                break;
            case R.id.content_back_img:
                finish();
                break;
        }
    }
    /**
     * Banner page holder: createView inflates one page and keeps its ImageView, and onBind loads
     * that page's image into it.
     */
    public static class BannerViewHolder implements MZViewHolder<ShopDetail.ObjBean.ImgsBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);

            return view;
        }

        /**
         * Prefixes the image path with the server base path, skips the memory cache, shows the
         * banner drawable while loading and on error, and rounds the corners before setting the
         * bitmap.
         */
        @Override
        public void onBind(Context context, int position, ShopDetail.ObjBean.ImgsBean data) {
            // 数据绑定
            Glide.with(context)
                    .asBitmap()
                    .load("http://app.example/musicProject" + data.getImgUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.banner)
                    .error(R.mipmap.banner)
                    .transform(new GlideRoundTransform(context)).into(new TransformationUtils(mImageView));
        }
    }
    /**
     * 获取分享信息
     */
    private void getShareDate() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodId);
        params.put("studentId", cacheUser.getUserId());
        OkHttpUtils.get()
                .url("http://app.example/musicProject/phone/shareRecord/shareGoods.do")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("responsessssexdconte", "onError: ." + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.i("responsessssexdconte", "sc: ." + response.toString());
                            Gson gson1 = new Gson();
                            cashbean = gson1.fromJson(response, SpikeShare.class);
                            if (cashbean.getStatus().equals("success")) {
                                String shareUrl = cashbean.getObj().getRequestUrl();
                                String shareTitle = cashbean.getObj().getName();
                                String shareSubTitle = cashbean.getObj().getRemark();
                                String ShareImg = cashbean.getObj().getImgUrl();
                                spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareUrl);
                                spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                                spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);
                                spUtil.addStringData(PublicFinal_Constant.shareImgUrl, ShareImg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 优惠卷数据
     */
    private void initDataCoupon() {
        if (data != null && data.getOrganizationServeItemDatas() != null) {
            if (data.getOrganizationServeItemDatas().size() > 0) {
                Map<String, String> params = new HashMap<>();
                params.put("organizationServeId", data.getOrganizationServeItemDatas().get(selectindex).getId());
                params.put("studentId", cacheUser.getUserId());
                OkHttpUtils.get()
                        .url("http://app.example/musicProject/phone/cashCoupon/getUseableCashCouponList.do")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.i("responsessssexdconte", "onError: ." + e.toString());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Gson gson1 = new Gson();
                                    CashCoupon classbean = gson1.fromJson(response, CashCoupon.class);
                                    Log.i("responsessssexdconte", "sc: ." + response.toString());
                                    if (classbean.getStatus().equals("success")) {
                                        listcou.clear();
                                        selectygindex = 999;
                                        if (classbean.getObj().size() > 0) {
                                            for (int i = 0; i < classbean.getObj().size(); i++) {
                                                listcou.add(classbean.getObj().get(i));
                                            }
                                        }
                                        BttomChangUI();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                ToastUtils.show(mContext, " 获取数据失败");
            }
        } else {
            ToastUtils.show(mContext, " 获取数据失败");
        }
    }
    /**
     * 初始化分享弹框
     */
    private void InitShareDailog() {
        View sharie = View.inflate(this, R.layout.share_dialog, null);
        shareTitle = (TextView) sharie.findViewById(R.id.tv_share_title);
        LinearLayout sina = (LinearLayout) sharie.findViewById(R.id.siv_sina);
        sina.setVisibility(View.GONE);
        LinearLayout wechat = (LinearLayout) sharie.findViewById(R.id.siv_wechat);
        LinearLayout wechatq = (LinearLayout) sharie.findViewById(R.id.siv_wechatq);
        Button btn_cancel = sharie.findViewById(R.id.btn_cancel);

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sharebsd.cancel();
                // Each share click assumes cashbean and its obj are loaded, which the share button
                // checks before showing this sheet.
                PublicMethod_Share.UMengContentGood(SpikeDetailActivity.this, "sina", cashbean.getObj().getName(), shareImag, 1);
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sharebsd.cancel();
                PublicMethod_Share.UMengContentGood(SpikeDetailActivity.this, "wechat", cashbean.getObj().getName(), shareImag, 1);
            }
        });
        wechatq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sharebsd.cancel();
                PublicMethod_Share.UMengContentGood(SpikeDetailActivity.this, "wechatq", cashbean.getObj().getName(), shareImag, 1);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sharebsd.dismiss();
            }
        });
        Sharebsd = new BottomSheetDialog(this);
        Sharebsd.setContentView(sharie);
    }

    @Override
    protected void onDestroy() {
        // Clears RichText's state for this activity and releases the static handle only when it
        // still refers to this instance.
        super.onDestroy();
        RichText.clear(this);
        if (act == this) {
            act = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so a membership bought on another screen counts at the next buy
        // tap.
        isMember = spUtil.getData(PublicFinal_Constant.isMember);
    }
}
