/*
 * Runs the main screen. On creation it picks one of two layouts from the stored "yeartype" flag
 * and loads five fragments into a view pager that a TabBarView drives. It also registers for the
 * "yanxuelvyou" and "suzhiceping" broadcasts, which switch tabs from elsewhere. Tab selection,
 * broadcasts and onResume all switch pages through initTabSelect, and tab 4 and the "yanxuelvyou"
 * path open a LoginDialog when "userid_key" is empty. ShowVipDialog waits for two asynchronous
 * inputs: btnOK, set once the agreement is accepted after GetURL, and activityKey, supplied by
 * getDataSuccess. Back presses pop stacked fragments first; otherwise exiting needs a second press
 * within five seconds.
 */
package com.brisavel.edu.app.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.PayDetailActivity;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EventBuilder;
import com.brisavel.edu.app.fragment.YSCePingFragment;
import com.brisavel.edu.app.fragment.YSYueQiFragment;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.bean.ShowGuidEvent;
import com.brisavel.edu.app.main.fragment.Modify_Home_Fragment;
import com.brisavel.edu.app.main.fragment.YearHome_Fragment;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.spike.mode.AgreementUrl;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.view.LoginDialog;
import com.brisavel.edu.app.widget.adpater.FragmentViewPagerAdapter;
import com.brisavel.edu.app.widget.guideview.GuidLeftDownComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lib.utils.PermissionUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.event.BaseEventBuilder;
import com.lib.utils.event.EventManager;
import com.lib.utils.widget.MainScrollViewPager;
import com.lib.utils.widget.TabBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements Serializable {
    private TabBarView mainTabBarView;
    private ICacheUser cacheUser;
    private LoginDialog loginDialog;
    private LinearLayout ll_moshi;
    private Button btn_year, btn_normal;
    private MainScrollViewPager mainViewpager;
    private FragmentViewPagerAdapter fragmentPagerAdapter;
    /**
     * The page order defines the tab indices used throughout: 0 is the home fragment chosen by
     * "yeartype", then 1 YSYueQiFragment, 2 YSCePingFragment, 3 HomeMoudleFragment and 4
     * MyNewFragment. The login callback in initEvent casts index 4, so any reordering must keep
     * these in step.
     */
    private List<Fragment> frgs = new ArrayList<>();
    private FragmentManager fm;
    private FrgManager frgManager;
    private final int DEFAULT_SELECT_TAB = 0;
    /**
     * Holds the "FirstActivity" value read once in onCreate; gotoTwoPage opens tab 2 only when it
     * equals "1".
     */
    private String isFirstActivity;
    private SharePreference_Simple spUtil;
    //引导页相关
    private Guide guide, guide1, guide2;
    private View mSecond, mThree, mFour;

    //新加的布局
    private FrameLayout tabBar_btn2;
    private AgreementUrl modelUrl;
    /**
     * Set true once the agreement is accepted, now or on an earlier launch. It is reset to false
     * on each way the VIP dialog closes, so a later getDataSuccess call does not show it again
     * unless btnOK is set anew.
     */
    private boolean btnOK;
    /**
     * Supplied through getDataSuccess. ShowVipDialog does nothing while it is blank, and passes it
     * on as the "key" argument of PaySelectNewFragment.
     */
    private String activityKey;
    private PermissionUtils permissionUtils;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全面屏的代码控制
        try {
            // The no-title feature is requested before setContentView, because Android rejects
            // window features once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            mContext = this;
            // Reading "FirstActivity" and then resetting it to "-1" consumes the flag: a stored
            // "1" redirects only this launch to tab 2, and the next onCreate sees "-1".
            isFirstActivity = PreferencesUtils.getString(mContext, "FirstActivity", "-1");
            PreferencesUtils.putString(mContext, "FirstActivity", "-1");
            CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
            //获取摸式选择存储值
            Boolean year = SharedPreferencesUtil.getBoolean(this, "yeartype", false);
            // initView reads the same "yeartype" flag to pick the first fragment, so the layout
            // and the home page come from one stored value.
            if (year) {
                setContentView(R.layout.activity_yearmain);
            } else {
                setContentView(R.layout.activity_main);
            }
            spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
            initBusEvents();
            EventManager.register(this);
            // fm and frgManager are set before initView and initEvent, because the pager adapter
            // is built on fm and the tab click listener calls frgManager.
            fm = getSupportFragmentManager();
            frgManager = new FrgManager(this);
            initView();
            initEvent();
            try {
                String goodId = PreferencesUtils.getString(MainActivity.this, "goodId", "");
                String goodsItemId = PreferencesUtils.getString(MainActivity.this, "goodsItemId", "");
                String goodsSeckillId = PreferencesUtils.getString(MainActivity.this, "goodsSeckillId", "");

                // Any non-empty stored goods id forwards to SpikeDetailActivity with type "pay".
                // For example, goodId "12" with the other two empty still starts the detail page,
                // and the empty strings are passed along.
                if (goodId.length() > 0 || goodsItemId.length() > 0 || goodsSeckillId.length() > 0) {
                    Intent intent1 = new Intent(MainActivity.this, SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", goodId);
                    bundle.putString("goodsItemId", goodsItemId);
                    bundle.putString("goodsSeckillId", goodsSeckillId);
                    bundle.putString("type", "pay");
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    // The three ids are cleared right after the detail page starts, so the next
                    // onCreate does not open it again. ll_moshi is hidden in this case only.
                    PreferencesUtils.putString(MainActivity.this, "goodId", "");
                    PreferencesUtils.putString(MainActivity.this, "goodsItemId", "");
                    PreferencesUtils.putString(MainActivity.this, "goodsSeckillId", "");
                    ll_moshi.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // gotoTwoPage runs after initView because it drives the pager and tab bar set up
            // there; GetURL only starts the request, and its callback continues the flow.
            GetURL();
            gotoTwoPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void gotoTwoPage() {
        // Selects tab 2 on both the pager and the tab bar when the consumed "FirstActivity" value
        // was "1". Any other value, including the "-1" default, leaves tab 0 as set in initView.
        if (!StringUtils.isEmpty(isFirstActivity)&& "1".equals(isFirstActivity)){
            initTabSelect(2);
            mainTabBarView.selectedTab(2);
        }
    }
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // initView registered the same broadcastReceiver for both actions, so this one
            // unregister call covers both filters.
            unregisterReceiver(broadcastReceiver);
            EventManager.unregister(this);
            // Each guide is dismissed only if it exists, since each field is assigned only when
            // its showGuideView method runs.
            if (guide != null) {
                guide.dismiss();
            }
            if (guide1 != null) {
                guide1.dismiss();
            }
            if (guide2 != null) {
                guide2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化EventBus
     */
    private void initBusEvents() {
        try {
            // The builder hands EventManager a new EventBuilder each time it is asked; onCreate
            // runs this before EventManager.register(this).
            EventManager.init(new EventManager.BindEventBuilder() {
                public BaseEventBuilder getEventBuilder() {
                    return new EventBuilder();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            cacheUser = new MmkvCache();
            ll_moshi = findViewById(R.id.ll_moshi);
            btn_year = findViewById(R.id.btn_year);
            btn_normal = findViewById(R.id.btn_normal);
            mainTabBarView = findViewById(R.id.mainTabBarView);
            mainViewpager = findViewById(R.id.mainViewpager);
            mainViewpager.setCanScroll(false);
            //年度代码
            Boolean year = SharedPreferencesUtil.getBoolean(this, "yeartype", false);
            if (year) {
                //年度的代码
                YearHome_Fragment yearHome_fragment = new YearHome_Fragment();
                frgs.add(yearHome_fragment);
            } else {
                Modify_Home_Fragment modify_home_fragment = new Modify_Home_Fragment();
                frgs.add(modify_home_fragment);
            }

            YSYueQiFragment yueqiFragment = new YSYueQiFragment();
            frgs.add(yueqiFragment);

            YSCePingFragment yueqiFragment3 = new YSCePingFragment();
            frgs.add(yueqiFragment3);

            HomeMoudleFragment homeFragment = new HomeMoudleFragment();
            frgs.add(homeFragment);

            MyNewFragment myFragment = new MyNewFragment();
            frgs.add(myFragment);


            // The adapter receives fm, the pager and the fragment list together. Selecting
            // DEFAULT_SELECT_TAB on both the pager and the tab bar keeps the highlighted tab and
            // the visible page on index 0 at start.
            fragmentPagerAdapter = new FragmentViewPagerAdapter(fm, mainViewpager, frgs);
            mainViewpager.setAdapter(fragmentPagerAdapter);
            mainTabBarView.setViewPager(mainViewpager);
            mainViewpager.setCurrentItem(DEFAULT_SELECT_TAB);
            mainTabBarView.selectedTabUI(DEFAULT_SELECT_TAB);
            // 广播
            IntentFilter yanxue = new IntentFilter();
            yanxue.addAction("yanxuelvyou");
            // Both filters go to one receiver and are registered as not exported, so only
            // broadcasts from within this app reach it. onReceive tells the two apart by action.
            registerReceiver(broadcastReceiver, yanxue, Context.RECEIVER_NOT_EXPORTED);

            IntentFilter suzhi = new IntentFilter();
            suzhi.addAction("suzhiceping");
            registerReceiver(broadcastReceiver, suzhi, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                // When "userid_key" is missing, the login dialog opens, and the switch to tab 1
                // happens only if its callback delivers a null user. With a stored id the switch
                // is immediate.
                if (intent.getAction().equals("yanxuelvyou")) {
                    String userId = PreferencesUtils.getString(MainActivity.this, "userid_key");
                    Log.e("执行","222");
                    if (StringUtils.isEmpty(userId)) {
                        loginDialog = new LoginDialog();
                        loginDialog.showLoginDialog(mContext);
                        loginDialog.setOnclickLisner(user -> {
                            if (user == null) {
                                initTabSelect(1);
                                mainTabBarView.selectedTab(1);//设置选中的tab
                            }
                        });
                    } else {
                        initTabSelect(1);
                        mainTabBarView.selectedTab(1);//设置选中的tab
                    }
                } else if (intent.getAction().equals("suzhiceping")) {
                    // "suzhiceping" needs no login and always moves to tab 2.
                    initTabSelect(2);
                    mainTabBarView.selectedTab(2);//设置选中的tab
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Moves the pager to index and highlights the matching tab, with indices matching the frgs
     * order. Some callers also call selectedTab on the tab bar afterwards.
     */
    private void initTabSelect(int index) {
        try {
            mainViewpager.setCurrentItem(index);
            mainTabBarView.selectedTabUI(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last tab reported by the selection listener, or -1 until the first selection; onResume
     * checks it.
     */
    int select_tab = -1;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            String userId = PreferencesUtils.getString(this, "userid_key");
            // A selection of tab 2 always takes the else branch in initEvent, which sets position
            // to 2 as well. Returning with tab 2 selected and no stored user id therefore
            // re-applies tab 2 on the pager and tab bar.
            if (select_tab == 2 && StringUtils.isEmpty(userId)) {
                Log.e("执行","111");
            initTabSelect(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Last tab index applied through the else branch of the selection listener. Selecting tab 4
     * without a stored user id leaves it unchanged, and it starts at 0.
     */
    private int position;

    private void initEvent() {
        try {
            mainTabBarView.setOnTabClickListener(currentTab -> {
                frgManager.popAllFrg();//当前选中tab点击时，将所有切换的fragment退栈到主页面
                return false;
            });
            mainTabBarView.setOnTabSelectedListener(currentTab -> {
                // select_tab is recorded before the login check, so it also holds 4 when the login
                // dialog appears instead of a switch.
                select_tab = currentTab;
                String userId = PreferencesUtils.getString(MainActivity.this, "userid_key");
                // Tab 4 without a stored "userid_key" shows a LoginDialog instead of switching. A
                // non-null user from its callback sends the selection to tab 0, while a null user
                // calls initData on the fragment at index 4.
                if (currentTab == 4 && StringUtils.isEmpty(userId)) {
                    loginDialog = new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(user -> {
                        if (user != null) {
                            initTabSelect(0);
                            mainTabBarView.selectedTab(0);//设置选中的tab
                        } else {
                            ((MyNewFragment) frgs.get(4)).initData();
                        }
                    });
                } else {
                    // position is updated only here, for tabs that pass without the login prompt.
                    position = currentTab;
                    initTabSelect(currentTab);
                    ShowGuidEvent showGuidEvent = new ShowGuidEvent();
                    showGuidEvent.setIndex(currentTab);
                    // Each completed switch posts a ShowGuidEvent carrying the tab index to the
                    // default EventBus.
                    EventBus.getDefault().post(showGuidEvent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a three-step guide chain: each guide's onDismiss opens the next, moving from mSecond
     * to mThree to mFour. All three builders use identical settings and text, differing only in
     * their target view and dismiss action.
     */
    public void showGuideView() {
        try {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(mSecond).setAlpha(150).setHighTargetGraphStyle(1).setOverlayTarget(false).setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    // Dismissing the first guide, held in guide2, opens the second.
                    showGuideView2();
                }
            });
            builder.addComponent(new GuidLeftDownComponent("去答题，才有成绩哦"));
            guide2 = builder.createGuide();
            guide2.setShouldCheckLocInWindow(false);
            guide2.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGuideView2() {
        try {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(mThree).setAlpha(150).setHighTargetGraphStyle(1).setOverlayTarget(false).setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    showGuideView3();
                }
            });
            builder.addComponent(new GuidLeftDownComponent("去答题，才有成绩哦"));
            // The second guide goes in the field guide and the third in guide1, so onDestroy can
            // dismiss whichever were created.
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(false);
            guide.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGuideView3() {
        try {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(mFour).setAlpha(150).setHighTargetGraphStyle(1).setOverlayTarget(false).setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    // "guide_main" is written only after the third guide is dismissed, not when
                    // the chain starts.
                    PreferencesUtils.putBoolean(MainActivity.this, "guide_main", true);
                }
            });
            builder.addComponent(new GuidLeftDownComponent("去答题，才有成绩哦"));
            guide1 = builder.createGuide();
            guide1.setShouldCheckLocInWindow(false);
            guide1.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Entries on fm's back stack are popped one per press through frgManager before
                // the exit logic is reached.
                if (fm.getBackStackEntryCount() > 0) {
                    frgManager.popTopFrg();
                    return true;
                }
                // Two presses must fall within 5000 ms to exit. A press at 10000 ms with exitTime
                // 0 shows the toast and stores 10000. A press at 12000 ms gives 2000, which is not
                // over 5000, so it calls System.exit(0). A press at 16000 ms would instead show
                // the toast again.
                if ((System.currentTimeMillis() - exitTime) > 5000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void GetURL() {
        try {
            PostRequest<String> tag = OkGo
                    .<String>post("http://app.example/musicProject/phone/studentTransactionRecord/getUserAgreementUrl.do")
                    .tag("getUserAgreementUrl");
            tag.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        Log.d("urlcont1", response.body());
                        // modelUrl is assigned before either dialog can open, because ShowDialog
                        // reads the agreement URL from it.
                        modelUrl = JSON.parseObject(response.body(), AgreementUrl.class);
                        Boolean isAgreed = SharedPreferencesUtil.getBoolean(MainActivity.this, "xieyi", false);

                        // If "xieyi" is already stored as true, the privacy dialog is skipped and
                        // btnOK is set so ShowVipDialog can proceed. Otherwise the privacy dialog
                        // opens and isFrist turns false.
                        if (isFrist) {
                            if (isAgreed) {
                                btnOK = true;
                                ShowVipDialog();
                            } else {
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
                    if (response != null) {
                        Log.d("error", response.message() != null ? response.message() : "空指针");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 协议弹窗
     */
    private void ShowDialog() {
        try {
            View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_xieyi_home_style, null);
            TextView tv_title = dialogView.findViewById(R.id.tv_title);
            tv_title.setText("隐私政策");
            WebView tv_content = dialogView.findViewById(R.id.wv_Url);
            // The WebView loads the URL from the parsed response, so this method depends on
            // modelUrl being set by GetURL.
            tv_content.loadUrl(modelUrl.getObj().getUserAgreementUrl());
            TextView cancleView = dialogView.findViewById(R.id.tv_cancle);
            TextView okView = dialogView.findViewById(R.id.tv_ok);
            Dialog dialog = new AlertDialog.Builder(MainActivity.this).setCancelable(false).setView(dialogView).show();
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting sets btnOK before calling ShowVipDialog, which still waits for a
                    // non-blank activityKey. It also stores "xieyi", so later launches skip this
                    // dialog.
                    btnOK = true;
                    ShowVipDialog();
                    dialog.hide();
                    dialog.dismiss();
                    SharedPreferencesUtil.putBoolean(MainActivity.this, "xieyi", true);
                }
            });
            cancleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.hide();
                    dialog.dismiss();
                    // Declining closes the dialog and finishes MainActivity.
                    finish();
                }
            });
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog width is 80% of the screen width with wrapped height; on a
            // 1080-pixel-wide screen that gives 864 pixels.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_xieyi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleared only on the branch that opens the privacy dialog; GetURL checks it before showing
     * either dialog.
     */
    private boolean isFrist = true;//协议弹窗只弹一次的标记位

    private void ShowVipDialog() {
        try {
            // This needs both btnOK and a non-blank activityKey, which arrive by separate paths:
            // GetURL or ShowDialog for btnOK, and getDataSuccess for the key. Whichever arrives
            // second is the call that gets past this check.
            if (!btnOK || StringUtils.isBlank(activityKey)) {
                return;
            }
            View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_view, null);
            Dialog dialog = new AlertDialog.Builder(MainActivity.this).setCancelable(false).setView(dialogView).create();
            Window dialogWindow = dialog.getWindow();
            // 设置window背景
            if (dialogWindow == null) {
                return;
            }

            dialogWindow.setBackgroundDrawable(new ColorDrawable(Integer.parseInt("00000000", 16)));
            // 设置动画
            dialogWindow.setWindowAnimations(R.style.style_dialog);
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            // 设置显示位置
            wl.gravity = Gravity.CENTER;
            //应用
            dialogWindow.setAttributes(wl);
            // Gravity and animation are applied before show, and cancelling on outside touch is
            // turned off right after.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            ImageButton btn_close = dialogView.findViewById(R.id.btn_close);
            Button btn_chongzhi = dialogView.findViewById(R.id.btn_chongzhi);
            btn_chongzhi.setOnClickListener(v -> {
                Log.d("a", "");
                PaySelectNewFragment paySelect = new PaySelectNewFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("selector", 1);
                bundle.putString("key", activityKey);
                paySelect.setArguments(bundle);
                // The recharge button adds PaySelectNewFragment through frgManager, with selector
                // 1 and activityKey as "key", and then closes the dialog.
                frgManager.add(paySelect, PaySelectNewFragment.TAG);
                dialog.dismiss();
                // btnOK is cleared on all three close paths (recharge, close button and timeout),
                // so a later getDataSuccess call on its own does not reopen the dialog.
                btnOK = false;
            });
            btn_close.setOnClickListener(v -> {
                dialog.dismiss();
                btnOK = false;
            });
            // The dialog closes by itself 5000 ms after being shown; the task cancels its own
            // Timer before dismissing.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    dialog.dismiss();
                    btnOK = false;
                }
            }, 5000);
            // Any dismissal cancels the timer, so a dialog closed by a button leaves no pending
            // timeout task.
            dialog.setOnDismissListener(d -> timer.cancel());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void event(final ShowGuidEvent event) {

    }

    private void init() {

    }
    private void showBuygoodsDialog() {

        // Asks for confirmation. "购买" opens PayDetailActivity with an empty PayDetail, all three
        // goods ids set to "1" and type "spike". "取消" only closes the dialog, and touching outside
        // does not close it.
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, 5).setTitle("充值购买").setMessage("您确定去购买金额为￥518的半年会员卡吗？").setNegativeButton("购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, PayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", new PayDetail());
                bundle.putString("goodId", "1");
                bundle.putString("goodsItemId", "1");
                bundle.putString("goodsSeckillId", "1");
                bundle.putString("type", "spike");
                intent.putExtras(bundle);
                MainActivity.this.startActivity(intent);
            }
        }).setNeutralButton("取消", (dialog1, which) -> dialog1.dismiss()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the key and retries ShowVipDialog, which shows the dialog only if the agreement path
     * has already set btnOK.
     */
    public void getDataSuccess(String key) {
        try {
            this.activityKey = key;
            ShowVipDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
