/*
 * Shows one article in a WebView and lets the user share it or pay for access. onCreate reads the
 * ids, title and which_fragment from the Intent. A value of 4 means the HTML comes in the Intent
 * and is shown at once; any other value makes initView call loadHomeDatas, which fetches the
 * article for the cached user and shows or hides the VIP button by its needBuy flag. Share taps
 * call load, which picks its endpoint and id parameter by which_fragment, stores the returned
 * share fields in the share preference file and then calls PublicMethod_Share.UMengContent.
 * Returning from the payment screen with request code 200 fetches the article again.
 */
package com.brisavel.edu.app.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.Share_Info_Bean;
import com.brisavel.edu.app.main.bean.WenZhangBean;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "com.brisavel.edu.app.main.ArticleDetailActivity";
    private ImageView back_iv;//返回
    private WebView about_wv;
    /**
     * load sends only one of these three ids, chosen by which_fragment: 1 sends articleId, 2 sends
     * carouselFigureId, 3 sends homePageFunctionalModuleId. articleId is also the id loadHomeDatas
     * requests.
     */
    private String articleId;
    private String carouselFigureId;
    private String homePageFunctionalModuleId;
    /**
     * Set from the id field of each successful share response.
     */
    private String shareMsgId;
    private ImageView img_share;//分享
    private String shareMsgType;
    private TextView title_tv;
    private String title;
    private TextView contentTitle_tv;
    private TextView tv_header_share;
    private LoadingView loadingView;
    //判断从哪个页面点进来的
    private int which_fragment = 1;
    /**
     * HTML taken from the Intent, filled only when which_fragment is 4; otherwise it stays null.
     */
    private String content;
    private ImageView img_article;
    private TextView tv_vip;
    /**
     * Supplies the studentId sent with the article request.
     */
    private MmkvCache cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, because the VIP click listener builds its Intent from mContext.
        mContext = this;
        setContentView(R.layout.activity_article_detail);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        carouselFigureId = intent.getStringExtra("carouselFigureId");
        homePageFunctionalModuleId = intent.getStringExtra("homePageFunctionalModuleId");
        title = intent.getStringExtra("title");
        shareMsgType = intent.getStringExtra("shareMsgType");
        //区分那个Fragment跳转过来
        which_fragment = intent.getIntExtra("which_fragment", 1);
        if (which_fragment == 4) {//直接显示传入的内容
            // If anything throws here, content becomes an empty string, so the WebView shows an
            // empty page instead of failing.
            try {
                content = intent.getStringExtra("content");
            } catch (Exception e) {
                e.printStackTrace();
                content = "";
            }
        }
        // Both must exist before initView, because initView may start loadHomeDatas, which reads
        // cacheUser, and the share callbacks write through spUtil.
        cacheUser =  new MmkvCache();
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        tv_vip = findViewById(R.id.tv_vip);
        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is what onActivityResult checks to fetch the article again, so
                // the VIP button reflects the new needBuy value after payment.
                Intent intent = new Intent(mContext, PayVipActivity.class);
                startActivityForResult(intent,200);
            }
        });
        //设置文章标题
        title_tv = findViewById(R.id.title_tv);
        title_tv.setText(title);
        back_iv.setOnClickListener(this);
        //设置文章具体内容
        contentTitle_tv = findViewById(R.id.contentTitle_tv);
        loadingView = findViewById(R.id.loading_v);
        img_article = findViewById(R.id.img_article_detail);
        img_share = findViewById(R.id.img_article_share);
        tv_header_share = findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(this);
        img_share.setOnClickListener(this);
        about_wv = findViewById(R.id.about_wv);
        WebSettings settings = about_wv.getSettings();
        WebSettings webSettings = about_wv.getSettings();
        webSettings.setBuiltInZoomControls(false); // 不支持缩放
        webSettings.setDisplayZoomControls(false);/// 隐藏webview缩放按钮
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // Lets a page served over https still load http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);

        about_wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow each link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so such pages are not shown.
                handler.cancel();
            }
        });
        //which_fragment为4时直接显示传入的内容，不请求网络，否则要请求网络

        if (which_fragment == 4) {
            // The title view is filled but hidden, so only the header shows the title in this
            // mode.
            contentTitle_tv.setVisibility(View.GONE);
            contentTitle_tv.setText(title);
            about_wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            loadingView.setVisibility(View.GONE);
            // Only the header share text is hidden; the share image still calls load, which then
            // has no matching endpoint for value 4.
            tv_header_share.setVisibility(View.INVISIBLE);
        } else {
            loadHomeDatas();
        }
    }

    @Override
    public void onClick(View v) {
        // Both share controls run the same network-backed share flow in load.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                Log.i(TAG, "Finnish了");
                break;
            case R.id.img_article_share:
            case R.id.tv_header_share:
                load();
                break;
        }

    }

    /**
     * 数据的网络请求
     */
    public void loadHomeDatas() {//获取文章的详细信息
        // Sends the article id and the cached user's id. The body is parsed into WenZhangBean, and
        // only a status of success loads its content and sets the VIP button; any other status
        // leaves the WebView as it was.
        String LOAD_DATA_URL = "https://app.host.example/musicProject/phone/article/articleDetails.do";
        Map<String, String> map = new HashMap<>();
        map.put("id", articleId);
        map.put("studentId", cacheUser.getUserId());
        OkGo.<String>get(LOAD_DATA_URL)//
                .params(map)//
                .tag("LOAD_DATA_URL")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading view and placeholder image are hidden before parsing, so
                        // they disappear even when the status is not success.
                        loadingView.setVisibility(View.GONE);
                        img_article.setVisibility(View.GONE);
                        WenZhangBean wenZhangBean = JSON.parseObject(response.body(), WenZhangBean.class);
                        if (wenZhangBean.getStatus().equals("success")) {
                            // needBuy true shows the VIP button that opens the payment screen;
                            // false hides it.
                            if (wenZhangBean.getObj().isNeedBuy()){
                                tv_vip.setVisibility(View.VISIBLE);
                            }else {
                                tv_vip.setVisibility(View.GONE);
                            }
                            about_wv.loadDataWithBaseURL(null, wenZhangBean.getObj().getContent(), "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error only the loading view is hidden, and the page stays
                        // empty.
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Writes to the preference file named by SHARE_MSG_DATA; it is created in onCreate.
     */
    private SharePreference_Simple spUtil;

    /**
     * Expects a Share_Info_Bean, or the cast throws ClassCastException. It stores the bean's four
     * share fields and then starts sharing with its title; startIndex and last do not affect the
     * result.
     */
    public void setFormerData(Object formerData, int startIndex, String last) {
        Share_Info_Bean bean = (Share_Info_Bean)formerData;

        spUtil.addStringData(PublicFinal_Constant.shareImgUrl,bean.getShareImgUrl());
        spUtil.addStringData(PublicFinal_Constant.shareContentUrl,bean.getShareContentUrl());
        spUtil.addStringData(PublicFinal_Constant.shareTitle,bean.getShareTitle());
        spUtil.addStringData(PublicFinal_Constant.shareSubTitle,bean.getShareSubTitle());

        PublicMethod_Share.UMengContent("",this,bean.getShareTitle(),0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the payment screen with request 200,
        // including a cancel, fetches the article again.
        switch (requestCode){
            case 200:
                loadHomeDatas();
                break;
        }
    }

    /**
     * Endpoint path chosen by load; it keeps its value between calls.
     */
    private String url = "";

    //点击分享的时候进行分享
    public void load() {
        // Example: which_fragment 2 appends /phone/shareMsg/shareCarouselFigure.do and sends
        // carouselFigureId. For 4 or any other value, url keeps its earlier value (initially
        // empty) and no id parameter is added.
        if (which_fragment == 1) {
            url = "/phone/shareMsg/shareArticle.do";
        } else if (which_fragment == 2) {
            url = "/phone/shareMsg/shareCarouselFigure.do";
        } else if (which_fragment == 3) {
            url = "/phone/shareMsg/shareHomePageFunctionalModule.do";
        }
        final String LOAD_DATA_URL = "http://app.host.example/musicProject" + url;
        Map<String, String> map = new HashMap<>();
        if (which_fragment == 1) {
            // Concatenating with an empty string turns a null id into the text null instead of
            // dropping the parameter.
            map.put("articleId", "" + articleId);
        } else if (which_fragment == 2) {
            map.put("carouselFigureId", "" + carouselFigureId);
        } else if (which_fragment == 3) {
            map.put("homePageFunctionalModuleId", "" + homePageFunctionalModuleId);
        }
        OkGo.<String>get(LOAD_DATA_URL)//
                .params(map)//
                .tag("LOAD_DATA_URL")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // AjaxResult parses the body, and a code above zero counts as success.
                            IModel.AjaxResult code = new IModel.AjaxResult(response.body());

                            if (code.getCode() > 0) { //成功
                                JSONObject data = code.getData();

                                // All three branches read the same five fields and store them the
                                // same way. Only values 1 to 3 reach any of them, so other values
                                // store nothing and start no share.
                                if (which_fragment == 1) {
                                    String shareTitle = data.getString("shareTitle");
                                    String shareContentUrl = data.getString("shareContentUrl");
                                    String shareImgUrl = data.getString("shareImgUrl");
                                    String shareSubTitle = data.getString("shareSubTitle");
                                    shareMsgId = data.getString("id");

                                    // The values are stored before UMengContent is called, so the
                                    // share preferences already hold this response's values when
                                    // sharing starts.
                                    spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareContentUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                                    spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);

                                    PublicMethod_Share.UMengContent("", ArticleDetailActivity.this, shareTitle, 0);
                                } else if (which_fragment == 2) {
                                    String shareTitle = data.getString("shareTitle");
                                    String shareContentUrl = data.getString("shareContentUrl");
                                    String shareImgUrl = data.getString("shareImgUrl");
                                    String shareSubTitle = data.getString("shareSubTitle");
                                    shareMsgId = data.getString("id");

                                    spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareContentUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                                    spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);

                                    PublicMethod_Share.UMengContent("", ArticleDetailActivity.this, shareTitle, 0);
                                } else if (which_fragment == 3) {
                                    String shareTitle = data.getString("shareTitle");
                                    String shareContentUrl = data.getString("shareContentUrl");
                                    String shareImgUrl = data.getString("shareImgUrl");
                                    String shareSubTitle = data.getString("shareSubTitle");
                                    shareMsgId = data.getString("id");

                                    spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareContentUrl);
                                    spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                                    spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);

                                    PublicMethod_Share.UMengContent("", ArticleDetailActivity.this, shareTitle, 0);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or sharing, for example a missing data
                            // object, shows the share-failed toast instead of crashing.
                            e.printStackTrace();
                            Toast.makeText(ArticleDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onError, so the loading view is hidden once the
                        // share request ends either way.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows the same toast as a parse failure.
                        Toast.makeText(ArticleDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        // Back finishes the screen but does not return early, so the volume checks below still
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回按钮
            this.finish();
        }
        // Volume keys move the music stream by one step with the system volume UI. For example,
        // volume 5 becomes 6 on volume up and 4 on volume down.
        final AudioManager audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        final int originalVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) { //音量加
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    originalVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { //音量减
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    originalVolume - 1, AudioManager.FLAG_SHOW_UI);
        }
        // Every key is reported as handled, so none reach the default handling in super.onKeyDown.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        about_wv.reload();
        // The WebView is cleared of child views and destroyed after the base teardown, so it must
        // not be touched after this point.
        about_wv.removeAllViews();
        about_wv.destroy();
        finish();
    }
}
