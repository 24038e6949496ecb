/*
 * Shows one push message: the launching intent's "alert" extra fills a text view, and a WebView is
 * set up with JavaScript on. The back button closes the screen and, when the intent's "where"
 * extra is 1, also opens the push message list.
 */
package com.brisavel.edu.app.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.push.model.PushMessage;

public class PushMsgDetailsActivity extends Activity {

    private TextView textView;
    private WebView push_webView;
    private ImageView img_Left_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_msg_details);
        initView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.content_textView);
        push_webView = (WebView) findViewById(R.id.push_webView);
        img_Left_Back= (ImageView) findViewById(R.id.bt_left);

        Intent tent = PushMsgDetailsActivity.this.getIntent();
        tent.getStringExtra("title");
        String alert = tent.getStringExtra("alert");
        tent.getStringExtra("extra");
        // A missing "where" extra reads as -1, so the list screen opens only when the sender set
        // it to exactly 1.
        final int where= tent.getIntExtra("where",-1);

        img_Left_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks this screen to close, so the startActivity call below still
                // runs from this context.
                finish();
                if(where==1){
                    //启动推送列表页面
                    Intent intent1=new Intent();
                    intent1.setClass(PushMsgDetailsActivity.this,PushMsgListActivity.class);
                    startActivity(intent1);
                }
            }
        });

        textView.setText(alert);

        //支持javascript
        push_webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of handing them to an
        // external browser.
        push_webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 加载内容
     */
    private void loadData() {
        PushMessage pushMessage = null;
        String content = pushMessage.getContent();
    }

}
