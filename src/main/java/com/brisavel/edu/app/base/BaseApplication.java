/*
 * Sets up process-wide services in onCreate and keeps app-wide state that screens reach through
 * the static getInstance. Image loading, the OkGo HTTP client, MMKV, shared preferences and
 * logging are set up on every start. Crash reporting and the NIM messaging SDK start only when the
 * stored privacy flag is true, and the NIM storage, screen, image and log helpers run only in the
 * main process. The class also keeps the current user, the current exam record id and its
 * questions in memory, and exposes the preferences and their editor as static fields.
 */
package com.brisavel.edu.app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.brisavel.edu.app.im.AuthPreferences;
import com.brisavel.edu.app.im.SystemUtil;
import com.brisavel.edu.app.im.UserPreferences;
import com.brisavel.edu.app.im.inject.FlavorDependent;
import com.brisavel.edu.app.im.util.DemoCache;
import com.brisavel.edu.app.im.util.LogUtil;
import com.brisavel.edu.app.im.util.ScreenUtil;
import com.brisavel.edu.app.im.util.storage.StorageType;
import com.brisavel.edu.app.im.util.storage.StorageUtil;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";
    private static BaseApplication instance;
    private User user;
    public ActivityManager activityManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance works for anything the later setup calls reach.
        instance = this;
        // Uses reflection on the platform NetworkSecurityPolicy to allow cleartext HTTP when it is
        // currently disallowed; if the class or a method is missing, the exception is only printed
        // and startup goes on.
        try {
            Class<?> clazz = Class.forName("android.security.NetworkSecurityPolicy");
            Method getInstance = clazz.getMethod("getInstance");
            Object networkSecurityPolicy = getInstance.invoke(null);
            Method isCleartextTrafficPermitted = clazz.getMethod("isCleartextTrafficPermitted");
            boolean is = (boolean) isCleartextTrafficPermitted.invoke(networkSecurityPolicy);
            if (!is) {
                Method setCleartextTrafficPermitted = clazz.getMethod("setCleartextTrafficPermitted", boolean.class);
                setCleartextTrafficPermitted.invoke(networkSecurityPolicy, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //腾讯MMKV
        MMKV.initialize(this);
        // The static mSettings and editor are assigned here, so they stay null until the
        // application has been created.
        mSettings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = mSettings.edit();
        activityManager = ActivityManager.getInstance();
        initImageLoader();
        initOkHttpClient();
        Utils.init(instance);
        // isLoggable always returns false, so output sent through Logger is dropped.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        DemoCache.setContext(this);
        // The privacy flag defaults to false, so none of the crash report or NIM setup runs until
        // the flag is stored as true and onCreate runs again in a new process.
        if (mSettings.getBoolean("privacy", false)) {
            // 崩溃日志上传
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setDeviceID("");
            CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false, strategy);
            // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
            NIMClient.init(this, getLoginInfo(), getOptions());
            // 以下逻辑只在主进程初始化时执行
            if (inMainProcess()) {
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(FlavorDependent.getInstance().getMsgAttachmentParser());
                // 初始化存储
                StorageUtil.init(this, ensureLogDirectory());
                // 初始化屏幕参数管理器
                ScreenUtil.init(this);
                // 初始化图片加载和日志系统
                DemoCache.initImageLoaderKit();
                initLog();
                FlavorDependent.getInstance().onApplicationCreate();
            }
        }

    }

    /**
     * Copies an asset into a file and returns that file. A k of 0 targets a jiguang folder on
     * external storage and creates its parent folders; any other k targets the app files
     * directory. A target that already exists is returned without copying. On IOException with k
     * of 0 it retries once with k of 1, and with k of 1 it returns the file object even though the
     * copy may be incomplete.
     */
    private File copyResurces(String source, String copyPath, int k) {
        File myselfResource = null;
        try {
            if (k == 0) {
                myselfResource = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/jiguang/" + copyPath);
                File path = myselfResource.getParentFile();
                if (!path.exists()) {
                    path.mkdirs();
                }
            } else {
                myselfResource = new File(getFilesDir(), copyPath);
            }
            if (!myselfResource.exists()) {
                myselfResource.createNewFile();
                InputStream myInput;
                myInput = this.getAssets().open(source);
                OutputStream myOutput = new FileOutputStream(myselfResource);
                byte[] buffer = new byte[4096];
                int length = myInput.read(buffer);
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the bytes just read, up to 4096.
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }
                myInput.close();
                myOutput.close();
            }
            return myselfResource;
        } catch (IOException e) {
            e.printStackTrace();
            if (k == 0) {
                return copyResurces(source, copyPath, 1);
            }
            return myselfResource;
        }
    }

    public String getCurrentExamRecordId() {
        return currentExamRecordId;
    }

    public void setCurrentExamRecordId(String currentExamRecordId) {
        this.currentExamRecordId = currentExamRecordId;
    }

    private String currentExamRecordId;

    public List<ExamBean> getCurrentExamQuestions() {
        return currentExamQuestions;
    }

    public void setCurrentExamQuestions(List<ExamBean> currentExamQuestions) {
        this.currentExamQuestions = currentExamQuestions;
    }

    /**
     * Starts as an empty list, so getCurrentExamQuestions returns non-null unless a caller sets
     * null.
     */
    private List<ExamBean> currentExamQuestions = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Returns the user held in memory by setUser; nothing in this class saves or restores it.
     */
    public User getUser_2() {
        return user;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public static String PREFS_NAME = "prefsname";
    public static SharedPreferences.Editor editor;
    public static SharedPreferences mSettings;
    //Universal-Image
    private void initImageLoader() {
        // Thread priority is NORM_PRIORITY minus 2, that is 5 - 2 = 3. The memory cache is an LRU
        // capped at 10 * 1024 * 1024 = 10,485,760 bytes, and each image is kept in memory at one
        // size only.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().threadPoolSize(4)
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024)).build();
        ImageLoader.getInstance().init(config);
    }
    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        // Logs full request and response bodies at INFO level under the tag OkGo.
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //自动管理cookie（或者叫session的保持），以后使用的时候由于已经保存了cookie的信息，所以服务端就可以识别我是谁，从而保持了session的状态
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        HttpsUtils.getSslSocketFactory();
        //可以使用Header 请求头去配置一些固定需要的信息
        HttpHeaders headers = new HttpHeaders();
        //ParamsGlobal 参数设置
        HttpParams params = new HttpParams();

        //作为单例使用
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3) //重试3次
                .addCommonHeaders(headers) //请求头
                .addCommonParams(params); //请求参数
    }

    /**
     * Returns login details only when both the stored account and token are non-empty, and caches
     * the account in lower case in DemoCache; otherwise it returns null, and that null is what
     * NIMClient.init receives.
     */
    private LoginInfo getLoginInfo() {
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }
    /**
     * Builds the NIM SDK options: attachment thumbnails are preloaded at half of
     * ScreenUtil.screenWidth, so 1080 gives 540, and SDK data goes under the directory from
     * ensureLogDirectory.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // 配置是否需要预下载附件缩略图，默认为 true
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = (int) (0.5 * ScreenUtil.screenWidth);
        // 用户信息提供者
        options.userInfoProvider = null;
        // 通知栏显示用户昵称和头像
        options.messageNotifierCustomization = null;

        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";

        options.statusBarNotificationConfig = config;
        UserPreferences.setStatusConfig(config);

        // 配置 APP 保存图片/语音/文件/log等数据的目录
        // 这里示例用SD卡的应用扩展存储目录
        String sdkPath = ensureLogDirectory();
        options.sdkStorageRootPath = sdkPath;
        Log.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo nim sdk log path=" + sdkPath);
        // 云信SDK的数据库同步加密秘钥
        options.databaseEncryptKey = "DATABASE_ENCRYPT_KEY";
        return options;
    }

    /**
     * Android names an app's default process after its package, so a match means this is the main
     * process rather than a separate service process.
     */
    private boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        return packageName.equals(processName);
    }

    /**
     * Reads the log directory from StorageUtil, which onCreate initializes just before this call,
     * and sets LogUtil to DEBUG level.
     */
    private void initLog() {
        String path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        LogUtil.init(path, Log.DEBUG);
        LogUtil.i("jinyin", FlavorDependent.getInstance().getFlavorName() + " jinyin log path=" + path);
    }
    /**
     * Prefers the app-specific external folder nim. When external storage is unavailable,
     * getExternalFilesDir returns null and the private internal app_nim directory is used instead.
     */
    private String ensureLogDirectory() {
        File baseDirectory = this.getExternalFilesDir("nim");
        if (baseDirectory == null) {
            baseDirectory = this.getDir("nim", Context.MODE_PRIVATE);
        }
        return baseDirectory.getAbsolutePath();
    }
}
