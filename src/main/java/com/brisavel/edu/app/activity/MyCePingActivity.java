/*
 * Shows a student's evaluation report and opens related records and an exam result from it.
 * onCreate builds the views, then initData posts the cached user id to the report endpoint and at
 * once fills the name and avatar from the locally cached user through initUserInfo. When the
 * response arrives, setData fills the texts, progress bar and icons from the parsed bean, which is
 * kept in ceShiBean. Pull-to-refresh runs initData again. onClick starts other activities, adds
 * fragments through frgManager or, after a phone state permission check, calls goJemp; goJemp and
 * the ll_xuefen2 click return early until a report has been stored.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CePingNewBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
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
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MyCePingActivity extends BaseActivity implements View.OnClickListener {
    private FrgManager frgManager;
    private MmkvCache cacheUser;
    private Intent mIntent;
    private ImageView setting_iv;
    private TwinklingRefreshLayout list_refresh;
    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_xuehao;
    private TextView tv_xuexiao;
    private TextView tv_xuefen;
    private TextView tv_shanchang;
    private TextView tv_ceshi_titile;
    private TextView tv_ceping_zhang;
    private TextView tv_ceping_fen;
    private TextView tv_jiaoxue;
    private TextView tv_laoshi;
    private TextView tv_shipin_time;
    private TextView tv_starttime;
    private TextView tv_kecheng_fen;
    private TextView tv_ceshi_fen;
    private TextView tv_ceshi_2;
    private TextView tv_3;
    private ImageView iv_xuefen_manyi;
    private TextView tv_xuefen_manyi;
    private TextView tv_ceping_manyi;
    private ProgressBar progresstext;
    private ImageView iv_kecheng_manyi;
    private TextView tv_kecheng_manyi2;
    private ImageView iv_shipin;
    private ImageView iv_ceshi;
    private ImageView iv_ceping_manyi;
    private View ll_xuefen2;
    /**
     * Last report parsed without error. It stays null until a response with a positive code
     * converts to a bean, and a later failed refresh leaves the previous bean in place. Both
     * goJemp and the ll_xuefen2 click read their ids from it.
     */
    private CePingNewBean ceShiBean;
    private DisplayImageOptions photoOptions;
    private String pullType = "pulldown";
    private SharePreference_Simple spUtil;
    /**
     * Set by showProgress, which creates a new dialog on each call and overwrites this reference,
     * so hideProgress dismisses only the most recent one.
     */
    private ProgressDialog dialog;
    /**
     * Placeholder shown over re_ceshi from initView until initData's success or error callback
     * hides it.
     */
    private ViewSkeletonScreen skeletonScreen;
    /**
     * Built once in initPopDialog and reused for every permission prompt; tv_tishi is the text
     * view inside its layout.
     */
    private PopupWindow popupWindow;
    private TextView tv_tishi;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Order matters: initView must run before initData, because initUserInfo runs synchronously
     * inside initData and writes to tv_name and iv_touxiang, and the request callbacks use
     * list_refresh and skeletonScreen. The popup is only shown from a click, so building it after
     * initData is enough.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        frgManager = new FrgManager((MyCePingActivity)mContext);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ce_ping);
        cacheUser = new MmkvCache();
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        initView();
        initData();
        initPopDialog();
        // Registered inside onCreate, as the activity result API requires registration before the
        // activity starts. Its callback opens the exam result only when the permission was
        // granted, but dismisses the popup in both cases.
        requestPermissionLauncher=registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        goJemp();
                    }
                    if (popupWindow!=null){
                        popupWindow.dismiss();
                    }
                });
    }

    private void initPopDialog() {
        popupWindow = new PopupWindow(mContext);
        // A color of 0 is a fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent, so the width and height set on the popup below decide its
        // size: full width, height of its content.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(contentView);
        tv_tishi = contentView.findViewById(R.id.tv_tishi);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void initView() {
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        setting_iv = findViewById(R.id.iv_set);
        iv_back.setOnClickListener(this);
        // 刷新组件
        list_refresh = findViewById(R.id.list_refresh);
        // 下拉刷新头部以及样式
        ProgressLayout headerView = new ProgressLayout(this);
        // Replaces the refresh layout's default header with a progress-style header.
        list_refresh.setHeaderView(headerView);
        // 是否能滚动过头
        list_refresh.setOverScrollRefreshShow(false);
        // 禁止上拉加载
        list_refresh.setEnableLoadmore(false);
        // 下拉刷新监听
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            // Runs initData again, which re-reads the cached user and reposts the request; both
            // the success and error callbacks call finishRefreshing, so the header always stops.
            @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // 下拉刷新
                initData();
            }

            // Left empty because load-more is switched off above.
            @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        iv_touxiang = findViewById(R.id.iv_touxiang);
        iv_xuefen_manyi = findViewById(R.id.iv_xuefen_manyi);
        iv_kecheng_manyi = findViewById(R.id.iv_kecheng_manyi);
        iv_shipin = findViewById(R.id.iv_shipin);
        iv_ceshi = findViewById(R.id.iv_ceshi);
        iv_ceping_manyi = findViewById(R.id.iv_ceping_manyi);
        tv_name = findViewById(R.id.tv_name);
        tv_xuehao = findViewById(R.id.tv_xuehao);
        tv_xuexiao = findViewById(R.id.tv_xuexiao);
        tv_xuefen = findViewById(R.id.tv_xuefen);
        tv_shanchang = findViewById(R.id.tv_shanchang);
        tv_ceshi_titile = findViewById(R.id.tv_ceshi_titile);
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
        tv_ceshi_fen = findViewById(R.id.tv_ceshi_fen);
        tv_ceshi_2 = findViewById(R.id.tv_ceshi_2);
        tv_3 = findViewById(R.id.tv_3);
        progresstext = findViewById(R.id.progresstext);
        ll_xuefen2 = findViewById(R.id.ll_xuefen2);
        ll_xuefen2.setOnClickListener(this);
        View re_xuefen = findViewById(R.id.re_xuefen);
        re_xuefen.setOnClickListener(this);
        View re_chengjidan = findViewById(R.id.re_chengjidan);
        re_chengjidan.setOnClickListener(this);
        View ll_shijuan = findViewById(R.id.ll_shijuan);
        ll_shijuan.setOnClickListener(this);
        View re_ceshi = findViewById(R.id.re_ceshi);
        // Covers re_ceshi with the placeholder layout, shimmering at a 20 degree angle with a
        // duration of 1000, until the request finishes.
        skeletonScreen = Skeleton.bind(re_ceshi)
                .load(R.layout.activity_my_ce_ping_gujia)
                .shimmer(true).angle(20)
                .duration(1000)
                .show();
    }

    /**
     * Each call creates a fresh dialog; pair it with hideProgress, which the request callbacks
     * already call.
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
     * The request runs asynchronously, so initUserInfo at the end fills the cached name before the
     * response. When setData runs later, it overwrites tv_name with the report's nickname.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        PostRequest<String> postRequest = OkGo.<String>post("http://app.example/musicProject/phone/my/evaluationReport/myEvaluationReport.do").params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> result) {
                // The raw body is wrapped to read its code, message and data; a positive code
                // counts as success, while zero or a negative code shows the server message.
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(result.body());
                Log.d("user",result.body());
                int code = ajaxResult.getCode();
                // The refresh header and progress dialog are stopped before branching, so they end
                // whether the data is used or rejected.
                list_refresh.finishRefreshing();
                hideProgress();
                if (code > 0) {
                    // fastjson converts the data part into the bean. A null result shows a toast
                    // and keeps the earlier ceShiBean and screen contents.
                    CePingNewBean huoYunBean = JSONObject.toJavaObject(ajaxResult.getData(),CePingNewBean.class);
                    if (huoYunBean!=null){
                        ceShiBean=huoYunBean;
                        setData(huoYunBean);
                    } else {
                        ToastUtils.show(mContext, "操作失败:"+"huoYunBean数据转换失败,"+huoYunBean);
                    }
                } else {
                    ToastUtils.show(mContext, ajaxResult.getMsg());
                }
                // Hidden after setData, so the placeholder gives way to filled views; a rejected
                // code also reaches this line.
                skeletonScreen.hide();
            }

            @Override
            public void onError(Response<String> result) {
                // On a network or server error, the earlier report and ceShiBean stay as they
                // were; only the skeleton, refresh header and dialog are cleared and the body is
                // shown in a toast.
                skeletonScreen.hide();
                list_refresh.finishRefreshing();
                String ret = result.body();
                ToastUtils.show(mContext, "操作失败:"+ret);
                hideProgress();
            }
        });
        initUserInfo();
    }

    /**
     * Passes each field to StringUtils.getString with a fixed label, or an empty label, as the
     * first argument; the label text is chosen per view, not read from the bean.
     */
    private void setData(CePingNewBean huoYunBean) {
        tv_name.setText(StringUtils.getString("",huoYunBean.getNikeName()));
        tv_xuehao.setText(StringUtils.getString("学号：",huoYunBean.getStudentID()));
        // School and class are joined with two spaces before the call, so Java concatenation
        // writes a null school or class as the text null.
        tv_xuexiao.setText(StringUtils.getString("就读学校：",huoYunBean.getSchool()+"  "+huoYunBean.getStudentClass()));
        tv_xuefen.setText(StringUtils.getString("",huoYunBean.getMyCredits()));
        tv_shanchang.setText(StringUtils.getString("",huoYunBean.getMyElectiveCourses()));
        tv_xuefen_manyi.setText(StringUtils.getString("",huoYunBean.getMyCredits_resultOfGrades()));
        tv_ceping_zhang.setText(StringUtils.getString("",huoYunBean.getTestTimes()));
        tv_ceping_fen.setText(StringUtils.getString("",huoYunBean.getTotalScore()));
        tv_ceping_manyi.setText(StringUtils.getString("",huoYunBean.getTest_resultOfGrades()));
        tv_jiaoxue.setText(StringUtils.getString("",huoYunBean.getCourseName()));
        tv_laoshi.setText(StringUtils.getString("老师：",huoYunBean.getTeacherName()));
        tv_shipin_time.setText(StringUtils.getString("时长：",huoYunBean.getLearningDuration()));
        // The rate is read as a fraction and scaled to the progress range. For example, "0.75"
        // gives 75.0 and progress 75, and "0.756" gives 75.6, which the int cast truncates to 75.
        // Text that is not a number throws NumberFormatException out of the callback.
        if (!StringUtils.isEmpty(huoYunBean.getRateOfLearning())){
            double v = Double.parseDouble(huoYunBean.getRateOfLearning()) * 100;
            progresstext.setProgress((int) v);
        } else {
            progresstext.setProgress(0);
        }
        tv_starttime.setText(StringUtils.getString("开始时间：缺少字段",""));
        tv_kecheng_fen.setText(StringUtils.getString("",huoYunBean.getCourseCredit()));
        tv_kecheng_manyi2.setText(StringUtils.getString("",huoYunBean.getLearningComments()));
        tv_ceshi_titile.setText(StringUtils.getString("",huoYunBean.getTestPaperName()));
        tv_3.setText(StringUtils.getString("开始时间：",huoYunBean.getTestDate()));
        tv_ceshi_fen.setText(StringUtils.getString("",huoYunBean.getTest_score()));
        tv_ceshi_2.setText(StringUtils.getString("",huoYunBean.getTest_achievementStr()));
        // The same rule is repeated for all five icons: a path without "file:" gets the server
        // base prefixed, so "/img/a.png" becomes base plus "/img/a.png", while a value containing
        // "file:" is loaded unchanged. A null value stays null before the emptiness check.
        String myCredits_resultOfGradesIcon = huoYunBean.getMyCredits_resultOfGradesIcon();
        if (myCredits_resultOfGradesIcon!=null){
            if (!myCredits_resultOfGradesIcon.contains("file:")){
                myCredits_resultOfGradesIcon="http://app.example/musicProject"+myCredits_resultOfGradesIcon;
            }
        }
        // An icon that the check skips keeps whatever image the view already held, for example one
        // from an earlier refresh.
        if (!StringUtils.isEmpty(myCredits_resultOfGradesIcon)){
            ImageLoader.getInstance().displayImage(myCredits_resultOfGradesIcon,iv_xuefen_manyi,photoOptions);
        }
        String test_resultOfGradesIcon = huoYunBean.getTest_resultOfGradesIcon();
        if (test_resultOfGradesIcon!=null){
            if (!test_resultOfGradesIcon.contains("file:")){
                test_resultOfGradesIcon="http://app.example/musicProject"+test_resultOfGradesIcon;
            }
        }
        if (!StringUtils.isEmpty(test_resultOfGradesIcon)){
            ImageLoader.getInstance().displayImage(test_resultOfGradesIcon,iv_ceping_manyi,photoOptions);
        }
        String teacherAvatar = huoYunBean.getTeacherAvatar();
        if (teacherAvatar!=null){
            if (!teacherAvatar.contains("file:")){
                teacherAvatar="http://app.example/musicProject"+teacherAvatar;
            }
        }
        if (!StringUtils.isEmpty(teacherAvatar)){
            ImageLoader.getInstance().displayImage(teacherAvatar,iv_shipin,photoOptions);
        }
        // This course credit icon goes into iv_kecheng_manyi.
        String courseCredit_resultOfGradesIcon = huoYunBean.getCourseCredit_resultOfGradesIcon();
        if (courseCredit_resultOfGradesIcon!=null){
            if (!courseCredit_resultOfGradesIcon.contains("file:")){
                courseCredit_resultOfGradesIcon="http://app.example/musicProject"+courseCredit_resultOfGradesIcon;
            }
        }
        if (!StringUtils.isEmpty(courseCredit_resultOfGradesIcon)){
            ImageLoader.getInstance().displayImage(courseCredit_resultOfGradesIcon,iv_kecheng_manyi,photoOptions);
        }
        // This test achievement icon goes into iv_ceshi, the image inside the re_ceshi area.
        String test_achievementIcon = huoYunBean.getTest_achievementIcon();
        if (test_achievementIcon!=null){
            if (!test_achievementIcon.contains("file:")){
                test_achievementIcon="http://app.example/musicProject"+test_achievementIcon;
            }
        }
        if (!StringUtils.isEmpty(test_achievementIcon)){
            ImageLoader.getInstance().displayImage(test_achievementIcon,iv_ceshi,photoOptions);
        }
    }

    // 初始化本地数据
    private void initUserInfo () {
        User user = cacheUser.getUser();
        // The preference value read here is not assigned, so this call does not change the screen.
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        spUtil.getData(PublicFinal_Constant.isMember);
        if (user != null) {
            tv_name.setText(user.getDisplayName());
            String photourl = user.getHeadPortrait();
            // Applies the same prefix rule as setData: server paths get the base prefixed, while
            // paths containing "file:" are used unchanged.
            if(photourl!=null){
                if(photourl.indexOf("file:")==-1){
                    photourl = "http://app.example/musicProject" + user.getHeadPortrait();
                }
            }
            // When the cached user has no phone, the prefixed URL is discarded and the raw head
            // portrait value is loaded instead. For example, "/a.png" then loads "/a.png" rather
            // than the base plus "/a.png".
            if(StringUtils.isEmpty(user.getPhone())){
                photourl = user.getHeadPortrait();
            }
            ImageLoader.getInstance().displayImage(photourl, iv_touxiang, photoOptions);
        }
    }

    /**
     * Each id is registered in initView; ids not listed fall through the switch with no effect.
     */
    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.re_xuefen:
                mIntent = new Intent(mContext,LearningRecordsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.re_chengjidan:
                // Adds a ScoresFragment through frgManager, stored under OrdersFragment's tag.
                ScoresFragment ordersFragment = new ScoresFragment();
                frgManager.add(ordersFragment, OrdersFragment.TAG);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shijuan:
                // If the permission string is not yet granted, the prompt popup is shown at the
                // top with a 20 x offset over re_ceshi and the request is started; otherwise the
                // exam result opens at once.
                if (!PermissionManager.isGranted("MDroidS.permission-group.READ_PHONE_STATE")){
                    popupWindow.showAtLocation((View) findViewById(R.id.re_ceshi),Gravity.TOP,20,0);
                    // The text is set after the popup is shown; the view is already attached, so
                    // the text still appears.
                    tv_tishi.setText("申请获取手机状态权限，用于监听系统电话，以妨音频、录音受到干扰");
                    PermissionManager.permission(mContext, new PermissionManager.OnPermissionGrantCallback() {
                        // Both outcomes dismiss the prompt; only a grant continues to goJemp,
                        // which still returns early if no report has loaded.
                        @Override public void onGranted() {
                            popupWindow.dismiss();
                            goJemp();
                        }
                        @Override public void onDenied() {
                            popupWindow.dismiss();
                        }
                    },"MDroidS.permission-group.READ_PHONE_STATE");
                } else {
                    goJemp();
                }
                break;
            case R.id.ll_xuefen2:
                // Without a loaded report there are no ids to pass, so the click does nothing.
                if (ceShiBean == null) {
                    break;
                }
                mIntent = new Intent(mContext,LearningRecordsDetailActivity.class);
                mIntent.putExtra("studentId",ceShiBean.getStudentId());
                mIntent.putExtra("curriculumId",ceShiBean.getCurriculumId());
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Builds the arguments for ExamResultFragment from the stored report and adds it through
     * frgManager; without a report it returns before creating anything.
     */
    private void goJemp() {
        if (ceShiBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("rhythmTestRecordId", ceShiBean.getRhythmTestRecordId());
        // The total score 10, the pass label and the pass score "6" are fixed here, not taken from
        // the bean; only the record id, title and test score come from the report.
        bundle.putInt("totalScore", 10);
        bundle.putString("doPassType", "及格");
        bundle.putString("passScore", "6");
        bundle.putString("title", ceShiBean.getTestPaperName());
        // "8" is stored as 8. Text such as "8.5", an empty value or null throws and is swallowed,
        // so the bundle simply has no testScore key.
        try {
            bundle.putInt("testScore", Integer.parseInt(ceShiBean.getTest_score()));
        } catch (Exception ignored) {
        }
        ExamResultFragment fragment = new ExamResultFragment();
        fragment.setArguments(bundle);
        frgManager.add(fragment,ExamResultFragment.TAG);
    }
}
