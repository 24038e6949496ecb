/*
 * Shows a full-screen web page for the signed-in user. It loads a remote address, built from the
 * user id held in MmkvCache, into a WebView with JavaScript on and caching off. While a page
 * loads, a LoadingView overlay is shown, and the WebViewClient's start and finish callbacks hide
 * it again. The back key walks back through the WebView's history before leaving the screen, and
 * the WebView is destroyed together with the activity.
 */
package com.brisavel.edu.app.fruittree;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.lib.utils.widget.LoadingView;

public class FruitTreeActivity extends BaseActivity {

	@BindView(R.id.wv_shopping)
	WebView webView;
	@BindView(R.id.progressbar)
	LoadingView mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so the title-less,
		// full-screen setup comes before super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fruit_tree);
		// Fills webView and mProgressBar from the layout; every later line in onCreate depends on
		// both being bound.
		ButterKnife.bind(this);

		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		Log.e("=======", "-----------------------------" + getPackageName());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书无效时拒绝加载
				handler.cancel();
			}
		});

		WebSettings webSettings = webView.getSettings();
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// Every load goes to the network instead of a cached copy, so the page always reflects the
		// server's current state.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		MmkvCache mmkvCache = new MmkvCache();
		// The page is chosen per user by appending the cached user id as the studentId query
		// value.
		webView.loadUrl("http://app.music-edu.example/musicProject/phone/studentMusicTree/detailsUI.do?studentId=" + mmkvCache.getUserId());
		// Load events arrive asynchronously, so the page started by loadUrl reports to this
		// client, and this client drives the progress overlay.
		webView.setWebViewClient(webViewClient);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("ansen", "是否有上一个页面:" + webView.canGoBack());
		// Only the back key is intercepted, and only while there is history; returning true
		// consumes the event, so the activity stays open.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * html调用客户端
	 */
	@android.webkit.JavascriptInterface
	public void getClient(String str) {
		Log.i("ansen", "html调用客户端:" + str);
	}

	/**
	 * Toggles the loading overlay around each page load. shouldOverrideUrlLoading defers to the
	 * default behaviour, so followed links keep loading inside this WebView.
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the WebView's resources, then drops the activity's reference to the destroyed
		// view.
		webView.destroy();
		webView = null;
	}

}
