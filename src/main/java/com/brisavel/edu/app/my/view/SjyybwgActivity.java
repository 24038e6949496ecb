package com.brisavel.edu.app.my.view;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.widget.TitileLayout;

/**
 * 世界音乐博物馆及课程详情网页：extras "url"、"title"；没有 url 时打开博物馆首页
 */
public class SjyybwgActivity extends BaseActivity {
    private static final String MUSEUM_URL = "http://app.example/musicProject/jyWap/sjyybwg.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        TitileLayout titleLayout = findViewById(R.id.yinsi_title);
        titleLayout.hideRight();
        titleLayout.setTitle(title != null ? title : "世界音乐博物馆");
        titleLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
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
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url != null ? url : MUSEUM_URL);
    }
}
