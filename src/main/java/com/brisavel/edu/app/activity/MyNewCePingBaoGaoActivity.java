/*
 * Shows a student's evaluation report. On creation and on every pull-down refresh it posts the
 * cached user id to the report endpoint, converts the reply into a CePingNew02Bean and fills the
 * text views, progress bar and icons from it. The last bean that loaded is kept in ceShiBean, and
 * the learning-record-detail and exam-result clicks read it, so those two clicks do nothing until
 * one load has succeeded. The settings icon renders the whole scroll view to a bitmap, saves it as
 * a JPEG in the app's files directory, inserts it into the media store and broadcasts a scan
 * request. Score and exam-result screens are added as fragments through FrgManager; the
 * learning-record screens are started as activities.
 */
package com.brisavel.edu.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CePingNew02Bean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.fragment.OrdersFragment;
import com.brisavel.edu.app.main.fragment.ScoresFragment;
import com.brisavel.edu.app.onlineeducation.LearningRecordsActivity;
import com.brisavel.edu.app.onlineeducation.LearningRecordsDetailActivity;
import com.brisavel.edu.app.test.ExamResultFragment;
import com.brisavel.edu.app.util.PermissionManager;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.Utils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen controller that acts as the click listener for the back, settings, learning-record,
 * score-list and test-paper views registered in initView.
 */
public class MyNewCePingBaoGaoActivity extends BaseActivity implements View.OnClickListener {
    private Intent mIntent;
    private SharePreference_Simple spUtil;
    private View iv_back;
    private ImageView setting_iv;
    private PopupWindow popupWindow;
    private TwinklingRefreshLayout list_refresh;
    private MmkvCache cacheUser;
    private FrgManager frgManager;
    private ProgressDialog dialog;
    private ViewSkeletonScreen skeletonScreen;
    /**
     * Registered in onCreate; its callback opens the exam result when READ_PHONE_STATE is granted
     * and dismisses the hint popup either way.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Image-loader options built from R.mipmap.photo_icon and shared by every remote icon that
     * setData loads.
     */
    private DisplayImageOptions photoOptions;

    private TextView tv_name;
    private TextView tv_xuehao;
    private TextView tv_xuexiao;
    private TextView tv_xuefen;
    private TextView tv_shanchang;
    private TextView tv_xuefen_manyi;
    private TextView tv_ceping_zhang;
    private TextView tv_ceping_fen;
    private TextView tv_ceping_manyi;

    private TextView tv_jiaoxue;
    private TextView tv_laoshi;
    private TextView tv_shipin_time;
    private ImageView iv_shipin;// 视频图片
    private TextView tv_starttime;
    private TextView tv_kecheng_fen;
    private ImageView iv_kecheng_manyi;
    private ImageView iv_xuefen_manyi, iv_ceping_manyi;
    private TextView tv_kecheng_manyi2;

    private TextView tv_yinzhun_fen;
    private TextView my_total_number;// 总次数
    private TextView my_total_fen;// 总分
    private TextView my_total_fen1;// 得分
    private ImageView iv_yinzhun_manyi;
    private TextView my_yinzhun_number;// 次数
    private TextView my_yinzhun_fen;// 总分
    private TextView my_yinzhun_fen1;// 得分
    private TextView tv_yinzhun_pingjia;

    private View ll_xuefen2;
    private TextView tv_jiezou_fen;
    private TextView my_jiezou_number;// 次数
    private TextView my_jiezou_fen;// 总分
    private TextView my_jiezou_fen1;// 得分
    private ImageView iv_jiezou_manyi;
    private TextView tv_jiezou_pingjia;

    private TextView tv_zonghe_fen;
    private TextView my_zonghe_number;// 次数
    private TextView my_zonghe_fen;// 总分
    private TextView my_zonghe_fen1;// 得分
    private ImageView iv_zonghe_manyi;
    private TextView tv_zonghe_pingjia;

    private ProgressBar progresstext;
    private TextView tv_tishi;
    private View childFragmentContainer;

    /**
     * Null until the first successful load. onClick checks it before opening the detail or
     * exam-result screens, and goJemp reads it without checking.
     */
    private CePingNew02Bean ceShiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // mContext is assigned before the FrgManager is built because the constructor receives
        // mContext cast back to this activity.
        mContext = this;
        frgManager = new FrgManager((MyNewCePingBaoGaoActivity) mContext);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_cpbg);

        cacheUser = new MmkvCache();
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);

        // initView runs first because initData's callbacks use list_refresh and skeletonScreen,
        // and the popup is only needed later, on a click.
        initView();
        initData();
        initPopDialog();

        // Activity-result launchers must be registered before the activity is started, so
        // registration happens here in onCreate and not inside the click handler.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                goJemp();
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Builds the hint popup once: a transparent background, full width and content height.
     * tv_tishi is kept so the click handler can set the hint text just before showing it.
     */
    private void initPopDialog() {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(view);
        tv_tishi = view.findViewById(R.id.tv_tishi);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Looks up and wires every view that setData and onClick use, so it must finish before any
     * data arrives.
     */
    private void initView() {
        ImageView iv_shuzhuang = findViewById(R.id.iv_shu1);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cp_shu);
        // REPEAT on both axes tiles the cp_shu bitmap instead of stretching it.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Paint paint = new Paint();
        paint.setShader(bitmapShader);
        // The shader paint is applied as the paint of a software layer on iv_shu1, so the tiled
        // pattern is drawn when that layer is composited.
        iv_shuzhuang.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        iv_shuzhuang.setDrawingCacheEnabled(true);
        iv_shuzhuang.setLayerPaint(paint);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        setting_iv = findViewById(R.id.iv_set);
        setting_iv.setOnClickListener(this);

        list_refresh = findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        list_refresh.setEnableLoadmore(false);
        // A pull-down refresh simply repeats initData. Load-more is disabled above, so the empty
        // onLoadMore is never needed.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        iv_xuefen_manyi = findViewById(R.id.iv_xuefen_manyi);
        iv_kecheng_manyi = findViewById(R.id.iv_kecheng_manyi);
        iv_shipin = findViewById(R.id.iv_shipin);
        iv_yinzhun_manyi = findViewById(R.id.iv_yinzhun_manyi);
        iv_ceping_manyi = findViewById(R.id.iv_ceping_manyi);
        childFragmentContainer = findViewById(R.id.childFragmentContainer);
        // Child fragments added by FrgManager appear in this container, so it is made visible from
        // the start.
        childFragmentContainer.setVisibility(View.VISIBLE);

        tv_name = findViewById(R.id.tv_name);
        tv_xuehao = findViewById(R.id.tv_xuehao);
        tv_xuexiao = findViewById(R.id.tv_xuexiao);
        tv_xuefen = findViewById(R.id.tv_xuefen);
        tv_shanchang = findViewById(R.id.tv_shanchang1);
        tv_xuefen_manyi = findViewById(R.id.tv_xuefen_manyi);
        tv_ceping_zhang = findViewById(R.id.tv_ceping_zhang);
        tv_ceping_fen = findViewById(R.id.tv_ceping_fen);
        tv_ceping_manyi = findViewById(R.id.tv_ceping_manyi);
        tv_jiaoxue = findViewById(R.id.tv_jiaoxue);
        tv_laoshi = findViewById(R.id.tv_laoshi);
        tv_shipin_time = findViewById(R.id.tv_shipin_time);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_kecheng_fen = findViewById(R.id.tv_kecheng_fen);
        tv_kecheng_manyi2 = findViewById(R.id.tv_kecheng_manyi2);

        tv_yinzhun_fen = findViewById(R.id.tv_yinzhun_fen);
        my_total_number = findViewById(R.id.my_total_number);
        my_total_fen = findViewById(R.id.my_total_fen);
        my_total_fen1 = findViewById(R.id.my_total_fen1);
        my_yinzhun_number = findViewById(R.id.my_yinzhun_number);
        my_yinzhun_fen = findViewById(R.id.my_yinzhun_fen);
        my_yinzhun_fen1 = findViewById(R.id.my_yinzhun_fen1);

        tv_jiezou_fen = findViewById(R.id.tv_jiezou_fen);
        my_jiezou_number = findViewById(R.id.my_jiezou_number);
        my_jiezou_fen = findViewById(R.id.my_jiezou_fen);
        my_jiezou_fen1 = findViewById(R.id.my_jiezou_fen1);
        tv_jiezou_pingjia = findViewById(R.id.tv_jiezou_pingjia);

        tv_zonghe_fen = findViewById(R.id.tv_zonghe_fen);
        my_zonghe_number = findViewById(R.id.my_zonghe_number);
        my_zonghe_fen = findViewById(R.id.my_zonghe_fen);
        my_zonghe_fen1 = findViewById(R.id.my_zonghe_fen1);

        tv_zonghe_pingjia = findViewById(R.id.tv_zonghe_pingjia);
        iv_jiezou_manyi = findViewById(R.id.iv_jiezou_manyi);
        iv_zonghe_manyi = findViewById(R.id.iv_zonghe_manyi);
        tv_yinzhun_pingjia = findViewById(R.id.tv_yinzhun_pingjia);
        progresstext = findViewById(R.id.progresstext);

        ll_xuefen2 = findViewById(R.id.ll_xuefen2);
        ll_xuefen2.setOnClickListener(this);
        findViewById(R.id.re_xuefen).setOnClickListener(this);
        findViewById(R.id.re_chengjidan).setOnClickListener(this);
        findViewById(R.id.ll_shijuan).setOnClickListener(this);

        // Shows a shimmering placeholder over the report area until the first request finishes.
        // Both the success and error callbacks call hide().
        skeletonScreen = Skeleton.bind(findViewById(R.id.re_ceshi))
                .load(R.layout.activity_my_ce_ping_gujia)
                .shimmer(true)
                .angle(20)
                .duration(1000)
                .show();
    }

    /**
     * Creates a new dialog on each call. hideProgress dismisses only the most recent one held in
     * dialog.
     */
    public void showProgress() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Set to "pulldown" by the refresh listener before each reload.
     */
    private String pullType = "pulldown";

    /**
     * Sends the request asynchronously and returns at once, so initUserInfo below runs before any
     * reply arrives.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());

        OkGo.<String>post("http://app.school.example/musicProject/phone/my/evaluationReport/myEvaluationReport_02.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is wrapped in IModel.AjaxResult, which supplies the code,
                        // message and data fields read below.
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        Log.d("user", response.body());
                        int code = result.getCode();
                        // The refresh header and progress dialog are cleared before the code is
                        // checked, so they stop spinning on both a server-side failure and a
                        // success.
                        list_refresh.finishRefreshing();
                        hideProgress();
                        // A positive code counts as success. Any other code shows the server's
                        // message and leaves the previous ceShiBean and views unchanged.
                        if (code > 0) {
                            CePingNew02Bean huoYunBean = JSONObject.toJavaObject(result.getData(), CePingNew02Bean.class);
                            if (huoYunBean != null) {
                                // Stored before setData so the click handlers can use the new
                                // report as soon as it is drawn.
                                ceShiBean = huoYunBean;

                                setData(huoYunBean);
                            } else {
                                ToastUtils.show(mContext, "操作失败:huoYunBean数据转换失败," + huoYunBean);
                            }
                        } else {
                            ToastUtils.show(mContext, result.getMsg());
                        }
                        // Runs on both branches, so the placeholder disappears even when the
                        // server reports a failure.
                        skeletonScreen.hide();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport or HTTP error shows the raw response body in a toast.
                        // ceShiBean keeps whatever the last successful load set.
                        skeletonScreen.hide();
                        list_refresh.finishRefreshing();
                        String data = response.body();
                        ToastUtils.show(mContext, "操作失败:" + data);
                        hideProgress();
                    }
                });
        initUserInfo();
    }

    /**
     * Copies each bean field into its view through StringUtils.getString with a fixed label prefix
     * or an empty one. It then derives the learning progress, the total attempt count and the
     * pass/fail icons, and finally loads five remote icons.
     */
    private void setData(CePingNew02Bean huoYunBean) {
        tv_name.setText(StringUtils.getString("", huoYunBean.getNikeName()));
        tv_xuehao.setText(StringUtils.getString("学号：", huoYunBean.getStudentID()));
        tv_xuexiao.setText(StringUtils.getString("就读学校：", huoYunBean.getSchool() + "  " + huoYunBean.getStudentClass()));
        tv_xuefen.setText(StringUtils.getString("", huoYunBean.getMyCredits()));
        if (StringUtils.isEmpty(huoYunBean.getMyElectiveCourses_kz())) {
            tv_shanchang.setVisibility(View.GONE);
        } else {
            tv_shanchang.setVisibility(View.VISIBLE);
            tv_shanchang.setText(StringUtils.getString("", huoYunBean.getMyElectiveCourses_kz()));
        }
        tv_xuefen_manyi.setText(StringUtils.getString("", huoYunBean.getMyCredits_resultOfGrades()));
        tv_ceping_zhang.setText(StringUtils.getString("", huoYunBean.getTestTimes()));
        tv_ceping_fen.setText(StringUtils.getString("", huoYunBean.getTotalScore()));
        tv_ceping_manyi.setText(StringUtils.getString("", huoYunBean.getTest_resultOfGrades()));

        tv_jiaoxue.setText(StringUtils.getString("", huoYunBean.getCourseName()));
        tv_laoshi.setText(StringUtils.getString("老师：", huoYunBean.getTeacherName()));
        tv_shipin_time.setText(StringUtils.getString("时长：", huoYunBean.getLearningDuration()));
        if (!StringUtils.isEmpty(huoYunBean.getRateOfLearning())) {
            // The rate is expected as a decimal fraction string. For example "0.456" becomes 45.6,
            // and the int cast truncates it to 45 on the bar; an empty rate resets the bar to 0.
            double aDouble = Double.parseDouble(huoYunBean.getRateOfLearning());
            double v = aDouble * 100;
            progresstext.setProgress((int) v);
        } else {
            progresstext.setProgress(0);
        }

        tv_starttime.setText(StringUtils.getString("开始时间：", huoYunBean.getCurriculumLearningStartTime()));
        tv_kecheng_fen.setText(StringUtils.getString("", huoYunBean.getCourseCredit()));
        tv_kecheng_manyi2.setText(StringUtils.getString("", huoYunBean.getLearningComments()));

        // tv_yinzhun_pingjia is written again a few lines below with the accuracy-paper comment,
        // and that later text is what stays on screen.
        tv_yinzhun_pingjia.setText(StringUtils.getString("", huoYunBean.getTest_achievementStr()));
        my_total_fen.setText(StringUtils.getString("", huoYunBean.getTest_scoreAll()));
        my_total_fen1.setText(StringUtils.getString("", huoYunBean.getTotalScore()));

        tv_yinzhun_fen.setText(StringUtils.getString("", huoYunBean.getAccuracyTestPapeScore()));
        my_yinzhun_number.setText(StringUtils.getString("", huoYunBean.getAccuracyTestPapeNum()));
        my_yinzhun_fen.setText(StringUtils.getString("", huoYunBean.getAccuracyTestPapeScoreAll()));
        my_yinzhun_fen1.setText(StringUtils.getString("", huoYunBean.getAccuracyTestPapeScore()));
        tv_yinzhun_pingjia.setText(StringUtils.getString("", huoYunBean.getAccuracyTestPapeComment()));

        tv_jiezou_fen.setText(StringUtils.getString("", huoYunBean.getRhythmTestPapeScore()));
        my_jiezou_number.setText(StringUtils.getString("", huoYunBean.getRhythmTestPapeNum()));
        my_jiezou_fen.setText(StringUtils.getString("", huoYunBean.getRhythmTestPapeScoreAll()));
        my_jiezou_fen1.setText(StringUtils.getString("", huoYunBean.getRhythmTestPapeScore()));
        tv_jiezou_pingjia.setText(StringUtils.getString("", huoYunBean.getRhythmTestPapeComment()));

        tv_zonghe_fen.setText(StringUtils.getString("", huoYunBean.getComprehensiveTestPapeScore()));
        my_zonghe_number.setText(StringUtils.getString("", huoYunBean.getComprehensiveTestPapeNum()));
        my_zonghe_fen.setText(StringUtils.getString("", huoYunBean.getComprehensiveTestPapeScoreAll()));
        my_zonghe_fen1.setText(StringUtils.getString("", huoYunBean.getComprehensiveTestPapeScore()));
        tv_zonghe_pingjia.setText(StringUtils.getString("", huoYunBean.getComprehensiveTestPapeComment()));

        // The overall count is the sum of the accuracy, rhythm and comprehensive attempt counts,
        // each converted by Utils.passInt. If they convert to 3, 2 and 1, the label shows 6.
        int passInt = Utils.passInt(huoYunBean.getAccuracyTestPapeNum()) + Utils.passInt(huoYunBean.getRhythmTestPapeNum()) + Utils.passInt(huoYunBean.getComprehensiveTestPapeNum());
        my_total_number.setText(passInt + "");

        // Only the exact strings "PASS" and "pass" choose the satisfied icon. Any other value,
        // including "Pass" or null, falls to the ordinary icon. The same rule is used for all
        // three sections.
        if ("PASS".equals(huoYunBean.getRhythmDoPassType()) || "pass".equals(huoYunBean.getRhythmDoPassType())) {
            iv_jiezou_manyi.setImageResource(R.mipmap.wode_manyi);
        } else {
            iv_jiezou_manyi.setImageResource(R.mipmap.wode_yiban);
        }
        if ("PASS".equals(huoYunBean.getAccuracyDoPassType()) || "pass".equals(huoYunBean.getAccuracyDoPassType())) {
            iv_yinzhun_manyi.setImageResource(R.mipmap.wode_manyi);
        } else {
            iv_yinzhun_manyi.setImageResource(R.mipmap.wode_yiban);
        }
        if ("PASS".equals(huoYunBean.getComprehensiveDoPassType()) || "pass".equals(huoYunBean.getComprehensiveDoPassType())) {
            iv_zonghe_manyi.setImageResource(R.mipmap.wode_manyi);
        } else {
            iv_zonghe_manyi.setImageResource(R.mipmap.wode_yiban);
        }

        // Each icon path that does not contain "file:" is treated as relative and prefixed with
        // the server base. For example "/img/a.png" becomes the base followed by "/img/a.png",
        // while a "file:" URI is passed through unchanged.
        String myCredits_resultOfGradesIcon = huoYunBean.getMyCredits_resultOfGradesIcon();
        if (myCredits_resultOfGradesIcon != null && !myCredits_resultOfGradesIcon.contains("file:")) {
            myCredits_resultOfGradesIcon = "http://app.school.example/musicProject" + myCredits_resultOfGradesIcon;
        }
        if (!StringUtils.isEmpty(myCredits_resultOfGradesIcon)) {
            ImageLoader.getInstance().displayImage(myCredits_resultOfGradesIcon, iv_xuefen_manyi, photoOptions);
        }

        String imgUrl = huoYunBean.getTest_resultOfGradesIcon();
        if (imgUrl != null && !imgUrl.contains("file:")) {
            imgUrl = "http://app.school.example/musicProject" + imgUrl;
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, iv_ceping_manyi, photoOptions);
        }

        String imgUrl2 = huoYunBean.getTeacherAvatar();
        if (imgUrl2 != null && !imgUrl2.contains("file:")) {
            imgUrl2 = "http://app.school.example/musicProject" + imgUrl2;
        }
        if (!StringUtils.isEmpty(imgUrl2)) {
            ImageLoader.getInstance().displayImage(imgUrl2, iv_shipin, photoOptions);
        }

        String imgUrl3 = huoYunBean.getCourseCredit_resultOfGradesIcon();
        if (imgUrl3 != null && !imgUrl3.contains("file:")) {
            imgUrl3 = "http://app.school.example/musicProject" + imgUrl3;
        }
        if (!StringUtils.isEmpty(imgUrl3)) {
            ImageLoader.getInstance().displayImage(imgUrl3, iv_kecheng_manyi, photoOptions);
        }

        // This runs after the pass/fail icons are chosen. When the achievement icon path is not
        // empty, the loaded image replaces the icon set earlier on iv_yinzhun_manyi.
        String imgUrl5 = huoYunBean.getTest_achievementIcon();
        if (imgUrl5 != null && !imgUrl5.contains("file:")) {
            imgUrl5 = "http://app.school.example/musicProject" + imgUrl5;
        }
        if (!StringUtils.isEmpty(imgUrl5)) {
            ImageLoader.getInstance().displayImage(imgUrl5, iv_yinzhun_manyi, photoOptions);
        }
    }

    /**
     * Builds the preference helper over PublicFinal_Constant.SHARE_MSG_DATA. It is called at the
     * end of each initData, so each refresh replaces spUtil.
     */
    private void initUserInfo() {
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    /**
     * Dispatches on view id. The detail and test-paper cases return early while ceShiBean is still
     * null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                // The back and settings icons are hidden before the capture so they are left out
                // of the saved image. Because draw runs at once on this thread, they can be shown
                // again right after saving.
                setting_iv.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                ScrollView scrollView = findViewById(R.id.scrollView);
                Bitmap scrollViewBitmap = getScrollViewBitmap(scrollView);
                saveImageToGallery(MyNewCePingBaoGaoActivity.this, scrollViewBitmap);
                setting_iv.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_xuefen2:
                // report data not loaded yet
                if (ceShiBean == null) {
                    // Breaking out here makes the tap a no-op before the first load rather than
                    // reading a null bean.
                    break;
                }
                Intent intent = new Intent(mContext, LearningRecordsDetailActivity.class);
                intent.putExtra("studentId", ceShiBean.getStudentId());
                intent.putExtra("curriculumId", ceShiBean.getCurriculumId());
                startActivity(intent);
                break;
            case R.id.re_xuefen:
                Intent intent1 = new Intent(mContext, LearningRecordsActivity.class);
                startActivity(intent1);
                break;
            case R.id.re_chengjidan:
                // The score list fragment is added under OrdersFragment's tag through the same
                // FrgManager that hosts the exam result.
                ScoresFragment ordersFragment = new ScoresFragment();
                frgManager.add(ordersFragment, OrdersFragment.TAG);
                break;
            case R.id.ll_shijuan:
                // report data not loaded yet
                if (ceShiBean == null) {
                    break;
                }
                // Without the permission, the hint popup is shown at the top of the report area
                // and the system request is launched. The launcher's callback then opens the
                // result or just dismisses the popup.
                if (!PermissionManager.isGranted("MDroidS.permission-group.READ_PHONE_STATE")) {
                    popupWindow.showAtLocation((View) findViewById(R.id.re_ceshi), Gravity.TOP, 20, 0);
                    tv_tishi.setText("申请获取手机状态权限，用于监听系统电话，以妨音频、录音受到干扰");
                    requestPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
                } else {
                    goJemp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Precondition: ceShiBean is non-null, which both callers ensure. Passes the rhythm record id,
     * the paper name and fixed scoring values (total 10, pass mark "6") to a new
     * ExamResultFragment added through FrgManager.
     */
    private void goJemp() {
        Bundle bundle = new Bundle();
        bundle.putString("rhythmTestRecordId", ceShiBean.getRhythmTestRecordId());
        bundle.putInt("totalScore", 10);
        bundle.putString("doPassType", "及格");
        bundle.putString("passScore", "6");
        bundle.putString("title", ceShiBean.getTestPaperName());
        // testScore is added only when the score string parses as an int. For a null or
        // non-numeric score the key is left out of the bundle.
        try {
            bundle.putInt("testScore", Integer.parseInt(ceShiBean.getTest_score()));
        } catch (Exception e) {
        }
        ExamResultFragment examResultFragment = new ExamResultFragment();
        examResultFragment.setArguments(bundle);
        frgManager.add(examResultFragment, ExamResultFragment.TAG);
    }

    /**
     * The bitmap height is the sum of the children's heights, not the visible height, so the full
     * scrolled content is captured. For example, one child 2400 px tall inside a 1000 px viewport
     * gives a 2400 px bitmap at the view's width.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // Bitmap.createBitmap throws IllegalArgumentException when the width or summed height is
        // 0, for example if the view has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves in three steps, and each failure shows a toast and stops before later steps. The file
     * is named after the current time in milliseconds plus ".jpg", so repeated saves create
     * separate files.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        String absolutePath = context.getFilesDir().getAbsolutePath();
        File file = new File(absolutePath, fileName);

        try {
            // JPEG at quality 100. An IOException here shows a toast and returns before anything
            // is inserted into the gallery.
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(mContext, "保存失败");
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into the media store, and a null return means the insert
            // failed, which is treated the same as a missing file.
            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null) == null) {
                ToastUtils.show(mContext, "保存失败");
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(mContext, "保存失败");
            return;
        }

        // 最后通知图库更新
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".providers.AppFileProvider", file);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scanIntent);
        ToastUtils.show(mContext, "保存成功");

    }
}
