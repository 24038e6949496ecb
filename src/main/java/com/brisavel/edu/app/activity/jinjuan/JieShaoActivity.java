/*
 * Shows an HTML fragment from the "jieshao" intent extra in a WebView, under a title bar whose
 * text comes from the "souce" extra. onCreate inflates the layout, binds both views and makes the
 * title bar's left button close the screen. It then configures zoom, JavaScript and DOM storage
 * and installs a WebViewClient, and it loads the fragment last, after every setting is in place.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.widget.TitileLayout;

public class JieShaoActivity extends BaseActivity {

    @BindView(R.id.tx_title)
    TitileLayout tx_title;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_shao);
        // Binding has to follow setContentView because the lookups search the inflated layout, and
        // tx_title is used right after.
        ButterKnife.bind(this);
        tx_title.hideRight();
        // Only the left button acts; title clicks are ignored, and the right button was hidden
        // just above.
        tx_title.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                JieShaoActivity.this.finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        // Null when the extra is absent; it is passed to loadDataWithBaseURL unchanged.
        String jieshao=getIntent().getStringExtra("jieshao");

        String souce = getIntent().getStringExtra("souce");
        tx_title.setTitle(souce);
        WebSettings mWebSettings = webView.getSettings();
        WebSettings webVieWebSettings = webView.getSettings();
        webVieWebSettings.setBuiltInZoomControls(true); // 支持缩放
        webVieWebSettings.setDisplayZoomControls(false); // 不显示webView缩放按钮
        webVieWebSettings.setJavaScriptEnabled(true);//支持js
        webVieWebSettings.setDomStorageEnabled(true);//启用DOM存储
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebSettings.setDisplayZoomControls(false); // 不显示webView缩放按钮
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing the
                // URL to another app.
                return false;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载
            }
        });
        // loadDataWithBaseURL takes the markup as it is, so characters such as '#' or '%' need no
        // URL encoding; with a null base URL, relative links resolve against about:blank.
        webView.loadDataWithBaseURL(null, jieshao, "text/html", "UTF-8", null);
    }
}
