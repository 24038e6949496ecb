/*
 * Hosts one WebView under a title bar with a back button. onCreate configures the view, then loads
 * what getUrl returns under what getPageTitle returns; subclasses override these two hooks.
 * hideTitleBar works only after creation, once the layout is set. The back key walks page history
 * before leaving, and the WebView is destroyed with the activity.
 */
package com.brisavel.edu.app.onlineeducation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;

/**
 * Online classroom pages served by the server (course list, course videos): loads the "url" extra
 * under the "title" extra.
 */
public class PlayVideoWebViewActivity extends BaseActivity {
    /**
     * Set in onCreate and used by the back-key handler and onDestroy.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_web_view);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getPageTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Server pages need JavaScript and DOM storage; media may start without a tap, and http
        // content may load inside https pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra yields an empty string instead of null.
        return title == null ? "" : title;
    }

    protected void hideTitleBar() {
        findViewById(R.id.rl_title).setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back goes one page back; only on the first page does the key
        // pass to the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
