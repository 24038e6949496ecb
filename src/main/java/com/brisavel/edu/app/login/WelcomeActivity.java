/*
 * Acts as the app's launch screen. On creation it warns when there is no network and stores
 * product ids passed in through a deep link. It then routes by two stored booleans and finishes
 * itself: "first" false leads to the guide screen, else "xieyi" false leads to the privacy screen,
 * else the main screen opens. A second path fetches an agreement URL and shows it in a
 * non-cancelable dialog; on acceptance it initializes crash reporting, the NIM SDK, storage,
 * screen metrics and logging, then builds an image pager and routes by the same two flags. Two
 * further requests fetch VIP status and start-page media and save the results to preferences
 * before moving on. The dialog field is shared by the dialog builder, its buttons and onDestroy.
 */
package com.brisavel.edu.app.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.GuideActivity;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.im.AuthPreferences;
import com.brisavel.edu.app.im.SystemUtil;
import com.brisavel.edu.app.im.UserPreferences;
import com.brisavel.edu.app.im.inject.FlavorDependent;
import com.brisavel.edu.app.im.util.DemoCache;
import com.brisavel.edu.app.im.util.LogUtil;
import com.brisavel.edu.app.im.util.ScreenUtil;
import com.brisavel.edu.app.im.util.storage.StorageType;
import com.brisavel.edu.app.im.util.storage.StorageUtil;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.spike.mode.AgreementUrl;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.widget.CustomVideoView;
import com.lib.utils.NetWorkUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tencent.bugly.crashreport.CrashReport;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

	private static final int AD_TIME_OUT = 3000;
	private static final String TAG = "WelcomeActivity";
	private ViewPager viewPager;
	private CirclePageIndicator circlePageIndicator;
	private Button btn_start;
	private ViewPagerAdapter<View> welcomeAdapter;
	private int i = 5;
	/** 欢迎页图片资源 */
	private int[] ivResIds = { R.mipmap.guide_2, R.mipmap.welcome_bg,
			R.mipmap.start_1,R.mipmap.banner_two };


	private View ll_top_jump;
	private TextView tv_time;
	private FrameLayout mSplashContainer;
	private Timer timer = new Timer();
	/**
	 * Guards GetURL so the privacy dialog is requested at most once per activity instance; it is
	 * cleared right after the dialog is first shown.
	 */
	private boolean isFrist=true;

	private RelativeLayout rl_video;
	private AgreementUrl modelUrl;
	/**
	 * Built once in ShowDialog and reused after that; onDestroy dismisses it and sets it to null.
	 */
	private Dialog dialog;

	private CustomVideoView vv;

	/**
	 * A message with what 2 starts initVideo; any other what writes msg.obj plus an "s" suffix
	 * into tv_time, e.g. obj 3 shows "3s". tv_time must already be bound, which onCreate does.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				initVideo();
			} else {
				// 倒计时显示
				tv_time.setText(msg.obj + "s");
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		// The whole start-up sequence is wrapped so an exception is only logged; if one fires
		// before startActivity, no next screen is opened and this activity stays up.
		try{

			ImmersionBar.with(this)
					.transparentStatusBar()
					.statusBarDarkFont(true)
					.init();
			super.onCreate(arg0);

			setContentView(R.layout.activity_welcome);

			// A missing network only shows a toast; start-up continues regardless.
			if (!NetWorkUtils.isNetworkConnected(WelcomeActivity.this)) {

				Toast.makeText(WelcomeActivity.this,"网络不可用,请查看网络链接",Toast.LENGTH_SHORT).show();

			}
			// 通过链接打开App时保存商品参数
			Uri uri = getIntent().getData();
			// Deep-link values are saved only when at least one of the three is present; a missing
			// one is stored as an empty string, so an id left from an earlier link is overwritten.
			if (uri != null) {
				String goodId = uri.getQueryParameter("goodsId");//引用商品id
				String goodsItemId = uri.getQueryParameter("goodsItemId");//引用产品id
				String goodsSeckillId = uri.getQueryParameter("goodsSeckillId");//引用秒杀商品id
				if (goodId != null||goodsItemId!=null||goodsSeckillId!=null){
					PreferencesUtils.putString(WelcomeActivity.this, "goodId", TextUtils.isEmpty(goodId)?"":goodId);
					PreferencesUtils.putString(WelcomeActivity.this, "goodsItemId", TextUtils.isEmpty(goodsItemId)?"":goodsItemId);
					PreferencesUtils.putString(WelcomeActivity.this, "goodsSeckillId", TextUtils.isEmpty(goodsSeckillId)?"":goodsSeckillId);
				}
				Log.d("test", goodId+";"+goodsItemId);
			}


			ll_top_jump = findViewById(R.id.ll_top_jump);
			tv_time = (TextView) findViewById(R.id.tv_time);
			mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);

			/** 根据引导页和隐私协议状态跳转 **/
			Boolean xieyi=SharedPreferencesUtil.getBoolean(this,"xieyi",false);
			Intent intent = new Intent();
			// "first" is checked before "xieyi" and both default to false when never set, so a
			// fresh install goes to the guide. The privacy screen is reached only once "first" is
			// true, and both flags true lead to the main screen.
			Boolean first =SharedPreferencesUtil.getBoolean(this, "first", false);
			if (!first) {
				intent= new Intent(this, GuideActivity.class);
			}else if(!xieyi){
				intent= new Intent(this, PrivacyActivity.class);
			}else{

				intent = new Intent(this, MainActivity.class);


			}
			// Finishing right after starting removes this screen from the back stack, so Back on
			// the next screen does not return here.
			startActivity(intent);
			finish();

		}catch (Exception e){
			e.printStackTrace();
			Log.d("test","捕获异常");
		}

	}

	/**
	 * Posts to the agreement endpoint and parses the body into modelUrl. The dialog is shown only
	 * while isFrist is true and "xieyi" is false, so a user who has agreed does not see it. A
	 * parse error is logged and leaves modelUrl unchanged.
	 */
	private void GetURL() {
		OkGo.<String>post("http://app.example/musicProject/phone/studentTransactionRecord/getUserAgreementUrl.do")
				.tag("getUserAgreementUrl")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							Log.d("urlcont1", response.body());
							modelUrl = JSON.parseObject(response.body(), AgreementUrl.class);
							Boolean xieyi = SharedPreferencesUtil.getBoolean(WelcomeActivity.this, "xieyi",false);

							if(isFrist){
								if (!xieyi) {
									ShowDialog();
									isFrist = false;
								}

							}


						} catch (Exception e) {
							e.printStackTrace();

						}
					}

					@Override
					public void onError(Response<String> response) {
						// Errors are only logged; this path shows no dialog and routes nowhere.
						if (response != null) {
							Log.d("error", response.message() != null ? response.message() : "空指针");
						}
					}

				});
	}


	/**
	 * Depends on modelUrl from GetURL: the agreement URL in its obj is loaded into the dialog's
	 * WebView. A null modelUrl throws inside the try, and nothing is shown.
	 */
	private void ShowDialog() {
		try{
			final View layout = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.dialog_xieyi_home_style, null);
			TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
			tv_title.setText("隐私政策");
			WebView wv_Url = (WebView) layout. findViewById(R.id.wv_Url);
			Log.d("WelcomeActivity", "GGG 隐私政策URL: " + modelUrl.getObj().getUserAgreementUrl());
			wv_Url.loadUrl(modelUrl.getObj().getUserAgreementUrl());
			final TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);
			final TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
			//对话框
			Log.d(TAG, "GGG ShowDialog()");
			// setCancelable(false) means only the two buttons below can close the dialog.
			if (dialog == null) {
				dialog = new AlertDialog.Builder(this).setCancelable(false) // 按返回键和对话框以外的地方不能取消
						.setView(layout)
						.show();
			}

			// NIMClient.init runs before any NIM service is requested and before the image loader
			// setup, which the inline comment says depends on the SDK.
			tv_ok.setOnClickListener(v -> {
				dialog.dismiss();
				// 点击同意隐私政策之后再静默自动登录
				Log.d(TAG, "GGG 点击了隐私政策同意");
				// Written under "privacy" through the application's shared editor; this is
				// separate from the "xieyi" flag that routing reads.
				BaseApplication.editor.putBoolean("privacy", true);
				BaseApplication.editor.apply();

				CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
				NIMClient.init(WelcomeActivity.this,getLoginInfo(), getOptions());

				// 以下逻辑只在主进程初始化时执行
				if (inMainProcess()) {
					// 注册自定义消息附件解析器
					NIMClient.getService(MsgService.class).registerCustomAttachmentParser(FlavorDependent.getInstance().getMsgAttachmentParser());
					// init storage
					StorageUtil.init(WelcomeActivity.this, ensureLogDirectory());

					// init screen
					ScreenUtil.init(WelcomeActivity.this);

					// init ImageLoaderKit, which depends on NimSDK
					DemoCache.initImageLoaderKit();

					// demo log, 3rd log
					initLog();
					FlavorDependent.getInstance().onApplicationCreate();
				}
				initVideo();
				SharedPreferencesUtil.putBoolean(WelcomeActivity.this, "xieyi", true);
			});

			// Declining closes the dialog and the activity without storing any flag.
			tv_cancle.setOnClickListener(v -> {
				dialog.dismiss();
				finish();
			});
			// Window sizing is applied after show(), when the dialog has a window to edit. Width
			// is 80% of the screen, e.g. 1080 px gives 864, and height wraps the content.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = (int) (ScreenUtils.getScreenWidth() * 0.80);
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_xieyi);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Points LogUtil at the storage log directory at debug level; it needs StorageUtil.init to
	 * have run first, as the accept handler does.
	 */
	private void initLog() {
		try {
			String ND = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
			LogUtil.init(ND, Log.DEBUG);
			LogUtil.i("jinyin", FlavorDependent.getInstance().getFlavorName() + " jinyin log path=" + ND);
		}catch (Exception  e){
			e.printStackTrace();
		}

	}


	/**
	 * 判断当前是否运行在主进程
	 */
	private boolean inMainProcess() {
		try{
			String packageName = getPackageName();
			String processName = SystemUtil.getProcessName(this);
			// The result is true only on an exact name match; any failure reading the process name
			// yields false, which skips the main-process setup.
			return packageName.equals(processName);
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;

	}


	/**
	 * Returns credentials only when both the stored account and token are non-empty, and caches
	 * the lower-cased account in DemoCache. Otherwise it returns null, and that null is what gets
	 * passed to NIMClient.init.
	 */
	private LoginInfo getLoginInfo() {
		try{
			String account = AuthPreferences.getUserAccount();
			String token = AuthPreferences.getUserToken();

			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
				DemoCache.setAccount(account.toLowerCase());
				return new LoginInfo(account, token);
			} else {
				return null;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Reuses the saved notification config or makes a new one, sets its sound to this package's
	 * raw resource "msg", and saves it back so later reads get the same sound. Any exception
	 * yields null options.
	 */
	private SDKOptions getOptions() {
		try{
			SDKOptions options = new SDKOptions();
			// 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
			StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
			if (config == null) {
				config = new StatusBarNotificationConfig();
			}
			config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
			options.statusBarNotificationConfig = config;
			UserPreferences.setStatusConfig(config);
			// sdk log路径
			options.sdkStorageRootPath = ensureLogDirectory();
			String log = FlavorDependent.getInstance().getFlavorName() + " demo nim sdk log path=" + options.sdkStorageRootPath;
			Log.i("demo", log);
			options.databaseEncryptKey = "NETEASE";
			options.preloadAttach = true;
			// Half the width held by ScreenUtil at the moment of the call, e.g. 1080 gives 540.
			options.thumbnailSize = (int) (0.5 * ScreenUtil.screenWidth);
			options.userInfoProvider = null;
			options.messageNotifierCustomization=null;
			return options;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Prefers the app-specific external directory "nim", which is null when external storage is
	 * unavailable, and falls back to a private internal directory of the same name. It returns
	 * null only if an exception is thrown.
	 */
	private String ensureLogDirectory() {
		try{
			File logDir = getExternalFilesDir("nim");
			if (logDir == null) {
				logDir = getDir("nim", Context.MODE_PRIVATE);
			}
			return logDir.getAbsolutePath();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Hides the splash container and the skip/countdown row, then builds the pager and routes on.
	 * It is reached from the handler (what 2) and from the accept button.
	 */
	private void initVideo() {
		try{
			mSplashContainer.setVisibility(View.GONE);
			ll_top_jump.setVisibility(View.GONE);
			init();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Binds the video and pager views, fills the pager from getPagerViews and links the indicator,
	 * then routes with the same flag order as onCreate and finishes.
	 */
	private void init() {
		try{
			rl_video = (RelativeLayout) findViewById(R.id.rl_video);
			vv = (CustomVideoView) findViewById(R.id.videoview);
			btn_start = (Button) findViewById(R.id.btn_start);
			viewPager = (ViewPager) findViewById(R.id.welcome_pager);
			circlePageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
			/** 给ViewPager设置adapter */
			welcomeAdapter = new ViewPagerAdapter<>(getPagerViews());
			viewPager.setAdapter(welcomeAdapter);
			/** 将ViewPager集成到指示器中 */
			circlePageIndicator.setViewPager(viewPager);
			viewPager.setCurrentItem(0);

			/**判断第一次打开App 是否要跳到引导页**/
			PreferencesUtils.getString(this, "userid_key");
			boolean xieyi = SharedPreferencesUtil.getBoolean(this, "xieyi",false);

			Intent intent = new Intent();
			Boolean first =SharedPreferencesUtil.getBoolean(this, "first", false);
			if (! first) {
				intent = new Intent(this, GuideActivity.class);
			}else if(!xieyi){
				intent = new Intent(this, PrivacyActivity.class);
			}else {
				intent = new Intent(this, MainActivity.class);

			}
			startActivity(intent);
			finish();

		}catch (Exception e){
			e.printStackTrace();
		}

	}



	/**
	 * 初始化欢迎页viewpager数据
	 */
	private ArrayList<View> getPagerViews() {
		try{
			ArrayList<View> list = new ArrayList<View>();

			for (int i = 0; i < ivResIds.length; i++) {
				int imageRes = ivResIds[i];
				View inflate = View.inflate(this, R.layout.activity_welcome_view, null);
				ImageView iv = (ImageView)inflate.findViewById(R.id.welcome_pager_iv);
				TextView tv = (TextView)inflate.findViewById(R.id.endter_tv);
				tv.setVisibility(View.GONE);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(imageRes);
				list.add(inflate);
				if (i == ivResIds.length - 1) {
					tv.setVisibility(View.VISIBLE);
					tv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 点击跳转启动类

							// 设置引导页已经显示过了
							PreferencesUtils.putBoolean(WelcomeActivity.this, "IS_NEED_SHOW_WELCOME_PAGER", false);
							// 页面跳转
							Intent intent = new Intent(WelcomeActivity.this, HYLoginActivity.class);
							startActivity(intent);
							finish();
						}
					});
				}
			}
			return list;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;

	}


	/**
	 * Asks the server whether the given student is a VIP. On success it stores msg, isVip and
	 * showUI, with "yeartype" set true only when showUI equals "newYear". Each handled outcome,
	 * including a failed status, a parse error or a non-null error response, opens the main screen
	 * with a fade.
	 */
	private void getDate(String userid) {
		try{
			Map<String, String> params = new HashMap<>();
			params.put("studentId", userid);

			OkGo.<String>post("http://app.example/musicProject/phone/vipMember/checkVipMember.do")
					.tag("EarningsPage")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							try {

								IModel.AjaxResult data = new IModel.AjaxResult(response.body());

								// A null status or missing data fields throw here; the catch below
								// still routes to the main screen.
								if (data.getStatus().equals("success")){
									String oommsig=data.getData().getString("msg");
									boolean isVip=data.getData().getBoolean("isVipMember");
									String showUI=data.getData().getString("showUI");
									if (showUI.equals("newYear")){
										SharedPreferencesUtil.putBoolean(WelcomeActivity.this,"yeartype",true);
									}else {
										SharedPreferencesUtil.putBoolean(WelcomeActivity.this,"yeartype",false);
									}
									PreferencesUtils.putString(WelcomeActivity.this, "msig", oommsig);
									PreferencesUtils.putBoolean(WelcomeActivity.this, "isVip", isVip);
									PreferencesUtils.putString(WelcomeActivity.this, "showUI", showUI);
									Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
									startActivity(intent);
									finish();
									overridePendingTransition(android.R.anim.fade_in,
											android.R.anim.fade_out);
								}else {
									ToastUtils.showShort(data.getMsg());
									Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
									startActivity(intent);
									finish();
									overridePendingTransition(android.R.anim.fade_in,
											android.R.anim.fade_out);
								}


							} catch (Exception e) {
								e.printStackTrace();
								Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
								startActivity(intent);
								finish();
								overridePendingTransition(android.R.anim.fade_in,
										android.R.anim.fade_out);
							}
						}

						@Override
						public void onError(Response<String> response) {
							if (response != null) {
								Log.d("error", response.message() != null ? response.message() : "空指针");
								Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
								startActivity(intent);
								finish();
								overridePendingTransition(android.R.anim.fade_in,
										android.R.anim.fade_out);
							}
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Fetches start-page media. A non-empty video URL is saved and set on the video view when that
	 * view is bound. Without a video, the welcome flag (default true) sends the user to login;
	 * when it is false, a stored user id triggers getDate. With no id, nothing routes, and a
	 * request error does nothing.
	 */
	private void PicORViedo() {
		OkGo.<String>post("http://app.example/musicProject/phone/startPage/startPageMsg.do")
				.tag("StartPageMsg")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {

							IModel.AjaxResult data = new IModel.AjaxResult(response.body());

							if (data.getStatus().equals("success")){
								String video=data.getData().getString("video");

								if (!TextUtils.isEmpty(video)){
									PreferencesUtils.putString(WelcomeActivity.this, "videoUrl", video);
									// 设置视频地址
									if(vv != null){
										vv.setVideoURI(Uri.parse(video));
									}
								}else {
									if (PreferencesUtils.getBoolean(WelcomeActivity.this, "IS_NEED_SHOW_WELCOME_PAGER", true)) {

										Intent intent = new Intent(WelcomeActivity.this, HYLoginActivity.class);
										startActivity(intent);
										finish();
									}
									else {
										String userid = PreferencesUtils.getString(WelcomeActivity.this, "userid_key");
										if (!StringUtils.isEmpty(userid)) {
											getDate(userid);
										}
									}

								}
							}


						} catch (Exception e) {
							e.printStackTrace();
							Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onError(Response<String> response) {

					}
				});
	}


	@Override
	protected void onDestroy() {
		// Cancels and dismisses the dialog so its window does not outlive the activity, then
		// clears the field.
		super.onDestroy();
		try{
			Log.d(TAG, "GGG onDestroy()");
			//对话框
			if (dialog != null) {

				dialog.cancel();
				dialog.dismiss();
				dialog = null;

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

}
