/*
 * Shows one course's detail page: it loads the course and its chapters from the server, plays a
 * chapter's video in an embedded player, and sells the whole course or one chapter through Alipay
 * or WeChat Pay. PicORViedo fetches the details and fills the header views and description
 * WebView, then hands the chapter array to initList, which rebuilds the rows and calls startPlay.
 * isCanPley leaves its per-chapter verdict in isMustPay and isHuiYuan, and startPlay acts on it. A
 * successful payment of either kind reloads the details so new viewing rights apply, and a double
 * tap on the video toggles full-screen landscape.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.DetailAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseUrl;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.edu.app.widget.CircleImageView;
import com.brisavel.edu.app.widget.CustomVideoView;
import com.lib.utils.AppToast;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wx.wheelview.util.WheelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnTouchListener so that touches on the video view pass through onTouch to the gesture
 * detector.
 */
public class JinJuanDetailActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Supplies the studentId sent with the detail request and with both payment requests.
     */
    private MmkvCache cacheUser;

    @BindView(R.id.tv_money)
    TextView tv_money;
    private DetailAdapter mAdapter;


    /**
     * Index of the selected chapter row; initList uses it to mark that row selected and to compute
     * isMustPay for it after every reload.
     */
    protected int position = 0;

    @BindView(R.id.web_view)
    WebView aboutWv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_yang)
    TextView tv_yang;
    @BindView(R.id.iv_mylive_pic)
    CircleImageView iv_mylive_pic;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_posen_number)
    TextView tv_posen_number;
    @BindView(R.id.teacher_name)
    TextView teacher_name;
    @BindView(R.id.teacher_des)
    TextView teacher_des;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivbg)
    ImageView ivbg;

    /**
     * Overwritten by each isCanPley call with the selected chapter's playUrl, after PicORViedo
     * first set it to the course-level one.
     */
    private String videoUrl;
    /**
     * Course-level viewing right from the detail response; isCanPley lets it override a chapter's
     * own right.
     */
    private Boolean viewingAuth;
    /**
     * Course-level viewing type. Only "FREEADMISSION" is tested against it, and that makes every
     * chapter free.
     */
    private String viewingType;
    private DisplayImageOptions photoOptions;
    private RelativeLayout rl_video;
    private CustomVideoView vv;
    private View ll_bottom;
    private BottomSheetDialog bsd1;
    private Button btn_pay;
    /**
     * Whole-course id from the launching intent; it is the courseId for the detail request and for
     * payments when isAllGood is true.
     */
    private String goodId;
    private View btn_pay_all;
    private GestureDetector mGesDetector;  //手势操作类
    private ImageView iv_zanting;
    /**
     * Picks what a payment buys: true sends goodId (whole course), false sends courseId (the last
     * chapter chosen).
     */
    private boolean isAllGood = true;
    /**
     * 0 means WeChat Pay and 1 means Alipay; it starts at 1, so Alipay is chosen until the user
     * taps the WeChat row.
     */
    private int selectorIndex = 1;
    private final int SDK_PAY_FLAG = 8564;

    private final int LAND_SCREEN = 0X55;   //横屏
    private final int PORT_SCREEN = 0X5A;   //竖屏
    private IWXAPI api;   //微信
    /**
     * Whole-course price from the detail response, shown in the pay sheet when the buy-all button
     * is pressed.
     */
    private String price;
    private TextView tv_pay_money;
    private TextView tv_title_name;
    /**
     * Id of the chapter last clicked or offered for purchase, sent as courseId when isAllGood is
     * false.
     */
    private String courseId;
    /**
     * Set by isCanPley; when true, startPlay opens the pay sheet instead of playing.
     */
    private boolean isMustPay;
    /**
     * Set by isCanPley for a "MEMBERFREE" chapter the user has no right to; startPlay then routes
     * to PayVipActivity.
     */
    private boolean isHuiYuan;
    /** Set on coming back from the membership screen, so that the reload doesn't send the user there again. */
    private boolean isBackFromVip;
    private List<Map<String, Object>> mList = new ArrayList<>();
    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread and may touch
     * views after the Alipay worker thread posts its result.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.toString());
                    // Re-enabled whatever the outcome, so the user can try to pay again.
                    btn_pay.setEnabled(true);
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" takes the success path; any other status, or a null one,
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {

                            // Reloads the details so the new viewing rights, and the isMustPay
                            // computed from them, replace the unpaid state.
                            PicORViedo();
                            AppToast.show(mContext, "支付成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ALiBackBean pay = JSON.parseObject(result, new TypeReference<ALiBackBean>() {
                        });

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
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
     * Holds LAND_SCREEN or PORT_SCREEN; it starts at 0, which matches neither, so the first double
     * tap goes to landscape.
     */
    private int screenState;   //  当前屏幕  状态

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_jin_juan_detail);
        mContext = JinJuanDetailActivity.this;
        cacheUser = new MmkvCache();
        ButterKnife.bind(this);
        // The WeChat API object is created and registered here once and reused for the support
        // check and for sendReq.
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // 加载显示图像的配置项
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);

        Intent intent = getIntent();
        goodId = intent.getStringExtra("id");   //商品id

        // PicORViedo only starts a network request; the sheet views that its callback writes to
        // are created by initBottomView on the next line, before the response is handled on the
        // main thread.
        initView();
        PicORViedo();
        initBottomView();
    }

    private void initBottomView() {
        View view = View.inflate(mContext, R.layout.jj_pay_dialog, null);
        // Closing the sheet does nothing else; selectorIndex and isAllGood keep their values for
        // the next opening.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> bsd1.dismiss());
        tv_title_name = (TextView) view.findViewById(R.id.tv_title);
        tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        btn_pay = (Button) view.findViewById(R.id.btn_pay);
        Button btn_pay_jinyin = (Button) view.findViewById(R.id.btn_pay_jinyin);
        RelativeLayout re_weixin = (RelativeLayout) view.findViewById(R.id.re_weixin);
        RelativeLayout re_zhifubao = (RelativeLayout) view.findViewById(R.id.re_zhifubao);
        ImageView iv_wx_sele = (ImageView) view.findViewById(R.id.iv_wx_sele);
        ImageView iv_zfb_sele = (ImageView) view.findViewById(R.id.iv_zfb_sele);
        // Each payment row sets selectorIndex and swaps the two tick images so exactly one method
        // shows as selected.
        re_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorIndex = 0;
                iv_wx_sele.setImageResource(R.mipmap.slelector_pay);
                iv_zfb_sele.setImageResource(R.mipmap.no_slelector_pay);
            }
        });
        re_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorIndex = 1;
                iv_wx_sele.setImageResource(R.mipmap.no_slelector_pay);
                iv_zfb_sele.setImageResource(R.mipmap.slelector_pay);

            }
        });
        // The sheet is dismissed before paying; selectorIndex then routes to WeChat (0) or Alipay
        // (1).
        btn_pay.setOnClickListener(v -> {
            bsd1.dismiss();
//            1：支付宝   0:微信
            if (selectorIndex == 0) {
                // The WeChat app must report an API level at least the SDK's pay-support level,
                // otherwise only a toast is shown.
                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                if (!isPaySupported) {
                    ToastUtils.show(mContext, "不支持微信支付");
                } else {
                    startWx();
                }
            } else if (selectorIndex == 1) {
                startALi();
            }
        });
        bsd1 = new BottomSheetDialog(mContext);
        bsd1.setContentView(view);
        ((View) bsd1.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        // Keeps the sheet open on outside taps, so only the close icon or the pay button dismisses
        // it.
        bsd1.setCanceledOnTouchOutside(false);
    }


    private void initView() {

        // The adapter reports clicks on a row's own pay button; that buys the single chapter
        // without changing the selection or the video.
        mAdapter = new DetailAdapter(mContext, mList, (v, position) -> {
            if (v.getId() == R.id.btn_pay) {
                Map<String, Object> stringObjectMap = mList.get(position);
                String price = stringObjectMap.get("price") + "";

                courseId = stringObjectMap.get("id") + "";
                String chapterName = stringObjectMap.get("chapterName") + "";
                // Marks a chapter purchase, so startALi and startWx send courseId instead of
                // goodId.
                isAllGood = false;
                tv_title_name.setText(chapterName);
                tv_pay_money.setText(price);
                bsd1.show();
            }
        });
        listView.setAdapter(mAdapter);

        // A row click selects the chapter, loads its video through isCanPley and then runs
        // startPlay, which may open the pay sheet or membership screen instead of playing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.position = position;
            Map<String, Object> stringObjectMap = mList.get(position);
            // Exactly one map gets isSelector true, the clicked index, so the adapter highlights
            // one row.
            for (int i = 0; i < mList.size(); i++) {
                Map<String, Object> stringObjectMap1 = mList.get(i);
                stringObjectMap1.put("isSelector", i == position);
            }
            mAdapter.setmList(mList);
            mAdapter.notifyDataSetChanged();
            courseId = stringObjectMap.get("id") + "";
            isAllGood = false;
            tv_title_name.setText(stringObjectMap.get("chapterName") + "");
            tv_pay_money.setText(stringObjectMap.get("price") + "");
            // isClick true lets a chapter whose own viewingAuth is true play free even under paid
            // rules.
            isMustPay = isCanPley(stringObjectMap, true);
            startPlay();
        });
        WebSettings settings = aboutWv.getSettings();

        WebSettings ws = aboutWv.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true); // 设置支持javascript脚本
        ws.setDomStorageEnabled(true); // 设置可以使用localStorage
        // Lets the description HTML load http resources, since it is loaded with no base URL.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 关闭webview中缩放按钮
        settings.setDisplayZoomControls(false);//设置缩放工具的显示

        aboutWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false keeps link navigation inside this WebView.
                return false;
            }
        });

        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        vv = (CustomVideoView) findViewById(R.id.videoview);
        ll_bottom = (View) findViewById(R.id.ll_bottom);
        btn_pay_all = (View) findViewById(R.id.btn_pay_all);
        // Buying the whole course fills the sheet with the course title and price from the last
        // detail response.
        btn_pay_all.setOnClickListener(v -> {
            isAllGood = true;
            tv_title_name.setText(tv_title.getText());
            tv_pay_money.setText(price);
            bsd1.show();
        });
        iv_zanting = (ImageView) findViewById(R.id.iv_zanting);
        iv_zanting.setOnClickListener(v -> {
            startPlay();
        });
        ivbg.setOnClickListener(v -> startPlay());
        // Both the listener and the double-tap listener are instances of MyGestureListener, whose
        // onDoubleTap toggles orientation.
        mGesDetector = new GestureDetector(mContext, new MyGestureListener());
        mGesDetector.setOnDoubleTapListener(new MyGestureListener());
        // Touches on the video reach onTouch, which forwards them to mGesDetector.
        vv.setOnTouchListener(this);
        vv.setOnPreparedListener(mp -> mp.setOnInfoListener((mp1, what, extra) -> {

            // The background stays until the first video frame renders, then is cleared so the
            // picture shows.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                vv.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        }));

        // At the end of playback the play icon and cover image return, so a tap on either runs
        // startPlay again.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_zanting.setVisibility(View.VISIBLE);
                ivbg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Acts on the flags left by isCanPley: pay sheet first, then the membership screen, and
     * otherwise plays. Example: isMustPay false, isHuiYuan true, just returned from
     * PayVipActivity, so nothing happens instead of reopening that screen.
     */
    private void startPlay() {
        // The flag is consumed on every call, so only the first startPlay after returning skips
        // the membership screen.
        boolean backFromVip = isBackFromVip;
        isBackFromVip = false;
        if (isMustPay) {
            bsd1.show();
        } else {
            if (isHuiYuan) {
                if (!backFromVip) {
                    // Request code 100 is what onActivityResult looks for to reload the details.
                    startActivityForResult(new Intent(mContext, PayVipActivity.class), 100);
                    ToastUtils.show(mContext, "宝宝，还不是会员，请先充会员");
                }
            } else {

                // Hides the play icon and cover before playback so the video view shows.
                iv_zanting.setVisibility(View.GONE);
                ivbg.setVisibility(View.GONE);
                vv.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted, so cancelling the membership screen also reloads.
        if (requestCode == 100) {
            isBackFromVip = true;
            PicORViedo();
        }
    }

    /**
     * Fetches this course's details for goodId and the current student, then fills the page and
     * rebuilds the chapter list; it runs at start, after a payment succeeds and on return from the
     * membership screen.
     */
    private void PicORViedo() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", goodId);
        params.put("studentId", cacheUser.getUserId());
        // The tag groups the request under one name in OkGo.
        OkGo.<String>post("http://app.musicedu.example/musicProject/phone/goldCouponCourse/findGoldCouponCourseDetails.do").params(params).tag("KECHENG_DETAIL").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    // A status other than "success" leaves the page unchanged and shows no
                    // message.
                    if (ajaxResult.getStatus().equals("success")) {
                        viewingType = ajaxResult.getData().getString("viewingType");
                        viewingAuth = ajaxResult.getData().getBoolean("viewingAuth");
                        videoUrl = ajaxResult.getData().getString("playUrl");
                        tv_time.setText(ajaxResult.getData().getString("createTime"));
                        tv_title.setText(ajaxResult.getData().getString("title"));
                        tv_title_name.setText(ajaxResult.getData().getString("title"));
                        // Kept in a field so the buy-all button and isCanPley can show it later.
                        price = ajaxResult.getData().getString("price");
                        tv_pay_money.setText(price);
                        tv_sub.setText(ajaxResult.getData().getString("teacherSubjectName"));
                        tv_posen_number.setText(ajaxResult.getData().getInteger("learningNum") + "人已学");
                        teacher_name.setText(ajaxResult.getData().getString("teacherName"));
                        teacher_des.setText(ajaxResult.getData().getString("teacherIntroduce"));
                        String imgUrl1 = ajaxResult.getData().getString("teacherHeadPortrait");
                        String imgUrl2 = ajaxResult.getData().getString("imgUrl");
                        String introduce = ajaxResult.getData().getString("introduce");
                        // The description HTML is rendered with no base URL, so relative links in
                        // it have nothing to resolve against.
                        aboutWv.loadDataWithBaseURL(null, introduce, "text/html", "UTF-8", null);

                        // Paths without "http" are treated as server-relative and get the same
                        // server prefix as the request; null and empty values are left alone.
                        if (imgUrl1 != null && imgUrl1.length() > 0 && !imgUrl1.contains("http")) {
                            imgUrl1 = "http://app.musicedu.example/musicProject" + imgUrl1;
                        }
                        if (imgUrl2 != null && imgUrl2.length() > 0 && !imgUrl2.contains("http")) {
                            imgUrl2 = "http://app.musicedu.example/musicProject" + imgUrl2;
                        }
                        //加载图片
                        ImageLoader.getInstance().displayImage(imgUrl1, iv_mylive_pic, photoOptions);
                        ImageLoader.getInstance().displayImage(imgUrl2, ivbg, photoOptions);
                        ImageLoader.getInstance().displayImage(imgUrl1, iv_mylive_pic, photoOptions);

                        // Loads the course-level video; initList then calls isCanPley, which
                        // replaces it with the selected chapter's.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            //加载数据
                            Uri uri = Uri.parse(videoUrl);
                            if (vv != null) {
                                vv.setVideoURI(uri);
                            }
                        }
                        // A missing array makes initList throw, and that ends in the catch below.
                        JSONArray catalogueList = ajaxResult.getData().getJSONArray("catalogueList");
                        initList(catalogueList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while filling the page leaves this screen for MainActivity and
                    // finishes it, so a malformed response never leaves a half-filled page.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Network failure only toasts; fields keep their old values and the list is not
                // rebuilt.
                AppToast.show(mContext, "网络加载失败。。。");
            }
        });

    }

    /**
     * Rebuilds the rows from the server's chapter array and decides, for the selected chapter,
     * whether paying is needed; it then calls startPlay, so each reload may auto-play or pop the
     * pay sheet.
     */
    private void initList(JSONArray catalogueList) {
        // Cleared, not replaced, because the adapter received this same list at construction.
        mList.clear();
        boolean isHave = false;
        for (int i = 0; i < catalogueList.size(); i++) {
            JSONObject item = catalogueList.getJSONObject(i);
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("chapterName", item.getString("chapterName"));
            stringObjectMap.put("viewingType", item.getString("viewingType"));
            // isHave becomes true if any "PAYPAYMENT" chapter lacks viewing rights; that decides
            // whether the buy-all bar shows.
            if ("PAYPAYMENT".equals(item.getString("viewingType"))) {
                boolean viewingAuth = item.getBoolean("viewingAuth");
                if (!viewingAuth) {
                    isHave = true;
                }
            }
            stringObjectMap.put("viewingAuth", item.getBoolean("viewingAuth"));
            stringObjectMap.put("price", item.getString("price"));
            stringObjectMap.put("id", item.getString("id"));
            stringObjectMap.put("courseId", item.getString("vid"));
            stringObjectMap.put("playUrl", item.getString("playUrl"));
            // Keeps the highlight on the index chosen before the reload.
            stringObjectMap.put("isSelector", i == position);
            stringObjectMap.put("duration", item.getString("duration"));
            mList.add(stringObjectMap);
        }

        // After notifying the adapter, setHight resizes the ListView so every row shows inside the
        // ScrollView.
        mAdapter.setmList(mList);
        mAdapter.notifyDataSetChanged();
        //使list高度自适应。

        setHight();
        // An empty list gives false, so startPlay will try to play instead of opening the pay
        // sheet.
        isMustPay = mList != null && mList.size() > 0 && isCanPley(mList.get(position), false);
        // The bottom bar with the buy-all button shows only while some paid chapter is still
        // unbought.
        if (isHave) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        // Runs the play, pay or membership decision straight after every load.
        startPlay();
    }

    /**
     * Splits a duration into three whole-number parts joined with " ：". Example: "75.5" gives hour
     * 1, minute 15, second 30; "2.5" gives 0, 2, 30; "0.5" gives 0, 0, 30. A null or non-numeric
     * string makes parseDouble throw.
     */
    private String getTime(String duration) {
        double time = Double.parseDouble(duration);
        int hour = 0;
        int minute = 0;
        int second = 0;

        // Above 60 the whole part is divided by 60 and the remainder kept; from 1 to under 60 it
        // is used as is; below 1 only the fraction, as seconds, remains.
        if (time > 60) {
            hour = (int) (time / 60);
            minute = (int) (time % 60);
            second = (int) ((time - (int) (time)) * 60);
        } else if (time < 60 && time >= 1) {
            minute = (int) (time);
            second = (int) ((time - minute) * 60);
        } else {
            second = (int) (time * 60);
        }
        return hour + " ：" + minute + " ：" + second;
    }

    /**
     * Sets the ListView's height to the value from Utils.getTotalHeightofListView so the enclosing
     * ScrollView, not the list, does the scrolling.
     */
    private void setHight() {
        int totalHeightofListView = Utils.getTotalHeightofListView(listView);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeightofListView;
        listView.setLayoutParams(layoutParams);
        // Scrolls to the top now and again 100 ms later, after the new height has been laid out
        // and could have moved the view.
        scrollView.scrollTo(0, 0);
        scrollView.postDelayed(() -> scrollView.scrollTo(0, 0), 100);
    }

    /**
     * Loads the chapter's video, resets the overlay and price label, and returns true only when
     * the chapter must be bought. Example: course type not free, no course or chapter rights,
     * chapter "MEMBERFREE", so isHuiYuan is set and false is returned.
     */
    private boolean isCanPley(Map<String, Object> stringObjectMap, boolean isClick) {
        // Reset first so a member-only result from a previous chapter never carries over.
        isHuiYuan = false;
        videoUrl = stringObjectMap.get("playUrl") + "";

        boolean viewingAuth = (boolean) stringObjectMap.get("viewingAuth");
        // Stops any current playback and shows the cover and play icon before the new URI is set,
        // so a chapter switch never keeps playing the old video.
        vv.stopPlayback();
        iv_zanting.setVisibility(View.VISIBLE);
        ivbg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(videoUrl)) {
            //加载数据
            Uri uri = Uri.parse(videoUrl);
            if (vv != null) {
                vv.setVideoURI(uri);
            }
        }

        // A free course skips all rights checks and shows "免费" in place of the price.
        if ("FREEADMISSION".equals(viewingType)) {
            tv_yang.setVisibility(View.INVISIBLE);
            tv_money.setText("免费");
            return false;
        } else {
            tv_yang.setVisibility(View.VISIBLE);
            tv_money.setText(price);
            // Either course-level or chapter-level rights allow playing, which falls through to
            // return false.
            if (this.viewingAuth || viewingAuth) {

            } else {
                String viewingType = stringObjectMap.get("viewingType") + "";
                // On a click, a chapter already marked viewable plays without the type checks
                // below.
                if (isClick) {
                    if ((boolean) stringObjectMap.get("viewingAuth")) {
                        return false;
                    }
                }

                // An unbought "PAYPAYMENT" chapter is the only case that returns true.
                if (viewingType.equals("PAYPAYMENT")) {
                    return true;

                } else if (viewingType.equals("MEMBERFREE")) {
                    // Member-only chapters return false but set isHuiYuan so startPlay opens the
                    // membership screen.
                    isHuiYuan = true;
                }

            }
            // Any other chapter type, or held rights, allows plain playback.
            return false;
        }
    }


    /**
     * 支付宝支付流程
     */
    private void startALi() {
        // Asks the server for an Alipay order string for the whole course or one chapter, as
        // isAllGood says, then passes the raw body to startAliPay.
        Map<String, String> params = new HashMap<>();
        if (isAllGood) {
            params.put("courseId", goodId);
        } else {
            params.put("courseId", courseId);
        }
        params.put("studentId", cacheUser.getUserId());
        // BaseUrl.ZHI_FU_BAO_Url is the order endpoint; the response body is used as the order
        // string unchanged.
        OkGo.<String>post(BaseUrl.ZHI_FU_BAO_Url).tag("ZHI_FU_BAO_Url").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Exceptions here are only logged, so the user sees no message.
                    startAliPay(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Re-enables the pay button so the attempt can be repeated.
                btn_pay.setEnabled(true);
                AppToast.show(mContext, "网络加载失败。。。");
            }
        });


    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result back through mHandler.
     */
    private void startAliPay(String orderInfo) {
        final String payInfo = orderInfo;   // 订单信息

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            // true asks the SDK to show its loading indicator while it works.
            Map<String, String> result = alipay.payV2(payInfo, true);
            Logger.e("result=", result.toString());
            try {
                // Waits one second before posting the result to the UI thread.
                Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted sleep still posts the result, so mHandler always receives it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the server for WeChat Pay parameters for the chosen course or chapter, then starts the
     * WeChat app through startWxPay.
     */
    private void startWx() {
        Map<String, String> params = new HashMap<>();
        if (isAllGood) {
            params.put("courseId", goodId);
        } else {
            params.put("courseId", courseId);
        }
        params.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(BaseUrl.WEI_XIN_Url).tag("WEI_XIN_Url").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                // A positive code counts as success; otherwise the server's message is shown.
                if (ajaxResult.getCode() > 0) {  //请求成功
                    // The data object is re-serialized to JSON and parsed into WxPayBean to get
                    // typed fields.
                    WxPayBean wxPayBean = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), WxPayBean.class);
                    startWxPay(wxPayBean);
                } else {
                    ToastUtils.show(mContext, ajaxResult.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show(mContext, response.body(), "网络加载失败。。。");
            }
        });

    }

    /**
     * 微信支付流程
     */
    private long wxTimeStamp = 0;

    /**
     * Copies the server's prepay fields into a PayReq and sends it to the WeChat app; the outcome
     * comes back later as a WxRsultEvent to event.
     */
    public void startWxPay(WxPayBean response) {

        PayReq request = new PayReq();
        request.appId = response.getAppid();
        request.partnerId = response.getPartnerid();
        request.prepayId = response.getPrepayid();
        request.nonceStr = response.getNoncestr();
        // The timestamp is kept as a number here and sent as a string in the request.
        wxTimeStamp = response.getTimestamp();
        request.timeStamp = String.valueOf(response.getTimestamp());
        request.packageValue = response.getPackageX();
        request.sign = response.getSign();
        request.extData = "app data"; // optional
        // sendReq only launches WeChat; nothing here waits for the result.
        api.sendReq(request);

    }

    //  eventbus 接收订单支付情况
    @Subscribe
    public void event(WxRsultEvent event) {
        // A null event or a failure only re-enables the pay button; success reloads the details,
        // as after Alipay.
        if (event != null && event.isWxPaySuccess()) {
            try {
                PicORViedo();
                AppToast.show(mContext, "支付成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            btn_pay.setEnabled(true);
        }

    }

    /**
     * Two taps closer than 500 ms count as a double tap for the counter in onTouch.
     */
    private final int totalTime = 1000 / 2;   //双击的间隔时间，小于这个时间为双击
    //第一次点击的时间
    private long firstClick = 0;
    //第二次点击的时间
    private long secondClick = 0;
    //点击的次数
    private int count = 0;

    /**
     * Counts presses on the video to tell single from double taps, then always passes the event to
     * mGesDetector, whose onDoubleTap does the orientation switch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.videoview:
                // Only ACTION_DOWN events are counted, so each tap counts once whatever moves
                // follow.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (1 == count) {
                        //记录第一次点击的时间
                        firstClick = System.currentTimeMillis();
                    } else if (2 == count) {
                        //记录第二次点击的时间
                        secondClick = System.currentTimeMillis();
                        //判断第二次点击时间与第一次点击时间的间隔
                        if (secondClick - firstClick < totalTime) {    //判断double条件
                            //  双击事件由 mGesDetector 的 onDoubleTap 处理
                            count = 0;
                            // A fast second tap resets the counter, so a third tap starts a new
                            // pair.
                            firstClick = 0;
                        } else {
                            // A slow second tap becomes the new first tap. Example: taps 700 ms
                            // apart keep count at 1 with the later time.
                            firstClick = secondClick;
                            count = 1;
                        }
                        secondClick = 0;
                    }
                }
                // The detector's return value becomes the touch listener's result.
                return mGesDetector.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Leaves full screen, forces portrait and restores the player to full width and 212 dp height,
     * with the cover image sized to match.
     */
    private void convertToPortScreen() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //非全屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //竖屏
        // 竖屏  把当前view高度设置成212dp
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, WheelUtils.dip2px(mContext, 212));
        RelativeLayout.LayoutParams viewLP = (RelativeLayout.LayoutParams) ivbg.getLayoutParams();
        // The cover image sits over the video, so both get the same size in each orientation.
        viewLP.height = WheelUtils.dip2px(mContext, 212);
        viewLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        viewLP.setMargins(0, 0, 0, 0);
        ivbg.setLayoutParams(viewLP);
        // vv gets new LayoutParams, so any rules from its XML layout no longer apply.
        vv.setLayoutParams(params);
        screenState = PORT_SCREEN;
    }

    /**
     * 横屏
     */
    private void convertToLandScreen() {
        //设置flag
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Goes full screen, forces landscape and stretches the cover and video to the display's
        // size.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point outSize = new Point();
        // getRealSize counts the whole display, including areas system bars cover, which
        // full-screen mode then uses.
        defaultDisplay.getRealSize(outSize);
        // 获取此device屏幕的 height and width
        int h = outSize.y;
        int w = outSize.x;

        // 设置视频layout的维度，竖屏的时候限定了高度，要设置成屏幕的高度
        RelativeLayout.LayoutParams viewLP = (RelativeLayout.LayoutParams) ivbg.getLayoutParams();
        viewLP.height = h;
        viewLP.width = w;
        viewLP.setMargins(0, 0, 0, 0);
        ivbg.setLayoutParams(viewLP);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vv.getLayoutParams();
        lp.height = h;
        lp.width = w;
        lp.setMargins(0, 0, 0, 0);
        vv.setLayoutParams(lp);

        // Recorded so the next double tap goes back to portrait.
        screenState = LAND_SCREEN;

    }

    /**
     * Toggles orientation on each double tap, using screenState to pick the direction; it returns
     * true so the detector treats the gesture as handled.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Any state other than LAND_SCREEN, including the initial 0, switches to landscape.
            if (screenState == LAND_SCREEN) {
                convertToPortScreen();
            } else {
                convertToLandScreen();
            }
            return true;
        }
    }
}
