/*
 * Renders the "my" tab: cached user name and avatar, plus rank, score and list data that
 * MyPresenter delivers through the IMyView callbacks this class implements. Calls must come in
 * lifecycle order. onAttach stores the context, onCreate builds the helpers and presenters from
 * it, onCreateView binds the views and shows a shimmer skeleton, and onViewCreated wires the
 * listeners, registers for EventBus and starts the first load. One shared click listener checks
 * for a stored user id and then either opens an activity or pushes a fragment through FrgManager.
 * EditUserEvent posts refresh the avatar or reread the cached user.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.AddressListActivity;
import com.brisavel.edu.app.activity.MyNewCePingBaoGaoActivity;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.activity.newActivity.KeFuActivity;
import com.brisavel.edu.app.activity.newActivity.PrivacyInfoActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EditUserEvent;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.my.AboutActivity;
import com.brisavel.edu.app.my.QcodeShowActivity;
import com.brisavel.edu.app.my.presenter.IEditUserPresenter;
import com.brisavel.edu.app.my.presenter.IMypresenter;
import com.brisavel.edu.app.my.presenter.impl.EditUserPresenter;
import com.brisavel.edu.app.my.presenter.impl.MyPresenter;
import com.brisavel.edu.app.my.view.IEditUserView;
import com.brisavel.edu.app.my.view.IMyView;
import com.brisavel.edu.app.onlineeducation.LearningRecordsActivity;
import com.brisavel.edu.app.pay.fragment.PayRecordFragment;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.push.activity.PushMsgListActivity;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.view.LoginDialog;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.MutiComponent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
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

/**
 * Implements both view interfaces, so MyPresenter and EditUserPresenter both report back to this
 * same instance.
 */
public class MyNewFragment extends BaseFragment implements IMyView, IEditUserView{
    private static String TAG = MyNewFragment.class.getName();
    /**
     * Set in onAttach and used by every later step, including the casts to MainActivity in
     * onCreate and to Activity in showGuideView.
     */
    private Context mContext;
    private FrgManager frgManager;
    private DisplayImageOptions photoOptions;
    private MmkvCache cacheUser;
    /**
     * Built with this fragment as its view, so results of loadMyInfo come back through the IMyView
     * methods below.
     */
    private IMypresenter mypresenter;


    private TwinklingRefreshLayout list_refresh;
    private ImageView photo_iv;
    private TextView username_tv;
    private TextView tv_shanchang;
    private TextView tv_all_number;
    private LinearLayout ll_wode_chengji;
    private LinearLayout ll_xuefen_music;
    private ImageView iv_push_msg;
    private TextView tv_ceping_fen;
    private TextView tv_ceping_zhang;
    private ImageView setting_iv;
    private View rl_pay;
    private TextView tv_zongfen;

    private View re_ceshi;
    private View re_apple;
    private View re_kefu;
    private View re_geren;
    private View re_czjl;
    private View re_shdz;
    private View re_go_pay;
    private View re_bbgx;
    private View re_help;
    private View re_about;
    private View re_jianyi;

    /**
     * Chooses in result() whether to finish a refresh or a load-more; every assignment in this
     * class sets "pulldown", so result() always finishes refreshing.
     */
    private String pullType = "pulldown";
    private IEditUserPresenter editUserPresenter;
    private ProgressDialog dialog;
    /**
     * Recreated on each initUserInfo call.
     */
    private SharePreference_Simple spUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        frgManager = new FrgManager((MainActivity) mContext);

        // The avatar options use photo_icon as the placeholder image wherever photoOptions is
        // passed to ImageLoader.
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        cacheUser = new MmkvCache();
        mypresenter =  new MyPresenter(mContext,this);
        editUserPresenter = new EditUserPresenter(mContext,this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tab_my_new, container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh = (TwinklingRefreshLayout)view. findViewById(R.id.list_refresh);
        list_refresh.setHeaderView(header);
        // Load-more is off, so pull-down is the only gesture that reaches the refresh listener.
        list_refresh.setEnableLoadmore(false);
        list_refresh.setOverScrollRefreshShow(false);
        photo_iv = (ImageView) view. findViewById(R.id.photo_iv);
        ll_wode_chengji = (LinearLayout) view. findViewById(R.id.ll_wode_chengji);
        ll_xuefen_music = (LinearLayout) view. findViewById(R.id.ll_xuefen_music);
        username_tv = (TextView) view. findViewById(R.id.tv_name);
        tv_shanchang = (TextView) view. findViewById(R.id.tv_shanchang);
        tv_all_number = (TextView) view. findViewById(R.id.tv_all_number);
        iv_push_msg = (ImageView) view. findViewById(R.id.iv_xiaoxi);
        tv_ceping_fen = (TextView) view. findViewById(R.id.tv_ceping_fen);
        tv_ceping_zhang = (TextView) view. findViewById(R.id.tv_ceping_zhang);
        setting_iv = (ImageView) view. findViewById(R.id.iv_set);
        rl_pay = view.findViewById(R.id.rl_pay);
        tv_zongfen = (TextView) view. findViewById(R.id.tv_zongfen);
        re_ceshi = view. findViewById(R.id.re_ceshi);
        re_jianyi = view. findViewById(R.id.re_jianyi);
        re_kefu = view. findViewById(R.id.re_kefu);
        re_geren = view. findViewById(R.id.re_geren);
        re_apple = view. findViewById(R.id.re_apple);
        re_czjl = view. findViewById(R.id.re_czjl);
        re_shdz = view. findViewById(R.id.re_shdz);
        re_go_pay = view. findViewById(R.id.re_go_pay);
        re_bbgx = view. findViewById(R.id.re_bbgx);
        re_help = view. findViewById(R.id.re_help);
        re_about = view. findViewById(R.id.re_about);
        TextView version_tv = (TextView) view.findViewById(R.id.version_tv);

        // The skeleton overlays ll_wode with the gujia layout until hideProgress or setRankInfo
        // calls hide; both rely on this assignment having run.
        skeletonScreen = Skeleton.bind(view.findViewById(R.id.ll_wode))
                .load(R.layout.fragment_tab_my_new_gujia)
                .shimmer(true)
                .angle(20)
                .duration(1000)
                .show();

        version_tv.setText(String.format("当前版本%s", Common.getAppVersionName(mContext)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pull-down reloads from the presenter; the spinner stops only when result() is called
        // back.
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
        re_ceshi.setOnClickListener(onClickListener);
        re_jianyi.setOnClickListener(onClickListener);
        setting_iv.setOnClickListener(onClickListener);
        iv_push_msg.setOnClickListener(onClickListener);


        re_kefu.setOnClickListener(onClickListener);
        re_geren.setOnClickListener(onClickListener);
        re_apple.setOnClickListener(onClickListener);
        re_czjl.setOnClickListener(onClickListener);
        re_bbgx.setOnClickListener(onClickListener);
        re_shdz.setOnClickListener(onClickListener);
        re_go_pay.setOnClickListener(onClickListener);
        re_help.setOnClickListener(onClickListener);
        re_about.setOnClickListener(onClickListener);
        rl_pay.setOnClickListener(onClickListener);


        ll_wode_chengji.setOnClickListener(onClickListener);
        ll_xuefen_music.setOnClickListener(onClickListener);
        // The cached user is shown before the network load so the name and avatar appear at once.
        initUserInfo();
        // Registration happens per view creation, but unregistering happens only in onDestroy, so
        // subscriber calls can arrive while the fragment is alive; a recreated view skips it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // The first load runs on every view creation, with the skeleton still showing.
        mypresenter.loadMyInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Reads the user from MmkvCache; when no user is cached, the name and avatar views are left
     * unchanged.
     */
    private void initUserInfo(){
       User user =  cacheUser.getUser();
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);

        spUtil.getData(PublicFinal_Constant.isMember);
            if (user != null) {
                username_tv.setText(user.getDisplayName());
                //初始化用户头像
                String photoUrl = user.getHeadPortrait();
                // A relative path such as "/img/a.jpg" gets the server prefix, a value containing
                // "file:" is used as is, and null stays null.
                if (photoUrl != null && photoUrl.indexOf("file:") == -1) {
                    photoUrl = "http://app.edu-service.example/musicProject" + user.getHeadPortrait();
                }
                // When the phone is empty, the raw head portrait value replaces the prefixed URL,
                // so "/img/a.jpg" is loaded unprefixed.
                if(StringUtils.isEmpty(user.getPhone())){
                    photoUrl =  user.getHeadPortrait();
                }
                ImageLoader.getInstance().displayImage(photoUrl, photo_iv, photoOptions);
            }

    }

    /**
     * Runs on the main thread because it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EditUserEvent event) {
        // For code 1 the event data is cast to a String image address. Both image caches are
        // cleared first so that an address that did not change still reloads the new picture. Any
        // other code rereads the cached user.
        if(event.getCode() == 1){
            //刷新头像
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().displayImage((String) event.getData(), photo_iv, photoOptions);
        }else {
            initUserInfo();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the isRegistered-guarded register
        // in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Guide is null unless showGuideView ran, hence the check.
        if(guide!=null){
            guide.dismiss();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        //隐藏数据加载
        skeletonScreen.hide();
    }


    @Override
    public void setRankInfo(String zhang, int fen, String zongfen) {
        // Receiving rank data also ends the skeleton, whether or not hideProgress is called.
        skeletonScreen.hide();
        // Concatenating with "" turns the int and the strings into text; a null string shows as
        // "null".
        tv_zongfen.setText("" + zongfen);
        tv_ceping_zhang.setText("" + fen);
        tv_ceping_fen.setText("" + zhang);
    }
    @Override
    public void setFaverates(String[] names, String number) {
        // Stores the number under "baohu" through the application-wide editor; apply writes it
        // asynchronously.
        BaseApplication.editor.putString("baohu",number);
        BaseApplication.editor.apply();
        tv_all_number.setText(number);
        // Joins the names with "/" and adds no trailing slash: ["a","b","c"] gives "a/b/c", ["a"]
        // gives "a", and an empty array gives "". A null array clears the text.
        String all_str = "";
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (i == names.length - 1) {
                    all_str += names[i];
                } else {
                    all_str += names[i] + "/";
                }
            }
            tv_shanchang.setText(all_str);
        }else{
            tv_shanchang.setText("");
        }
    }

    @Override
    public void setPassPercenter(double percenter, double tiyanfen, double huoqufen) {

    }


    @Override
    public void result(int code, String msg) {
        // Stops the spinner for any code, success or failure, so a failed load does not leave the
        // refresh header stuck.
        if(pullType.equals("pulldown")){
            list_refresh.finishRefreshing();
        }else{
            list_refresh.finishLoadmore();
        }
    }

    /**
     * Each click first checks the stored "userid_key". When it is empty, the login dialog is shown
     * and the click is dropped without navigating.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String device_id = PreferencesUtils.getString(mContext, "userid_key");
            Log.e("执行","222");
            if (StringUtils.isEmpty(device_id)) {
                LoginDialog loginDialog = new LoginDialog();
                loginDialog.showLoginDialog(mContext);
                // The dialog callback reloads through initData only when it passes a null user.
                loginDialog.setOnclickLisner(user -> {
                    if(user == null){
                        initData();
                    }
                });
                return;
            }
            // The target is chosen by view id; fragments are pushed with FrgManager under their
            // TAG, and activities are started directly.
            int id = v.getId();
            if (id == R.id.re_ceshi) {
                Intent intent1 = new Intent(mContext, MyNewCePingBaoGaoActivity.class);
                startActivity(intent1);
            } else if (id == R.id.rl_vip) {
                VipFragment dailyWeikeListFragment = new VipFragment();
                frgManager.add(dailyWeikeListFragment, VipFragment.TAG);
            } else if (id == R.id.rl_pay) {
                PaySelectNewFragment paySelectFragment = new PaySelectNewFragment();
                frgManager.add(paySelectFragment, PaySelectNewFragment.TAG);
            } else if (id == R.id.iv_set) {
                SettingFragment settingFragment = new SettingFragment();
                frgManager.add(settingFragment, SettingFragment.TAG);
            } else if (id == R.id.iv_qrcode) {    //二维码
                Intent intent = new Intent(mContext, QcodeShowActivity.class);
                intent.putExtra("qrUrl",cacheUser.getUser().getSalesmanCodeUrl());
                startActivity(intent);
            } else if (id == R.id.iv_xiaoxi) {
                //消息列表
                Log.i(TAG,"addddddddd");
                Intent intentPush = new Intent(mContext, PushMsgListActivity.class);
                // Started from the host context rather than through the fragment's startActivity.
                mContext.startActivity(intentPush);
            } else if (id == R.id.ll_wode_chengji) {
                ScoresFragment scoresFragment = new ScoresFragment();
                frgManager.add(scoresFragment, ScoresFragment.TAG);
            } else if (id == R.id.re_kefu) {
                Intent intentkefu = new Intent(mContext, KeFuActivity.class);
                startActivity(intentkefu);
            } else if (id == R.id.re_geren) {
                Intent intentgeren = new Intent(mContext, PrivacyInfoActivity.class);
                startActivity(intentgeren);
            } else if (id == R.id.ll_xuefen_music) {
                Intent intentLearning = new Intent(mContext, LearningRecordsActivity.class);
                startActivity(intentLearning);
            } else if (id == R.id.re_apple) {
                Intent intentapple = new Intent(mContext, FruitTreeActivity.class);
                startActivity(intentapple);
            } else if (id == R.id.re_czjl) {
                PayRecordFragment payRecordFragment = new PayRecordFragment();
                frgManager.add(payRecordFragment, PayRecordFragment.TAG);
            } else if (id == R.id.re_shdz) {
                Intent intentShdz = new Intent(mContext, AddressListActivity.class);
                startActivity(intentShdz);
            } else if (id == R.id.re_go_pay) {
                Intent intentPay = new Intent(mContext, PayBeforTwoActivity.class);
                startActivity(intentPay);
            } else if (id == R.id.re_bbgx) {
                // The version check is delegated to EditUserPresenter, which reports through
                // IEditUserView.
                editUserPresenter.loadVersion();
            } else if (id == R.id.re_help) {
                Intent intentHelp = new Intent(mContext, YinSiActivity.class);
                intentHelp.putExtra("url", "http://app.edu-service.example/musicProject/jyWap/help.html");
                intentHelp.putExtra("title", "帮助");
                startActivity(intentHelp);
            } else if (id == R.id.re_about) {
                Intent intentAbout = new Intent(mContext, AboutActivity.class);
                startActivity(intentAbout);
            } else if (id == R.id.re_jianyi) {
                Intent intentjianyi = new Intent(mContext, YinSiActivity.class);
                // The stored user id is appended as the studentId query value; the check at the
                // top of onClick means it is non-empty here.
                intentjianyi.putExtra("url", "http://app.edu-service.example/musicProject/jyWap/feedback.html?studentId="+
                        PreferencesUtils.getString(mContext, "userid_key"));
                intentjianyi.putExtra("title", "建议");
                startActivity(intentjianyi);
            }
        }
    };



    /*
    重新获取数据
     */
    public void initData() {
        // Resets the refresh mode, reloads from the presenter and redisplays the cached user;
        // public so it can also be called from outside this fragment.
        pullType = "pulldown";
        mypresenter.loadMyInfo();
        initUserInfo();
    }

    /**
     * Assigned in initView; hideProgress and setRankInfo call hide on it without a null check.
     */
    private ViewSkeletonScreen skeletonScreen;
    /**
     * Kept so onDestroy can dismiss an overlay that is still showing.
     */
    private Guide guide;

    private void showTip() {
        // "guide_wode" is set in the guide's onDismiss, so the tip appears only until it has been
        // dismissed once.
        if(!PreferencesUtils.getBoolean(mContext,"guide_wode")){
            // Posting defers the guide until setting_iv has been laid out, so its on-screen
            // position is known.
            setting_iv.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        // Highlights the settings icon under an overlay with alpha 150 and corner radius 20.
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
                // Persisting the flag here stops showTip from showing the guide again.
                PreferencesUtils.putBoolean(mContext,"guide_wode",true);
            }
        });
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        // The host context must be an Activity for the guide to be shown.
        guide.show((Activity) mContext);
    }
}
