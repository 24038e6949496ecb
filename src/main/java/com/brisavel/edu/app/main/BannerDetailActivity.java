/*
 * Shows one carousel item either as a web page or as server HTML, and prepares its share data.
 * onCreate reads articleId, title and linkurl. initView then configures the WebView through
 * InitSetting and loads linkUrl when it is non-empty; otherwise it fetches the HTML with
 * loadHomeDatas. initView always calls load next, which fetches the share fields for articleId and
 * stores them in the share preference file before any tap. A share tap only calls
 * PublicMethod_Share.UMengContent with the title, and the back key walks the WebView history
 * before leaving the screen.
 */
package com.brisavel.edu.app.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.Share_Info_Bean;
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
 * 轮播图详情
 */
public class BannerDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "com.brisavel.edu.app.main.BannerDetailActivity";
    private ImageView back_iv;//返回
    private WebView about_wv;
    /**
     * Used both as the id for the detail request and as carouselFigureId for the share request.
     */
    private String articleId;
    private ImageView img_share;//分享
    private String shareMsgId;
    private String shareMsgType = "shareCarouselFigure";
    private TextView title_tv;
    private String title;
    /**
     * An address to open directly. When it is non-empty the detail request is skipped and load
     * stores shareLinkUrl as the content URL.
     */
    private String linkUrl;
    private TextView contentTitle_tv;
    private TextView tv_header_share;
    private LoadingView loadingView;
    private String content;
    private String contenthtml;
    private MmkvCache cacheUser;

    private ImageView img_article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        title = intent.getStringExtra("title");
        linkUrl = intent.getStringExtra("linkurl");
        cacheUser =  new MmkvCache();
        // Created before initView, because load, started from there, writes through spUtil.
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        back_iv = findViewById(R.id.back_iv);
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
        // The header share text is hidden, leaving the share image as the visible share control.
        tv_header_share.setVisibility(View.INVISIBLE);
        tv_header_share.setOnClickListener(this);
        img_share.setOnClickListener(this);
        about_wv = findViewById((R.id.about_wv));
        InitSetting();
        if (linkUrl!=null&&linkUrl.length() > 0) {
            if (linkUrl.contains("http://") || linkUrl.contains("https://")) {
                about_wv.loadUrl(linkUrl);
            } else {
                about_wv.loadUrl("https://" + linkUrl);
            }
        }else{
            loadHomeDatas();
        }
        // Runs in both branches, so share data is requested while the page is still loading.
        load();
    }

    /**
     * 设置WebView配置
     */
    private void InitSetting() {
        about_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = about_wv.getSettings();
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        about_wv.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                // Together with onPageStarted, the loading view follows every page load, including
                // links followed inside the WebView.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so such pages are not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 the WebView is told to load the link itself and the override
                // reports it as handled; from API 26, returning false lets the WebView load it
                // directly. Either way the link opens inside this screen.
                if (shouldLoadingUrl()) {
                    if (!TextUtils.isEmpty(url) && about_wv != null) {
                        about_wv.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            //设置是否需要重定向1.根据系统版本
            public boolean shouldLoadingUrl() {
                int version = Build.VERSION.SDK_INT;

                if (version < 26) {//SDK 8.0
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + about_wv.canGoBack());
        // Back with history goes one page back in the WebView; otherwise the key goes to the
        // default handling.
        if (about_wv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            about_wv.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String str) {
        Log.i("ansen", "html调用客户端:" + str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                Log.i(TAG, "Finnish了");
                break;
            case R.id.img_article_share:
            case R.id.tv_header_share:
                // Passes only the title; the share fields that load stored are not passed here.
                PublicMethod_Share.UMengContent("",this,title,0);
                break;
        }

    }


    /**
     * 数据的网络请求
     */
    public void loadHomeDatas() {//获取文章的详细信息
        // Only a status of success loads the returned content HTML. Other statuses and network
        // errors leave the page as it was, and the loading view stays until load's request
        // finishes.
        final String LOAD_DATA_URL = "http://app.host.example/musicProject/phone/carouselFigure/details.do";
        Map<String, String> map = new HashMap<>();
        map.put("id", articleId);
        img_article.setVisibility(View.GONE);
        OkGo.<String>get(LOAD_DATA_URL)//
                .params(map)//
                .tag("LOAD_DATA_URL")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        img_article.setVisibility(View.GONE);
                        IModel.AjaxResult code = new IModel.AjaxResult(response.body());
                        if (code.getStatus().equals("success")) {
                            JSONObject data = code.getData();
                            String content = data.getString("content");
                            about_wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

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

    private String url = "";

    public void load() {
        // The endpoint is fixed here, and articleId is always sent as carouselFigureId.
        url = "/phone/shareMsg/shareCarouselFigure.do";
        final String LOAD_DATA_URL = "http://app.host.example/musicProject" + url;
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null id into the text null instead of
        // dropping the parameter.
        map.put("carouselFigureId", "" + articleId);
        OkGo.<String>get(LOAD_DATA_URL)//
                .params(map)//
                .tag("LOAD_DATA_URL")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult code = new IModel.AjaxResult(response.body());

                        // A code above zero counts as success; otherwise nothing is stored.
                        if (code.getCode() > 0) { //成功
                            JSONObject data = code.getData();

                            String shareTitle = data.getString("shareTitle");
                            String shareContentUrl = data.getString("shareContentUrl");
                            String shareLinkUrl = data.getString("shareLinkUrl");
                            String shareImgUrl = data.getString("shareImgUrl");
                            String shareSubTitle = data.getString("shareSubTitle");
                            shareMsgId = data.getString("id");

                            spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);
                            // With a direct link the stored content URL is shareLinkUrl, otherwise
                            // shareContentUrl. No share is started here; it only prepares the
                            // values.
                            if (linkUrl != null && linkUrl.length()>0){
                                spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareLinkUrl);
                            }else {
                                spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareContentUrl);
                            }
                            spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                            spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);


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

                    }
                });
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
