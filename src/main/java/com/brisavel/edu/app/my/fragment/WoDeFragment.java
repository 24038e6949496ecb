/*
 * Shows the "my" tab of the app's main screen. It fills a profile header from the cached user and
 * shared preferences, then asks MyPresenter for the user's info; the presenter calls back through
 * the IMyView methods (rank, favourites, pass percentages, progress, result) to fill the score
 * widgets and end the pull-to-refresh. Clicks go through three listeners: one opens Activities for
 * orders, balance, coupons and similar, one runs the live-stream entry by audit state, and one
 * pushes fragments through FrgManager or opens the QR and message screens. An EventBus
 * subscription redraws the avatar or the header after a profile edit. A one-time guide overlay
 * points at the settings icon.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.BalanceActivity;
import com.brisavel.edu.app.activity.CouponActivity;
import com.brisavel.edu.app.activity.OrderActivity;
import com.brisavel.edu.app.activity.TypeClassActivity;
import com.brisavel.edu.app.activity.WriterOffActivity;
import com.brisavel.edu.app.activity.ZengSongActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EditUserEvent;
import com.brisavel.edu.app.im.activity.JiGoActivity;
import com.brisavel.edu.app.im.activity.MyLiveActivity;
import com.brisavel.edu.app.im.activity.TeacherActivity;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.my.AddressActivity;
import com.brisavel.edu.app.my.QcodeShowActivity;
import com.brisavel.edu.app.my.presenter.IMypresenter;
import com.brisavel.edu.app.my.presenter.impl.MyPresenter;
import com.brisavel.edu.app.my.view.IMyView;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.push.activity.PushMsgListActivity;
import com.brisavel.edu.app.spike.ShouYiActivity;
import com.brisavel.edu.app.test.dialog.ZhiboDialog;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.CircleImageView;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.MutiComponent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MyPresenter: every IMyView callback below only writes into widgets
 * found in onCreateView, so the presenter must not call back before that method has run.
 */
public class WoDeFragment extends BaseFragment implements IMyView {


    /**
     * Local cache that supplies the user, the live audit status and the organization employee id;
     * it is created in onCreate, before any view code reads it.
     */
    private MmkvCache cacheUser;
    private static String TAG = WoDeFragment.class.getName();
    private TwinklingRefreshLayout list_refresh;

    private TextView username_tv;
    private TextView age_tv;
    private TextView sex_tv;
    private TextView info_tv;
    private TextView ming_tv;
    private TextView zong_fen_tv;
    private TextView paiming_fen_tv;
    private TextView chengji_fen_tv;
    private LinearLayout ll_Score;
    private CircleImageView photo_iv;
    private ImageView iv_vip;
    private ImageView setting_iv;
    private ImageView iv_push_msg;
    private RelativeLayout rl_pay;

    private RelativeLayout rl_vip;
    private ImageView iv_qrcode;

    private LinearLayout lay_daifukuan;
    private LinearLayout lay_yifukuan;
    private LinearLayout lay_weishiyong;
    private LinearLayout lay_yishiyong;
    private RelativeLayout re_xianfeng;
    private RelativeLayout lay_yue;
    private RelativeLayout lay_hx;
    private RelativeLayout lay_address;
    private RelativeLayout lay_yhj;
    private TextView tv_all;
    private com.brisavel.edu.app.my.presenter.IMypresenter mypresenter;

    private ProgressBar yinzhun_circlebar;
    private ProgressBar jiezou_circlebar;
    private ProgressBar zonghe_circlebar;
    private TextView yinzhun_per_tv;
    private TextView jiezou_per_tv;
    private TextView zonghe_per_tv;

    private FrameLayout f1_fl, f2_fl, f3_fl, f4_fl;
    private TextView f1_tv, f2_tv, f3_tv, f4_tv;
    /**
     * Decides in result() whether the refresh header or the load-more footer is closed; the
     * refresh callback sets it to "pulldown" before each reload.
     */
    private String pullType = "pulldown";
    //余额、提现
    private RelativeLayout lay_tixian;

    //上课记录,赠送课
    private View lay_buy_histor, zengsong;
    private RelativeLayout lay_zhibo;

    private Context mContext;
    private View v_mylive, v_zhibo;
    /**
     * Records which live application type was picked in the dialog: 0 for the organization choice,
     * 1 for the teacher choice.
     */
    private int zhiboType = 0;

    /**
     * Wraps the hosting MainActivity so that child fragments and dialogs can be added to its
     * fragment manager.
     */
    private FrgManager frgManager;

    private DisplayImageOptions photoOptions;
    private SharePreference_Simple spUtil;

    /**
     * Handles the live-stream entry row according to the audit status stored in cacheUser.
     */
    View.OnClickListener LiveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.lay_zhibo) {//直播入口
                cacheUser.getLiveInType();

                // Three status groups are handled: approved opens the live screen, pending only
                // shows a toast, and failed, rejected or empty offers the application dialog. Any
                // other status string does nothing.
                String auditStatus = cacheUser.getAuditStatus();
                if (auditStatus.equals("审核通过")) {
                    Intent intent = new Intent(getActivity(), MyLiveActivity.class);
                    startActivity(intent);
                } else if (auditStatus.equals("审核中")) {
                    ToastUtils.show(getActivity(), "审核中");
                } else if (auditStatus.equals("审核失败") || auditStatus.equals("申请驳回") || auditStatus.length() == 0) {
                    ZhiboDialog dialog = ZhiboDialog.getInstance(new ZhiboDialog.OnButtonClickListener() {
                        @Override
                        public void onClicked(RadioButton jigouButton, RadioButton teacherButton) {
                            if (jigouButton.isChecked()) {
                                zhiboType = 0;
                                Intent intent = new Intent(getActivity(), JiGoActivity.class);
                                startActivity(intent);
                            } else if (teacherButton.isChecked()) {
                                zhiboType = 1;
                                Intent intent = new Intent(getActivity(), TeacherActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // With cancelling turned off, the dialog cannot be closed with back or an
                    // outside touch. It closes through its own buttons, and the listener opens the
                    // organization or teacher application screen for whichever radio button is
                    // checked.
                    dialog.setCancelable(false);
                    dialog.show(frgManager.getFManager(), "Dialogzhibo");
                }
            }
        }
    };

    /**
     * One shared listener that switches on the clicked view's id and starts the matching Activity.
     */
    View.OnClickListener OrderAndAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lay_address:
                    Intent intent1 = new Intent(getActivity(), AddressActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.lay_daifukuan:
                    // OrderActivity reads the "type" extra to choose its tab; the four status rows
                    // pass 1 to 4 and the "all" button passes 0.
                    Intent intent2 = new Intent(mContext, OrderActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    break;
                case R.id.lay_yifukuan:
                    Intent intent3 = new Intent(mContext, OrderActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("type", 2);
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                    break;
                case R.id.lay_weishiyong:
                    Intent intent4 = new Intent(mContext, OrderActivity.class);
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("type", 3);
                    intent4.putExtras(bundle4);
                    startActivity(intent4);
                    break;
                case R.id.lay_yishiyong:
                    Intent intent5 = new Intent(mContext, OrderActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("type", 4);
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                    break;
                case R.id.alldd_btn:
                    Intent intent6 = new Intent(mContext, OrderActivity.class);
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt("type", 0);
                    intent6.putExtras(bundle6);
                    startActivity(intent6);
                    break;
                case R.id.lay_yue:
                    Intent intent7 = new Intent(mContext, BalanceActivity.class);
                    startActivity(intent7);
                    break;
                case R.id.lay_hx:
                    Intent intent9 = new Intent(mContext, WriterOffActivity.class);
                    startActivity(intent9);
                    break;
                case R.id.lay_yhj:
                    Intent intent10 = new Intent(mContext, CouponActivity.class);
                    startActivity(intent10);
                    break;
                case R.id.lay_tixian:
                    Intent intent11 = new Intent(getActivity(), ShouYiActivity.class);
                    startActivity(intent11);
                    break;
                case R.id.lay_buy_histor: //上课记录
                    Intent intent12 = new Intent(mContext, TypeClassActivity.class);
                    startActivity(intent12);
                    break;
                case R.id.zengsong: //赠送课
                    Intent intent13 = new Intent(mContext, ZengSongActivity.class);
                    startActivity(intent13);
                    break;
                // Any registered view whose id has no case here ends in default, and the click
                // does nothing.
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Shows the settings guide only while the "guide_wode" preference is still false; it turns
     * true when the guide is dismissed, so the guide appears once per install.
     */
    private void showTip() {
        boolean isEvent = PreferencesUtils.getBoolean(mContext, "guide_wode");
        if (!isEvent) {
            // Posting defers the guide until setting_iv has been laid out, so the overlay can find
            // the target's position and size.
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
        // The cast requires the host context to be a MainActivity; any other host throws
        // ClassCastException here.
        frgManager = new FrgManager((MainActivity) mContext);
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        cacheUser = new MmkvCache();
        // The presenter gets this fragment as its IMyView, so the data it loads comes back through
        // the overridden callbacks below.
        mypresenter = new MyPresenter(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_wode, container, false);

        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        // Only pull-down refresh is used: overscroll refresh display and load-more are both turned
        // off, which matches pullType always being "pulldown".
        list_refresh.setOverScrollRefreshShow(false);
        list_refresh.setEnableLoadmore(false);//关闭加载更多

        zong_fen_tv = (TextView) view.findViewById(R.id.zong_fen_tv);//总分
        chengji_fen_tv = (TextView) view.findViewById(R.id.chengji_fen_tv);//成绩
        paiming_fen_tv = (TextView) view.findViewById(R.id.paiming_fen_tv);//排名
        ll_Score = (LinearLayout) view.findViewById(R.id.ll_wode_chengji);
        rl_pay = (RelativeLayout) view.findViewById(R.id.rl_pay);
        rl_vip = (RelativeLayout) view.findViewById(R.id.rl_vip);

        f1_fl = (FrameLayout) view.findViewById(R.id.f1_fl);
        f1_tv = (TextView) view.findViewById(R.id.f1_tv);

        f2_fl = (FrameLayout) view.findViewById(R.id.f2_fl);
        f2_tv = (TextView) view.findViewById(R.id.f2_tv);

        f3_fl = (FrameLayout) view.findViewById(R.id.f3_fl);
        f3_tv = (TextView) view.findViewById(R.id.f3_tv);

        f4_fl = (FrameLayout) view.findViewById(R.id.f4_fl);
        f4_tv = (TextView) view.findViewById(R.id.f4_tv);

        yinzhun_per_tv = (TextView) view.findViewById(R.id.yinzhun_per_tv);//音准
        jiezou_per_tv = (TextView) view.findViewById(R.id.jiezou_per_tv);//节奏
        zonghe_per_tv = (TextView) view.findViewById(R.id.zonghe_per_tv);//综合
        yinzhun_circlebar = (ProgressBar) view.findViewById(R.id.yinzhun_circlebar);
        jiezou_circlebar = (ProgressBar) view.findViewById(R.id.jiezou_circlebar);
        zonghe_circlebar = (ProgressBar) view.findViewById(R.id.zonghe_circlebar);

        setting_iv = (ImageView) view.findViewById(R.id.setting_iv);
        iv_push_msg = (ImageView) view.findViewById(R.id.iv_push_msg);
        photo_iv = (CircleImageView) view.findViewById(R.id.photo_iv);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        username_tv = (TextView) view.findViewById(R.id.username_tv);
        age_tv = (TextView) view.findViewById(R.id.age_tv);
        sex_tv = (TextView) view.findViewById(R.id.sex_tv);
        info_tv = (TextView) view.findViewById(R.id.info_tv);

        ming_tv = (TextView) view.findViewById(R.id.ming_tv);
        iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

        showTip();

        tv_all = (TextView) view.findViewById(R.id.alldd_btn);
        lay_daifukuan = (LinearLayout) view.findViewById(R.id.lay_daifukuan);//待付款
        lay_yifukuan = (LinearLayout) view.findViewById(R.id.lay_yifukuan);//已完成
        lay_yishiyong = (LinearLayout) view.findViewById(R.id.lay_yishiyong);//进行中
        lay_weishiyong = (LinearLayout) view.findViewById(R.id.lay_weishiyong);//待上课
        lay_yue = (RelativeLayout) view.findViewById(R.id.lay_yue);
        lay_yhj = (RelativeLayout) view.findViewById(R.id.lay_yhj);
        re_xianfeng = (RelativeLayout) view.findViewById(R.id.re_xianfeng);
        lay_hx = (RelativeLayout) view.findViewById(R.id.lay_hx);
        lay_address = (RelativeLayout) view.findViewById(R.id.lay_address);
        lay_tixian = (RelativeLayout) view.findViewById(R.id.lay_tixian);
        lay_tixian.setOnClickListener(OrderAndAddress);
        lay_buy_histor = view.findViewById(R.id.lay_buy_histor);
        lay_buy_histor.setOnClickListener(OrderAndAddress);
        zengsong = view.findViewById(R.id.zengsong);
        zengsong.setOnClickListener(OrderAndAddress);

        lay_zhibo = (RelativeLayout) view.findViewById(R.id.lay_zhibo);
        lay_zhibo.setOnClickListener(LiveClick);
        v_zhibo = view.findViewById(R.id.v_zhibo);
        // The write-off row is shown only when the cached organization employee id is non-empty,
        // for example "" hides it and "12" shows it.
        if (cacheUser.getOrganizationEmployeeId().length() > 0) {
            lay_hx.setVisibility(View.VISIBLE);
        } else lay_hx.setVisibility(View.GONE);
        lay_address.setOnClickListener(OrderAndAddress);
        tv_all.setOnClickListener(OrderAndAddress);
        lay_daifukuan.setOnClickListener(OrderAndAddress);
        lay_yifukuan.setOnClickListener(OrderAndAddress);
        lay_weishiyong.setOnClickListener(OrderAndAddress);
        lay_yishiyong.setOnClickListener(OrderAndAddress);
        lay_yue.setOnClickListener(OrderAndAddress);
        lay_yhj.setOnClickListener(OrderAndAddress);
        re_xianfeng.setOnClickListener(OrderAndAddress);
        lay_hx.setOnClickListener(OrderAndAddress);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setting_iv.setOnClickListener(onClickListener);
        iv_push_msg.setOnClickListener(onClickListener);
        rl_pay.setOnClickListener(onClickListener);
        rl_vip.setOnClickListener(onClickListener);
        iv_qrcode.setOnClickListener(onClickListener);
        ll_Score.setOnClickListener(onClickListener);
        // A pull-down sets pullType and reloads; result() then closes the header. The load-more
        // override is empty because load-more is disabled.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                mypresenter.loadMyInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        initUserInfo();
        // onViewCreated runs again each time the view is recreated while the fragment lives on;
        // this check stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The presenter replies through result() and the set* callbacks on this fragment.
        mypresenter.loadMyInfo();

    }

    //指引
    private Guide guide;

    /**
     * Builds a dimmed overlay (alpha 150, corner 20) around the settings icon with a text
     * component, and blocks touches outside it.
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
                // Storing the flag here, not when the guide is shown, means a guide closed without
                // being dismissed is offered again next time.
                PreferencesUtils.putBoolean(mContext, "guide_wode", true);
            }
        });
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        // The guide is attached to the Activity window, so mContext must be an Activity.
        guide.show((Activity) mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (guide != null) {
            guide.dismiss();
        }
    }


    /**
     * Fills the header from the cached User and the membership flag; the EventBus handler also
     * calls it after profile edits.
     */
    private void initUserInfo() {
        User user = cacheUser.getUser();
        //判断是不是会员
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        String isMember = spUtil.getData(PublicFinal_Constant.isMember);
        // Comparing with the literal first gives false, not an exception, when the preference is
        // missing and getData returns null.
        if ("true".equals(isMember)) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // Without a cached user the text fields and the avatar keep their layout defaults; only
        // the VIP badge above is updated.
        if (user != null) {
            username_tv.setText(user.getDisplayName());
            // Number concatenation, for example age 8 displays as 8 followed by the suffix.
            age_tv.setText(user.getAge() + "岁");
            sex_tv.setText("" + user.getSexName());
            info_tv.setText(user.getStudentClass());

            // The QR icon is shown only when the salesman code URL is non-null and non-empty; the
            // click handler passes that same URL on.
            if (user.getSalesmanCodeUrl() != null && !"".equals(user.getSalesmanCodeUrl())) {
                iv_qrcode.setVisibility(View.VISIBLE);
            } else iv_qrcode.setVisibility(View.GONE);

            String url = user.getHeadPortrait();
            String head = "";
            // A server-relative path gets the server's base URL put in front, for example
            // "/img/a.png" becomes base plus "/img/a.png". A path containing "file:" is a local
            // file and is used unchanged, and a null url stays null.
            if (url != null && url.indexOf("file:") == -1) {//有值,并且不是系统的路径
                head = "http://app.musicedu.example/musicProject" + user.getHeadPortrait();
            } else {
                head = url;
            }
            //StringUtils.isEmpty(user.getPhone())是游客登录
            String imagUrl = (StringUtils.isEmpty(user.getPhone())) ? user.getHeadPortrait() : head;
            ImageLoader.getInstance().displayImage(imagUrl, photo_iv, photoOptions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EditUserEvent event) {
        if (event.getCode() == 1) {//编辑资料头像
            // Both caches are cleared so that an avatar saved under an unchanged URL is fetched
            // again and not served from the old cached image.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().displayImage((String) event.getData(), photo_iv, photoOptions);
        } else initUserInfo();
    }


    /**
     * Handles header clicks: settings, VIP, pay and scores push fragments through FrgManager,
     * while QR and push messages start Activities.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.setting_iv) {

                SettingFragment fragment = new SettingFragment();
                // FrgManager.add receives each fragment's TAG along with a fresh instance on every
                // click.
                frgManager.add(fragment, SettingFragment.TAG);
            } else if (i == R.id.rl_vip) {
                VipFragment fragment = new VipFragment();
                frgManager.add(fragment, VipFragment.TAG);
            } else if (i == R.id.rl_pay) {
                PaySelectNewFragment fragment = new PaySelectNewFragment();
                frgManager.add(fragment, PaySelectNewFragment.TAG);
            } else if (i == R.id.iv_qrcode) {
                Intent intent = new Intent(mContext, QcodeShowActivity.class);
                // Reads the user from the cache again at click time, so it depends on a user being
                // cached when the icon is tapped.
                intent.putExtra("qrUrl", cacheUser.getUser().getSalesmanCodeUrl());
                startActivity(intent);
            } else if (i == R.id.iv_push_msg) {
                Log.i(TAG, "addddddddd");
                Intent intent = new Intent(mContext, PushMsgListActivity.class);
                mContext.startActivity(intent);
            } else if (i == R.id.ll_wode_chengji) {
                ScoresFragment fragment = new ScoresFragment();
                frgManager.add(fragment, ScoresFragment.TAG);
            }
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void result(int responseType, String Bean) {
        if (pullType.equals("pulldown"))
            list_refresh.finishRefreshing();
        else
            list_refresh.finishLoadmore();
    }

    /**
     * Holds the most recent progress dialog; every showProgress call makes a new one, and
     * hideProgress closes whatever this field holds.
     */
    private ProgressDialog dialog;

    @Override
    public void showProgress() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void setRankInfo(String zongfen, int chengji, String paiming) {
        zong_fen_tv.setText("" + zongfen);
        chengji_fen_tv.setText("" + chengji);
        if (chengji == 0) {
            ming_tv.setVisibility(View.GONE);
            paiming_fen_tv.setText("无");
        } else {
            ming_tv.setVisibility(View.VISIBLE);
            paiming_fen_tv.setText("" + paiming);
        }
    }

    @Override
    public void setFaverates(String[] favistr, String favi) {
        if (favistr != null) {
            if (favistr.length > 0) {
                f1_fl.setVisibility(View.VISIBLE);
                f1_tv.setText(favistr[0]);
            } else {
                f1_fl.setVisibility(View.INVISIBLE);
            }

            if (favistr.length > 1) {
                f2_tv.setText(favistr[1]);
                f2_fl.setVisibility(View.VISIBLE);
            } else {
                // The second slot collapses with GONE while the other empty slots keep their space
                // with INVISIBLE; for example, a length of 1 shows slot 1, removes slot 2, and
                // leaves blank gaps for slots 3 and 4.
                f2_fl.setVisibility(View.GONE);
            }

            if (favistr.length > 2) {
                f3_fl.setVisibility(View.VISIBLE);
                f3_tv.setText(favistr[2]);
            } else {
                f3_fl.setVisibility(View.INVISIBLE);
            }

            if (favistr.length > 3) {
                f4_fl.setVisibility(View.VISIBLE);
                f4_tv.setText(favistr[3]);
            } else {
                f4_fl.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setPassPercenter(double yinzhun, double jiezou, double zonghe) {
        yinzhun_per_tv.setText(Common.fromatNumber((float) yinzhun));
        jiezou_per_tv.setText(Common.fromatNumber((float) jiezou));
        zonghe_per_tv.setText(Common.fromatNumber((float) zonghe));

        // The int cast drops the fraction rather than rounding, so 87.9 sets the bar to 87.
        yinzhun_circlebar.setProgress((int) yinzhun);
        jiezou_circlebar.setProgress((int) jiezou);
        zonghe_circlebar.setProgress((int) zonghe);
    }


}
