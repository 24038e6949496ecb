/*
 * Shows the privacy policy in a WebView with agree and decline buttons, plus links that open the
 * policy and the user agreement in YinSiActivity. Agreeing records consent, starts crash reporting
 * and the NIM messaging SDK, runs setup that is limited to the main process, then opens
 * WelcomeActivity and closes; declining only closes. getLoginInfo and getOptions supply
 * NIMClient.init, and ensureLogDirectory gives the storage root to both the SDK options and
 * StorageUtil. initLog reads its path from StorageUtil, so it has to run after StorageUtil.init.
 */
package com.brisavel.edu.app.change;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.im.AuthPreferences;
import com.brisavel.edu.app.im.SystemUtil;
import com.brisavel.edu.app.im.UserPreferences;
import com.brisavel.edu.app.im.inject.FlavorDependent;
import com.brisavel.edu.app.im.util.DemoCache;
import com.brisavel.edu.app.im.util.LogUtil;
import com.brisavel.edu.app.im.util.ScreenUtil;
import com.brisavel.edu.app.im.util.storage.StorageType;
import com.brisavel.edu.app.im.util.storage.StorageUtil;
import com.brisavel.edu.app.login.WelcomeActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class PrivacyActivity extends AppCompatActivity {
    private static final String TAG = "PrivacyActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initViews();
    }

    private void initViews() {
        webView = findViewById(R.id.web_view);
        webConfig(webView);
        // The page is shown inline before the user decides; the two text links open the same pages
        // full screen.
        webView.loadUrl(GlobalConstant.urlYs);

        Button btnYes = findViewById(R.id.btn_yes);
        Button btnNo = findViewById(R.id.btn_no);

        TextView tvYS = findViewById(R.id.tv_ys);
        TextView tvXY = findViewById(R.id.tv_xy);

        // YinSiActivity gets the page address and the title as the "url" and "title" extras.
        tvYS.setOnClickListener(view -> {

            Intent intent = new Intent(PrivacyActivity.this, YinSiActivity.class);
            intent.putExtra("url", GlobalConstant.urlYs);
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });

        tvXY.setOnClickListener(view -> {

            Intent intent = new Intent(PrivacyActivity.this, YinSiActivity.class);
            intent.putExtra("url", GlobalConstant.urlXy);
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });


        btnYes.setOnClickListener(view -> {
            Log.d(TAG, "GGG 点击了隐私政策同意");
            // apply() writes in the background, so the flag may not be on disk yet when
            // WelcomeActivity starts.
            BaseApplication.editor.putBoolean("privacy", true);
            BaseApplication.editor.apply();
            // Crash reporting starts only after consent and is never started on the decline path.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // getLoginInfo gives null when no saved account or token exists, so the SDK starts
            // without a login in that case.
            NIMClient.init(this, getLoginInfo(), getOptions());
            // Both steps below and the SDK configuration touch state held inside the process, so
            // they run only when this is the main process.
            if (inMainProcess()) {
                try {
                    // A failure while registering the parser is printed and ignored so that the
                    // remaining setup still runs.
                    NIMClient.getService(MsgService.class).registerCustomAttachmentParser(FlavorDependent.getInstance().getMsgAttachmentParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 以下这些操作只限制在主进程中做，因为是进程内的SDK配置和缓存
                // 初始化全局设置
                StorageUtil.init(this, ensureLogDirectory());
                ScreenUtil.init(this);
                DemoCache.initImageLoaderKit();
                // Must come after StorageUtil.init, because initLog asks StorageUtil for the log
                // directory.
                initLog();
                // 初始化
                FlavorDependent.getInstance().onApplicationCreate();
            }


            // Consent is also stored under the "xieyi" key in a second preference store, separate
            // from the "privacy" flag above.
            SharedPreferencesUtil.putBoolean(PrivacyActivity.this, "xieyi", true);
            Intent intent = new Intent(PrivacyActivity.this, WelcomeActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back from
            // WelcomeActivity does not return here.
            finish();
        });
        btnNo.setOnClickListener(view -> {
            // Declining stores no flag, so nothing here records a refusal.
            finish();
        });

    }

    /**
     * Sets up the WebView for the policy page: JavaScript and DOM storage are enabled, scaling
     * fits the page to the screen, and caching is disabled.
     */
    private void webConfig(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 允许Js执行
        settings.setUseWideViewPort(true);  // html中的viewport meta标签的值才能起作用
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        settings.setSupportZoom(true); // 支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); // 页面内容自适应
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the page load from the network every time, so edits to the policy
        // show up at once.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // With a WebViewClient set, links open inside this WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
    }

    /**
     * Returns login info only when both the saved account and token are non-empty; DemoCache gets
     * the account lowercased, but LoginInfo gets it with its case unchanged.
     */
    private LoginInfo getLoginInfo() {
//用户账号
        String account = AuthPreferences.getUserAccount();
//用户密钥，填入AccessToken
        String token = AuthPreferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Reuses the saved notification config or creates a default one, sets its sound to the raw
     * "msg" resource, then saves it back, so the sound setting persists across launches.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }

//用户可直接传入Uri
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        // 保存config
        options.statusBarNotificationConfig = config;
        UserPreferences.setStatusConfig(config);
        // 配置保存图片，文件，log等数据的目录
        String sdkPath = ensureLogDirectory();
        options.sdkStorageRootPath = sdkPath;
        Log.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo nim sdk log path=" + sdkPath);
// 数据库加密密钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
// 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
// 配置附件缩略图的尺寸大小
        options.thumbnailSize = (int) (ScreenUtil.screenWidth * 0.5);
// 用户信息提供者
        options.userInfoProvider = null;
// 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = null;

        return options;
    }

    private String ensureLogDirectory() {
        File dir = getExternalFilesDir("nim");
        // 外部存储不可用时退回到应用私有目录
        if (dir == null) {
            // getDir places the folder under the app's private data area, so the SDK always gets a
            // usable path.
            dir = getDir("nim", MODE_PRIVATE);
        }
        return dir.getAbsolutePath();
    }

    private boolean inMainProcess() {
// 当前进程名与包名一致即为主进程
        String mainProcessName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        // If SystemUtil cannot find a process name, the result is false and the process is treated
        // as a non-main process.
        return mainProcessName.equals(processName);
    }

    private void initLog() {
// 将云信日志同步到统一日志组件中来
        String logPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        LogUtil.init(logPath, 3);
        LogUtil.i("jinyin", FlavorDependent.getInstance().getFlavorName() + " jinyin log path=" + logPath);
    }
}
