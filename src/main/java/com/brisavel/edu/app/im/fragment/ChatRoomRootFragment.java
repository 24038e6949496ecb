package com.brisavel.edu.app.im.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.PayMaoneyAdapter;
import com.brisavel.edu.app.base.BaseUrl;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.Interactor;
import com.brisavel.edu.app.im.adapter.ChatRoomTabPagerAdapter;
import com.brisavel.edu.app.im.base.TFragment;
import com.brisavel.edu.app.im.bean.ReturnMoney;
import com.brisavel.edu.app.im.dialog.EasyAlertDialogHelper;
import com.brisavel.edu.app.im.fragment.tab.ChatRoomBottomTab;
import com.brisavel.edu.app.im.fragment.tab.ChatRoomTopTab;
import com.brisavel.edu.app.im.fragment.tab.ShareScreenTabFragmentAbs;
import com.brisavel.edu.app.im.helper.ChatRoomMemberCache;
import com.brisavel.edu.app.im.helper.MsgHelper;
import com.brisavel.edu.app.im.helper.SimpleAVChatStateObserver;
import com.brisavel.edu.app.im.helper.VideoListener;
import com.brisavel.edu.app.im.listview.NonScrollViewPager;
import com.brisavel.edu.app.im.moudul.MeetingOptCommand;
import com.brisavel.edu.app.im.moudul.ShareType;
import com.brisavel.edu.app.im.permission.MPermission;
import com.brisavel.edu.app.im.permission.annotation.OnMPermissionDenied;
import com.brisavel.edu.app.im.permission.annotation.OnMPermissionGranted;
import com.brisavel.edu.app.im.permission.annotation.OnMPermissionNeverAskAgain;
import com.brisavel.edu.app.im.permission.util.MPermissionUtil;
import com.brisavel.edu.app.im.tab.FadeInOutPageTransformer;
import com.brisavel.edu.app.im.tab.PagerSlidingTabStrip;
import com.brisavel.edu.app.im.tab.reminder.ReminderItem;
import com.brisavel.edu.app.im.util.DemoCache;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.pay.bean.ALiBackBean;
import com.brisavel.edu.app.pay.bean.PayResult;
import com.brisavel.edu.app.pay.bean.WxPayBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.widget.CountDownView;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatScreenCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ChatRoomRootFragment extends TFragment implements View.OnClickListener {
    private final String orderUrl = "http://server.example/musicProject/phone/organizationServeOrder/getList.do";
    private static final String TAG = "ChatRoomRootFragment";
    private static final String IS_CREATE = "is_create";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String ROOM_INFO = "room_info";
    /**
     * Request code passed to MPermission for the camera and microphone request; the annotated
     * handlers further down are matched to the result by this same value.
     */
    private static final int LIVE_PERMISSION_REQUEST_CODE = 100;
    private static final String[] LIVE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Request code for the screen-capture consent intent started in tryStartScreenCapturer;
     * onActivityResult acts only when this code comes back.
     */
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 11;
    /**
     * Used only as the initial capacity of smallVideoViewList; findViews actually fills it with
     * four slots, the master slot plus three student slots.
     */
    private static final int MAX_PERMISSION_COUNT = 4;
    /**
     * The what value that marks an Alipay result message; startAliPay sends messages with it and
     * mHandler handles only this value, so the two must stay equal.
     */
    private static final int SDK_PAY_FLAG = 18981;
    /**
     * Top-bar twin of interactionStartCloseBtn; updateControlUI and updateStudentHandsUpUI set its
     * text in step with that button, and ChangMaster hides it for the master.
     */
    private TextView StartCloseBtn;
    private String PayType;
    private Activity activity;
    private ChatRoomInfo roomInfo;
    /**
     * Becomes true once a full permission list arrives through onSaveMemberPermission; after that,
     * the delayed GET_STATUS request in tryRequestAllPermissionMembers is skipped.
     */
    private boolean isPermissionInit = false;
    private String roomId;
    /**
     * Creator of the room, taken from roomInfo; isMasterAccount compares against it to tell
     * teacher events from student events.
     */
    private String masterAccount;
    private VideoListener videoListener;
    /**
     * Comes from the EXTRA_MODE argument, not from comparing selfAccount with masterAccount, so
     * the caller decides which role this screen plays.
     */
    private boolean isMaster = false;

    /**
     * Packs the room info and the role flag into the fragment arguments, where parseRoomInfo reads
     * them back; a missing room leads parseRoomInfo to finish the activity.
     */
    public static ChatRoomRootFragment newInstance(ChatRoomInfo room, boolean isEnterAsMaster) {
        ChatRoomRootFragment fragment = new ChatRoomRootFragment();
        Bundle argument = new Bundle();
        argument.putSerializable(ROOM_INFO, room);
        argument.putBoolean(EXTRA_MODE, isEnterAsMaster);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * Accounts the AV state observer reported as joined and not yet left; tryShowStudentSmallView
     * renders only accounts that are in this set.
     */
    private HashSet<String> accountsJoinedAVChannel = new HashSet<>();
    /**
     * Accounts that were granted speaking permission but are not yet rendered; entries stay here
     * until the same account has also joined the AV channel.
     */
    private HashSet<String> accountsNewPermission = new HashSet<>();
    private String selfAccount;
    /**
     * Last layout type given to updateControlUI; it starts as VIDEO and gates the whiteboard
     * button and the reconnect filter in onPermissionResponse.
     */
    private ShareType preShareType = ShareType.VIDEO;
    private boolean preOnLine = true;
    /**
     * True only for the single onOnlineStatusChanged call that moves from offline to online; the
     * next status call sets it false again.
     */
    private boolean isReLogin = false;
    /**
     * Last applied layout key, in the form showType#shareID; updateTopUI drops an update whose key
     * matches it.
     */
    private String preUIState;
    /**
     * Screen-capture consent result; resetVideoCapturer builds a screen capturer from it, so it
     * must be stored before any interactor is switched to capturer type 1.
     */
    private Intent mShareScreenIntent;
    private AVChatCameraCapturer cameraCapturer;
    /**
     * Non-null while some account's screen is the shared content; isShareScreen and the related
     * predicates all read it.
     */
    private Interactor sharingScreenInteractor;

    private ImageView iv_close_big;
    private Button btnCloseStudentShare;
    private TextView interactionStartCloseBtn; // 申请互动
    private TextView tvShareScreen;
    private TextView tvShowVideo;
    private TextView tvWhiteBoard;
    private Button btn_pay;
    private TextView tvStatusText;
    private TextView tvRoomIdText;
    private RelativeLayout rl_screen;
    private ImageView iv_zb;
    private TextView tv_pay_jinyinbi;
    private CountDownView tv_downtime;
    private RecyclerView recyclerView;
    private LinearLayout ll_pay;
    private PayMaoneyAdapter payMoneyAdapter;
    /**
     * Package options shown in the pay sheet; initView replaces this list with the one the adapter
     * holds, so later addAll calls show up in the grid.
     */
    private List<ReturnMoney.ObjBean.SetMealDataListBean> list = new ArrayList<>();
    private MmkvCache cacheUser;
    private LinearLayout ll_jinyin;

    // view
    private ImageView audioMuteSwitchBtn;
    private ImageView videoMuteSwitchBtn;
    private NonScrollViewPager topViewPager;
    private NonScrollViewPager bottomViewPager;
    private PagerSlidingTabStrip bottomTabs;
    private ChatRoomTabPagerAdapter bottomAdapter;
    private ChatRoomTabPagerAdapter topAdapter;
    private int bottomScrollState;
    private int topScrollState;
    /**
     * Index 0 is the master slot and indexes 1 to 3 are the student slots, in the order findViews
     * adds them; addRendererToSmallVideoView relies on that order.
     */
    private List<ViewGroup> smallVideoViewList;
    private ViewGroup frame_screen;

    /**
     * One Interactor per account; findInteractorByAccount returns the first match, so code checks
     * for an existing entry before adding one.
     */
    private ArrayList<Interactor> interactionList;
    private String payurl = "http://server.example/musicProject/phone/organizationServeOrder/payment.do";
    private String canurl = "http://server.example/musicProject/phone/organizationServeOrder/cancelOrder.do";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is created and registered as soon as the fragment is created, so it is
        // ready before any pay button can be pressed.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");//你的微信appid

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_room_fragment, container, false);
        activity = getActivity();
        // The host activity must implement VideoListener; the cast throws for any other host.
        videoListener = (VideoListener) activity;
        cacheUser = new MmkvCache();
        // On failure parseRoomInfo has already toasted and finished the activity, so the method
        // returns before any view binding or observer registration happens.
        if (!parseRoomInfo()) {
            return rootView;
        }

        findViews();
        // Observers are registered here and removed in onDestroy; this early return path skips
        // registration, and onDestroy still unregisters.
        registerObservers(true);
        setupTopPager();
        setupBottomPager();
        setupBottomTabs();


        // The master creates the AV room first and joins it only from the success callback; on
        // failure the preview is stopped and the activity finishes.
        if (isMaster) {
            AVChatManager.getInstance().createRoom(roomId, "开播了", new AVChatCallback<AVChatChannelInfo>() {
                @Override
                public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                    // Skips the work when the fragment reports itself destroyed before the
                    // callback arrives.
                    if (isDestroyed()) {
                        return;
                    }
                    LogUtil.d("room", "重新注册的房间");
                    isMaster = true;
                    setupRtc();
                    iv_zb.setVisibility(View.GONE);
                }

                @Override
                public void onFailed(int i) {
                    AVChatManager.getInstance().stopVideoPreview();
                    AVChatManager.getInstance().disableVideo();
                    activity.finish();
                    LogUtil.e(TAG, "join channel failed, code:" + i);
                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        } else {        //学生账户
            // Isbuy starts false, so on a new fragment every student asks the server for purchase
            // state and trial time before joining.
            if (!Isbuy) {//学生未购买
                CheckIsbuyAndReturnMoney();
            }
        }
        // The initial UI assumes video layout; a later room-info update can switch it to
        // whiteboard.
        updateControlUI(ShareType.VIDEO);
        updateStudentHandsUpUI();
        updateVideoAudioMuteSwitchUI();
        requestLivePermission();
        // The pay sheet is built here, after the purchase request was sent; that request is
        // asynchronous, so its callback finds the sheet views already bound.
        initView();//初始化view
        // Schedules the fallback status broadcast for when no permission list arrives on its own.
        tryRequestAllPermissionMembers();
        return rootView;
    }

    /**
     * 支付回调 返回数据处理
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 in startAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.toString());
                    btn_pay.setEnabled(true);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String jsonResult= payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                             GetBuy();
                            AppToast.show(getContext(), "支付成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ALiBackBean aLiBackBean = JSON.parseObject(jsonResult, new TypeReference<ALiBackBean>() {
                        });
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        AppToast.show(getActivity(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns true only when the arguments hold a room; it then fills roomId, masterAccount and
     * selfAccount, which nearly every other method reads.
     */
    private boolean parseRoomInfo() {
        Bundle argument = getArguments();
        if (argument != null) {
            roomInfo = (ChatRoomInfo) argument.getSerializable(ROOM_INFO);
            isMaster = argument.getBoolean(EXTRA_MODE, false);
            if (roomInfo != null) {
                roomId = roomInfo.getRoomId();
                masterAccount = roomInfo.getCreator();
                selfAccount = DemoCache.getAccount();
                return true;
            }
        }
        // activity was assigned in onCreateView before this call, so the toast and finish have a
        // context.
        Toast.makeText(activity, "获取房间信息失败", Toast.LENGTH_LONG).show();
        activity.finish();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAPTURE_PERMISSION_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only one sharer at a time; a second consent is dropped while
                    // sharingScreenInteractor is set.
                    if (isShareScreen()) {
                        Toast.makeText(activity, "有人在屏幕共享，不支持切换", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mShareScreenIntent = data;
                    if (isMaster) {
                        sharingScreenInteractor = findMasterInteractor();
                        sharingScreenInteractor.setCapturerType(1); // 1 屏幕采集
                        resetVideoCapturer(sharingScreenInteractor);
                        updateControlUI(ShareType.VIDEO);
                        MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, masterAccount, roomId);
                    } else {
                        MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.SHARE_SCREEN.getValue(), masterAccount, null);
                        changeSelfCapturerType(1);
                    }
                } else {
                    Toast.makeText(activity, "你拒绝了分享的权限", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Broadcasts GET_STATUS in the room; replies come back through onPermissionResponse in the
     * meeting control observer.
     */
    private void requestPermissionMembers() {
        MsgHelper.getInstance().sendCustomMsg(roomId, MeetingOptCommand.GET_STATUS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        if (roomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            clearChatRoom();
        }
    }

    /**
     * Back is never handled directly here; it always goes through the leave confirmation dialog.
     */
    public void onBackPressed() {
        logoutChatRoom();
    }

    public void onKickOut() {
        LogUtil.d(TAG, "chat room do kick out");
        activity.finish();
    }

    /**
     * On confirm, preview and video are stopped, then the master ends the live session while a
     * student only leaves the classroom; both paths finish the activity.
     */
    private void logoutChatRoom() {
        String title = getString(R.string.logout_confirm);
        EasyAlertDialogHelper.createOkCancelDialog(activity, null, title, getString(R.string.leave),
                getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        AVChatManager.getInstance().stopVideoPreview();
                        AVChatManager.getInstance().disableVideo();
                        if (isMaster) {
                            closeChatRoom();
                        } else {
                            closeChatRoomStudents();
                        }
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    /**
     * Ends the live session on the server for the master, sending the current user id as
     * studentId. The activity finishes with result 100 on success and on error alike, so the user
     * is never left on this screen.
     */
    private void closeChatRoom() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveNoticeId", PreferencesUtils.getString(activity, "LiveNoticeId", ""));
        params.put("weblink", "2");
        OkGo.<String>post("http://server.example/musicProject/phone/liveEntrance/endLive.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtil.d(TAG, "close room success" + body);
                        activity.setResult(100);
                        activity.finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        activity.setResult(100);
                        activity.finish();
                        super.onError(response);

                    }
                });
    }

    /**
     * Student counterpart of closeChatRoom with the same parameters; it also finishes with result
     * 100 whatever the server answers.
     */
    private void closeChatRoomStudents() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveNoticeId", PreferencesUtils.getString(activity, "LiveNoticeId", ""));
        params.put("weblink", "2");
        OkGo.<String>post("http://server.example/musicProject/phone/liveEntrance/leaveClassroom.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        activity.setResult(100);
                        activity.finish();
                        String body = response.body();
                        LogUtil.d(TAG, "close room success" + body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        activity.setResult(100);
                        activity.finish();
                    }
                });
    }

    /**
     * leaveRoom2 is asynchronous, and disableRtc plus the cache clear run straight after it
     * without waiting for its result. Any exception is swallowed, so onDestroy and the trial-end
     * paths continue. The countdown paths also call this to cut a non-buyer off while the screen
     * stays open.
     */
    private void clearChatRoom() {
        try {
            LogUtil.d(TAG, "chat room do clear");
            AVChatManager.getInstance().leaveRoom2(roomId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.d(TAG, "leave channel success");
                }

                @Override
                public void onFailed(int i) {
                    LogUtil.d(TAG, "leave channel failed, code:" + i);
                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
            AVChatManager.getInstance().disableRtc();
            ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        //开始播放   和结束播放
        iv_zb = findView(R.id.iv_zb);
        // The start button stays hidden until a trial ends or GetBuy succeeds; tapping it runs
        // setupRtc again to rejoin.
        iv_zb.setVisibility(View.GONE);
        tv_downtime = findView(R.id.tv_downtime);
        iv_zb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupRtc();
            }
        });
        interactionList = new ArrayList<>();
        // Capacity only; the four slots are appended at the end of this method.
        smallVideoViewList = new ArrayList<>(MAX_PERMISSION_COUNT);
        rl_screen = findView(R.id.rl_screen);
        frame_screen = rootView.findViewById(R.id.frame_screen);
        View top_bar = findView(R.id.chat_room_top_bar);
        tvRoomIdText = top_bar.findViewById(R.id.tv_room_id);
        tv_big_view = top_bar.findViewById(R.id.tv_big_view);
        iv_close_big = rootView.findViewById(R.id.iv_close_big);
        iv_close_big.setOnClickListener(this);
        tv_big_view.setOnClickListener(this);
        tvStatusText = top_bar.findViewById(R.id.tv_online_status);
        top_bar.findViewById(R.id.iv_back_arrow).setOnClickListener(this);
        videoMuteSwitchBtn = top_bar.findViewById(R.id.video_mute_switch_btn);
        audioMuteSwitchBtn = top_bar.findViewById(R.id.audio_mute_switch_btn);
        btnCloseStudentShare = top_bar.findViewById(R.id.btn_close_student_share);
        StartCloseBtn = top_bar.findViewById(R.id.btn_apply_or_close_interaction_student);
        videoMuteSwitchBtn.setOnClickListener(this);
        audioMuteSwitchBtn.setOnClickListener(this);
        btnCloseStudentShare.setOnClickListener(this);
        StartCloseBtn.setOnClickListener(this);
        View top_fragment = findView(R.id.chat_room_fragment_top);
        topViewPager = top_fragment.findViewById(R.id.new_chat_room_viewpager_top);
        tvShareScreen = top_fragment.findViewById(R.id.tv_share_screen);
        tvShowVideo = top_fragment.findViewById(R.id.tv_show_video);
        tvWhiteBoard = top_fragment.findViewById(R.id.tv_white_board);
        interactionStartCloseBtn = top_fragment.findViewById(R.id.btn_apply_or_close_interaction);
        tvShareScreen.setOnClickListener(this);
        tvShowVideo.setOnClickListener(this);
        tvWhiteBoard.setOnClickListener(this);
        interactionStartCloseBtn.setOnClickListener(this);


        View bottom_fragment = findView(R.id.chat_room_fragment_camera_capturer);
        ViewGroup master_video_layout = bottom_fragment.findViewById(R.id.master_video_layout);
        // Tapping the master slot only tries to create the teacher's renderer; onMasterJoin
        // returns at once for the master or when the renderer already exists.
        master_video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMasterJoin();
            }
        });
        ViewGroup first_video_layout = bottom_fragment.findViewById(R.id.first_video_layout);
        ViewGroup second_video_layout = bottom_fragment.findViewById(R.id.second_video_layout);
        ViewGroup third_video_layout = bottom_fragment.findViewById(R.id.third_video_layout);
        //四个视频框 点击事件
        first_video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_screen.setVisibility(View.VISIBLE);
                if (isSelfShareScreen()) {
                    sharingScreenInteractor.removeFromParent();
                    frame_screen.addView(sharingScreenInteractor.getRenderer());
                } else {
                    Interactor master = findMasterInteractor();
                    master.removeFromParent();
                    frame_screen.addView(master.getRenderer());
                }
            }
        });
        second_video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_screen.setVisibility(View.VISIBLE);
                if (isSelfShareScreen()) {
                    sharingScreenInteractor.removeFromParent();
                    frame_screen.addView(sharingScreenInteractor.getRenderer());
                } else {
                    Interactor master = findMasterInteractor();
                    master.removeFromParent();
                    frame_screen.addView(master.getRenderer());
                }
            }
        });
        third_video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_screen.setVisibility(View.VISIBLE);
                if (isSelfShareScreen()) {
                    sharingScreenInteractor.removeFromParent();
                    frame_screen.addView(sharingScreenInteractor.getRenderer());
                } else {
                    Interactor master = findMasterInteractor();
                    master.removeFromParent();
                    frame_screen.addView(master.getRenderer());
                }
            }
        });

        // This order fixes the meaning of each index used by addRendererToSmallVideoView and
        // studentPermissionOff.
        smallVideoViewList.add(master_video_layout);
        smallVideoViewList.add(first_video_layout);
        smallVideoViewList.add(second_video_layout);
        smallVideoViewList.add(third_video_layout);
        bottomTabs = findView(R.id.chat_room_chat_tabs);
        bottomViewPager = findView(R.id.new_chat_room_viewpager_bottom);

        tvRoomIdText.setText(String.format("房间:%s", roomId));
    }


    private boolean Ispaly = false;
    /**
     * Set to true only by GetBuy; while it is false, setupRtc and onCreateView route students back
     * through the purchase check.
     */
    private boolean Isbuy = false;


    /**
     * Turns on RTC and video, then joins the AV room. The master gets a camera interactor, a local
     * renderer, a preview, the anchor role and its own permission entry; a student joins in the
     * audience role. Setting the server recording flags has its own try, so a failure there does
     * not stop the join. This method runs from several places (room creation, the start button,
     * the purchase check).
     */
    public void setupRtc() {
        try {
            iv_zb.setVisibility(View.GONE);
            AVChatManager manager = AVChatManager.getInstance();
            manager.enableRtc();
            manager.enableVideo();
            if (isMaster) {
                if (tv_big_view != null)
                    tv_big_view.setVisibility(View.GONE);
                if (iv_zb != null)
                    iv_zb.setVisibility(View.GONE);
                //开启摄像头
                Interactor interactor = new Interactor(masterAccount, activity, 0);
                interactionList.add(interactor);
                cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                manager.setupVideoCapturer(cameraCapturer);
                manager.setupLocalVideoRender(interactor.getRenderer(), false, 2);
                manager.startVideoPreview();
                // 0 主播角色，1 观众角色
                manager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                ChatRoomMemberCache.getInstance().savePermissionMemberById(roomId, masterAccount);
                ChatRoomMemberCache.getInstance().setRTSOpen(true);
            } else {
                manager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
            }
            // Kept apart from the outer try so that rejecting the recording flags still lets
            // joinRoom2 run.
            try {
                manager.setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
                manager.setParameter(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.d("直播Roomid", roomId);
            manager.joinRoom2(this.roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData data) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (videoListener != null) {
                        videoListener.onAVChatData(data);
                    }
                    // Speaker reporting is turned on only after joining; it feeds onReportSpeaker
                    // in stateObserver.
                    AVChatParameters parameters = new AVChatParameters();
                    parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                    manager.setParameters(parameters);
                    String value = PreferencesUtils.getString(getActivity(), "liceBuyState");
                    if (isMaster) {
                        // Only the master starts server recording, keyed by the chat id of the
                        // session it just joined.
                        startLuBo("" + data.getChatId());
                    }
                    // A student whose stored state reads NOT_PURCHASED and who has not bought in
                    // this session rechecks the purchase once joined.
                    if (value.length() > 0) {
                        if (value.equals("NOT_PURCHASED") && !isMaster) {
                            if (!Isbuy) {
                                CheckIsbuyAndReturnMoney();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (isDestroyed()) {
                        return;
                    }
                    LogUtil.e("ChatRoomRootFragmentroom", "join channel failed, code:" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    exception.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录播
     */
    private void startLuBo(String channelId) {

        String liveNoticeId = PreferencesUtils.getString(getActivity(), "LiveNoticeId", "");
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveNoticeId", liveNoticeId);
        params.put("channelId", channelId);

        OkGo.<String>post("http://server.example/musicProject/phone/liveEntrance/openLiveREC.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.d("aaaaaa", response.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }


    /**
     * 查询是否购买或者剩余时间
     */
    private void CheckIsbuyAndReturnMoney() {
        String liveNoticeId = PreferencesUtils.getString(getActivity(), "LiveNoticeId", "");
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveNoticeId", liveNoticeId);
        OkGo.<String>post("http://server.example/musicProject/phone/liveEntrance/checkIsbuyAndReturnMoney.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int time = PreferencesUtils.getInt(getActivity(), "remainingBrowsingTime", 0);
                        if(Debug.isDebuggerConnected()){
                            time=11111;
                        }
                        if (time > 0) {
                            tv_downtime.setVisibility(View.VISIBLE);
                            tv_downtime.setCountTime(time).startCountDown();
                            tv_downtime.setCountDownEndListener(() -> {
                                tv_downtime.setVisibility(View.GONE);
                                iv_zb.setVisibility(View.VISIBLE);
                                iv_zb.setEnabled(false);
                                clearChatRoom();
                                // At the end of the trial the start button is shown but disabled,
                                // so the student cannot rejoin until GetBuy enables it.
                                bsd1.show();
                            });
                        } else {
                            //倒计时结束 关闭直播
                            tv_downtime.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                                    returnMoney = JSON.parseObject(response.body(), ReturnMoney.class);
                                    // The whole body sits in one try, so malformed JSON or a null
                                    // obj is only logged and leaves the UI unchanged.
                                    if (returnMoney.getStatus().equals("success")) {
                                        if (returnMoney.getObj().isIsBuy()) {//已购买
                                            tv_downtime.setVisibility(View.GONE);
                                            setupRtc();
                                            iv_zb.setVisibility(View.GONE);
                                        } else {//未购买
                                            int time = PreferencesUtils.getInt(getActivity(), "remainingBrowsingTime", 0);
                                            String jyCurrency = returnMoney.getObj().getJyCurrency();
                                            double jyCurrencyBalance = returnMoney.getObj().getJyCurrencyBalance();
                                            tv_pay_money.setText(returnMoney.getObj().getJyCurrency() + "元");
                                            tv_jinyin_bi.setText("" + returnMoney.getObj().getJyCurrencyBalance());
                                            tv_pay_jinyinbi.setText(returnMoney.getObj().getJyCurrency());
                                            tv_jinyin_bi_1.setText("" + returnMoney.getObj().getJyCurrencyBalance());
                                            // A price string that does not parse leaves catAll at
                                            // 0; for example, a price of "30" with a balance of
                                            // 50.0 gives 50 >= 30, so Ispaly is true.
                                            double catAll=0;
                                            try{
                                                catAll = Double.parseDouble(jyCurrency);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            if (jyCurrencyBalance >= catAll ) {
                                                Ispaly = true;
                                            } else {
                                                Ispaly = false;
                                            }
                                            // A trial time above zero lets the student watch: join
                                            // first, then count down, and leave and show the sheet
                                            // when the count ends.
                                            if (time > 0) {
                                                setupRtc();
                                                iv_zb.setVisibility(View.GONE);
                                                tv_downtime.setVisibility(View.VISIBLE);
                                                tv_downtime.setCountTime(time).startCountDown();
                                                tv_downtime.setCountDownEndListener(new CountDownView.CountDownEndListener() {
                                                    @Override
                                                    public void onCountDownEnd() {
                                                        tv_downtime.setVisibility(View.GONE);
                                                        iv_zb.setVisibility(View.VISIBLE);
                                                        iv_zb.setEnabled(false);
                                                        clearChatRoom();
                                                        try {
                                                            bsd1.show();
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {//倒计时结束 关闭直播
                                                tv_downtime.setVisibility(View.GONE);
                                                if (returnMoney.getObj().getSetMealDataList() != null) {
                                                    if (returnMoney.getObj().getSetMealDataList().size() > 0) {
                                                        // The packages are appended to the adapter's list;
                                                        // selectorListIndex 0 matches the first item being
                                                        // marked selected, so Pay works without a tap.
                                                        list.addAll(returnMoney.getObj().getSetMealDataList());
                                                        selectorListIndex = 0;
                                                        for (int i = 0; i < list.size(); i++) {
                                                            if (i == 0) {
                                                                list.get(i).setSelector(true);
                                                            } else {
                                                                list.get(i).setSelector(false);
                                                            }
                                                        }
                                                        tv_downtime.setVisibility(View.GONE);
                                                        iv_zb.setVisibility(View.VISIBLE);
                                                        iv_zb.setEnabled(false);
                                                        // The AV room is left before the sheet opens, so a
                                                        // student without time or a purchase cannot keep
                                                        // watching behind the dialog.
                                                        clearChatRoom();
                                                        ll_pay.setVisibility(View.VISIBLE);
                                                        ll_jinyin.setVisibility(View.GONE);
                                                        bsd1.show();
                                                        payMoneyAdapter.notifyDataSetChanged();
                                                    } else {
                                                        ll_pay.setVisibility(View.GONE);
                                                        ll_jinyin.setVisibility(View.VISIBLE);
                                                        bsd1.show();
                                                    }
                                                } else {
                                                    ll_pay.setVisibility(View.GONE);
                                                    ll_jinyin.setVisibility(View.VISIBLE);
                                                    bsd1.show();
                                                }


                                            }
                                        }

                                    }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    //观众 房客操作 老师 学生都可以操作  //房主
    private void updateControlUI(ShareType type) {
        preShareType = type;
        if (isMaster) { // 如果是房主
            if (isShareScreen() || type == ShareType.WHITE_BOARD) { // 或者是共享屏幕
                tvShareScreen.setVisibility(View.GONE);
                tvShowVideo.setVisibility(View.VISIBLE);
            } else {
                tvShareScreen.setVisibility(View.VISIBLE);
                tvShowVideo.setVisibility(View.GONE);
            }
            btnCloseStudentShare.setVisibility(isStudentShareScreen() ? View.VISIBLE : View.GONE);
            tvWhiteBoard.setVisibility(type == ShareType.WHITE_BOARD ? View.GONE : View.VISIBLE);
        } else {
            // A student with permission gets the mute buttons, share only when nobody shares, and
            // show-video only while sharing themself; both interaction buttons read finish.
            if (ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
                tvShareScreen.setVisibility(isShareScreen() ? View.GONE : View.VISIBLE);
                tvShowVideo.setVisibility(isSelfShareScreen() ? View.VISIBLE : View.GONE);
                videoMuteSwitchBtn.setVisibility(View.VISIBLE);
                audioMuteSwitchBtn.setVisibility(View.VISIBLE);

                interactionStartCloseBtn.setVisibility(View.VISIBLE);
                ChangMaster();
                StartCloseBtn.setText(R.string.finish);
                interactionStartCloseBtn.setText(R.string.finish);
            } else {
                // Without permission the mute and share controls hide, and both buttons read
                // interaction so a tap raises a hand.
                tvShareScreen.setVisibility(View.GONE);
                tvShowVideo.setVisibility(View.GONE);
                videoMuteSwitchBtn.setVisibility(View.GONE);
                audioMuteSwitchBtn.setVisibility(View.GONE);
                interactionStartCloseBtn.setVisibility(View.VISIBLE);

                interactionStartCloseBtn.setText(R.string.interaction);
                ChangMaster();
                StartCloseBtn.setText(R.string.interaction);
                tvShareScreen.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 在讲台拉开是  讲台上多一个结束
     */
    private void ChangMaster() {
        if (isMaster) {
            StartCloseBtn.setVisibility(View.GONE);
        } else {
            StartCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All the share predicates are false while nothing is shared; this one is true only when the
     * sharer's account is this user's.
     */
    private boolean isSelfShareScreen() {
        return isShareScreen() && TextUtils.equals(sharingScreenInteractor.getAccount(), selfAccount);
    }

    /**
     * True when someone other than the teacher is sharing, which includes this user when this user
     * is a student.
     */
    private boolean isStudentShareScreen() {
        return isShareScreen() && !TextUtils.equals(sharingScreenInteractor.getAccount(), masterAccount);
    }

    private boolean isShareScreen() {
        return sharingScreenInteractor != null;
    }

    private boolean isShareScreenAccount(String account) {
        return (isShareScreen() && TextUtils.equals(sharingScreenInteractor.getAccount(), account));
    }

    /**
     * ************************************ 在线状态变化 ******************************************
     */

    /**
     * 更新当前用户的在线状态
     */
    public void onOnlineStatusChanged(boolean online, ChatRoomInfo room) {
        roomInfo = room;
        if (tvStatusText == null) {
            return;
        }
        tvStatusText.setVisibility(online ? View.GONE : View.VISIBLE);
        // preOnLine still holds the previous state here, so this is true only on the call that
        // moves from offline to online.
        if (!preOnLine && online && !isMaster) {
            // reLogin
            updateTopUI(roomInfo.getExtension());
        }
        isReLogin = (!preOnLine && online);
        preOnLine = online;
    }

    /**
     * If no permission list has arrived after five seconds, broadcasts GET_STATUS once; the flag
     * is checked both now and when the delay ends.
     */
    private void tryRequestAllPermissionMembers() {
        if (isPermissionInit) {
            return;
        }
        postDelayed(() -> {
            if (!isPermissionInit) {
                requestPermissionMembers();
            }
        }, 5 * 1000);
    }

    private void requestLivePermission() {
        // The result is routed through onRequestPermissionsResult to the annotated granted, denied
        // and never-ask handlers below.
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(LIVE_PERMISSIONS).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission dispatches to the annotated methods that match requestCode before the
        // framework default runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionGranted() {
        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionDenied() {
        // Lists only the permissions still denied, out of the camera and microphone pair.
        String permissionTip = MPermissionUtil.toString(MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS));
        String tip = "您拒绝了权限" + permissionTip + "，无法开启直播";
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        String[] permissions = LIVE_PERMISSIONS;
        // Splits the denials: the ones blocked by never-ask-again must be enabled in system
        // settings, and the others can be granted on the next request.
        List<String> deniedPermissionNotAsk = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, permissions);
        List<String> deniedPermissionAskAgain = MPermission.getNeverAskAgainPermissions(this, permissions);
        StringBuilder builder = new StringBuilder();
        builder.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(deniedPermissionAskAgain));
        if (deniedPermissionNotAsk != null && !deniedPermissionNotAsk.isEmpty()) {
            builder.append(",").append("下次询问请授予权限");
            builder.append(MPermissionUtil.toString(deniedPermissionNotAsk));
        }
        Toast.makeText(activity, builder.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * ************************************ 状态注册与接收 ******************************************
     */

    private void registerObservers(boolean register) {
        // 注册音视频服务状态监听
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        // 监听回调
        ChatRoomMemberCache.getInstance().registerMeetingControlObserver(meetingControlObserver, register);
        // One flag adds or removes all four observers, true from onCreateView and false from
        // onDestroy, so the two calls must stay paired.
        ChatRoomMemberCache.getInstance().registerRoomMemberChangedObserver(roomMemberChangedObserver, register);
        ChatRoomMemberCache.getInstance().registerRoomInfoChangedObserver(roomInfoChangedObserver, register);
    }

    /**
     * 操作回调
     */
    ChatRoomMemberCache.MeetingControlObserver meetingControlObserver = new ChatRoomMemberCache.MeetingControlObserver() {
        // Fires when the teacher grants this student speaking permission; it records self as a
        // permission member, then lets the student choose audio and video in chooseSpeechType.
        @Override
        public void onAccept(String roomId) {
            // checkRoom returns true on a mismatch, so events for any other room, or any event
            // arriving before roomId is known, end here.
            if (checkRoom(roomId)) return;
            ChatRoomMemberCache.getInstance().savePermissionMemberById(ChatRoomRootFragment.this.roomId, selfAccount);
            chooseSpeechType();
        }

        @Override
        public void onReject(String roomId) {
            for (int i = 0; i < smallVideoViewList.size(); i++) {
                smallVideoViewList.get(i).setVisibility(View.GONE);
            }
            if (videoListener != null) {
                videoListener.onReject();
            }
        }

        @Override
        public void onPermissionResponse(String roomId, List<String> accounts) {
            if (checkRoom(roomId)) return;
            ChatRoomMemberCache.getInstance().savePermissionMemberByIds(roomId, accounts);
            if (isMaster && isReLogin && preShareType == ShareType.VIDEO) {
                Iterator<String> iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    String account = iterator.next();
                    if (isShareScreenAccount(account) && !isMasterAccount(account)) {
                        iterator.remove();
                    }
                }
            }
            if (accounts.isEmpty()) {
                return;
            }
            accountsNewPermission.addAll(accounts);
            tryShowStudentSmallView();
        }

        @Override
        public void onSendMyPermission(String roomId, String account) {
            if (checkRoom(roomId)) return;
            if (ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
                List<String> accounts = new ArrayList<>(1);
                accounts.add(selfAccount);
                MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.STATUS_RESPONSE.getValue(), account, accounts);
            }
        }

        @Override
        public void onSaveMemberPermission(String roomId, List<String> members) {
            if (checkRoom(roomId)) return;
            isPermissionInit = true;
            onPermissionChange(members);
        }

        @Override
        public void onHandsUp(String roomId, String account) {
            // A raised hand only lights the bottom tab indicator; the request is accepted
            // elsewhere.
            if (checkRoom(roomId)) return;
            onTabChange(true);
        }

        @Override
        public void onHandsDown(String roomId, String account) {
            if (checkRoom(roomId)) return;
            if (ChatRoomMemberCache.getInstance().hasPermission(roomId, account)) {
                studentPermissionOff(account);
                for (int i = 0; i < smallVideoViewList.size(); i++) {
                    smallVideoViewList.get(i).setVisibility(View.GONE);
                }
                MsgHelper.getInstance().sendCustomMsg(ChatRoomRootFragment.this.roomId, MeetingOptCommand.ALL_STATUS);
                shareScreenStudentPermissionOff(account);
            }

            onTabChange(false);
        }

        @Override
        public void onStatusNotify(String roomId, List<String> members) {
            if (checkRoom(roomId)) return;
            onPermissionChange(members);
            updateControlUI(preShareType);
            if (videoListener != null) {
                videoListener.onStatusNotify();
            }
        }

        @Override
        public void onShareScreen(String roomId, String account) {
            if (checkRoom(roomId)) return;
            if (sharingScreenInteractor != null) {
                LogUtil.e(TAG, "student " + account + " apply share screen , but " + sharingScreenInteractor.getAccount() + " already do this");
                return;
            }
            MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, account, roomId);
        }

        @Override
        public void onCancelShare(String roomId, String account) {
            if (checkRoom(roomId)) return;
            if (sharingScreenInteractor == null) {
                LogUtil.e(TAG, "student " + account + " apply cancel share screen , but no one share ");
                return;
            }
            if (!TextUtils.equals(sharingScreenInteractor.getAccount(), account)) {
                LogUtil.e(TAG, "student " + account + " apply cancel share screen , but not the small account , share account = " + sharingScreenInteractor.getAccount() + ",current =" + account);
                return;
            }
            MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, null, roomId);
        }
    };

    /**
     * Returns true when the event should be ignored: this fragment has no room yet, or the event
     * names another room.
     */
    private boolean checkRoom(String roomId) {
        return TextUtils.isEmpty(this.roomId) || !this.roomId.equals(roomId);
    }

    /**
     * Shown when permission arrives; both boxes start checked and unchecked boxes mute that
     * stream. The message differs by whether the student had raised a hand or the teacher granted
     * permission unasked.
     */
    private void chooseSpeechType() {
        final CharSequence[] items = {"语音", "视频"};
        final boolean[] mutiSeleted = {true, true}; // 定义默认状态是选中
        String tips;

        if (ChatRoomMemberCache.getInstance().isMyHandsUp(roomId)) {
            tips = "老师已通过你的发言申请，\n";
        } else {
            tips = "老师开通了你的发言权限，\n";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(tips + "请选择发言方式：");
        builder.setMultiChoiceItems(items, mutiSeleted, (dialog, which, isChecked) -> {
            mutiSeleted[which] = isChecked;
        }).setPositiveButton("确定", (dialog, which) -> {
            // Permission can be revoked while the dialog is open, so it is checked again before
            // leaving the audience role.
            if (!ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
                return;
            }
            AVChatManager.getInstance().enableAudienceRole(false);
            // For example, unchecking video leaves {true, false}, which gives muteLocalVideo(true)
            // with audio still on.
            AVChatManager.getInstance().muteLocalAudio(!mutiSeleted[0]);
            AVChatManager.getInstance().muteLocalVideo(!mutiSeleted[1]);
            ChatRoomMemberCache.getInstance().setRTSOpen(true);
            topAdapter.getItem(1).onCurrent();
            videoListener.onAcceptConfirm();
            updateControlUI(preShareType);
            updateVideoAudioMuteSwitchUI();
            // Reuses this user's interactor if one exists and resets it to the camera, so a
            // previous screen share does not carry over.
            Interactor interactor = findInteractorByAccount(selfAccount);
            if (interactor == null) {
                interactor = new Interactor(selfAccount, activity, 0);
                interactionList.add(interactor);
            } else {
                interactor.setCapturerType(0);
            }

            resetVideoCapturer(interactor);
            setupRender(interactor);
            addRendererToSmallVideoView(interactor);

        }).setCancelable(false).show();
    }

    /**
     * Mirrors the SDK's current mute states on the two buttons, for use after the SDK state
     * changed elsewhere.
     */
    private void updateVideoAudioMuteSwitchUI() {
        videoMuteSwitchBtn.setBackgroundResource(AVChatManager.getInstance().isLocalVideoMuted() ?
                R.drawable.chat_room_video_off_selector : R.drawable.chat_room_video_on_selector);
        audioMuteSwitchBtn.setBackgroundResource(AVChatManager.getInstance().isLocalAudioMuted() ?
                R.drawable.chat_room_audio_off_selector : R.drawable.chat_room_audio_on_selector);
    }

    /**
     * Reminder id 3 maps to a bottom tab through ChatRoomBottomTab; the indicator is on while a
     * hand is up.
     */
    public void onTabChange(boolean up) {
        ReminderItem item = new ReminderItem(3);
        item.setIndicator(up);
        ChatRoomBottomTab fromReminderId = ChatRoomBottomTab.fromReminderId(item.getId());
        if (fromReminderId != null) {
            bottomTabs.updateTab(fromReminderId.tabIndex, item);
        }
    }

    /**
     * Page selection is passed to the adapter only when scrolling is idle: a tap-driven change
     * reports idle at once, and a swipe reports through onPageScrollStateChanged when it settles.
     */
    private void setupBottomPager() {
        bottomAdapter = new ChatRoomTabPagerAdapter(getFragmentManager(), activity, bottomViewPager, ChatRoomBottomTab.values().length, 0);

        bottomViewPager.setOffscreenPageLimit(bottomAdapter.getCacheCount());
        bottomViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        bottomViewPager.setAdapter(bottomAdapter);
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
                bottomTabs.onPageScrolled(pos, posOffset, posOffsetPixels);
                bottomAdapter.onPageScrolled(pos);
            }

            @Override
            public void onPageSelected(int pos) {
                bottomTabs.onPageSelected(pos);
                if (bottomScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    bottomAdapter.onPageSelected(bottomViewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                bottomTabs.onPageScrollStateChanged(state);
                bottomScrollState = state;
                if (bottomScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    bottomAdapter.onPageSelected(bottomViewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * Same idle gating as the bottom pager but without a tab strip; page 0 must be the
     * share-screen page used by setBigView.
     */
    private void setupTopPager() {
        topAdapter = new ChatRoomTabPagerAdapter(getFragmentManager(), activity, topViewPager, ChatRoomTopTab.values().length, 1);
        topViewPager.setOffscreenPageLimit(topAdapter.getCacheCount());
        topViewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        topViewPager.setAdapter(topAdapter);
        topViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
                topAdapter.onPageScrolled(pos);
            }

            @Override
            public void onPageSelected(int pos) {
                if (topScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    topAdapter.onPageSelected(topViewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                topScrollState = state;
                if (topScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    topAdapter.onPageSelected(topViewPager.getCurrentItem());
                }
            }
        });
    }

    private void setupBottomTabs() {
        bottomTabs.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.chat_room_tab_layout;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        bottomTabs.setViewPager(bottomViewPager);
        // The adapter handles tab clicks and double taps itself.
        bottomTabs.setOnTabClickListener(bottomAdapter);
        bottomTabs.setOnTabDoubleTapListener(bottomAdapter);
    }

    /**
     * For the master, the teacher's own account entering again clears all raised hands and
     * requests statuses, while any other newcomer receives the current permission list privately.
     * For a student, the teacher entering again resets the student's raised hand, since a rejoined
     * teacher has no record of it.
     */
    ChatRoomMemberCache.RoomMemberChangedObserver roomMemberChangedObserver = new ChatRoomMemberCache.RoomMemberChangedObserver() {
        @Override
        public void onRoomMemberIn(ChatRoomMember member) {
            LogUtil.i(TAG, "onRoomMemberExit , account = " + member.getAccount());
            if (isMaster) {
                if (isMasterAccount(member.getAccount())) {
                    ChatRoomMemberCache.getInstance().clearAllHandsUp(roomId);
                    requestPermissionMembers();
                } else {
                    MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.ALL_STATUS.getValue(), member.getAccount(), ChatRoomMemberCache.getInstance().getPermissionMembers(roomId));
                }
            } else {
                if (isMasterAccount(member.getAccount())) {
                    ChatRoomMemberCache.getInstance().saveMyHandsUpDown(roomId, false);
                    updateStudentHandsUpUI();
                }
            }
        }

        @Override
        public void onRoomMemberExit(ChatRoomMember member) {
            LogUtil.i(TAG, "onRoomMemberExit , account = " + member.getAccount());
            studentPermissionOff(member.getAccount());
            if (isMaster) {
                ChatRoomMemberCache.getInstance().removeHandsUpMem(roomId, member.getAccount());
                if (!isMasterAccount(member.getAccount())) {
                    shareScreenStudentPermissionOff(member.getAccount());
                    MsgHelper.getInstance().sendCustomMsg(roomId, MeetingOptCommand.ALL_STATUS);
                }
            }
        }
    };

    /**
     * The room-info notification carries the layout extension, which goes to updateTopUI; a
     * notification with no extension is ignored.
     */
    ChatRoomMemberCache.RoomInfoChangedObserver roomInfoChangedObserver = new ChatRoomMemberCache.RoomInfoChangedObserver() {
        @Override
        public void onRoomInfoUpdate(IMMessage message) {
            ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
            if (attachment != null && attachment.getExtension() != null) {
                Map<String, Object> ext = attachment.getExtension();
                updateTopUI(ext);
            }
        }
    };


    /**
     * The AV observer bridges SDK events to the layout: leaving releases self's renderer, and
     * joining with code 200 makes the master apply a default VIDEO layout locally.
     */
    protected AVChatStateObserver stateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onLeaveChannel() {
            hideInteractor(selfAccount);
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            if (code != 200) {
                Toast.makeText(activity, "joined channel:" + code, Toast.LENGTH_SHORT).show();
            } else {
                if (isMaster) {
                    // Applied only on this client through updateTopUI and not published to the
                    // room.
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("showType", ShareType.VIDEO.getValue());
                    updateTopUI(ext);
                }
            }
        }

        @Override
        public void onUserJoined(String account) {
            // Recorded before trying to render, so a student whose permission arrived earlier is
            // shown now.
            accountsJoinedAVChannel.add(account);
            if (isMasterAccount(account)) {
                onMasterJoin();
            } else {
                tryShowStudentSmallView();
            }
        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {
            LogUtil.i(TAG, "onFirstVideoFrameAvailable = " + account);
        }

        @Override
        public void onUserLeave(String account, int event) {
            accountsJoinedAVChannel.remove(account);
            // When the teacher's AV stream leaves, onMasterLeave closes a student's screen.
            if (isMasterAccount(account)) {
                onMasterLeave();
            } else {
                studentPermissionOff(account);
            }
        }

        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
            // Speaker reports are turned on in setupRtc's join callback.
            videoListener.onReportSpeaker(speakers);
        }
    };


    /**
     * Student side only, and runs once: it builds the teacher's remote renderer, marks the teacher
     * as a permission member, and applies the room extension so the big view is set.
     */
    private void onMasterJoin() {
        if (isMaster) return;
        if (findInteractorByAccount(masterAccount) != null) return;
        Interactor interactor = new Interactor(masterAccount, activity, 0);
        interactionList.add(interactor);
        setupRender(interactor);
        ChatRoomMemberCache.getInstance().savePermissionMemberById(roomId, masterAccount);
        updateTopUI(roomInfo.getExtension());
    }

    /**
     * Finishes the screen when the teacher leaves, unless the fragment is already destroyed.
     */
    private void onMasterLeave() {
        if (isDestroyed()) {
            return;
        }
        Toast.makeText(activity, "老师退出了房间", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Drops the pending entry for any account, but goes further only for a student who holds
     * permission. Slots are counted first: with two or fewer visible all are hidden, so master
     * plus one student gives 2 and everything hides. Master plus two students gives 3, so only the
     * slot tagged with this account hides. The renderer is then released, and if the account is
     * this user's, the client returns to the audience role.
     */
    private void studentPermissionOff(String account) {
        accountsNewPermission.remove(account);
        if (isMasterAccount(account)) {
            return;
        }
        if (!ChatRoomMemberCache.getInstance().hasPermission(roomId, account)) {
            return;
        }
        int count = 0;
        for (int i = 0; i < smallVideoViewList.size(); i++) {
            if (smallVideoViewList.get(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        if (count <= 2) {
            for (int i = 0; i < smallVideoViewList.size(); i++) {
                smallVideoViewList.get(i).setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < smallVideoViewList.size(); i++) {
                if (account.equals("" + smallVideoViewList.get(i).getTag())) {
                    smallVideoViewList.get(i).setVisibility(View.GONE);
                } else {
                    smallVideoViewList.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
        ChatRoomMemberCache.getInstance().removePermissionMember(roomId, account);
        hideInteractor(account);
        if (TextUtils.equals(account, selfAccount)) {
            changeSelfToAudience();
        }
    }

    /**
     * 学生关闭权限回调
     */
    public void closeStudentPermission(String account) {

        // Revokes speaking permission and ends any screen share by that account.
        studentPermissionOff(account);
        shareScreenStudentPermissionOff(account);
    }

    /**
     * 老师关闭学生分享屏幕的权限
     */
    private void shareScreenStudentPermissionOff(String account) {
        if (!isShareScreenAccount(account)) {
            return;
        }
        if (preShareType == ShareType.VIDEO) {
            MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, null, roomId);
        }
    }

    /**
     * Ignores accounts without permission; otherwise it hides all slots, revokes, and broadcasts
     * ALL_STATUS so other clients update.
     */
    public void onKickOutSuccess(String account) {
        if (!ChatRoomMemberCache.getInstance().hasPermission(roomId, account)) {
            return;
        }
        for (int i = 0; i < smallVideoViewList.size(); i++) {
            smallVideoViewList.get(i).setVisibility(View.GONE);
        }
        closeStudentPermission(account);
        MsgHelper.getInstance().sendCustomMsg(roomId, MeetingOptCommand.ALL_STATUS);
    }

    public boolean isMasterAccount(String account) {
        return TextUtils.equals(account, masterAccount);
    }

    /**
     * Returns this client to audience mode and tells the host so its online list refreshes.
     */
    private void changeSelfToAudience() {
        LogUtil.i(TAG, "changeSelfToAudience...");
        AVChatManager.getInstance().enableAudienceRole(true);
        ChatRoomMemberCache.getInstance().setRTSOpen(false);
        videoListener.onLineFragNotify();
    }


    /**
     * The permission is saved for every account, but only students are queued for a small view.
     */
    public void studentPermissionOn(String account) {
        ChatRoomMemberCache.getInstance().savePermissionMemberById(roomId, account);
        if (isMasterAccount(account)) {
            return;
        }
        accountsNewPermission.add(account);
        tryShowStudentSmallView();
    }


    /**
     * Works like the video branch of updateTopUI but does not check the showType value, so any
     * value is laid out as video; the same dedup key applies.
     */
    private void updateTopUIToBig(Map<String, Object> ext) {
        if (ext == null || !ext.containsKey("showType")) {
            return;
        }
        int showType = (int) ext.get("showType");
        String account = (String) ext.get("shareID");
        String uiState = "" + showType + "#" + account;
        LogUtil.i(TAG, "updateTopUI , ext = " + uiState);
        if (TextUtils.equals(preUIState, uiState)) {
            LogUtil.e(TAG, "ui state is equal , uiState = " + uiState);
            return;
        }
        preUIState = uiState;
        if (topViewPager.getCurrentItem() != 0) {
            topViewPager.setCurrentItem(0);
        }
        if (TextUtils.isEmpty(account)) {// 房主先切回视频通话
            Interactor master = findMasterInteractor();
            master.setCapturerType(0);
            setBigPreviewLayout(master);
        } else {
            Interactor interactor = findInteractorByAccount(account);
            sharingScreenInteractor = interactor;
            if (interactor == null) { // 创建实例，但是没有视频
                sharingScreenInteractor = new Interactor(account, activity, 1);
            } else {
                interactor.setCapturerType(1);
            }
            setBigPreviewLayout(sharingScreenInteractor);
        }
        updateControlUI(ShareType.statusOfValue(showType));
    }


    /**
     * Applies a layout from the room extension. showType must be an Integer in the map, since the
     * cast fails on any other type. The dedup key is showType#shareID, so a null shareID still
     * forms a key ending in null and a repeat is ignored. VIDEO puts the sharer or the teacher's
     * camera in the big view, and WHITE_BOARD moves the video into small slots.
     */
    private void updateTopUI(Map<String, Object> ext) {
        if (ext == null || !ext.containsKey("showType")) {
            return;
        }
        int showType = (int) ext.get("showType");

        String account = (String) ext.get("shareID");
        String uiState = "" + showType + "#" + account;
        LogUtil.i(TAG, "updateTopUI , ext = " + uiState);
        if (TextUtils.equals(preUIState, uiState)) {
            LogUtil.e(TAG, "ui state is equal , uiState = " + uiState);
            return;
        }
        preUIState = uiState;
        if (showType == ShareType.VIDEO.getValue()) {
            if (topViewPager.getCurrentItem() != 0) {
                topViewPager.setCurrentItem(0);
            }
            if (TextUtils.isEmpty(account)) {// 房主先切回视频通话
                Interactor master = findMasterInteractor();
                master.setCapturerType(0);
                setBigPreviewLayout(master);
            } else {
                Interactor interactor = findInteractorByAccount(account);
                sharingScreenInteractor = interactor;
                // The sharer may not have joined locally yet, so an interactor set to screen
                // capture is created; it is not added to interactionList.
                if (interactor == null) { // 创建实例，但是没有视频
                    sharingScreenInteractor = new Interactor(account, activity, 1);
                } else {
                    interactor.setCapturerType(1);
                }
                setBigPreviewLayout(sharingScreenInteractor);
            }
        } else if (showType == ShareType.WHITE_BOARD.getValue()) {
            if (topViewPager.getCurrentItem() != 0) {
                topViewPager.setCurrentItem(0);
            }
            // In whiteboard mode the teacher's renderer and any other sharer's renderer go to
            // small slots, and the share state is cleared after judgeJustCloseStudentShare, which
            // still reads it.
            Interactor master = findMasterInteractor();
            addRendererToSmallVideoView(master);
            if (sharingScreenInteractor != null && sharingScreenInteractor != master) {
                addRendererToSmallVideoView(sharingScreenInteractor);
            }
            judgeJustCloseStudentShare();
            sharingScreenInteractor = null;
        }
        //学生是否要刷新
        updateControlUI(ShareType.statusOfValue(showType));
    }

    /**
     * Binding null first clears any earlier view, then the interactor's renderer is bound; local
     * and remote are chosen by whether the account is this user's. Failures are only logged.
     */
    private void setupRender(Interactor interactor) {
        try {
            AVChatManager manager = AVChatManager.getInstance();
            // 设置view
            if (interactor.getAccount().equals(selfAccount)) {
                manager.setupLocalVideoRender(null, false, 2);
                manager.setupLocalVideoRender(interactor.getRenderer(), false, 2);
            } else {
                manager.setupRemoteVideoRender(interactor.getAccount(), null, false, 2);
                manager.setupRemoteVideoRender(interactor.getAccount(), interactor.getRenderer(), false, 2);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "set up video render error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Diffs the new list against the cache: students missing from it lose permission, and newly
     * added accounts are queued and saved. For example, old [m, a, b] and new [m, b, c] revoke a
     * and queue c. The caller's list is changed in place by removeAll.
     */
    public void onPermissionChange(List<String> newPermissions) {
        List<String> oldPermissions = ChatRoomMemberCache.getInstance().getPermissionMembers(roomId);
        if (oldPermissions == null) {
            oldPermissions = new ArrayList<>();
        }
        // 学生权限回收
        for (String oldUid : oldPermissions) {
            if (!oldUid.equals(masterAccount) && !newPermissions.contains(oldUid)) {
                studentPermissionOff(oldUid);
            }
        }
        newPermissions.removeAll(oldPermissions);
        accountsNewPermission.addAll(newPermissions);
        ChatRoomMemberCache.getInstance().savePermissionMemberByIds(roomId, newPermissions);
        tryShowStudentSmallView();
    }

    /**
     * Renders each queued account that has also joined the AV channel and removes it from the
     * queue; accounts not yet joined stay for a later onUserJoined. The master is dequeued but
     * never rendered here.
     */
    private void tryShowStudentSmallView() {
        Iterator<String> iterator = accountsNewPermission.iterator();
        while (iterator.hasNext()) {
            String account = iterator.next();
            if (accountsJoinedAVChannel.contains(account)) {
                iterator.remove();
                if (isMasterAccount(account)) {
                    continue;
                }
                Interactor interactor = findInteractorByAccount(account);
                if (interactor == null) {
                    interactor = new Interactor(account, activity, 0);
                    interactionList.add(interactor);
                }
                setupRender(interactor);
                addRendererToSmallVideoView(interactor);
            }
        }
    }

    /**
     * Click dispatch for the buttons bound in findViews; both interaction buttons share one
     * handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;
            case R.id.btn_apply_or_close_interaction:
                studentApplyOrCloseInteraction();
                break;
            case R.id.btn_apply_or_close_interaction_student:
                studentApplyOrCloseInteraction();
                break;
            case R.id.video_mute_switch_btn:
                switchMuteVideo();
                break;
            case R.id.audio_mute_switch_btn:
                switchMuteAudio();
                break;
            case R.id.btn_close_student_share:
                closeStudentShare();
                break;
            case R.id.iv_close_big:
                // Closing the overlay moves the renderer that was full screen back into the big
                // view.
                rl_screen.setVisibility(View.GONE);
                frame_screen.removeAllViews();
                if (isSelfShareScreen()) {
                    sharingScreenInteractor.removeFromParent();
                    setBigView(sharingScreenInteractor);
                } else {
                    Interactor master = findMasterInteractor();
                    master.removeFromParent();
                    setBigView(master);
                }
                break;
            case R.id.tv_big_view:
                rl_screen.setVisibility(View.VISIBLE);
                if (isSelfShareScreen()) {
                    sharingScreenInteractor.removeFromParent();
                    frame_screen.addView(sharingScreenInteractor.getRenderer());
                } else {

                    Interactor master = findMasterInteractor();
                    master.removeFromParent();
                    // The master's overlay wraps the renderer with an image pinned at the bottom
                    // right; addView without params already attached RelativeLayout params, so the
                    // cast and rules below work. The image is 100dp square with a 50dp right
                    // margin.
                    RelativeLayout ll = new RelativeLayout(getContext());
                    ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT));
                    ll.addView(master.getRenderer());
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.mipmap.jingyu_ico);
                    ll.addView(imageView);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = (int) Utils.convertDpToPixel(100);
                    layoutParams.height = (int) Utils.convertDpToPixel(100);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, 0, (int) Utils.convertDpToPixel(50), 0);
                    imageView.setLayoutParams(layoutParams);
                    frame_screen.addView(ll);
                }
                break;
            case R.id.tv_share_screen:
                shareScreen();
                break;
            case R.id.tv_show_video:
                showVideo();
                break;
            case R.id.tv_white_board:
                masterShareWhiteBoard();
                break;
        }
    }

    /**
     * Whiteboard can start only from video mode; a master sharing its own screen goes back to the
     * camera first, then publishes the whiteboard layout.
     */
    private void masterShareWhiteBoard() {
        if (preShareType != ShareType.VIDEO) {
            return;
        }
        if (isSelfShareScreen()) {
            Interactor master = findMasterInteractor();
            master.setCapturerType(0);
            resetVideoCapturer(master);
        }
        MsgHelper.getInstance().updateRoomInfo(ShareType.WHITE_BOARD, null, roomId);
    }

    /**
     * Returning to video needs local video unmuted. The master restores the camera and publishes a
     * null sharer; a student asks the master to cancel the share and switches its own capturer
     * back.
     */
    private void showVideo() {
        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            Toast.makeText(activity, "请先开启发送视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isMaster) {
            if (isSelfShareScreen()) {
                Interactor master = findMasterInteractor();
                master.setCapturerType(0);
                resetVideoCapturer(master);
            }
            MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, null, roomId);
        } else {
            MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.CANCEL_SHARE_SCREEN.getValue(), masterAccount, null);
            changeSelfCapturerType(0);
        }
    }

    /**
     * Starting a share needs video unmuted and nobody else sharing; consent comes back in
     * onActivityResult.
     */
    private void shareScreen() {
        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            Toast.makeText(activity, "请先开启发送视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isShareScreen()) {
            Toast.makeText(activity, "有人在屏幕共享，不支持切换", Toast.LENGTH_SHORT).show();
            return;
        }
        tryStartScreenCapturer();
    }

    /**
     * Three states: a permission holder is asked to confirm stopping; a raised hand is withdrawn;
     * otherwise the hand is raised. Each notification goes privately to the master.
     */
    private void studentApplyOrCloseInteraction() {
        if (ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
            cancelInteractionConfirm();
            return;
        }
        if (ChatRoomMemberCache.getInstance().isMyHandsUp(roomId)) {
            MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.SPEAK_REQUEST_CANCEL.getValue(), masterAccount, null);
            ChatRoomMemberCache.getInstance().saveMyHandsUpDown(roomId, false);
            updateStudentHandsUpUI();
            return;
        }
        MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.SPEAK_REQUEST.getValue(), masterAccount, null);
        ChatRoomMemberCache.getInstance().saveMyHandsUpDown(roomId, true);
        updateStudentHandsUpUI();
    }

    /**
     * Publishing VIDEO with no sharer ends whatever student share is showing.
     */
    private void closeStudentShare() {
        MsgHelper.getInstance().updateRoomInfo(ShareType.VIDEO, null, roomId);
    }

    /**
     * On confirm the student gives up speaking: slots hide, the master gets the same cancel
     * command used to withdraw a hand, the local hand and permission are cleared, and the client
     * returns to audience before releasing its renderer.
     */
    private void cancelInteractionConfirm() {
        String content = getString(R.string.exit_interaction);
        String title = getString(R.string.operation_confirm);
        String ok = getString(R.string.exit);
        String cancel = getString(R.string.cancel);

        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                if (videoListener != null) {
                    videoListener.onReject();
                }
                for (int i = 0; i < smallVideoViewList.size(); i++) {
                    smallVideoViewList.get(i).setVisibility(View.GONE);
                }
                MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.SPEAK_REQUEST_CANCEL.getValue(), masterAccount, null);
                ChatRoomMemberCache.getInstance().saveMyHandsUpDown(roomId, false);
                ChatRoomMemberCache.getInstance().removePermissionMember(roomId, selfAccount);
                changeSelfToAudience();
                updateStudentHandsUpUI();
                hideInteractor(selfAccount);
            }

            @Override
            public void doCancelAction() {
            }
        };

        EasyAlertDialogHelper.createOkCancelDialog(activity, title, content, ok, cancel, true, listener).show();
    }

    private void switchMuteVideo() {
        // Unmute happens before the preview starts, and stopping happens before the mute, so the
        // preview never runs while muted.
        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            videoMuteSwitchBtn.setBackgroundResource(R.drawable.chat_room_video_on_selector);
            AVChatManager.getInstance().muteLocalVideo(false);
            AVChatManager.getInstance().startVideoPreview();

        } else {
            videoMuteSwitchBtn.setBackgroundResource(R.drawable.chat_room_video_off_selector);
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().muteLocalVideo(true);
        }
    }

    private void switchMuteAudio() {
        // The microphone mute and the local audio mute are always set together so the two flags
        // cannot disagree.
        if (AVChatManager.getInstance().isLocalAudioMuted()) {
            audioMuteSwitchBtn.setBackgroundResource(R.drawable.chat_room_audio_on_selector);
            AVChatManager.getInstance().setMicrophoneMute(false);
            AVChatManager.getInstance().muteLocalAudio(false);
        } else {
            audioMuteSwitchBtn.setBackgroundResource(R.drawable.chat_room_audio_off_selector);
            AVChatManager.getInstance().setMicrophoneMute(true);
            AVChatManager.getInstance().muteLocalAudio(true);
        }
    }

    /**
     * Master screens skip this. For a student the button texts follow the state: finish with
     * permission, interaction with no raised hand, cancel while a hand is up and no permission is
     * held.
     */
    private void updateStudentHandsUpUI() {
        if (isMaster) {
            return;
        } else {
            if (ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
                interactionStartCloseBtn.setText(R.string.finish);
                ChangMaster();
                StartCloseBtn.setText(R.string.finish);
            } else {
                if (!ChatRoomMemberCache.getInstance().isMyHandsUp(roomId)) {
                    interactionStartCloseBtn.setVisibility(View.VISIBLE);
                    ChangMaster();
                    StartCloseBtn.setText(R.string.interaction);
                } else {
                    if (ChatRoomMemberCache.getInstance().isMyHandsUp(roomId) && !ChatRoomMemberCache.getInstance().hasPermission(roomId, selfAccount)) {
                        interactionStartCloseBtn.setText(R.string.cancel);
                        ChangMaster();
                        StartCloseBtn.setText(R.string.cancel);
                    }
                }

            }
        }
    }

    /**
     * Starts the system screen-capture consent dialog; its result arrives in onActivityResult
     * under CAPTURE_PERMISSION_REQUEST_CODE.
     */
    protected void tryStartScreenCapturer() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(intent, CAPTURE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Expects an interactor for selfAccount to exist already; it switches that interactor's
     * capturer and restarts capture.
     */
    private void changeSelfCapturerType(int type) {
        Interactor self = findInteractorByAccount(selfAccount);
        self.setCapturerType(type);
        resetVideoCapturer(self);
    }

    private void resetVideoCapturer(Interactor interactor) {
        // Preview is stopped before swapping capturers and restarted after; a type other than 0 or
        // 1 keeps the old capturer and only restarts it.
        AVChatManager.getInstance().stopVideoPreview();
        switch (interactor.getCapturerType()) {
            case 1: // 屏幕采集
                // A new screen capturer is built each time from the stored consent intent.
                AVChatScreenCapturer capturer = AVChatVideoCapturerFactory.createScreenVideoCapturer(mShareScreenIntent, new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                });
                AVChatManager.getInstance().setupVideoCapturer(capturer);
                break;
            case 0: // 摄像头采集
                // The camera capturer is created once and reused on later switches.
                if (cameraCapturer == null) {
                    cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                }
                AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
                break;
        }
        AVChatManager.getInstance().startVideoPreview();
    }

    /**
     * Detaches the renderer, then fixes the share state. A camera interactor, or no sharer,
     * returns any student share to a slot and clears the sharer. A student's screen share puts the
     * teacher into a small slot. The given interactor then fills the big view.
     */
    private void setBigPreviewLayout(Interactor interactor) {
        interactor.removeFromParent();
        if (sharingScreenInteractor == null || interactor.getCapturerType() != 1) {
            judgeJustCloseStudentShare();
            sharingScreenInteractor = null;
        } else {
            if (isStudentShareScreen()) {
                Interactor master = findMasterInteractor();
                addRendererToSmallVideoView(master);
            }
        }
        setBigView(interactor);
    }

    /**
     * Acts only for a student sharer who still holds permission: if the sharer is this user the
     * camera comes back, and the sharer's renderer moves to a small slot. Callers must run it
     * before clearing sharingScreenInteractor.
     */
    private void judgeJustCloseStudentShare() {
        if (!isStudentShareScreen()) {
            return;
        }
        if (!ChatRoomMemberCache.getInstance().hasPermission(roomId, sharingScreenInteractor.getAccount())) {
            return;
        }
        if (isSelfShareScreen()) {
            changeSelfCapturerType(0);
        }
        addRendererToSmallVideoView(sharingScreenInteractor);
    }

    /**
     * ****************************** 根据account查找Interactor ********************************
     */

    private Interactor findMasterInteractor() {
        // Never returns null; when the teacher has no interactor yet, one is created, added and
        // bound to the remote renderer.
        Interactor master = findInteractorByAccount(masterAccount);
        if (master == null) {
            master = new Interactor(masterAccount, activity, 0);
            interactionList.add(master);
            setupRender(master);
            LogUtil.e(TAG, "findMasterInteractor , but null , so create one");
        }
        return master;
    }

    /**
     * Linear search by account; returns null when absent.
     */
    private Interactor findInteractorByAccount(String account) {
        Interactor result = null;
        for (Interactor interactor : interactionList) {
            if (TextUtils.equals(interactor.getAccount(), account)) {
                result = interactor;
                break;
            }
        }
        return result;
    }

    private void hideInteractor(String account) {
        // The interactor is released but stays in interactionList, so later lookups return the
        // same object.
        Interactor interactor = findInteractorByAccount(account);
        if (interactor != null) {
            interactor.release();
        }
    }

    /**
     * ************************* 大小切换时，添加的 Interactor ************************************
     */

    private void addRendererToSmallVideoView(Interactor interactor) {
        // While this user shares their own screen, the master's renderer goes into slot 0 and all
        // four slots are shown. Otherwise slot 0 is shown and tagged for the master, and the
        // renderer goes into the first empty slot among 1 to 3; if none is empty it is only
        // logged.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        interactor.removeFromParent();
        if (isMasterAccount(interactor.getAccount()) && isSelfShareScreen()) {
            for (int i = 0; i < smallVideoViewList.size(); i++) {
                smallVideoViewList.get(i).setVisibility(View.VISIBLE);
                smallVideoViewList.get(i).setTag(interactor.getAccount());

            }
            smallVideoViewList.get(0).addView(interactor.getRenderer(), layoutParams);
            smallVideoViewList.get(0).setTag(masterAccount);

        } else {
            for (int i = 1; i < smallVideoViewList.size(); i++) {
                smallVideoViewList.get(i).setVisibility(View.VISIBLE);
                smallVideoViewList.get(0).setVisibility(View.VISIBLE);

                smallVideoViewList.get(0).setTag(masterAccount);
                smallVideoViewList.get(i).setTag(interactor.getAccount());
                if (smallVideoViewList.get(i).getChildCount() == 0) {
                    smallVideoViewList.get(i).addView(interactor.getRenderer(), layoutParams);
                    return;
                }
            }
            LogUtil.e(TAG, "error , not find empty small video view , id =  " + interactor.getAccount());
        }
    }

    /**
     * Top page 0 must be a ShareScreenTabFragmentAbs, since the big view is that page's video
     * container.
     */
    private void setBigView(Interactor interactor) {
        ((ShareScreenTabFragmentAbs) topAdapter.getItem(0)).addVideoView(interactor.getRenderer());
    }


    private TextView tv_jinyin_bi;
    private TextView tv_jinyin_bi_1;
    /**
     * The pay bottom sheet, built once in initView and shown by the purchase-check paths.
     */
    private BottomSheetDialog bsd1;
    private IWXAPI api;
    private ReturnMoney returnMoney;
    /**
     * 0 selects WeChat and 1 selects Alipay; the radio rows set it.
     */
    private int selectorIndex = 0;
    /**
     * Index of the selected package in list; -1 means none, and the pay button then refuses.
     */
    private int selectorListIndex = -1;
    private TextView tv_pay_money;
    private TextView tv_big_view;

    /**
     * 初始化view
     */
    private void initView() {
        // Builds the pay sheet once: a three-column grid of packages backed by list, single-choice
        // selection, a WeChat/Alipay choice, and the coin and pay buttons.
        View view = View.inflate(getActivity(), R.layout.live_pay_dialog, null);
        tv_pay_money = view.findViewById(R.id.tv_pay_money);
        ll_jinyin = view.findViewById(R.id.ll_jinyin);
        ll_pay = view.findViewById(R.id.ll_pay);
        tv_jinyin_bi = view.findViewById(R.id.tv_jinyin_bi);
        tv_pay_jinyinbi = view.findViewById(R.id.tv_pay_jinyinbi);
        tv_jinyin_bi_1 = view.findViewById(R.id.tv_jinyin_bi_1);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyItemDecoration(44, 20));  //创建间距对象
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        list = new ArrayList<>();
        payMoneyAdapter = new PayMaoneyAdapter(getActivity(), list);
        recyclerView.setAdapter(payMoneyAdapter);
        // Tapping a package marks only that item selected and remembers its index for the pay
        // button.
        payMoneyAdapter.setOnItemClickListener((view1, position) -> {
            selectorListIndex = position;
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(position).setSelector(true);
                } else {
                    list.get(i).setSelector(false);
                }
                payMoneyAdapter.notifyDataSetChanged();
            }
        });

        btn_pay = view.findViewById(R.id.btn_pay);
        Button btn_pay_jinyin = view.findViewById(R.id.btn_pay_jinyin);
        RelativeLayout re_selector_wx = view.findViewById(R.id.re_selector_wx);
        RelativeLayout re_selector_zfb = view.findViewById(R.id.re_selector_zfb);
        ImageView iv_selector_wx = view.findViewById(R.id.iv_selector_wx);
        ImageView iv_selector_zfb = view.findViewById(R.id.iv_selector_zfb);
        re_selector_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorIndex = 0;
                iv_selector_wx.setImageResource(R.mipmap.slelector_pay);
                iv_selector_zfb.setImageResource(R.mipmap.no_slelector_pay);
            }
        });
        re_selector_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorIndex = 1;
                iv_selector_wx.setImageResource(R.mipmap.no_slelector_pay);
                iv_selector_zfb.setImageResource(R.mipmap.slelector_pay);
            }
        });
        // The coin button calls GetBuy directly, with no third-party payment step.
        btn_pay_jinyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetBuy();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat needs a minimum SDK support level; the pay button is disabled before the
                // order request, and a failure event or the Alipay handler enables it again.
                if (selectorIndex == 0) {
                    PayType = "微信支付";
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                    if (!isPaySupported) {
                        ToastUtils.show(getActivity(), "不支持微信支付");
                    } else {
                        btn_pay.setEnabled(false);
                        if (selectorListIndex == -1) {
                            ToastUtils.show(getContext(), "没有支付选项");
                        } else {
                            startWx(list.get(selectorListIndex).getId());
                        }
                    }
                } else {
                    if (selectorIndex == 1) {
                        PayType = "支付宝支付";
                        if (selectorListIndex == -1) {
                            ToastUtils.show(getContext(), "没有支付选项");
                        } else {
                            startALi(list.get(selectorListIndex).getId());
                        }
                    } else {
                        ToastUtils.show(getActivity(), "您的金音币不足，请选择其他方式");
                    }

                }


            }
        });
        // The sheet holds the inflated view; later show and hide calls reuse it.
        bsd1 = new BottomSheetDialog(getActivity());
        bsd1.setContentView(view);
    }

    /**
     * 支付宝支付
     */
    private void startALi(String setMealId) {
        // Posts the live notice, the chosen package and the student id; on success obj holds the
        // order string passed to the Alipay SDK.
        String les_id = PreferencesUtils.getString(getActivity(), "LiveNoticeId", "");
        Map<String, String> map = new HashMap<>();
        map.put("liveNoticeId", les_id);
        map.put("liveRechargeSetMealId", setMealId);
        map.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(BaseUrl.AliUrl).tag("AliUrl")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            if (jsonObject.getString("status").equals("success")) {
                                startAliPay(jsonObject.getString("obj"));
                            } else {
                                AppToast.show(getContext(), "获取商品信息失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure enables the pay button again so the user can retry.
                        btn_pay.setEnabled(true);
                        AppToast.show(getContext(), "网络加载失败。。。");
                    }
                });

    }

    private void startAliPay(String s) {
        // payV2 blocks, so it runs on its own thread; the result is posted to mHandler about a
        // second later, and an interrupted sleep still delivers it.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(s,
                        true);
                Logger.e("result=", result.toString());

                try {
                    Thread.sleep(1000L);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void startWx(String setMealId) {
        // On success, the response data is turned back into JSON and parsed as a WxPayBean before
        // the app is launched; a code of zero or below only shows the server message.
        String les_id = PreferencesUtils.getString(getActivity(), "LiveNoticeId", "");
        Map<String, String> map = new HashMap<>();
        map.put("liveNoticeId", les_id);
        map.put("liveRechargeSetMealId", setMealId);
        map.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(BaseUrl.WxUrl).tag("WxUrl")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        if (ajaxResult.getCode() > 0) {
                            WxPayBean wxPayBean = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), WxPayBean.class);
                            startWxPay(ajaxResult.getCode(), ajaxResult.getMsg(), wxPayBean);
                        } else {
                            ToastUtils.show(getContext(), ajaxResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(getContext(), response.body(), "网络加载失败。。。");
                    }
                });

    }

    /***
     * 微信支付
     */
    public void startWxPay(int code, String msg, WxPayBean result) {
        // Copies the server's prepay fields into a PayReq and hands it to the WeChat app; the
        // outcome arrives later as a WxRsultEvent.
        if (code > 0) {
            PayReq req = new PayReq();
            req.appId = result.getAppid();
            req.partnerId = result.getPartnerid();
            req.prepayId = result.getPrepayid();
            req.nonceStr = result.getNoncestr();
            this.wxTimeStamp = result.getTimestamp();
            req.timeStamp = String.valueOf(result.getTimestamp());
            req.packageValue = result.getPackageX();
            req.sign = result.getSign();
            req.extData = "app data";
            api.sendReq(req);
        } else {
            AppToast.show(getActivity(), "获取订单信息失败");
        }
    }

    private long wxTimeStamp = 0;

    @Subscribe
    public void event(WxRsultEvent event) {
        if (event == null || !event.isWxPaySuccess()) {
            btn_pay.setEnabled(true);
            return;
        }
        try {
            GetBuy();
            AppToast.show(getContext(), "支付成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调支付成功
     */
    private void GetBuy() {
        // Records the purchase on the server. Either success or the already-bought message stores
        // HAVE_PURCHASED, hides the sheet, sets Isbuy and enables the start button so the student
        // can rejoin through setupRtc. Any other reply only shows its message.
        String les_id = PreferencesUtils.getString(getActivity(), "LiveNoticeId", "");
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());
        params.put("liveNoticeId", les_id);
        OkGo.<String>get("http://server.example/musicProject/phone/liveEntrance/purchaseLiveCourse.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        if (ajaxResult.getStatus().equals("success")) {
                            PreferencesUtils.putString(getActivity(), "liceBuyState", "HAVE_PURCHASED");
                            bsd1.hide();
                            Isbuy = true;
                            iv_zb.setVisibility(View.VISIBLE);
                            iv_zb.setEnabled(true);
                        } else if ("你已购买了当前直播".equals(ajaxResult.getMsg())) {
                            PreferencesUtils.putString(getActivity(), "liceBuyState", "HAVE_PURCHASED");
                            bsd1.hide();
                            Isbuy = true;
                            iv_zb.setVisibility(View.VISIBLE);
                            iv_zb.setEnabled(true);
                        } else {
                            ToastUtils.show(getContext(), ajaxResult.getMsg());
                        }
                    }
                });
    }
}
