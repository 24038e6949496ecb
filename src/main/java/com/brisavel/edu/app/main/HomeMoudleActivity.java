/*
 * Shows one home-page functional module as HTML and lets the user share it. onCreate binds the
 * annotated views, reads the id extra and passes it to initData. The reply to initData's GET
 * request supplies the header title and the remark HTML that showInfo renders. Tapping the share
 * text calls load, which fetches share data for the same id, saves it to the share preferences and
 * then calls the share helper. The back image closes the screen. Both requests use the id field,
 * so load asks about the module that initData was given.
 */
package com.brisavel.edu.app.main;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.JiGouBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMoudleActivity extends BaseActivity {

    @BindView(R.id.img_article_share)
    ImageView imgArticleShare;
    @BindView(R.id.tv_header_share)
    TextView tvHeaderShare;
    @BindView(R.id.tv_header_district)
    TextView tvHeaderDistrict;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.jiezou_header)
    RelativeLayout jiezouHeader;
    @BindView(R.id.about_wv)
    WebView aboutWv;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.back_iv)
    ImageView backIv;
    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;
    private String remark;
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_moudle);
        // Binding must come after setContentView so the annotated fields find their views. It also
        // connects onViewClicked to the back and share views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        cacheUser = new MmkvCache();
        initData(id);
        // spUtil is created after the request starts. That is enough because only load uses it,
        // and load is reached only by a tap.
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);


    }


    /**
     * Static, so it works for any WebView. Null or empty html returns before any setting changes.
     * The fragment is wrapped in a page whose viewport fits the device width with user scaling
     * off. Its style removes default margins and caps images at the page width, so an image 1200
     * pixels wide shrinks to fit the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void showInfo(WebView mwv, final String html) {
        if (TextUtils.isEmpty(html)) return;
        mwv.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + html + "</body></html>", "text/html", "UTF-8", null);
        WebSettings webSettings = mwv.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Overview mode together with the wide viewport starts the page zoomed out to fit its
        // content width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setDisplayZoomControls(false);
        mwv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Same handling as in GridDetailActivity: links stay in this web view, and certificate
            // errors cancel the load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }


    private void initData(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The module id and the user id stored under the userid_key preference are sent as query
        // parameters.
        OkGo.<String>get("http://app.edu.example/musicProject/phone/homePageFunctionalModule/homePageFunctionalModuleDetails.do")
                .params("id", id)
                .params("studentId", PreferencesUtils.getString(this, "userid_key"))

                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("ppppppp", "onResponse: " + response);
                        // An empty body returns early, before Gson parses it. Only status
                        // "success" sets the title and renders the remark; any other status leaves
                        // the screen unchanged.
                        if (TextUtils.isEmpty(response.body())) return;
                        JiGouBean bean = new Gson().fromJson(response.body(), JiGouBean.class);

                        if (bean.getStatus().equals("success")) {

                            titleTv.setText(bean.getObj().getName());
                            remark = bean.getObj().getRemark();

                            showInfo(aboutWv, remark);
                        }
                    }


                });


    }

    /**
     * Asks the server for the share data of the module held in id; the request tag is
     * LOAD_DATA_URL.
     */
    public void load() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("homePageFunctionalModuleId", id);
        GetRequest<String> stringGetRequest = OkGo.<String>get("http://app.edu.example/musicProject/phone/shareMsg/shareHomePageFunctionalModule.do").params(paramsMap).tag("LOAD_DATA_URL");

        ((GetRequest<String>) stringGetRequest).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                // A code above zero counts as success. Zero or below does nothing, and only
                // network or HTTP failures reach onError's retry message.
                if (ajaxResult.getCode() > 0) {
                    com.alibaba.fastjson.JSONObject jsonObject = ajaxResult.getData();
                    String shareTitle = jsonObject.getString("shareTitle");
                    String shareContentUrl = jsonObject.getString("shareContentUrl");
                    String shareImgUrl = jsonObject.getString("shareImgUrl");
                    String shareSubTitle = jsonObject.getString("shareSubTitle");
                    // The four values are written to the SHARE_MSG_DATA preferences, and after
                    // that the share helper is called with the title.
                    spUtil.addStringData(PublicFinal_Constant.shareImgUrl, shareImgUrl);
                    spUtil.addStringData(PublicFinal_Constant.shareContentUrl, shareContentUrl);
                    spUtil.addStringData(PublicFinal_Constant.shareTitle, shareTitle);
                    spUtil.addStringData(PublicFinal_Constant.shareSubTitle, shareSubTitle);
                    PublicMethod_Share.UMengContent("", HomeMoudleActivity.this, shareTitle, 0);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Tells the user that sharing failed and asks them to try again later.
                Toast.makeText(HomeMoudleActivity.this, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The binding connects this method to both ids; any other id reaching it is ignored.
     */
    @OnClick({R.id.back_iv, R.id.tv_header_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_header_share:
                load();
                break;

        }
    }
}
