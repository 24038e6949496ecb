/*
 * Shows the "my" profile tab inside MainActivity: the cached user's name, age, class, avatar and
 * VIP badge, plus rank, score, favourite items and pass percentages. It implements IMyView, so
 * MyPresenter, created in onCreate with this fragment as its view, pushes results back through the
 * setter callbacks and result. Avatar and profile refreshes also arrive as EditUserEvent on the
 * main thread, and a shared click listener opens sub-screens through FrgManager or starts
 * activities. A one-time guide overlay points at the settings icon, and its shown state is
 * persisted in preferences.
 */
package com.brisavel.edu.app.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EditUserEvent;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.my.QcodeShowActivity;
import com.brisavel.edu.app.my.presenter.IMypresenter;
import com.brisavel.edu.app.my.presenter.impl.MyPresenter;
import com.brisavel.edu.app.my.view.IMyView;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.push.activity.PushMsgListActivity;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.CircleImageView;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.MutiComponent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoDeNewFragment extends BaseFragment implements IMyView {
    private static String TAG = WoDeNewFragment.class.getName();
    private Context mContext;
    private TwinklingRefreshLayout list_refresh;
    /**
     * Read by result: "pulldown" ends the header refresh, and any other value ends load-more
     * instead.
     */
    private String pullType = "pulldown";
    private int zhiboType = 0;

    private ImageView iv_push_msg, iv_qrcode,iv_vip;
    private TextView tv_all, username_tv, age_tv, sex_tv, info_tv;


    private ProgressBar yinzhun_circlebar, jiezou_circlebar, zonghe_circlebar;
    private TextView yinzhun_per_tv, jiezou_per_tv, zonghe_per_tv;

    private TextView f1_tv, f2_tv, f3_tv, f4_tv;
    private FrameLayout f1_fl, f2_fl, f3_fl, f4_fl;

    private CircleImageView photo_iv;

    private TextView zong_fen_tv, paiming_fen_tv, ming_tv, chengji_fen_tv;
    private ImageView setting_iv;
    private ProgressDialog dialog;
    private RelativeLayout rl_vip, rl_pay, lay_hx, lay_zhibo, lay_tixian, lay_yhj, lay_yue, lay_address, re_xianfeng;
    private LinearLayout ll_Score;
    private LinearLayout lay_daifukuan, lay_yifukuan, lay_weishiyong, lay_yishiyong;
    private View lay_buy_histor, v_mylive, v_zhibo, zengsong;
    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;
    private IMypresenter mypresenter;
    private Guide guide;

    /**
     * The context kept here is cast to MainActivity in onCreate and to Activity in showGuideView,
     * so the host must be MainActivity or those casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Shows the guide only while the "guide_wode" flag is false; the flag is set only when the
     * guide is dismissed. Posting to setting_iv's queue defers the work until after the current
     * layout pass, so the target view can be measured.
     */
    private void showTip() {
        if (!PreferencesUtils.getBoolean(mContext, "guide_wode")) {
            setting_iv.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frgManager = new FrgManager((MainActivity) mContext);
        // Image options built around the photo_icon drawable, shared by initUserInfo and the
        // EditUserEvent handler.
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        cacheUser = new MmkvCache();
        // The presenter receives this fragment as its IMyView, so its results come back through
        // setRankInfo, setFaverates, setPassPercenter and result.
        mypresenter = new MyPresenter(mContext, this);
    }

    private FrgManager frgManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_tab_wode_new, container, false);
        list_refresh = (TwinklingRefreshLayout) parentView.findViewById(R.id.list_refresh);
        // Only pull-down refresh is active: a ProgressLayout header is attached, load-more is
        // disabled and the over-scroll refresh effect is turned off.
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        list_refresh.setEnableLoadmore(false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Dims the screen at alpha 150, highlights setting_iv with 20-unit rounded corners and blocks
     * touches outside it, with a caption prompting the user to edit or add personal info.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(setting_iv)
                .setAlpha(150)

                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new MutiComponent("修改或增加个人信息", 10));

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Persisting the flag on dismiss means showTip skips the guide from then on, even
                // across restarts.
                PreferencesUtils.putBoolean(mContext, "guide_wode", true);
            }
        });


        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show((Activity) mContext);
    }

    /**
     * Dismissing here keeps the overlay from outliving the views it highlights.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (guide != null) {
            guide.dismiss();
        }
    }

    /**
     * Rebuilds the header from MmkvCache. The VIP badge shows only when the stored isMember string
     * is exactly "true"; any other value, including a missing one, hides it. With a null user,
     * only the badge is updated.
     */
    private void initUserInfo() {
        User user = cacheUser.getUser();
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        String console = spUtil.getData(PublicFinal_Constant.isMember);
        if ("true".equals(console)) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        if (user != null) {
            username_tv.setText(user.getDisplayName());
            // Appends the Chinese "years" suffix, so an age of 12 shows "12岁".
            age_tv.setText(user.getAge() + "岁");
            sex_tv.setText("" + user.getSexName());
            info_tv.setText(user.getStudentClass());
            // The QR icon appears only for a non-null, non-empty salesman code URL, which the
            // iv_qrcode click later relies on.
            if (user.getSalesmanCodeUrl() != null && !"".equals(user.getSalesmanCodeUrl())) {
                iv_qrcode.setVisibility(View.VISIBLE);
            } else {
                iv_qrcode.setVisibility(View.GONE);
            }
            String path = user.getHeadPortrait();
            if (path != null) {
                if (path.indexOf("file:") == -1) {
                    path = "http://app.server.example/musicProject" + user.getHeadPortrait();
                }
            }

            String url = user.getHeadPortrait();
            // Without a phone number the raw head-portrait value is loaded; otherwise the prefixed
            // path is loaded.
            if (StringUtils.isEmpty(user.getPhone())) {
                url = user.getHeadPortrait();
            } else {
                url = path;
            }
            ImageLoader.getInstance().displayImage(url, photo_iv, photoOptions);
        }
    }

    /**
     * Code 1 carries the new avatar URL as its data. Both ImageLoader caches are cleared first so
     * that an unchanged URL still fetches the new image instead of a cached one. Any other code
     * reloads everything from the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EditUserEvent event) {
        if (event.getCode() == 1) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            String url = (String) event.getData();
            ImageLoader.getInstance().displayImage(url, photo_iv, photoOptions);
        } else {
            initUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private DisplayImageOptions photoOptions;


    /**
     * Both type and msg are ignored; the call only stops whichever spinner pullType selects.
     */
    @Override
    public void result(int type, String msg) {
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and replaces the field, so hideProgress dismisses only
        // the most recently shown one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * ranking goes to zong_fen_tv, totalScore to chengji_fen_tv and rankings to paiming_fen_tv. A
     * totalScore of 0 shows "无" (none) and hides ming_tv. For example, (“5”, 0, “3”) shows "无"
     * rather than "3".
     */
    @Override
    public void setRankInfo(String ranking, int totalScore, String rankings) {
        zong_fen_tv.setText(ranking + "");
        chengji_fen_tv.setText(totalScore + "");
        if (totalScore == 0) {
            ming_tv.setVisibility(View.GONE);
            paiming_fen_tv.setText("无");
        } else {
            ming_tv.setVisibility(View.VISIBLE);
            paiming_fen_tv.setText(rankings + "");
        }

    }

    /**
     * Fills up to four slots in order, and a null array leaves all slots as they were. With two
     * items, slots 1 and 2 show while slots 3 and 4 become INVISIBLE. Slot 2 uses GONE instead,
     * which also frees its layout space.
     */
    @Override
    public void setFaverates(String[] faverates, String banbenCode) {
        if (faverates != null) {
            if (faverates.length > 0) {
                f1_fl.setVisibility(View.VISIBLE);
                f1_tv.setText(faverates[0]);
            } else {
                f1_fl.setVisibility(View.INVISIBLE);
            }
            if (faverates.length > 1) {
                f2_tv.setText(faverates[1]);
                f2_fl.setVisibility(View.VISIBLE);
            } else {
                f2_fl.setVisibility(View.GONE);
            }
            if (faverates.length > 2) {
                f3_fl.setVisibility(View.VISIBLE);
                f3_tv.setText(faverates[2]);
            } else {
                f3_fl.setVisibility(View.INVISIBLE);
            }
            if (faverates.length > 3) {
                f4_fl.setVisibility(View.VISIBLE);
                f4_tv.setText(faverates[3]);
            } else {
                f4_fl.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setPassPercenter(double yinzhunPer, double jiezouPer, double zonghePer) {

        // Text is formatted from the float-cast values, while each bar receives the double
        // truncated toward zero, so 87.9 shows as text from Common.fromatNumber but sets progress
        // 87.
        yinzhun_per_tv.setText(Common.fromatNumber((float) yinzhunPer));
        jiezou_per_tv.setText(Common.fromatNumber((float) jiezouPer));
        zonghe_per_tv.setText(Common.fromatNumber((float) zonghePer));

        yinzhun_circlebar.setProgress((int) (yinzhunPer));
        jiezou_circlebar.setProgress((int) (jiezouPer ));
        zonghe_circlebar.setProgress((int) (zonghePer));

    }

    /**
     * Dispatches on view id. Settings, VIP, pay and scores push a new fragment through frgManager
     * under that fragment's TAG. The QR and push-message ids start activities, and ids not listed
     * are ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            switch (vid) {
                case R.id.setting_iv: {
                    SettingFragment settingFragment = new SettingFragment();
                    frgManager.add(settingFragment, SettingFragment.TAG);
                }
                break;
                case R.id.rl_vip: {
                    VipFragment vipFragment = new VipFragment();
                    frgManager.add(vipFragment, VipFragment.TAG);
                }
                break;
                case R.id.rl_pay: {
                    PaySelectNewFragment paySelectNewFragment = new PaySelectNewFragment();
                    frgManager.add(paySelectNewFragment, PaySelectNewFragment.TAG);
                }
                break;

                case R.id.iv_qrcode: {
                    Intent intent = new Intent(mContext, QcodeShowActivity.class);
                    // Assumes a cached user exists; initUserInfo shows this icon only when the
                    // user and its salesman code URL were present.
                    intent.putExtra("qrUrl", cacheUser.getUser().getSalesmanCodeUrl());
                    startActivity(intent);
                }
                break;
                case R.id.iv_push_msg:
                    Log.i(TAG, "addddddddd");
                    Intent intent = new Intent(mContext, PushMsgListActivity.class);
                    // Started through the host context rather than the fragment, so no result is
                    // routed back to this fragment.
                    mContext.startActivity(intent);
                    break;
                case R.id.ll_wode_chengji:
                    ScoresFragment scoresFragment = new ScoresFragment();
                    frgManager.add(scoresFragment, ScoresFragment.TAG);
                    break;
            }
        }
    };

}
