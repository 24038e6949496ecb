/*
 * Shows one service offering and lets the user order it. It loads the service by the id passed in
 * the intent and fills in the title, headcount, address, phone, HTML remark, rich-text detail and
 * banner images. It also builds radio buttons for the service's packages and coupons, and sends
 * the chosen package, coupon and quantity as an order before opening the payment detail screen.
 * The fields `data`, `tcSize`, `listcou`, `selectindex`, `selectygindex` and `num` are shared
 * between the network callbacks and the click listeners. All three loads are asynchronous, so
 * `BttomChangUI` first runs with no data and runs again as each response arrives.
 */
package com.brisavel.edu.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.CouponZFActivity;
import com.brisavel.edu.app.activity.PayDetailActivity;
import com.brisavel.edu.app.activity.model.CashCoupon;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.base.ActivityManager;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.bean.EyxzDetailBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.adapter.MyFragmentPagerAdapter;
import com.brisavel.edu.app.my.MyViewPager;
import com.brisavel.edu.app.spike.mode.SpikeShare;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.ImageDialog;
import com.brisavel.edu.app.widget.MyRelativeLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PermissionUtils;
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
 * Detail screen for one service. The field `bean` holds the service id, and the bottom sheet
 * `bsd1` holds the purchase controls.
 */
public class EyxzContentActivity extends BaseActivity {

    private MZBannerView mzBannerView;
    @BindView(R.id.content_back_img)
    ImageView contentBackImg;
    @BindView(R.id.content_share_img)
    ImageView contentShareImg;
    @BindView(R.id.eyxz_content_title_tv)
    TextView eyxzContentTitleTv;
    @BindView(R.id.eyxz_content_rs_tv)
    TextView eyxzContentRsTv;
    @BindView(R.id.eyxz_content_dz_tv)
    TextView eyxzContentDzTv;
    @BindView(R.id.eyxz_content_phone_tv)
    TextView eyxzContenthoneTv;
    @BindView(R.id.eyxz_content_content_tv)
    WebView eyxzContentContentTv;
    @BindView(R.id.tc_xq_content_tv)
    TextView Remark;
    @BindView(R.id.tc_xlmd_content_tv)
    TextView detailRemark;
    @BindView(R.id.eyxz_top_rela)
    RelativeLayout eyxzTopRela;
    @BindView(R.id.content_tab)
    XTabLayout contentTab;
    @BindView(R.id.content_viewpager)
    MyViewPager contentViewpager;
    @BindView(R.id.content_money_tv)
    TextView contentMoneyTv;
    @BindView(R.id.content_taocan_tv)
    TextView contentTaocanTv;
    @BindView(R.id.content_buy_linear)
    LinearLayout contentBuyLinear;
    /**
     * Supplies the user id sent with every request. It is created in `InitView`, so that method
     * has to run before any request is made.
     */
    private ICacheUser cacheUser;
    /**
     * Service id read from the intent extra "bean". It is sent as organizationServeId, as goodsId,
     * and as "id" to the payment screen.
     */
    private String bean = "";
    /**
     * Only the value "pay" lets the buy bar open the purchase sheet.
     */
    private String type = "";
    /**
     * Service detail from the last successful detail response. It stays null until that response
     * arrives.
     */
    EyxzDetailBean.ObjBean data;
    /**
     * Price string of the package that is currently checked, used for the amount label.
     */
    private String price = "";
    RadioGroup rg,rg_yh;
    BottomSheetDialog bsd1;
    TextView btn_del,btn_add,tv_num;
    /**
     * Order quantity. It starts at 1 and is changed by the sheet's plus and minus buttons.
     */
    private int num = 1;
    private int yhprice = 0;
    private HorizontalScrollView hsv_price,hsv_yh;
    /**
     * Number of packages in the last detail response. It bounds the package listener's loop and
     * gates the package button build.
     */
    private int tcSize =0;
    private int yhSize = 0;
    private int status =0;
    private MyFragmentPagerAdapter homePagerAdapter;
    List<String> mTitle;
    List<Fragment> mFragment;
    private PermissionUtils permissionUtils;
    SpikeShare cashbean;
    private SharePreference_Simple spUtil;
    private String[] mTitles = {"未支付账单","支付中账单","历史账单"};
    Context context;
    /**
     * Static reference to the live instance. `onDestroy` clears it only if it still points to this
     * one.
     */
    public static Activity act;
    ImageView img_bg;
    LinearLayout buy_lay,lay_goyh;
    private TextView tc_title_tv,hsv_yhnone;
    private MyRelativeLayout tclay_goyh;
    /**
     * Endpoint that `CreateOrder` posts the order to.
     */
    private String NewOrder = "http://app.eduserver.example/musicProject/phone/organizationServeOrder/createOrder.do";
    RadioGroup tcrg_yh;//优惠券rg
    /**
     * Index into getOrganizationServeItemDatas. It matches the id of the package radio button that
     * is checked.
     */
    private int selectindex = 0;//选中的套餐索引
    /**
     * The value 999 means no usable coupon is chosen, and `CreateOrder` then sends an empty
     * cashCouponId.
     */
    private int selectygindex = 999;//选中的优惠券索引
    /**
     * Coupons embedded in the detail response. They are rendered by `getYH` into `tcrg_yh` on the
     * page.
     */
    List<EyxzDetailBean.ObjBean.CashCouponsBean> list = new ArrayList<>();//优惠
    /**
     * Usable coupons from the separate coupon request. They are rendered into the sheet's `rg_yh`
     * and indexed by `selectygindex`.
     */
    List<CashCoupon.ObjBean> listcou = new ArrayList<>();//优惠券



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with the app's activity stack.
        ActivityManager.getInstance().pushActivity(this);
        context = this;
        act = this;
        setContentView(R.layout.activity_eyxz_content);
        ButterKnife.bind(this);
        // If the extras bundle is absent, this call throws. The exception is caught, leaving
        // `bean` and `type` as empty strings and `status` set to 2.
        try {
            bean =  EyxzContentActivity.this.getIntent().getExtras().getString("bean");
            type = EyxzContentActivity.this.getIntent().getExtras().getString("type");
        } catch (Exception e) {
           status = 2;
            e.printStackTrace();
        }
        // The RichText cache directory must be set before the detail response renders
        // `detailRemark`.
        RichText.initCacheDir(this);
        // `InitView` must come before `initView`, because `initView` calls `initDataCoupon`, which
        // reads `cacheUser`.
        InitView();
        initView();
        initData();
        getShareDate();
    }

    /**
     * Inflates the purchase sheet from dialog_zf and wires the quantity, package, coupon and buy
     * controls. It then builds the sheet once. On this first pass the package and coupon rows are
     * empty until the responses arrive.
     */
    private void initView() {
        initDataCoupon();
        View view = View.inflate(this, R.layout.dialog_zf, null);
        hsv_yhnone = view.findViewById(R.id.hsv_yhnone);
        btn_del = view.findViewById(R.id.eyxz_del);
        tv_num = view.findViewById(R.id.eyxz_num);
        btn_add = view.findViewById(R.id.eyxz_add);
        buy_lay = view.findViewById(R.id.buy_lay);
        hsv_price = view.findViewById(R.id.hsv_price);
        hsv_yh = view.findViewById(R.id.hsv_yh);
        rg = view.findViewById(R.id.rg);//套餐
        rg_yh = view.findViewById(R.id.rg_yh);//优惠  分割
        lay_goyh = view.findViewById(R.id.lay_goyh);//进入优惠券界面

        BttomChangUI();

        // Coupon buttons get their list index as id, so `checkedId` equals the index into
        // `listcou`. When the group's check is cleared, the id -1 matches nothing and the
        // selection is left unchanged.
        rg_yh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i <listcou.size() ; i++) {
                    if (i==checkedId){
                        listcou.get(i).getMoney();
                        yhName = listcou.get(i).getName();
                        selectygindex = i;
                    }

                }
            }
        });

        // Package button ids run from 0 to tcSize-1. For example, checking id 2 copies item 2's
        // price into `price`, shows "¥" plus that price, and sets `selectindex` to 2.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i <tcSize ; i++) {
                    if (checkedId==i){
                        price = data.getOrganizationServeItemDatas().get(i).getPrice();
                        contentMoneyTv.setText("¥"+(price.length()>0?price:""));
                        selectindex = i;
                    }

                }
            }
        });

        // Decrements the quantity with a floor of 1. Empty or non-numeric text counts as 1. For
        // example, "3" becomes 2, and "1" stays 1.
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = tv_num.getText().toString();
                String content = numStr;
                if (TextUtils.isEmpty(numStr)) {
                    content = "1";
                }
                try {
                    num = Integer.parseInt(content);
                } catch (Exception e) {
                    num = 1;
                    e.printStackTrace();
                }

                if (num != 1) {
                    if (num > 1)
                        num--;
                }
                tv_num.setText(num + "");

            }
        });
        // Increments the quantity. Empty or unparsable text counts as 0, so it becomes "1". For
        // example, "4" becomes "5".
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = tv_num.getText().toString();
                String content = numStr;
                if (TextUtils.isEmpty(numStr)) {
                    content = "0";
                }
                try {
                    num = Integer.parseInt(content);
                } catch (Exception e) {
                    num = 0;
                    e.printStackTrace();
                }
                // The pre-increment raises `num` by one, and the assignment keeps that raised
                // value.
                num = ++num;
                tv_num.setText(num + "");
            }
        });
        buy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateOrder();
            }
        });

        // The sheet is created once here and reused; `onViewClicked` only shows it.
        bsd1 = new BottomSheetDialog(this);
        bsd1.setContentView(view);

    }

    /**
     * Creates the user cache, permission helper and share preferences. It also looks up the views
     * that ButterKnife does not bind and wires the phone and coupon-claim taps.
     */
    private void InitView() {
        cacheUser = new MmkvCache();
        permissionUtils = new PermissionUtils(this, this);
        spUtil = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
        mzBannerView = findViewById(R.id.banner_eyxy);
        img_bg = findViewById(R.id.img_bg);
        tc_title_tv = findViewById(R.id.tc_title_tv);
        tcrg_yh = findViewById(R.id.tcrg_yh);
        eyxzContenthoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Reads the activity field, because the local `data` here is the Uri. The phone
                // number comes from the loaded detail, trimmed.
                Uri data = Uri.parse("tel:" + EyxzContentActivity.this.data.getOrganizationPhone().trim());
                intent.setData(data);
                startActivity(intent);
            }
        });
        tclay_goyh = findViewById(R.id.tclay_goyh);
        // Opens the coupon claim screen with request 1124, so a successful return reloads the
        // detail. When the service has no coupons, it shows a toast instead.
        tclay_goyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取优惠券
                if (data.getCashCoupons().size() > 0) {
                    // Keeps the coupons' string form in preferences under "coupons" and also
                    // passes the list itself as an extra.
                    PreferencesUtils.putString(context, "coupons", data.getCashCoupons().toString());
                    Intent intent = new Intent(EyxzContentActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent, 1124);
                } else {
                    ToastUtils.show(context, "无可领取优惠券");
                }
            }
        });

    }
    /**
     * Hands the image list to the banner. The creator builds one `BannerViewHolder` for each page.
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
     * Loads the service detail with organizationServeId and stuId, then fills the page from it. It
     * runs at start and after a successful return from either coupon screen.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("organizationServeId", bean);
        params.put("stuId", cacheUser.getUserId());
        OkHttpUtils.get().url("http://app.eduserver.example/musicProject/phone/organizationServe/getById.do").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("responsessssexdconte", "onError: ." + e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtil.i("dconte", "onResponseeyxz: ." + response);
                LogUtil.i("url", "http://app.eduserver.example/musicProject/phone/organizationServe/getById.do" + "organizationServeId=" + bean);
                EyxzDetailBean bean;
                // An unparsable response returns silently and leaves the page as it was.
                try {
                    bean = new Gson().fromJson(response, EyxzDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (bean == null) {
                    return;
                }
                // Status "success" with a null obj shows the server message. Any other status also
                // shows the message.
                if ("success".equals(bean.getStatus())) {
                    if (bean.getObj() == null) {
                        ToastUtils.show(context, bean.getMassage());

                    } else {

                        try {

                            // Assigned before any view is filled, because every step below and
                            // every later listener reads `data`.
                            data = bean.getObj();

                            eyxzContentTitleTv.setText(data.getName());
                            eyxzContentRsTv.setText(data.getServePeopleNumber() + "");
                            eyxzContentDzTv.setText(data.getOrganizationAddress());
                            eyxzContenthoneTv.setText(data.getOrganizationPhone());
                            // Loads the remark as HTML into the WebView with no base URL. A null
                            // or empty remark loads an empty page.
                            eyxzContentContentTv.loadDataWithBaseURL(null, StringUtils.isEmpty(data.getRemark()) ? "" : data.getRemark(), "text/html", "utf-8", null);
                            if (data.getOrganizationServeItemDatas() != null && data.getOrganizationServeItemDatas().size() > 0) {
                                // The header joins the first package's price and name with no
                                // separator. For example, price "199" and name "Basic" show as
                                // "199Basic".
                                tc_title_tv.setText(data.getOrganizationServeItemDatas().get(0).getPrice() + data.getOrganizationServeItemDatas().get(0).getName());
                            }
                            // Renders `detailRemark` as rich text. Tapping an image opens that
                            // image in a dialog.
                            RichText.from(StringUtils.isEmpty(data.getDetailRemark())?"":data.getDetailRemark())
                                    .imageClick(new OnImageClickListener() {
                                        @Override
                                        public void imageClicked(List<String> imageUrls, int position) {
                                            final ImageDialog dialog = new ImageDialog(context, imageUrls.get(position));
                                            dialog.show();
                                            // The width is set after `show()`, once the dialog has
                                            // a window, to make it as wide as the screen.
                                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                            lp.width = ScreenUtils.getScreenWidth();
                                            dialog.getWindow().setAttributes(lp);

                                        }
                                    })
                                    .into(Remark);
                            // The first image, prefixed with the server host, becomes the rounded,
                            // center-cropped background.
                            if (data.getImgs().size() > 0) {
                                Glide.with(context).load("http://app.eduserver.example/musicProject" + data.getImgs().get(0).getImgUrl())
                                        .transform(new CenterCrop(), new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .dontAnimate()
                                        .into(img_bg);
                            }

                            // The banner loops only when there is more than one image.
                            if (data.getImgs().size() > 1) {
                                mzBannerView.setCanLoop(true);
                            } else {
                                mzBannerView.setCanLoop(false);
                            }

                            bannerDate();

                            // `tcSize` must be updated before `BttomChangUI` runs below, since
                            // both the build and the package listener are bounded by it.
                            if (data != null && data.getOrganizationServeItemDatas() != null) {
                                tcSize = data.getOrganizationServeItemDatas().size();
                                if (tcSize > 0) {
                                    contentMoneyTv.setText("¥"+data.getOrganizationServeItemDatas().get(0).getPrice());
                                }
                            }
                            // Copies the embedded coupons into `list`, rebuilds the page's coupon
                            // row, then rebuilds the sheet. The sheet is rebuilt only when the
                            // coupon list is non-null.
                            if (data != null && data.getCashCoupons() != null) {
                                yhSize = data.getCashCoupons().size();
                                list.clear();
                                for (int i=0;i<yhSize;i++){
                                    list.add(data.getCashCoupons().get(i));
                                }
                                getYH();
                                BttomChangUI();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.show(context, bean.getMassage());
                }
            }
        });

    }
    /**
     * Name of the last coupon checked in the sheet.
     */
    private String yhName = "";
    /**
     * Rebuilds the page's coupon row from `list`. Each button gets its index as id and its money
     * as tag, and is followed by a 15dp spacer view.
     */
    private void getYH() {
        tcrg_yh.removeAllViews();
        if (list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                RadioButton rb = new RadioButton(this);
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);//字号
                rb.setGravity( Gravity.CENTER );
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, //宽度
                        ScreenUtil.dpToPxInt(this, 24f));//高度
                rb.setBackgroundResource(R.drawable.eyxz_yh);//设置单选按钮的颜色
                rb.setTextColor(ContextCompat.getColorStateList(this, R.drawable.text_coloryh));//选中时按钮颜色
                rb.setText(list.get(i).getName());
                rb.setTag(list.get(i).getMoney());
                int px = (int) ScreenUtil.dpToPx(this, 5f);
                params.setMargins(px, px, px, px);//两侧空隙
                rb.setButtonDrawable(null);
                rb.setId(i);
                rb.setPadding(px,0,px,0);
                View vline = new View(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(//构造一个LayoutParams对象
                        ScreenUtil.dpToPxInt(this, 15f), //宽度
                        ViewGroup.LayoutParams.MATCH_PARENT);//高度
                tcrg_yh.addView(rb, params);
                // The group's children alternate between a button and a spacer, so only even child
                // positions are buttons.
                tcrg_yh.addView(vline, params1);
            }
        }
        // Any check change in this row opens the coupon claim screen with request 1124 instead of
        // recording a selection.
        tcrg_yh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取优惠券
                if (data.getCashCoupons().size() > 0) {
                    PreferencesUtils.putString(context, "coupons", data.getCashCoupons().toString());
                    Intent intent = new Intent(EyxzContentActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent, 1124);
                } else {
                    ToastUtils.show(context, "无可领取优惠券");
                }
            }
        });
    }



    /**
     * Posts the order: the package item at `selectindex`, the chosen coupon id or an empty string,
     * the student id and `num`. A null `data` or an index out of range throws before the request
     * is sent, and the catch shows a failure toast.
     */
    private void CreateOrder() {
        try {
            //organizationServeItemId=&cashCouponId=&studentId=&num
            Map<String, String> params = new HashMap<>();
            params.put("organizationServeItemId", data.getOrganizationServeItemDatas().get(selectindex).getId());
            // The value 999 means no coupon is picked, so an empty id is sent. Otherwise the id
            // comes from `listcou` at that index.
            params.put("cashCouponId", selectygindex==999?"":listcou.get(selectygindex).getId());
            params.put("studentId", cacheUser.getUserId());
            params.put("num",""+num);

            OkGo.<String>post(NewOrder)
                    .tag("orderUrl")
                    .params(params)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.i("dconte", "onResponorder: ." + response);
                            // The surrounding try covers only building and sending the request.
                            // This callback runs later, outside that try.
                            PayDetail be = new Gson().fromJson(response.body(), PayDetail.class);
                            // On success, opens the payment screen with the parsed `PayDetail`,
                            // the service id and the type "eyxz".
                            if (be.getStatus().equals("success")) {

                                Intent intent = new Intent(EyxzContentActivity.this, PayDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("detail", be);
                                bundle.putString("id", bean);
                                bundle.putString("type", "eyxz");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(context, be.getMassage());
                            }

                        }


                        @Override
                        public void onError(Response<String> response) {
                            Log.i("responsessssexdconte", "onError: ." + response.toString());
                        }
                    });



        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, "下单失败，请重试");
        }
    }

    /**
     * Clears and rebuilds the sheet's package group and usable-coupon group. It pre-checks the
     * first package, resets `price` to it, and shows either the coupon row or the empty label. It
     * is called from `initView`, from the detail response and from the coupon response.
     */
    private void BttomChangUI() {
        rg.removeAllViews();
        rg_yh.removeAllViews();//两个分开
        if (tcSize > 0) {
            // The guard uses `tcSize`, but the loop runs over the current list size; both come
            // from the same response.
            for (int i = 0; i < data.getOrganizationServeItemDatas().size(); i++) {
                RadioButton rb = new RadioButton(this);
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);//字号
                rb.setGravity( Gravity.CENTER );
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, //宽度
                        ScreenUtil.dpToPxInt(this, 30f));//高度
                rb.setBackgroundResource(R.drawable.eyxz_tc);//设置单选按钮的颜色
                rb.setTextColor(ContextCompat.getColorStateList(this, R.drawable.text_color));//选中时按钮颜色
                rb.setText(data.getOrganizationServeItemDatas().get(i).getName());
                rb.setTag(data.getOrganizationServeItemDatas().get(i).getPrice());
                int px = (int) ScreenUtil.dpToPx(this, 5f);
                params.setMargins(px, px, px, px);//两侧空隙
                rb.setButtonDrawable(null);
                // The first button is checked before it is added, so the group records it as its
                // checked button.
                if (i==0){
                    rb.setChecked(true);
                }
                rb.setId(i);
                rb.setPadding(px,0,px,0);
                View vline = new View(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(//构造一个LayoutParams对象
                        ScreenUtil.dpToPxInt(this, 10f), //宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT);//高度
                rg.addView(rb, params);
                rg.addView(vline, params1);
            }
        }


        // Resets the price to the first package to match the button that was just pre-checked.
        // This is skipped when there is no data or no package.
        if (data!=null && tcSize > 0)
        price = data.getOrganizationServeItemDatas().get(0).getPrice();

        // The sheet's coupon link uses request 1123. A successful return reloads both the detail
        // and the usable coupons.
        lay_goyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取优惠券
                if (data.getCashCoupons().size() > 0) {
                    PreferencesUtils.putString(context, "coupons", data.getCashCoupons().toString());
                    Intent intent = new Intent(EyxzContentActivity.this, CouponZFActivity.class);
                    intent.putExtra("coupons", (Serializable) data.getCashCoupons());
                    startActivityForResult(intent, 1123);
                } else {
                    ToastUtils.show(context, "无可领取优惠券");
                }
            }
        });

        // With usable coupons, hides the empty label and adds one button per coupon with 8dp
        // margins. Otherwise only the empty label shows.
        if (listcou.size()>0 ) {
            hsv_yhnone.setVisibility(View.GONE);
            hsv_yh.setVisibility(View.VISIBLE);
            for (int i = 0; i < listcou.size(); i++) {
                RadioButton rb = new RadioButton(this);
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);//字号
                rb.setGravity( Gravity.CENTER );
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, //宽度
                        (int) (ScreenUtil.dpToPx(this, 24f)));//高度
                rb.setBackgroundResource(R.drawable.eyxz_yh);//设置单选按钮的颜色
                rb.setTextColor(ContextCompat.getColorStateList(this, R.drawable.text_coloryh));//选中时按钮颜色
                rb.setText(listcou.get(i).getName());
                rb.setTag(listcou.get(i).getMoney());
                int px = (int) ScreenUtil.dpToPx(this, 8f);
                params.setMargins(px, px, px, px);//两侧空隙
                rb.setButtonDrawable(null);
                rb.setId(i);
                rb.setPadding(px,0,px,0);
                View vline = new View(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(//构造一个LayoutParams对象
                        ScreenUtil.dpToPxInt(this, 15f), //宽度
                        ViewGroup.LayoutParams.MATCH_PARENT);//高度
                rg_yh.addView(rb, params);
                rg_yh.addView(vline, params1);
            }
        }else {
            hsv_yh.setVisibility(View.GONE);
            hsv_yhnone.setVisibility(View.VISIBLE);//先没有优惠券
        }


    }

    /**
     * Banner page view. `createView` inflates the page and keeps its image view, and `onBind`
     * loads that page's image into it.
     */
    public static class BannerViewHolder implements MZViewHolder<EyxzDetailBean.ObjBean.ImgsBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Prefixes the server host to the image path and skips the memory cache. The banner
         * drawable is shown while loading and on error.
         */
        @Override
        public void onBind(Context context, int position, EyxzDetailBean.ObjBean.ImgsBean data) {
            // 数据绑定
            Glide.with(context).asBitmap().load("http://app.eduserver.example/musicProject" + data.getImgUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.banner)
                    .error(R.mipmap.banner)
                    .transform(new CenterCrop(), new GlideRoundTransform(context))
                    .into(mImageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only RESULT_OK is handled. Request 1123 reloads the detail and the coupons, and request 1124
     * reloads only the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1123) {
                initData();
                initDataCoupon();
            } else if (requestCode == 1124) {
                initData();
            }
        }
    }

    @OnClick({R.id.content_back_img, R.id.content_share_img, R.id.content_buy_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_back_img:
                finish();
                break;
            case R.id.content_share_img:
                // Sharing needs a share response whose obj was parsed. Otherwise it shows a toast.
                if (cashbean!=null&&cashbean.getObj()!=null){
                    PublicMethod_Share.UMengContent("", EyxzContentActivity.this,cashbean.getObj().getName(),1);
                }else {
                    AppToast.show(context, "分享数据为空");
                }
                break;
            case R.id.content_buy_linear:
                // Only when `type` is "pay": it requests fresh coupons and then shows the sheet.
                // The coupon response arrives after the sheet is open and rebuilds its buttons in
                // place.
                if (type.equals("pay")){
                    initDataCoupon();
                    bsd1.show();
                }
                break;
        }
    }

    /**
     * Fetches the usable coupons for this service and student, then rebuilds the sheet from them.
     */
    private void initDataCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("organizationServeId", bean);
        params.put("studentId", cacheUser.getUserId());
        OkHttpUtils.get().url("http://app.eduserver.example/musicProject/phone/cashCoupon/getUseableCashCouponList.do").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("responsessssexdconte", "onError: ." + e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    CashCoupon be = new Gson().fromJson(response, CashCoupon.class);
                    Log.i("respurl", "http://app.eduserver.example/musicProject/phone/cashCoupon/getUseableCashCouponList.do?organizationServeId=" + bean + "&studentId=" + cacheUser.getUserId());
                    Log.i("responsessssexdconte", "sc: ." + response.toString());
                    // A failed status or an empty list leaves `listcou` and `selectygindex` as
                    // they were.
                    if (be.getStatus().equals("success") && be.getObj().size() > 0) {
                        // Clears the check and resets the selection to 999 before refilling, so a
                        // stale index never points into the new list.
                        rg_yh.clearCheck();
                        listcou.clear();
                        selectygindex = 999;
                        for (int i = 0; i < be.getObj().size(); i++) {
                            listcou.add(be.getObj().get(i));
                        }
                        BttomChangUI();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches share info for this service and stores its URL, title, subtitle and image in shared
     * preferences. It also keeps the parsed response for the share button.
     */
    private void getShareDate() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", bean);
        params.put("studentId", cacheUser.getUserId());
        OkHttpUtils.get().url("http://app.eduserver.example/musicProject/phone/shareRecord/shareGoods.do").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("responsessssexdconte", "onError: ." + e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.i("responsessssexdconte", "sc: ." + response.toString());
                    // Assigned before the status check, so the share button looks only at whether
                    // obj is present, not at the status.
                    cashbean = new Gson().fromJson(response, SpikeShare.class);
                    if (cashbean.getStatus().equals("success")) {

                        String contentUrl = cashbean.getObj().getRequestUrl();
                        String shareTitle = cashbean.getObj().getName();
                        String shareSubTitle = cashbean.getObj().getRemark();
                        String shareImgUrl = cashbean.getObj().getImgUrl();

                        spUtil.addStringData(PublicFinal_Constant.shareContentUrl, contentUrl);
                        spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                        spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);
                        spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases RichText resources for this screen. `act` is cleared only when it still refers to
     * this instance, so a newer instance keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
        if (act == this) {
            act = null;
        }
    }
}
