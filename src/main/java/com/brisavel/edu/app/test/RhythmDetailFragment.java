/*
 * Runs one rhythm question of an exam: the question's audio plays only after the detail presenter
 * allows it, and each tap on the rhythm button plays a sound and records the time of the tap. Tap
 * times go to the presenter as the answer, through a submit on earlier questions and a finish on
 * the last. The presenter reports back through the view callbacks here. A later rhythm question
 * reuses this fragment through initViewValue, and any other type replaces it with a page from
 * ExamDetailFactory. A one-time chain of three guides and a pay-or-share dialog for message code 2
 * sit alongside.
 */
package com.brisavel.edu.app.test;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brisavel.edu.app.main.bean.Share_Info_Bean;
import com.brisavel.edu.app.main.presenter.IExamQuestionPresenter;
import com.brisavel.edu.app.my.fragment.SettingFragment;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.bean.QuestionType;
import com.brisavel.edu.app.test.dialog.ExamFinishDialog;
import com.brisavel.edu.app.test.presenter.ExamDetailFactory;
import com.brisavel.edu.app.test.presenter.IExamDetailPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamDetailPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamQuestionPresenter;
import com.brisavel.edu.app.test.view.IRhythmDetailView;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.GradientProgressView;
import com.brisavel.edu.app.widget.PlaySoundPool;
import com.brisavel.edu.app.widget.SoundMediaPlay;
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.SimpleComponent;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节奏 页面
 */
public class RhythmDetailFragment extends BaseFragment implements IRhythmDetailView {
    public static final String TAG = "RhythmDetailFragment";
    private Context mContext;

    //tip
    private ImageView back_iv;
    private TextView tv_header_share,question_tv;
    private TextView order_tv;

    //滚动条  播放
    private TextView starttime_tip_tv, endtime_tip_tv;
    private GradientProgressView music_pv;
    private ImageView play_iv;
    //开始按钮
    private ImageView rhythm_click_btn;
    /**
     * Wall-clock times in milliseconds of each tap on the rhythm button, in tap order; this list
     * is the submitted answer and initViewValue clears it for every new question.
     */
    private List<Long> examResult = new ArrayList<>();
    /**
     * Plays the tap sound; initViewValue releases it and builds a new one for each question.
     */
    private PlaySoundPool playSoundPool;
    //下一题
    private TextView next_btn_tv, finish_btn_tv;
    /**
     * Plays the question audio; the listener set in onViewCreated turns controls off and on around
     * playback.
     */
    private SoundMediaPlay soundMediaPlay;
    private ProgressDialog progressDialog;
    private ExamBean examBean;

    /**
     * Store opened on SHARE_MSG_DATA in onAttach; it holds the pay/share return flag, the saved
     * question id and the fetched share content.
     */
    private SharePreference_Simple spUtil;
    /**
     * Set true when the user leaves for payment or sharing from the code 2 dialog.
     */
    private boolean jump_back;
    /**
     * Adds and pops fragments on the host activity; built in onCreate from mContext.
     */
    private FrgManager frgManager;
    private final String LOAD_DATA_URL = "http://api.example/musicProject/phone/shareMsg/shareFriend.do";
    private String share_title;
    private boolean isT = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use: onCreate casts it to BaseActivity, so the host must be a
        // BaseActivity or that cast throws ClassCastException.
        mContext = context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundMediaPlay = new SoundMediaPlay(mContext);
        frgManager = new FrgManager((BaseActivity) mContext);
        //获取试题
        examBean = (ExamBean) getArguments().getSerializable("examBean");
        //获取当前题目
        examQuestionPresenter = new ExamQuestionPresenter(mContext);
        // The presenter gets this fragment as its view, so its answers return through
        // onCheckQuestionPlayTimesResult, resultSubmitExamRecord, resultFinish, resultMessage and
        // the progress dialog methods.
        rhythmDetailPresenter = new ExamDetailPresenter(mContext, this);
        //初始化音乐播放的播放器
        playSoundPool = new PlaySoundPool(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_jiezou_detail, container, false);
        back_iv = rootView.findViewById(R.id.back_iv);
        music_pv = rootView.findViewById(R.id.music_pv);
        rhythm_click_btn = (ImageView) rootView.findViewById(R.id.start_btn);

        // A tap plays the sound and appends the current time. For example, taps at 1000, 1500 and
        // 2000 ms give examResult [1000, 1500, 2000]. Taps made while the button is set not
        // clickable during playback are not recorded.
        rhythm_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundPool.play();
                Calendar c = Calendar.getInstance();
                long milliSeconds = c.getTimeInMillis();
                examResult.add(milliSeconds);
            }
        });
        next_btn_tv = rootView.findViewById(R.id.next_btn_tv);
        finish_btn_tv = rootView.findViewById(R.id.finish_btn_tv);

        endtime_tip_tv = rootView.findViewById(R.id.t2_tip_tv);
        starttime_tip_tv = rootView.findViewById(R.id.t1_tip_tv);
        tv_header_share = (TextView) rootView.findViewById(R.id.tv_header_share);//分享图标
        play_iv = rootView.findViewById(R.id.reset_iv);
        order_tv = rootView.findViewById(R.id.order_tv);
        question_tv = rootView.findViewById(R.id.question_tv);
        // The header share icon goes to the shared click listener, which starts a share with an
        // empty id and type 2.
        tv_header_share.setOnClickListener(onClickListener);  //分享
        return rootView;
    }

    @Override
    public void result(int code, String msg) {

    }

    //根据试题,检测是否可以播放
    @Override
    public void onCheckQuestionPlayTimesResult(int code, String msg) {
        Log.i(TAG, "11111lskdfjlsdjfdsf");
        // Called when the presenter allows another play. Replay, tapping and next are turned off
        // so no tap is recorded while the prompt plays, and onCompletion turns them back on. The
        // code and msg arguments are not read. The back and finish buttons stay active.
        play_iv.setOnClickListener(null);
        rhythm_click_btn.setOnTouchListener(null);
        rhythm_click_btn.setClickable(false);
        next_btn_tv.setOnClickListener(null);
        // The audio loads from the question's address; onPrepared then hides the progress dialog.
        soundMediaPlay.playUrl(examBean.getAudioAddress());
    }


    /**
     * Stops audio and frees the tap sound pool, then dismisses any guide still showing, since each
     * guide is attached to the activity rather than to this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Null checks let this run from both onDestroyView and initViewValue.
     */
    private void release() {
        if (soundMediaPlay != null) {
            soundMediaPlay.stop();
        }

        if (playSoundPool != null) {
            playSoundPool.release();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills texts from examBean and resets per-question state before the listeners are
        // attached.
        initViewValue();
        Log.i(TAG, "onViewCreated 0000iojljadslf");
        back_iv.setOnClickListener(onClickListener);
        play_iv.setOnClickListener(onClickListener);
        // The touch listener only swaps the button image and returns false, so the click listener
        // still records the tap.
        rhythm_click_btn.setOnTouchListener(onTouchListener);
        rhythm_click_btn.setClickable(true);
        next_btn_tv.setOnClickListener(onClickListener);
        finish_btn_tv.setOnClickListener(onClickListener);

        // onCompletion turns tapping, next and replay back on. onError turns only replay back on,
        // so after a failed play the user can retry but cannot answer.
        soundMediaPlay.setOnSoundMediaListener(new SoundMediaPlay.OnSoundMediaListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                hidenProgressDialog();
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //音频播放完成
                Log.i(TAG, "onCompletion  kk");
                // Removing the touch listener and setting clickable false is undone here;
                // setClickable(true) is what lets taps reach the click listener again.
                rhythm_click_btn.setOnTouchListener(onTouchListener);
                rhythm_click_btn.setClickable(true);

                next_btn_tv.setOnClickListener(onClickListener);
                play_iv.setOnClickListener(onClickListener);
            }


            @Override
            public void onProgress(int max, int progress) {
                // Time labels come from the player's own formatted strings, and the bar takes max
                // and progress exactly as reported.
                starttime_tip_tv.setText(soundMediaPlay.getCurrtimeSateString());
                endtime_tip_tv.setText(soundMediaPlay.getDurationSateString());
                music_pv.setMaxProgressValue(max);
                music_pv.setProgressValue(progress);
            }

            @Override
            public void onError() {
                AppToast.show(mContext, "播放错误!");
                play_iv.setOnClickListener(onClickListener);
                hidenProgressDialog();
            }
        });
        // The flag is written only when the third guide is dismissed, so leaving partway through
        // the chain shows the guides again next time. post() waits until order_tv has been laid
        // out, so the guide can find the target on screen.
        if (!PreferencesUtils.getBoolean(getActivity(), "guide_phythm")) {
            order_tv.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }

    private Guide guide, guide1, guide2;

    /**
     * First of three chained guides: each onDismiss opens the next, from the question number to
     * the replay icon and then to the rhythm button.
     */
    public void showGuideView() {
        Log.i(TAG, "00000000000000000222222");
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
        // The tip text says each question can be heard three times and answered three times, with
        // results given after the whole paper.
        builder.addComponent(new SimpleComponent("每题只能听三遍，每题只能答三次，答完试卷后出成绩，加油"));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    /**
     * Second guide, highlighting the replay icon with 10 of padding and corner radius; dismissing
     * it opens the third.
     */
    public void showGuideView2() {
        Log.i(TAG, "000000000000000001111");
        GuideBuilder builder = new GuideBuilder();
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
        guide1 = builder.createGuide();
        guide1.setShouldCheckLocInWindow(false);
        guide1.show(getActivity());
    }

    /**
     * Last guide, highlighting the rhythm button with graph style 1; only its dismissal stores the
     * shown flag.
     */
    public void showGuideView3() {
        Log.i(TAG, "00000000000000000");
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(rhythm_click_btn)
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
                // Persisting the flag here stops the check in onViewCreated from starting the
                // chain again.
                PreferencesUtils.putBoolean(getActivity(), "guide_phythm", true);
            }
        });
        builder.addComponent(new GuidRightUpComponent("快点我（答题）"));
        guide2 = builder.createGuide();
        guide2.setShouldCheckLocInWindow(false);
        guide2.show(getActivity());
    }


    /**
     * Resets the screen for the current examBean. It runs on view creation and again when
     * changeExamPager loads a following rhythm question into this same fragment.
     */
    private void initViewValue() {
        examResult.clear();//清空作答记录
        order_tv.setText("第" + examBean.getNumber() + "题");
        question_tv.setText(examBean.getTitle());
        starttime_tip_tv.setText("00:00");
        endtime_tip_tv.setText("00:00");

        // The old pool is released just above, so a fresh one is built for the new question's
        // taps.
        release();
        playSoundPool = new PlaySoundPool(mContext);
        /**
         * 设置进度设置为0
         */
        music_pv.setProgressValue(0);

        /**
         * 完成
         */
        finish_btn_tv.setVisibility(View.GONE);

        //最后的完成按钮
        if (examBean != null && examBean.isClickedBean) {
            next_btn_tv.setText("保存");
        } else {
            next_btn_tv.setText("下一题");
        }
        // On the last question the label becomes "完成测试" in place of "保存" or "下一题", and the next
        // handler then calls finishExam instead of submitExamRecord. The finish button stays
        // hidden in every case.
        if (!examQuestionPresenter.hasNext()) {
            finish_btn_tv.setVisibility(View.GONE);
            next_btn_tv.setText("完成测试");
        }
    }

    /**
     * validateTimes is passed as the score, but showScoreDialog ignores both arguments and only
     * moves to the next question.
     */
    @Override
    public void resultSubmitExamRecord(int code, String msg, int validateTimes) {
        showScoreDialog(validateTimes, msg);
        // isT is set when a submit or finish result arrives. showExamFinishDialog checks it, so the
        // finish dialog appears only after a result has arrived in this fragment.
        isT = true;
    }

    /**
     * isT is set before the call, so showExamFinishDialog passes its check on this first result.
     */
    @Override
    public void resultFinish(int code, String msg) {
        isT = true;
        showExamFinishDialog(code, msg);
    }

    /**
     * Shows the presenter's message. With code 2 the buttons are recharge and share. With any
     * other code they are confirm, which opens settings, and cancel, which only closes the dialog.
     */
    @Override
    public void resultMessage(int code, String s) {
        String positiveBtn, negativeBtn;
        if (code == 2) {
            positiveBtn = "充值";
            negativeBtn = "分享";
        } else {
            positiveBtn = "确定";
            negativeBtn = "取消";
        }
        new CircleDialog.Builder((BaseActivity) mContext)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示信息")
                .setText(s)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        // Code 2 messages get a taller text area: height 220 and padding 5, 5, 5,
                        // 10.
                        if (code == 2) {
                            params.padding = new int[]{5, 5, 5, 10};
                            params.height = 220;
                        }
                    }
                })
                .setNegative(negativeBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before sharing, the return flag is set to 1 and this question's id is
                        // saved, then share content is fetched for the cached user id.
                        if (code == 2) {
                            spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 1);
                            spUtil.addStringData(PublicFinal_Constant.rhythmTestRecordId_save, examBean.getId());
                            Log.i("save_id", examBean.getId());
                            setShareData(new MmkvCache().getUserId());
                            jump_back = true;
                        }
                    }
                })
                .setPositive(positiveBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay path saves the same flag and question id as the share path, then
                        // opens the payment page above this fragment.
                        if (code == 2) {
                            spUtil.addIntData(PublicFinal_Constant.judge_share_pay_back, 1);
                            spUtil.addStringData(PublicFinal_Constant.rhythmTestRecordId_save, examBean.getId());
                            PaySelectNewFragment fragment = new PaySelectNewFragment();
                            frgManager.add(fragment, PaySelectNewFragment.TAG);
                            jump_back = true;
                        } else {
                            SettingFragment fragment = new SettingFragment();
                            frgManager.add(fragment, SettingFragment.TAG);
                        }
                    }
                }).show();
    }

    /**
     * 获取分享信息
     */
    public void setShareData(String studentId) {
        // Sends a GET with the student id. The tag lets OkGo cancel this request by name. Network
        // errors are ignored, so a failed fetch does nothing.
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        OkGo.<String>get(LOAD_DATA_URL)
                .params(params)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        int code = ajaxResult.getCode();
                        Share_Info_Bean mShare_info_bean = null;
                        if (code > 0) {
                            // Only a positive code is read as success. The data is turned into a
                            // JSON string and parsed again to convert the generic object into
                            // Share_Info_Bean; otherwise null is passed on.
                            mShare_info_bean = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), Share_Info_Bean.class);
                        }
                        setFormerData(mShare_info_bean, code, ajaxResult.getMsg());

                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    public void setFormerData(Object shareFriendInfo, int code, String msg) {
        Share_Info_Bean back_Share_Info = (Share_Info_Bean) shareFriendInfo;
        // A null bean means the fetch failed, so nothing is stored and no share starts.
        if (back_Share_Info == null) {
            return;
        }
        // The image url, content url and subtitle are stored first, then the share starts with
        // this question's id and type 1.
        spUtil.addStringData(PublicFinal_Constant.shareImgUrl, back_Share_Info.getShareImgUrl());
        spUtil.addStringData(PublicFinal_Constant.shareContentUrl, back_Share_Info.getShareContentUrl());
        spUtil.addStringData(PublicFinal_Constant.shareSubTitle, back_Share_Info.getShareSubTitle());
        share_title = "点击邀约朋友一起测评";
        PublicMethod_Share.UMengContent(examBean.getId(), mContext, share_title, 1);
    }

    /**
     * Built once; the null check in showExamFinishDialog stops a second finish dialog from
     * opening.
     */
    private ExamFinishDialog dialog;

    @Override
    public void showProgressDialog() {
        // Each call builds a new dialog and keeps it in this field; hidenProgressDialog dismisses
        // whichever dialog the field holds.
        progressDialog = ProgressDialog.createDialog(mContext);
        progressDialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private IExamQuestionPresenter examQuestionPresenter;
    private IExamDetailPresenter rhythmDetailPresenter;

    /**
     * Ignores score and msg and only advances to the next question.
     */
    private void showScoreDialog(int score, final String msg) {
        changeExamPager();
    }

    /**
     * 切换题目
     */
    private void changeExamPager() {
        // On the last question nothing happens here; ending the exam goes through finishExam and
        // resultFinish.
        if (!examQuestionPresenter.hasNext()) {
            return;
        }
        ExamBean nextBean = examQuestionPresenter.getNext();
        if (nextBean != null) {
            // A rhythm question stays in this fragment: examBean is swapped and initViewValue
            // clears the answers and resets the controls.
            if (QuestionType.isRhythm(nextBean.getDtype())) {//节奏
                examBean = nextBean;
                initViewValue();
            } else {//其它类型试题
                // Other types pop this fragment and add the factory's page, tagged "tag_" plus its
                // class's simple name. A null page means the type is unknown, and only a toast is
                // shown.
                BaseFragment frg = ExamDetailFactory.getInstance().getDetailPage(nextBean);
                if (frg != null) {
                    frgManager.popTopFrg();
                    frgManager.add(frg, "tag_" + frg.getClass().getSimpleName());
                } else {
                    AppToast.show(mContext, "试题类型不正确！");
                }
            }
        }
    }

    private void showExamFinishDialog(int score, final String msg) {
        // The dialog opens only once, after a result has set isT.
        if (dialog == null && isT) {
            dialog = ExamFinishDialog.getInstance(score, msg, new ExamFinishDialog.OnButtonClickListener() {
                @Override
                public void onClicked() {
                    frgManager.popTopFrg();
                }
            });
            // The dialog cannot be cancelled, so its button is the only way out, and that button
            // pops this fragment.
            dialog.setCancelable(false);
            dialog.show(frgManager.getFManager(), "DialogLogout2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 触摸事件
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Shows the pressed image on ACTION_DOWN and the normal image on ACTION_UP.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rhythm_click_btn.setImageResource(R.mipmap.start_btn_pass);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                rhythm_click_btn.setImageResource(R.mipmap.start_btn);
            }
            // Returning false leaves the event unconsumed, so the click listener still records the
            // tap.
            return false;
        }
    };

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Handles each button by view id. The replay icon does not play at once: it asks the
            // presenter to check the play count, and playback starts in
            // onCheckQuestionPlayTimesResult.
            int id = v.getId();
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.reset_iv) {
                //播放。
                rhythmDetailPresenter.checkQuestionPlayTimes(examBean.getId());
            } else if (id == R.id.next_btn_tv) {
                // With no recorded taps a toast asks for an answer and nothing is sent.
                if (examResult.size() <= 0) {
                    AppToast.show(mContext, "请先回答问题!");
                    return;
                }
                // More questions means a submit, whose result advances the page; the last question
                // means a finish, whose result shows the finish dialog.
                if (examQuestionPresenter.hasNext()) {
                    rhythmDetailPresenter.submitExamRecord(examBean.getId(), examResult, null, null);
                } else {
                    rhythmDetailPresenter.finishExam(examBean.getId(), examResult, null, null);
                }
            } else if (id == R.id.finish_btn_tv) {
                // Unlike next, finish sends examResult even when it is empty; initViewValue keeps
                // this button hidden.
                rhythmDetailPresenter.finishExam(examBean.getId(), examResult, null, null);
            } else if (id == R.id.tv_header_share) {
                // The header share passes an empty id and type 2, unlike the type 1 share of
                // setFormerData.
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
            }
        }
    };
}
