// Stand-in for htmltextview's example WebViewActivity (not served): written from this app's call sites; shows the URL in extra "EXTRA_TABLE_HTML".
package org.sufficientlysecure.htmltextview.simple.java.org.sufficientlysecure.htmltextview.example;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("EXTRA_TABLE_HTML");
        if (url != null) webView.loadUrl(url);
    }
}
