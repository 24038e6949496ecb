/*
 * Shows the question list of one paper, loaded by an IExamPresenter, and starts answering by
 * opening a question page as a fragment over the list. The intent supplies the paper id, title,
 * introduction and question count. Tapping a row or the start button asks the presenter to create
 * a test record. The presenter then calls onCreateTestRecords, which chooses either the tapped
 * question or the next one after resetting the index, and adds the page built by ExamDetailFactory
 * through CpFrgManager. pullType is shared between the refresh listener and the view callbacks so
 * each reply is handled as a replace or an append.
 */
package com.brisavel.edu.app.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.presenter.IExamQuestionPresenter;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.test.adapter.ExamListAdapter;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.dialog.SecongDialog;
import com.brisavel.edu.app.test.presenter.ExamDetailFactory;
import com.brisavel.edu.app.test.presenter.IExamPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamQuestionPresenter;
import com.brisavel.edu.app.test.view.IExamView;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.guideview.GuidNewComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 *   试卷页面 点击试题 加入试题解析
 */
public class ExamActivity extends BaseActivity implements IExamView{

    private ImageView back_iv;
    private ImageView img_share;
    private TextView headerTitle_tv;
    private TextView qcount_tv,tv_header_share;
    private TextView start_btn,top_tip_tv;
    private ListView listView;
    private TwinklingRefreshLayout list_refresh;
    private LoadingView loadingView;

    private IExamPresenter examPresenter;
    private IExamQuestionPresenter examQuestionPresenter;
    private ExamListAdapter examListAdapter;

    private CpFrgManager frgManager;
    private String testPagerId;
    private String title;
    private String introduce;
    private int numberTestQuestions;

    private SharePreference_Simple spUtil;
    /**
     * Holds either "pulldown" or "pullup". It is set before each load and read by finishRefreshing
     * and refreshAdapter, so a reply is treated as the kind of load most recently started.
     */
    private String pullType = "pulldown";
    private ProgressDialog dialog;
    /**
     * Starts as true on every new instance, so the alert dialog shows once for each created
     * activity.
     */
    private boolean showAlert=true;
    SecongDialog mSecongDialog;

    /**
     * 真正点击bean
     */
    private ExamBean clickedExamBean;
    /**
     * 是否有点击bean
     */
    private boolean isClickedExamBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        spUtil = new SharePreference_Simple(this,PublicFinal_Constant.SHARE_MSG_DATA);
        Intent intent = getIntent();
        testPagerId = intent.getStringExtra("testPagerId");
        title = intent.getStringExtra("title");
        introduce = intent.getStringExtra("introduce");
        // Used only for the count label and defaults to 0 when the extra is absent.
        numberTestQuestions= intent.getIntExtra("numberTestQuestions",0);

        examPresenter = new ExamPresenter(this,this);
        frgManager = new CpFrgManager(this);

        back_iv= findViewById(R.id.back_iv);
        headerTitle_tv = findViewById(R.id.headerTitle_tv);
        headerTitle_tv.setText(title);
        img_share = findViewById(R.id.img_exam_share);
        qcount_tv = findViewById(R.id.qcount_tv);
        qcount_tv.setText(numberTestQuestions+"道题");
        start_btn = findViewById(R.id.start_btn);
        tv_header_share = findViewById(R.id.tv_header_share);
        top_tip_tv = findViewById(R.id.top_tip_tv);
        top_tip_tv.setText(StringUtils.isEmpty(introduce)?"暂无试卷介绍":introduce);
        loadingView = findViewById(R.id.loading_v);
        listView = findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) findViewById(R.id.list_refresh);
        ProgressLayout headerView1 = new ProgressLayout(this);
        list_refresh.setHeaderView(headerView1);
        list_refresh.setOverScrollRefreshShow(false);
        // Load-more is turned off, so in this setup only the pull-down path of the listener below
        // runs.
        list_refresh.setEnableLoadmore(false);
        View  noResultView = findViewById(R.id.noresult_view);
        noResultView.setVisibility(View.GONE);
        // noResultView starts hidden, and the ListView shows it by itself whenever the adapter is
        // empty.
        listView.setEmptyView(noResultView);
        examListAdapter = new ExamListAdapter(this);
        listView.setAdapter(examListAdapter);
        back_iv.setOnClickListener(onClickListener);
        img_share.setOnClickListener(onClickListener);
        start_btn.setOnClickListener(onClickListener);
        tv_header_share.setOnClickListener(onClickListener);

        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                examPresenter.loadQuestions(pullType,testPagerId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                examPresenter.loadQuestions(pullType,testPagerId);
            }
        });
        //点击试题
        examListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View view) {
                //判断有真实点击bean
                isClickedExamBean = true;
                // The row position is read from the tag stored under the key
                // R.layout.exam_judge_item. The row view must carry an Integer there, or the
                // unboxing cast fails.
                int index = (int) view.getTag(R.layout.exam_judge_item);
                examQuestionPresenter = new ExamQuestionPresenter(ExamActivity.this);
                clickedExamBean = examQuestionPresenter.getItem(index);
                // The page is not opened here. createTestRecords leads to onCreateTestRecords,
                // which reads isClickedExamBean and clickedExamBean.
                examPresenter.createTestRecords(testPagerId);
            }
        });
        // The first load runs as a pull-down, so its reply replaces the list contents.
        examPresenter.loadQuestions(pullType,testPagerId);
        if(showAlert){
            showAlert=false;
            showAlert();
        }
    }

    @Override
    public void onCreateTestRecords(int numberTestQuestions, String testRecordsId) {

        examQuestionPresenter = new ExamQuestionPresenter(ExamActivity.this);
        // If there are no questions, a toast is shown and no page is opened.
        if(!examQuestionPresenter.hasQuestions()){
            AppToast.show(this,"试题列表不能为空！");
            return;
        }
        ExamBean bean;
        if(isClickedExamBean){  //有真实点击 使用
            // A clone of the tapped bean, flagged with isClickedBean, is passed on in place of the
            // stored bean.
            bean = (ExamBean) clickedExamBean.clone();
            bean.isClickedBean = true;
        }else { //没有就使用下一个
            // Resets the presenter's position before getNext, which is the path the start button
            // takes.
            examQuestionPresenter.clearIndex();
            bean = examQuestionPresenter.getNext();
        }
        // A null bean opens nothing and shows no message. If ExamDetailFactory returns no page for
        // the bean, a toast is shown instead.
        if(bean != null){
            ExamDetailFactory instance = ExamDetailFactory.getInstance();
            BaseFragment basePager = instance.getDetailPage(bean);
            if(basePager != null ){
                // The back-stack name is "tag_" followed by the page class's simple name, which
                // gives popFrgIncludeSelf a name to target.
                frgManager.add(basePager,"tag_"+basePager.getClass().getSimpleName());
            }else {
                AppToast.show(this,"试题类型不正确！");
            }
        }

    }


    @Override
    public void result(int status, String json) {

    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // pullType decides which indicator to stop. It reflects the latest load started, not
        // necessarily the one that just finished.
        if(pullType.equals("pulldown")){
            list_refresh.finishRefreshing();
        }else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<ExamBean> mList) {
        // A pull-down clears the old rows before adding the new ones, and a pull-up only appends.
        if(pullType.equals("pulldown")){
            examListAdapter.clear();
        }
        examListAdapter.addAll(mList);
        examListAdapter.notifyDataSetChanged();
        if(examListAdapter.getCount()>0){
            start_btn.setVisibility(View.VISIBLE);
            // The guide over the first row keeps appearing until it has been dismissed once.
            // onDismiss then stores guide_jiezou_two as true, and later lists skip it.
            boolean guide_two = PreferencesUtils.getBoolean(ExamActivity.this, "guide_jiezou_two");
            if(!guide_two){
                // Posted so the list can lay out its rows first. getChildAt(0) is null when no row
                // view exists yet, and in that case no guide is shown.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listView.getChildAt(0)!=null){
                            showGuideView(listView.getChildAt(0));
                        }
                    }
                });
            }
        }
    }
    /**
     * Kept so that a guide still on screen can be dismissed when the view is torn down.
     */
    private Guide guide;
    public void showGuideView(View view1){
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(view1)
                .setbgBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.guid_bg))
                .setHighTargetGraphStyle(2).setAlpha(80)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                PreferencesUtils.putBoolean(ExamActivity.this, "guide_jiezou_two",true);
            }
        });
        builder.addComponent(new GuidNewComponent("来答题啊"));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(ExamActivity.this);

    }

    public void onDestroyView() {
        super.onDestroy();
        if(guide !=null){
            guide.dismiss();
        }
        // Uses dismissAllowingStateLoss so dismissal works even after state is saved. The field is
        // cleared so the same dialog is not dismissed twice.
        if(mSecongDialog != null){
            mSecongDialog.dismissAllowingStateLoss();
            mSecongDialog = null;
        }
    }

    SecongDialog.OnButtonClickListener mOnButtonClickListener2 = new SecongDialog.OnButtonClickListener() {
        @Override
        public void onClicked() {

        }
    };

    public void showAlert(){

        mSecongDialog = SecongDialog.getInstance(mOnButtonClickListener2);
        // Not cancelable, so back presses and outside taps do not close the dialog.
        mSecongDialog.setCancelable(false);
        mSecongDialog.show(getSupportFragmentManager(), "DialogLogout2");
    }

    @Override
    public int getAdapterItemCount() {
        // Returns how many rows the list adapter currently holds.
        return examListAdapter.getCount();
    }


    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field, so hidenProgressDialog
        // dismisses only the most recent one.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void jumpToPay() {
        //跳转到支付
        PaySelectNewFragment paySelectFragment = new PaySelectNewFragment();
        // The payment page goes onto the back stack under PaySelectNewFragment.TAG, so the back
        // button's popTopFrg removes it.
        frgManager.add(paySelectFragment, PaySelectNewFragment.TAG);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.back_iv:
                    // Pops only the top fragment. When the back stack is empty nothing happens,
                    // and the activity stays open.
                    frgManager.popTopFrg();
                    break;
                case R.id.start_btn:
                    //判断无真实点击bean
                    isClickedExamBean = false;
                    examPresenter.createTestRecords(testPagerId);
                    break;
                case R.id.img_exam_share:
                case R.id.tv_header_share:
                    // The share title is read from the stored data under the key shareTitle_home.
                    PublicMethod_Share.UMengContent("", ExamActivity.this, spUtil.getData(PublicFinal_Constant.shareTitle_home), 2);
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity so their callbacks do not reach
        // views that have been destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
