/*
 * Runs a pitch-perception exam page that shows one ExamBean question at a time. The user plays a
 * reference clip and, for judge questions, a comparison clip, then picks same or different, or
 * records singing for singing questions. Answers go to the exam detail presenter, which reports
 * back through the IRhythmDetailView callbacks: a play-count result starts playback, a saved
 * record advances to the next question, and a finish result shows the finish dialog. Questions of
 * other types replace this page with the page the factory builds. A receiver active between
 * onResume and onPause finishes the exam with a record id saved in preferences when the share or
 * pay flow reports back.
 */
package com.brisavel.edu.app.test;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigText;
import com.circledialog.params.TextParams;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.AnswerBean;
import com.brisavel.edu.app.main.bean.Share_Info_Bean;
import com.brisavel.edu.app.main.presenter.IExamQuestionPresenter;
import com.brisavel.edu.app.my.fragment.SettingFragment;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.bean.QuestionType;
import com.brisavel.edu.app.test.dialog.ExamFinishDialog;
import com.brisavel.edu.app.test.dialog.RecordDialog;
import com.brisavel.edu.app.test.presenter.ExamDetailFactory;
import com.brisavel.edu.app.test.presenter.IExamDetailPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamDetailPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamQuestionPresenter;
import com.brisavel.edu.app.test.view.IRhythmDetailView;
import com.brisavel.edu.app.util.PermissionManager;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.GradientProgressView;
import com.brisavel.edu.app.widget.SoundAudioManager;
import com.brisavel.edu.app.widget.SoundMediaPlay;
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.SimpleComponent;
import com.lib.utils.AppToast;
import com.lib.utils.PermissionUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.Utils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRhythmDetailView so the presenter built in init can call back into this page with
 * play-check, submit, finish and message results.
 */
public class AccuracyDetailFragment extends BaseFragment implements IRhythmDetailView {
    public static final String TAG = AccuracyDetailFragment.class.getSimpleName();
    //其它
    private ExamFinishDialog dialog = null;

    private TextView title_tv;
    private View sl_tishi;
    private ImageView back_iv;
    private TextView order_tv;
    private TextView question_tv;
    private TextView brif_tv;
    private LinearLayout compare_play_ll;
    private TextView audiopaly_tip1_tv;
    private TextView start_time1_tv;
    private TextView end_time1_tv;
    private GradientProgressView music_pv;
    private ImageView play_iv;
    private TextView start_time2_tv;
    private TextView end_time2_tv;
    private GradientProgressView compare_music_pv;
    private ImageView compare_play_iv;
    private ImageView voice_btn;
    private LinearLayout same_rg;
    private CheckBox same_tv;
    private CheckBox not_same_tv;
    private TextView record_result_tv;
    private TextView next_btn_tv;
    private TextView finish_btn_tv;
    /**
     * guide holds the first guide step, guide2 the second and guide1 the third; onDestroyView
     * dismisses each one that exists.
     */
    private Guide guide;
    private Guide guide1;
    private Guide guide2;


    /**
     * Current question, first read from the "examBean" argument and later replaced by
     * changeExamPager when the next question is of a type this page handles.
     */
    private ExamBean examBean;
    /**
     * Tracks the question sequence: hasNext decides whether an answer is saved as a record or
     * finishes the exam, and getNext supplies the following question.
     */
    private IExamQuestionPresenter examQuestionPresenter;
    /**
     * Network side of the page; each of its results arrives through one of the view callbacks
     * implemented below.
     */
    private IExamDetailPresenter rhythmDetailPresenter;

    private Context mContext;
    private SoundAudioManager audioManager;
    /**
     * Directory from Utils.getAudioPath, passed to SoundAudioManager.getInstance; the manager's
     * getCurrentFilePath later gives the file that submit sends.
     */
    private String audioRecordPath;
    private SoundMediaPlay soundMediaPlay;
    private FrgManager frgManager;
    /**
     * 0 means no choice, 1 the first option and 2 the second; the checkbox listeners set it and
     * initViewValue resets it to 0 for judge questions.
     */
    private int checked_which;
    /**
     * Set only in submit once a judge answer passes the selection check; onlyFinishExam then lets
     * finishing go ahead even with no option checked.
     */
    private boolean has_do;
    private MmkvCache cacheUser;
    private ProgressDialog progressDialog;
    private SharePreference_Simple spUtil;

    /**
     * Top banner that explains a permission request; it is built in initPopDialog from
     * onCreateView, so it is null before the view exists.
     */
    private PopupWindow popupWindow;
    private TextView tv_tishi;


    /**
     * Registered in onCreate because the activity result API requires registration before the
     * fragment is started.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Replaced by a new receiver on every onResume; onPause unregisters whichever instance is
     * current.
     */
    private BroadcastReceiver share_or_pay_receiver;

    private PermissionUtils permissionUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate later overwrites mContext with the host activity; spUtil is created here and
        // again in init.
        mContext = context;
        cacheUser = new MmkvCache();
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        // The receiver is registered in onResume and unregistered in onPause, so it hears the
        // share or pay broadcast while the page is resumed.

    }

    //分享界面的
    private void getTaskBuyBroad(Context context) {
        // Builds a new receiver on each call, which happens once per onResume; the filter matches
        // only the SHARE_OR_PAY_SCORE action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PublicFinal_Constant.SHARE_OR_PAY_SCORE);
        share_or_pay_receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("OK+++");
                // run() is called directly, so this work runs synchronously on the thread
                // delivering the broadcast, the main thread by default, not on a new thread.
                new Runnable() {
                    @Override
                    public void run() {
                        Log.i("save_id", spUtil.getData(PublicFinal_Constant.rhythmTestRecordId_save));

                        // Finishes the exam under the id saved when the user chose share or pay in
                        // resultMessage, with no answer and no file, then sets
                        // judge_share_pay_back back to 0.
                        rhythmDetailPresenter.finishExam(spUtil.getData(PublicFinal_Constant.rhythmTestRecordId_save), null, "", null);
                        spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 0);
                    }
                }.run();

            }
        };
        try {
            // The flag stops broadcasts from other apps reaching this receiver. A failed
            // registration is only logged, and the later unregister in onPause then fails inside
            // its own catch.
            context.registerReceiver(share_or_pay_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解除注册的监听
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // The catch absorbs it.
            mContext.unregisterReceiver(share_or_pay_receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cast to BaseActivity here and in init, so a host of any other type
        // throws ClassCastException.
        mContext = getActivity();
        frgManager = new FrgManager((BaseActivity) mContext);
        // The arguments must carry a Serializable ExamBean under "examBean"; a missing bundle
        // throws here, and a missing key leaves null, which throws in init at examBean.getId().
        examBean = (ExamBean) getArguments().getSerializable("examBean");
        init();
        // Runs after the user answers a single permission request; a denial does nothing here and
        // leaves the banner as it is.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                // checkSelfPermission returns -1 for a denied permission, so this branch means
                // write storage is granted; the else branch retitles the banner and asks for write
                // storage, and that grant comes back to this same callback.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1) {
                    popupWindow.dismiss();
                    // Same start sequence as the click handler: attach a RecordDialog whose finish
                    // button stops recording, then prepare, then start.
                    audioManager.setRecordDialog(new RecordDialog(mContext, new RecordDialog.OnClickedFinishButtonListener() {
                        @Override
                        public void onClicked() {
                            audioManager.stop();
                        }
                    }));
                    audioManager.prepareAudio();
                    audioManager.start();
                } else {
                    popupWindow.dismiss();
                    tv_tishi.setText("申请文件获读写权限，用于存储以及查询录音文件");
                    popupWindow.showAtLocation(sl_tishi, Gravity.TOP, 20, 0);
                    requestPermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

    }

    private void initPopDialog() {
        // The transparent background lets the inflated layout draw its own look at full width and
        // wrapped height; callers change tv_tishi before or after showing it.
        popupWindow = new PopupWindow(mContext);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);  //    自定义布局
        popupWindow.setContentView(view);
        tv_tishi = view.findViewById(R.id.tv_tishi);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 在这里获取资源权限,加入权限验证
     */
    private void init() {
        // Builds the player, presenters, audio manager and permission helper. examBean must
        // already be set because its id is logged here. This also runs on every
        // onRequestPermissionsResult, which replaces each of these objects with a new one.
        soundMediaPlay = new SoundMediaPlay(mContext);
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        examQuestionPresenter = new ExamQuestionPresenter(mContext);
        rhythmDetailPresenter = new ExamDetailPresenter(mContext, this);
        Log.i("id", "+++---" + examBean.getId());
        audioRecordPath = Utils.getAudioPath(mContext);
        // The audio manager is obtained from a static accessor with the recording directory rather
        // than constructed here.
        audioManager = SoundAudioManager.getInstance(audioRecordPath);
        permissionUtils = new PermissionUtils((BaseActivity) mContext, mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rebuilding the helpers after a permission result does not start recording; the user must
        // press the record button again.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views and builds the popup; values and listeners are applied in
        // onViewCreated, once every view field here is set.
        View view = inflater.inflate(R.layout.fragment_yinzhun_detail, container, false);

        back_iv = view.findViewById(R.id.back_iv);
        back_iv.setImageResource(R.mipmap.back_white_icon);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        // Anchor view against which the permission banner is shown at the top.
        sl_tishi = view.findViewById(R.id.sl_tishi);
        title_tv.setTextColor(getResources().getColor(R.color.s_white));
        title_tv.setText("音准感知");
        order_tv = (TextView) view.findViewById(R.id.order_tv);
        question_tv = (TextView) view.findViewById(R.id.question_tv);
        brif_tv = (TextView) view.findViewById(R.id.brif_tv);
        audiopaly_tip1_tv = (TextView) view.findViewById(R.id.audiopaly_tip1_tv);
        start_time1_tv = (TextView) view.findViewById(R.id.start_time1_tv);
        end_time1_tv = (TextView) view.findViewById(R.id.end_time1_tv);
        music_pv = (GradientProgressView) view.findViewById(R.id.music_pv);
        play_iv = (ImageView) view.findViewById(R.id.play_iv);
        compare_play_ll = (LinearLayout) view.findViewById(R.id.compare_play_ll);
        start_time2_tv = (TextView) view.findViewById(R.id.start_time2_tv);
        end_time2_tv = (TextView) view.findViewById(R.id.end_time2_tv);
        compare_music_pv = (GradientProgressView) view.findViewById(R.id.compare_music_pv);
        compare_play_iv = (ImageView) view.findViewById(R.id.compare_play_iv);
        voice_btn = (ImageView) view.findViewById(R.id.voice_btn);
        same_rg = (LinearLayout) view.findViewById(R.id.same_rg);
        same_tv = (CheckBox) view.findViewById(R.id.same_tv);
        not_same_tv = (CheckBox) view.findViewById(R.id.not_same_tv);
        record_result_tv = (TextView) view.findViewById(R.id.record_result_tv);
        next_btn_tv = (TextView) view.findViewById(R.id.next_btn_tv);
        finish_btn_tv = (TextView) view.findViewById(R.id.finish_btn_tv);

        initPopDialog();
        return view;
    }

    @Override
    public void onCheckQuestionPlayTimesResult(int code, String msg) {
        // Called by the presenter after checkQuestionPlayTimes; the branch depends only on
        // playTypeId, set by the click that asked. Listeners are removed while a clip plays, and
        // enableButtons puts them back on completion or error.
        if (playTypeId == R.id.play_iv) {
            play_iv.setOnClickListener(null);
            compare_play_iv.setOnClickListener(null);
            next_btn_tv.setOnClickListener(null);
            // Only the reference clip also removes the record button's listener, and enableButtons
            // restores it only when playTypeId still names the reference clip. Example: reference
            // plays and completes, so voice_btn works again.
            voice_btn.setOnClickListener(null);

            soundMediaPlay.playUrl(examBean.getAudioAddress());
        } else if (playTypeId == R.id.compare_play_iv) {
            play_iv.setOnClickListener(null);
            compare_play_iv.setOnClickListener(null);
            next_btn_tv.setOnClickListener(null);
            // The comparison clip leaves voice_btn's listener as it was.
            soundMediaPlay.playUrl(examBean.getContrastToneaudioAddress());
        }
    }


    public void showGuideView() {
        // First of three chained guides: dismissing this one opens showGuideView2, whose dismissal
        // opens showGuideView3. Only that last dismissal stores guide_accuracy, which
        // onViewCreated checks before starting the chain.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(order_tv)
                .setAlpha(80)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new SimpleComponent("每题只能听三遍，每题只能答三次，答完试卷后出成绩，加油"));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        // Second step highlights the play button with padding and corner 10 around it.
        builder.setTargetView(play_iv)
                .setAlpha(80)
                .setHighTargetPadding(10)
                .setHighTargetCorner(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView3();
            }
        });
        builder.addComponent(new GuidRightUpComponent("开始美妙之旅吧"));
        guide2 = builder.createGuide();
        guide2.setShouldCheckLocInWindow(false);
        guide2.show(getActivity());
    }

    public void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        // Third step highlights the record button.
        builder.setTargetView(voice_btn)
                .setAlpha(80)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Writing the flag at the end of the chain means a run that never reaches the
                // third dismissal shows the guides again next time.
                PreferencesUtils.putBoolean(getActivity(), "guide_accuracy", true);
            }
        });
        builder.addComponent(new GuidRightUpComponent("快点我（答题）"));
        guide1 = builder.createGuide();
        guide1.setShouldCheckLocInWindow(false);
        guide1.show(getActivity());
    }

    /**
     * One handler shared by every clickable view; it switches on view id, so a view gets behavior
     * only if its id has a case here and the listener is set on it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    // Removes the top fragment through FrgManager, which leaves this page.
                    frgManager.popTopFrg();
                    break;
                case R.id.voice_btn://开始录音
                    // If either permission group is missing, the banner is shown and then
                    // retitled, and the request goes through PermissionManager. onGranted hides
                    // the banner and starts recording as the direct path does; onDenied only hides
                    // the banner.
                    if (!PermissionManager.isGranted("MDroidS.permission-group.MICROPHONE", "MDroidS.permission-group.STORAGE")) {
                        popupWindow.showAtLocation(sl_tishi, Gravity.TOP, 20, 0);
                        tv_tishi.setText("申请获取录音权限，用于收集录音信息");
                        // 权限申请
                        PermissionManager.permission(mContext, new PermissionManager.OnPermissionGrantCallback() {
                            @Override
                            public void onGranted() {

                                popupWindow.dismiss();
                                audioManager.setRecordDialog(new RecordDialog(mContext, new
                                        RecordDialog.OnClickedFinishButtonListener() {
                                            @Override
                                            public void onClicked() {
                                                audioManager.stop();
                                            }
                                        }));
                                audioManager.prepareAudio();
                                audioManager.start();

                            }

                            @Override
                            public void onDenied() {
                                popupWindow.dismiss();
                            }
                        }, "MDroidS.permission-group.MICROPHONE", "MDroidS.permission-group.STORAGE");
                    } else {
                        // Permissions already held: recording starts at once with the same dialog,
                        // prepare and start order.
                        audioManager.setRecordDialog(new RecordDialog(mContext, new RecordDialog.OnClickedFinishButtonListener() {
                            @Override
                            public void onClicked() {
                                audioManager.stop();
                            }
                        }));
                        audioManager.prepareAudio();
                        audioManager.start();
                    }
                    break;
                case R.id.play_iv://播放原声
                    play_iv.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_e));
                    play_iv.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                    // Set before the check so onCheckQuestionPlayTimesResult plays the right clip
                    // and onProgress updates the right progress bar.
                    playTypeId = R.id.play_iv;
                    rhythmDetailPresenter.checkQuestionPlayTimes(examBean.getId());
                    break;
                case R.id.compare_play_iv://播放比较声音
                    compare_play_iv.setColorFilter(ContextCompat.getColor(mContext, R.color.gray_e));
                    compare_play_iv.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                    playTypeId = R.id.compare_play_iv;
                    rhythmDetailPresenter.checkQuestionPlayTimes(examBean.getId());
                    break;
                case R.id.record_result_tv:
                    // 0 matches neither clip id, so onProgress updates no bar and enableButtons
                    // does not restore voice_btn after this playback.
                    playTypeId = 0;
                    soundMediaPlay.playUrl(audioManager.getCurrentFilePath());
                    break;
                case R.id.next_btn_tv://下一题，保存草稿
                    // Saves the answer and moves on, or finishes on the last question.
                    submit();
                    break;
                case R.id.finish_btn_tv://完成
                    onlyFinishExam();
                    break;
            }
        }
    };

    private void enableButtons() {
        // Restores the listeners removed by onCheckQuestionPlayTimesResult; the media listener
        // calls it on completion and on error.
        play_iv.setOnClickListener(onClickListener);
        compare_play_iv.setOnClickListener(onClickListener);
        next_btn_tv.setOnClickListener(onClickListener);

        if (playTypeId == R.id.play_iv) {
            voice_btn.setOnClickListener(onClickListener);
        }
    }

    //提交
    private void submit() {
        // Judge questions need a selection. With two or more answers, option 1 sends the first
        // AnswerBean id and option 2 the second; otherwise fixed strings are sent. Example:
        // answers with ids "a1" and "b2" and checked_which 2 give "b2".
        String dType = examBean.getDtype();
        if (QuestionType.isJudge(dType)) {
            if (checked_which <= 0) {
                AppToast.show(mContext, "请选择答案！");
                return;
            }
            //提交
            has_do = true;
            String answer = "";
            if (examBean.getAnswers() != null && examBean.getAnswers().size() >= 2) {
                if (checked_which == 1) {
                    answer = ((AnswerBean) examBean.getAnswers().get(0)).getId();
                } else if (checked_which == 2) {
                    answer = ((AnswerBean) examBean.getAnswers().get(1)).getId();
                }
            } else {
                if (checked_which == 1) {
                    answer = "IDENTICAL";
                } else if (checked_which == 2) {
                    answer = "DIFFERENCE";
                }
            }
            Log.e("DONG", answer);
            // With a next question the answer is saved as a record, whose result reaches
            // resultSubmitExamRecord and advances the page; on the last question finishExam is
            // called instead.
            if (examQuestionPresenter.hasNext()) {
                rhythmDetailPresenter.submitExamRecord(examBean.getId(), null, answer, null);
            } else {
                rhythmDetailPresenter.finishExam(examBean.getId(), null, answer, null);
            }
        } else if (QuestionType.isSinging(dType)) {
            //提交录音文件、文件路径
            String filePath = audioManager.getCurrentFilePath();
            // A singing answer needs a non-blank path whose file exists; both failures show the
            // same toast and submit nothing.
            if (StringUtils.isBlank(filePath)) {
                AppToast.show(mContext, "请录制音频！");
                return;
            } else {
                File file = new File(filePath);
                if (!file.exists()) {
                    AppToast.show(mContext, "请录制音频！");
                    return;
                }
            }
            if (examQuestionPresenter.hasNext()) {
                rhythmDetailPresenter.submitExamRecord(examBean.getId(), null, null, filePath);
            } else {
                rhythmDetailPresenter.finishExam(examBean.getId(), null, null, filePath);
            }
        }
    }

    //完成考试，需要判断是否录制或选择了答案
    private void onlyFinishExam() {
        // Unlike submit, always calls finishExam. For judge questions selection 1 and 2 map to the
        // fixed strings, not to AnswerBean ids. Example: has_do true from an earlier submit and
        // nothing checked now sends an empty answer.
        String dType = examBean.getDtype();
        if (QuestionType.isJudge(dType)) {
            int selected = checked_which;
            if (selected > 0 || has_do) {
                //提交
                String answer = "";
                if (selected == 1) {
                    answer = "IDENTICAL";
                } else if (selected == 2) {
                    answer = "DIFFERENCE";
                }
                rhythmDetailPresenter.finishExam(examBean.getId(), null, answer, null);
            } else {
                AppToast.show(mContext, "请选择答案！");
            }
        } else if (QuestionType.isSinging(dType)) {
            //提交录音文件、文件路径
            String filePath = audioManager.getCurrentFilePath();
            // Same recording checks as submit, so finishing a singing question needs an existing
            // recorded file.
            if (StringUtils.isBlank(filePath)) {
                AppToast.show(mContext, "请录制音频！");
                return;
            } else {
                File file = new File(filePath);
                if (!file.exists()) {
                    AppToast.show(mContext, "请录制音频！");
                    return;
                }
            }

            rhythmDetailPresenter.finishExam(examBean.getId(), null, null, filePath);
        }
    }

    private void initViewValue() {
        // Resets the page for the current examBean; runs from onViewCreated and from
        // changeExamPager when this page keeps handling the next question.
        order_tv.setText("第" + examBean.getNumber() + "题");
        question_tv.setText(examBean.getTitle());
        brif_tv.setText(examBean.getContent());
        start_time1_tv.setText("00:00");
        end_time1_tv.setText("00:00");
        // Exactly two answers supply the option labels; any other count falls back to fixed
        // labels, while submit uses ids for two or more.
        if (examBean.getAnswers().size() == 2) {
            same_tv.setText(((AnswerBean) examBean.getAnswers().get(0)).getText());
            not_same_tv.setText(((AnswerBean) examBean.getAnswers().get(1)).getText());
        } else {
            same_tv.setText("相同");
            not_same_tv.setText("不同");
        }
        // Stops recording and playback left from the previous question before the progress bars
        // are zeroed.
        release();
        music_pv.setProgressValue(0);
        compare_music_pv.setProgressValue(0);
        record_result_tv.setVisibility(View.INVISIBLE);

        // Clearing the path makes the blank check in submit and onlyFinishExam require a new
        // recording for this question.
        audioManager.setCurrentFilePath(null);
        // Judge questions show the comparison row and the two choices and hide recording; singing
        // questions do the reverse and leave checked_which untouched, since only the judge path
        // reads it.
        if (QuestionType.isJudge(examBean.getDtype())) {
            audiopaly_tip1_tv.setVisibility(View.VISIBLE);
            compare_play_ll.setVisibility(View.VISIBLE);
            voice_btn.setVisibility(View.GONE);
            same_rg.setVisibility(View.VISIBLE);
            same_tv.setChecked(false);
            not_same_tv.setChecked(false);
            checked_which = 0;
        } else {// 移除单选的UI
            audiopaly_tip1_tv.setVisibility(View.GONE);
            compare_play_ll.setVisibility(View.GONE);
            voice_btn.setVisibility(View.VISIBLE);
            same_rg.setVisibility(View.GONE);
        }
        start_time2_tv.setText("00:00");
        end_time2_tv.setText("00:00");

        finish_btn_tv.setVisibility(View.GONE);
        //判断是否首答题，显示缓存按钮，下一题
        if (examBean != null && examBean.isClickedBean) {
            next_btn_tv.setText("保存");
        } else {
            next_btn_tv.setText("下一题");
        }
        // On the last question the button reads as finishing the test, matching submit, which
        // calls finishExam when hasNext is false.
        if (!examQuestionPresenter.hasNext()) {//最后一题
            finish_btn_tv.setVisibility(View.GONE);
            next_btn_tv.setText("完成测试");
        }
    }

    /**
     * Holds 0, R.id.play_iv or R.id.compare_play_iv; shared by the click handler, the play-count
     * callback, progress updates and enableButtons.
     */
    private int playTypeId = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values are set before listeners are attached, so resetting the checkboxes here fires no
        // change listener.
        initViewValue();
        back_iv.setOnClickListener(onClickListener);
        play_iv.setOnClickListener(onClickListener);
        compare_play_iv.setOnClickListener(onClickListener);
        voice_btn.setOnClickListener(onClickListener);
        next_btn_tv.setOnClickListener(onClickListener);
        finish_btn_tv.setOnClickListener(onClickListener);

        // A CheckBox toggles itself before onClick runs, so checking it again here means tapping a
        // checked box leaves it checked.
        same_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                same_tv.setChecked(true);
            }
        });
        not_same_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                not_same_tv.setChecked(true);
            }
        });

        // Checking one box unchecks the other, whose listener ignores the false state, so the pair
        // acts as a radio group. Example: same is checked (1), tapping not same sets 2 and clears
        // same.
        same_tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    not_same_tv.setChecked(false);
                    checked_which = 1;
                    Log.i(TAG, "ddddddllllllsame=" + checked_which);
                }
            }
        });
        not_same_tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    same_tv.setChecked(false);
                    checked_which = 2;
                    Log.i(TAG, "ddddddllllllnotsame=" + checked_which);
                }
            }
        });
        // onPrepared hides the loading dialog, onCompletion and onError restore the buttons, and
        // onProgress routes time and progress to the bar chosen by playTypeId.
        soundMediaPlay.setOnSoundMediaListener(new SoundMediaPlay.OnSoundMediaListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hidenProgressDialog();
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                enableButtons();
            }

            @Override
            public void onProgress(int max, int progress) {
                if (playTypeId == R.id.play_iv) {
                    start_time1_tv.setText(soundMediaPlay.getCurrtimeSateString());
                    end_time1_tv.setText(soundMediaPlay.getDurationSateString());
                    music_pv.setMaxProgressValue(max);
                    music_pv.setProgressValue(progress);
                } else if (playTypeId == R.id.compare_play_iv) {
                    start_time2_tv.setText(soundMediaPlay.getCurrtimeSateString());
                    end_time2_tv.setText(soundMediaPlay.getDurationSateString());
                    compare_music_pv.setMaxProgressValue(max);
                    compare_music_pv.setProgressValue(progress);
                }
            }

            @Override
            public void onError() {
                AppToast.show(mContext, "播放错误!");
                hidenProgressDialog();
                enableButtons();
            }
        });
        // The guide starts only while guide_accuracy is unset, and is posted to order_tv so it
        // runs after layout, when the target views have their positions.
        if (!PreferencesUtils.getBoolean(getActivity(), "guide_accuracy"))
            order_tv.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });

    }

    @Override
    public void resultSubmitExamRecord(int code, String msg, int score) {
        // A saved record advances the page; showScoreDialog only calls changeExamPager.
        showScoreDialog(score, msg);
    }

    @Override
    public void result(int code, String msg) {

    }

    @Override
    public void showProgressDialog() {
        // Creates a new dialog on each call and replaces the reference, so hidenProgressDialog
        // dismisses only the latest one.
        progressDialog = ProgressDialog.createDialog(mContext);
        progressDialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private String share_title;

    @Override
    public void resultFinish(int code, String msg) {
        Log.i("弹窗次数", "+++" + msg);
        // code becomes the score and msg the record id in showExamFinishDialog. Example:
        // resultFinish(85, "r1") shows a dialog with score 85 and id "r1".
        showExamFinishDialog(code, msg);
        isT = false;
    }

    private boolean jump_back;

    @Override
    public void resultMessage(int code, String msg) {
        // Code 2 offers share on the left and recharge on the right with a taller text area; any
        // other code gives cancel and confirm.
        String leftButtonText;
        String rightButtonText;
        if (code == 2) {
            leftButtonText = "分享";
            rightButtonText = "充值";
        } else {
            leftButtonText = "取消";
            rightButtonText = "确定";
        }
        new CircleDialog.Builder((BaseActivity) this.mContext)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示信息")
                .setText(msg)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        if (code == 2) {

                            params.padding = new int[]{5, 5, 5, 10};
                            params.height = 220;
                        }
                    }
                })
                .setNegative(leftButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (code == 2) {
                            // Before sharing, sets the back flag to 1 and saves the current
                            // question id, which the broadcast receiver later passes to
                            // finishExam.
                            spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 1);
                            spUtil.addStringData(PublicFinal_Constant.rhythmTestRecordId_save, examBean.getId());//添加练习的id
                            Log.i("save_id", examBean.getId());
                            // The user id comes from a new MmkvCache and is sent as studentId.
                            setShareData(new MmkvCache().getUserId());
                            jump_back = true;
                        }

                    }
                })
                .setPositive(rightButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (code == 2) {
                            //判断分享，支付界面的返回的数字--
                            spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 1);
                            spUtil.addStringData(PublicFinal_Constant.rhythmTestRecordId_save, examBean.getId());
                            PaySelectNewFragment frg = new PaySelectNewFragment();
                            frgManager.add(frg, PaySelectNewFragment.TAG);
                            jump_back = true;
                        } else {
                            // For other codes confirm opens settings; cancel does nothing.
                            SettingFragment frg = new SettingFragment();
                            frgManager.add(frg, SettingFragment.TAG);
                        }
                    }
                })
                .show();
    }

    private boolean isT = true;

    private static final String LOAD_DATA_URL = "http://api.example/musicProject/phone/shareMsg/shareFriend.do";

    //请求得到分享的界面
    public void setShareData(String userId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("studentId", userId);
        // The tag lets OkGo cancel this request by name. onError shows a message and clears the
        // share-back flag, so a failed request shows no share.
        OkGo.<String>get(LOAD_DATA_URL)
                .params(maps)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code above 0 means success: the data object is turned back into JSON
                        // text and parsed into Share_Info_Bean. A code of 0 or below leaves share
                        // null, so setFormerData does nothing.
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        int code = ajaxResult.getCode();
                        Share_Info_Bean share = null;
                        if (code > 0) {
                            String jsonStr = JSON.toJSONString(ajaxResult.getData());
                            share = JSON.parseObject(jsonStr, Share_Info_Bean.class);
                        }
                        setFormerData(share, code, ajaxResult.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 0);
                        AppToast.show(mContext, "分享失败，请检查网络！");
                    }


                });
    }


    public void setFormerData(Object obj, int code, String msg) {

        // The cast expects a Share_Info_Bean or null, as setShareData passes.
        Share_Info_Bean share_info_bean = (Share_Info_Bean) obj;
        // no share data when the request failed
        if (share_info_bean == null) {
            return;
        }
        // The image, content link and subtitle are stored in preferences before the share call
        // runs.
        spUtil.addStringData(PublicFinal_Constant.shareImgUrl, share_info_bean.getShareImgUrl());
        spUtil.addStringData(PublicFinal_Constant.shareContentUrl, share_info_bean.getShareContentUrl());
        spUtil.addStringData(PublicFinal_Constant.shareSubTitle, share_info_bean.getShareSubTitle());
        share_title = "点击邀约朋友一起测评";
        //利用友盟
        PublicMethod_Share.UMengContent(examBean.getId(), mContext, share_title, 1);

    }

    private void showScoreDialog(int score, String examRecordId) {
        // Both arguments are left unread; the method only advances to the next question.
        changeExamPager();
    }

    private void changeExamPager() {
        // With no next question nothing changes; the last question ends through finishExam rather
        // than here.
        if (!examQuestionPresenter.hasNext()) {
            return;
        }
        ExamBean nextExam = examQuestionPresenter.getNext();
        if (nextExam != null) {
            String dType = nextExam.getDtype();
            // Judge and singing questions stay on this page by swapping examBean and resetting the
            // views. Any other type is opened through the factory with tag "tag_" plus its class
            // name, for example "tag_FooFragment".
            if (QuestionType.isSinging(dType) || QuestionType.isJudge(dType)) {
                examBean = nextExam;
                initViewValue();
            } else {
                BaseFragment detailFrg = ExamDetailFactory.getInstance().getDetailPage(nextExam);
                if (detailFrg != null) {
                    // Popping before adding removes this page, so the new detail page takes its
                    // place.
                    frgManager.popTopFrg();
                    frgManager.add(detailFrg, "tag_" + detailFrg.getClass().getSimpleName());
                } else {
                    AppToast.show(mContext, "试题类型不正确！");
                }
            }
        }
    }

    private void showExamFinishDialog(int score, String examRecordId) {
        // At most one finish dialog is created per fragment. Later results are ignored while the
        // field is non-null.
        if (dialog == null) {
            dialog = ExamFinishDialog.getInstance(score, examRecordId, new ExamFinishDialog
                    .OnButtonClickListener() {
                @Override
                public void onClicked() {
                    // The dialog's button pops this fragment; setCancelable(false) leaves that
                    // button as the only way to close it.
                    frgManager.popTopFrg();
                }
            });
            dialog.setCancelable(false);
            // Uses the same tag as the re-show in onResume.
            dialog.show(frgManager.getFManager(), "DialogLogout2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops audio and dismisses any guide step still shown when the view goes away.
        release();
        if (guide != null) {
            guide.dismiss();
        }
        if (guide1 != null) {
            guide1.dismiss();
        }
        if (guide2 != null) {
            guide2.dismiss();
        }
    }

    private void release() {
        // Recording is stopped only if it is running; playback is always stopped. initViewValue
        // also calls this on each question.
        if (audioManager.isRecording()) {
            audioManager.stop();
        }
        soundMediaPlay.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers a fresh receiver on each resume, paired with the unregister in onPause.
        getTaskBuyBroad(mContext);
        // The finish dialog is shown again if it is no longer added, so the result stays
        // reachable.
        if (dialog != null && !dialog.isAdded()) dialog.show(frgManager.getFManager(), "DialogLogout2");
    }

}
