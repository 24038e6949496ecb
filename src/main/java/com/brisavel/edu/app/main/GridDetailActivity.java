/*
 * Shows a home-page menu item's detail as HTML in a web view. onCreate reads the articleId extra
 * and calls initView. initView binds the header and the web view, configures the web view, then
 * starts the GET request in loadHomeDatas. That request's callback hides the loading view and, on
 * a successful reply, renders the returned remark HTML. The request carries a tag so onDestroy can
 * cancel it before tearing down the web view, and onKeyDown handles back and both volume keys
 * itself.
 */
package com.brisavel.edu.app.main;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.bean.GridDetail;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class GridDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "com.brisavel.edu.app.main.GridDetailActivity";
    private int which_fragment = 1;
    private String articleId;
    private WebView about_wv;
    private MmkvCache cacheUser;
    private String title;
    private String content;
    private String shareMsgType;
    private String shareMsgId;
    private String ShareUrl = "";
    private LoadingView loadingView;
    private ImageView img_article;
    private ImageView back_iv;
    private TextView title_tv;
    private TextView contentTitle_tv;
    private SharePreference_Simple spUtil;
    private TextView tv_header_share;
    private ImageView img_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        articleId = getIntent().getStringExtra("articleId");
        cacheUser = new MmkvCache();
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        initView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        // title has not been assigned at this point, and a null text shows as empty.
        title_tv.setText(title);
        back_iv.setOnClickListener(this);
        contentTitle_tv = (TextView) findViewById(R.id.contentTitle_tv);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        img_article = (ImageView) findViewById(R.id.img_article_detail);
        img_share = (ImageView) findViewById(R.id.img_article_share);
        tv_header_share = (TextView) findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(this);
        // Both share views get this activity as their listener, but onClick only handles back_iv,
        // so their taps do nothing. The text view is also hidden.
        img_share.setOnClickListener(this);
        tv_header_share.setVisibility(View.INVISIBLE);
        about_wv = (WebView) findViewById(R.id.about_wv);
        WebSettings webSettings = about_wv.getSettings();

        // settings and webSettings are the same WebSettings object. Zoom gestures work while the
        // on-screen zoom buttons stay hidden.
        WebSettings settings = about_wv.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setDisplayZoomControls(false);
        about_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning false keeps link navigation inside this web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Cancelling the handler stops a page whose certificate check fails instead of loading
            // it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        loadHomeDatas();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                Log.i(TAG, "Finnish了");
                break;

        }
    }

    public void loadHomeDatas() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("homePageMenuId", articleId);
        // The tag is the key that onDestroy passes to cancelTag.
        GetRequest<String> stringGetRequest = OkGo.<String>get("http://app.edu.example/musicProject/phone/homePageMenu/homePageMenuDetails.do").params(paramsMap).tag("homePageMenuDetails");

        ((GetRequest<String>) stringGetRequest).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GridDetail gridDetail = JSON.parseObject(response.body(), GridDetail.class);
                loadingView.setVisibility(View.GONE);
                if (gridDetail != null && "success".equals(gridDetail.getStatus()) && gridDetail.getObj() != null) {
                    img_article.setVisibility(View.GONE);
                    // With a null base URL the web view uses about:blank as the page origin.
                    about_wv.loadDataWithBaseURL(null, gridDetail.getObj().getRemark(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        // Back finishes the activity. The case has no break, but nothing follows it in this
        // switch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
        }
        //音频控制--------------------------------
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            //控制音量的加减按键监听
            case KeyEvent.KEYCODE_VOLUME_UP:
                //以下是将音量增大一个单位
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume + 1, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //以下是将音量减小一个单位
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume - 1, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Returning true for back and both volume keys consumes them, so the default handling does
        // not change the volume a second time. Other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops a late reply from touching the web view after it is destroyed.
        OkGo.getInstance().cancelTag("homePageMenuDetails");
        about_wv.reload();
        about_wv.removeAllViews();
        about_wv.destroy();
        finish();
    }
}
