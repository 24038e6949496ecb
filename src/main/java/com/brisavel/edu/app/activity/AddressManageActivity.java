/*
 * Shows the web page given in the "url" extra inside a WebView with JavaScript and DOM storage on
 * and caching off. The "isHead" extra decides whether the native header shows, and the URL decides
 * the title. The back key walks the WebView's history before closing the screen.
 * AddressListActivity opens it with request code 1010 for both adding and editing addresses.
 */
package com.brisavel.edu.app.activity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lib.utils.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址管理
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener {
//地址管理
    private WebView about_wv;
    private ImageView back_iv;
    private TextView title_tv,title_right;
    /**
     * Must be non-null: initView calls contains on it and load passes it to loadUrl.
     */
    private String url;
    private boolean isHead;
    private LoadingView loadingView;
    private ICacheUser cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        url = getIntent().getStringExtra("url");
        isHead = getIntent().getBooleanExtra("isHead",false);
        initView();
    }

    private void initView(){
        cacheUser = new MmkvCache();
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_right = (TextView) findViewById(R.id.tv_header_share);
        View vHead = findViewById(R.id.jiezou_header);
        // The share button is hidden, so its click branch runs only if something makes it visible
        // again.
        title_right.setVisibility(View.INVISIBLE);
        title_right.setOnClickListener(this);
        if (isHead){
            vHead.setVisibility(View.VISIBLE);
        }else{
            vHead.setVisibility(View.GONE);
        }
        // Edit URLs get the edit title; every other URL, including the add page, gets the
        // management title.
        if (url.contains("/phone/receivingAddress/editReceivingAddressUI.do")){
            title_tv.setText("编辑地址");
        }else{
            title_tv.setText("地址管理");
        }
        back_iv.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        about_wv = ((WebView) findViewById(R.id.address_wv));
        about_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        about_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        WebSettings webSettings = about_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network, so edits made on the page show up when it is reopened.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_header_share:
                PublicMethod_Share.UMengContent("",AddressManageActivity.this,"艺术素质测评",2);
                break;

        }
    }
    @JavascriptInterface
    public void goBack() {
        Toast.makeText(mContext, "111", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen","是否有上一个页面:"+about_wv.canGoBack());
        // Back with history steps back one page, back without history closes the screen, and other
        // keys get default handling. Returns true whenever back was handled here.
        if(about_wv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
            about_wv.goBack();
        }else if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    /**
     * Loads the url extra exactly as given.
     */
    public void load(){
        Map<String, String> parames = new HashMap<>();
        parames.put("studentId",cacheUser.getUserId());
        about_wv.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        about_wv.reload();
        about_wv.removeAllViews();
        // destroy releases the WebView, so it has to be the last call made on it.
        about_wv.destroy();
        finish();
    }
}
