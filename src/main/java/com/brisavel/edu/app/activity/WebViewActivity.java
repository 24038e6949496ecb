/*
 * Shows one fixed page from the app's server in a WebView, under a title bar whose left action
 * closes the screen. initView wires the title, applies webConfig and loads the page. webConfig
 * turns on JavaScript and DOM storage, fits the page to the screen width, turns off the cache and
 * keeps navigation inside the view.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        initView();
    }

    private void initView() {
        TitileLayout yinsi_title = (TitileLayout) findViewById(R.id.yinsi_title);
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


        WebView webView = (WebView) findViewById(R.id.web);
        webConfig(webView);
        // Loaded once, after webConfig, so every setting is in place for the first request.
        webView.loadUrl("http://app.musicschool.example/musicProject/yszc.html");
    }
    private void webConfig(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // With no cache, every opening of the screen fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        webView.setVerticalScrollBarEnabled(false);// 垂直不显示小方块
    }
}
