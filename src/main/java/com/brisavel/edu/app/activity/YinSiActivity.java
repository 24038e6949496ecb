/*
 * Shows a web page in a full-screen WebView under a title bar: both the page address and the title
 * come from the starting Intent's extras, and tapping the bar's left side closes the screen.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;

/**
 * 隐私政策 / 用户协议等网页：extras "url" 页面地址，"title" 标题
 */
public class YinSiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        TitileLayout yinsi_title = findViewById(R.id.yinsi_title);
        // Only the left action is used, so the right one is hidden and its callback below does
        // nothing.
        yinsi_title.hideRight();
        yinsi_title.setTitle(getIntent().getStringExtra("title"));
        yinsi_title.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
        WebView webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lay the page out at its own width and then zoom out so
        // it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link taps inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
