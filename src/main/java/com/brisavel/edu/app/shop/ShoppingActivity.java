/*
 * Shows the shop page inside a WebView. onCreate binds the views, sets the title, turns on
 * JavaScript and uncached loading, loads a fixed shop address and installs a client that shows the
 * loading view while a page loads and hides it when loading finishes. The back key steps back
 * through the WebView's history before leaving the screen, and the back icon closes the screen at
 * once. The WebView is destroyed along with the activity.
 */
package com.brisavel.edu.app.shop;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.lib.utils.widget.LoadingView;

public class ShoppingActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wv_shopping)
    WebView wvShopping;
    @BindView(R.id.progressbar)
    LoadingView mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);

        titleTv.setText("商城");

        // Pages that declare no encoding are decoded as UTF-8.
        wvShopping.getSettings().setDefaultTextEncodingName("UTF-8");

        Log.e("=======", "-----------------------------" + getPackageName());
        wvShopping.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = wvShopping.getSettings();
        settings.setJavaScriptEnabled(true);//添加js支持（否则使用不了js功能）
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//每次都从网络加载
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        wvShopping.loadUrl("https://shop.example/?shop_id=100000001&shop_id=100000001&user_id=1000000001&isWeexShop=true&from=category&sellerId=1000000001&spm=a2141.7631565.index_product_all_18493044656.0#list");
        // Installs the client that drives the loading view during page loads.
        wvShopping.setWebViewClient(webViewClient);
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked() {
        // 点击返回 Finish当前页面
        finish();
    }

    /**
     * 覆盖物理按键，点击返回时，回到上一个页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + wvShopping.canGoBack());
        // Only the back key with history goes back in the page; other keys, or back on the first
        // page, fall through to the activity's default handling.
        if (wvShopping.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            wvShopping.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String str) {
        Log.i("ansen", "html调用客户端:" + str);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result lets the WebView load followed links itself instead of
            // handing them to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //显示进度条
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            //加载完隐藏进度条
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the WebView so it releases its resources with the activity.
        wvShopping.destroy();
        wvShopping = null;
    }
}
