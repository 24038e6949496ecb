/*
 * Shows one test paper: its title, introduction, question count and question list, with a button
 * that starts the exam. Arguments give the paper id and header data. onViewCreated wires the
 * listeners, loads the questions through ExamPresenter, and shows a SecongDialog once per fragment
 * instance. The start button and a tap on a list row both call createTestRecords. The presenter
 * answers in onCreateTestRecords, which uses isClickedExamBean and clickedExamBean (set just
 * before the call) to open either the first question or the tapped one through ExamDetailFactory.
 * After the first non-empty load, a guide highlights the first row until a preference flag records
 * that it was dismissed.
 */
package com.brisavel.edu.app.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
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
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.NoScrollListView;
import com.lib.utils.widget.ProgressDialog;

import java.util.List;

public class ExamYearFragment extends BaseFragment implements IExamView {
    public static final String TAG = ExamYearFragment.class.getSimpleName();
    /**
     * Shared between the refresh listener and the presenter callbacks; "pulldown" replaces the
     * list, "pullup" appends.
     */
    private String pullType = "pulldown";//请求类型
    private ImageView back_iv;//返回按钮
    private TextView qcount_tv;//题量多少道
    private TextView headerTitle_tv;
    private TwinklingRefreshLayout list_refresh;//刷新的listview
    private ListView listView;
    private LoadingView loadingView;//加载视图
    private TextView start_btn;//开始考试按钮
    private ExamListAdapter examListAdapter;
    private String testPagerId,title,introduce;
    private ImageView img_share;
    private SharePreference_Simple spUtil;
    private TextView top_tip_tv,tv_header_share;
    private int numberTestQuestions;
    private IExamPresenter examPresenter;
    private FrgManager frgManager;
    /**
     * Set by the click handlers before createTestRecords and read later in onCreateTestRecords, so
     * they must be assigned before the request is sent.
     */
    private boolean isClickedExamBean;
    private ExamBean clickedExamBean;
    private IExamQuestionPresenter examQuestionPresenter;
    private Guide guide;
    /**
     * Cleared the first time the view is created; onViewCreated runs again when the view is
     * rebuilt from the back stack, but the dialog is not shown twice for the same instance.
     */
    private boolean showAlert=true;
    private ProgressDialog dialog;
    private Context mContext;
    SecongDialog mSecongDialog;
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext=context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the context stored in onAttach with the hosting activity, which must be a
        // BaseActivity for FrgManager.
        mContext = getActivity();
        pullType = "pulldown";
        Bundle bundle = getArguments();
        // Without arguments, the id, title and introduction stay null and the question count stays
        // 0.
        if (bundle != null) {
            testPagerId = bundle.getString("testPagerId");
            title = bundle.getString("title");
            introduce = bundle.getString("introduce");
            numberTestQuestions = bundle.getInt("numberTestQuestions");
        }
        frgManager = new FrgManager((BaseActivity) mContext);
        examPresenter = new ExamPresenter(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        View rootview = inflater.inflate(R.layout.fragment_examyear, container, false);
        back_iv = (ImageView) rootview.findViewById(R.id.back_iv);
        headerTitle_tv = (TextView) rootview.findViewById(R.id.headerTitle_tv);
        headerTitle_tv.setText(title);
        img_share = (ImageView) rootview.findViewById(R.id.img_exam_share);
        qcount_tv = (TextView) rootview.findViewById(R.id.qcount_tv);
        // The count comes from the arguments, not from the loaded list.
        qcount_tv.setText(numberTestQuestions + "道题");
        start_btn = (TextView) rootview.findViewById(R.id.start_btn);
        tv_header_share = (TextView) rootview.findViewById(R.id.tv_header_share);
        top_tip_tv = (TextView) rootview.findViewById(R.id.top_tip_tv);
        // An empty or missing introduction falls back to a placeholder text.
        top_tip_tv.setText(StringUtils.isEmpty(introduce) ? "暂无试卷介绍" : introduce);
        loadingView = (LoadingView) rootview.findViewById(R.id.loading_v);
        listView = (NoScrollListView) rootview.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) rootview.findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        // Load-more is turned off, so normally only pull-down refreshes reach the presenter.
        list_refresh.setEnableLoadmore(false);
        View nodata_view = rootview.findViewById(R.id.noresult_view);
        nodata_view.setVisibility(View.GONE);
        listView.setEmptyView(nodata_view);
        examListAdapter = new ExamListAdapter(mContext);
        listView.setAdapter(examListAdapter);
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        img_share.setOnClickListener(onClickListener);
        start_btn.setOnClickListener(onClickListener);
        tv_header_share.setOnClickListener(onClickListener);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType ="pulldown";
                examPresenter.loadQuestions(pullType,testPagerId);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                examPresenter.loadQuestions(pullType,testPagerId);
            }
        });
        examListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View v) {
                isClickedExamBean = true;
                // The row position is read from the view tag stored under the key
                // R.layout.exam_judge_item.
                int position = (Integer)v.getTag(R.layout.exam_judge_item);
                // A new ExamQuestionPresenter maps the position to its ExamBean; navigation waits
                // for the record-creation callback.
                examQuestionPresenter =new ExamQuestionPresenter(mContext);
                clickedExamBean = examQuestionPresenter.getItem(position);
                examPresenter.createTestRecords(testPagerId);
            }
        });
        examPresenter.loadQuestions(pullType,testPagerId);
        if(showAlert){
            showAlert=false;
            showAlert();
        }
    }

    public void showGuideView(View view) {
        GuideBuilder builder = new GuideBuilder();
        // Dims the screen with alpha 80, rounds the highlight by 20, and blocks touches outside
        // the target.
        builder.setTargetView(view)
                .setAlpha(80)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // The stored flag stops refreshAdapter from posting the guide again on later
                // loads.
                PreferencesUtils.putBoolean(mContext,"guide_jiezou_two",true);
            }
        });
        builder.addComponent(new GuidRightUpComponent("来答题啊"));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guide and dialog are dismissed with the view so they do not stay over the next
        // screen. dismissAllowingStateLoss also works after the state has been saved.
        if (guide != null) {
            guide.dismiss();
        }
        if (mSecongDialog != null) {
            mSecongDialog.dismissAllowingStateLoss();
            mSecongDialog = null;
        }
    }

    public void showAlert(){
        mSecongDialog = SecongDialog.getInstance(new SecongDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
            }
        });
        // Back press and outside touches do not dismiss this dialog.
        mSecongDialog.setCancelable(false);
        // Shown through FrgManager's fragment manager under the tag "DialogLogout2".
        mSecongDialog.show(frgManager.getFManager(), "DialogLogout2");
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    frgManager.popTopFrg();
                    break;
                case R.id.start_btn:
                    // Clearing the flag makes onCreateTestRecords start from the first question
                    // instead of a tapped row.
                    isClickedExamBean =false;
                    examPresenter.createTestRecords(testPagerId);
                    break;
                case R.id.tv_header_share:
                    // The share title is read from preferences under
                    // PublicFinal_Constant.shareTitle_home.
                    PublicMethod_Share.UMengContent("", getActivity(),spUtil.getData(PublicFinal_Constant.shareTitle_home), 2);
                    break;
            }
        }
    };

    @Override
    public int getAdapterItemCount() {
        return examListAdapter.getCount();
    }

    @Override
    public void result(int resultCode, String message) {
    }

    @Override
    public void onCreateTestRecords(int resultCode, String message) {
        // A fresh presenter is asked whether questions exist; with none, a toast is shown and
        // nothing opens.
        examQuestionPresenter =new ExamQuestionPresenter(mContext);
        if(!examQuestionPresenter.hasQuestions()){
            AppToast.show(mContext, "试题列表不能为空！");
            return;
        }
        ExamBean examBean =null;
        if(isClickedExamBean){
            // The tapped bean is cloned so that marking it as clicked does not change the stored
            // item.
            examBean = (ExamBean)clickedExamBean.clone();
            examBean.isClickedBean=true;
        }else{
            // The index is reset first so getNext returns the first question.
            examQuestionPresenter.clearIndex();
            examBean = examQuestionPresenter.getNext();
        }
        if(examBean!=null){
            // The factory picks a detail fragment for the bean's question type; null means the
            // type is unsupported, and a toast says so. The back-stack tag is "tag_" plus the
            // fragment's class name.
            BaseFragment frg =  ExamDetailFactory.getInstance().getDetailPage(examBean);
            if(frg!=null){
                frgManager.add(frg, "tag_" + frg.getClass().getSimpleName());
            }else{
                AppToast.show(mContext, "试题类型不正确！");
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on each call, and hidenProgressDialog dismisses the latest one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }
    @Override
    public void finishRefreshing() {
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<ExamBean> listData) {
        if (pullType.equals("pulldown")) {
            examListAdapter.clear();
        }
        examListAdapter.addAll(listData);
        examListAdapter.notifyDataSetChanged();
        // The start button appears only after some questions have loaded, and it stays visible
        // after later empty loads.
        if (examListAdapter.getCount() > 0) {
            start_btn.setVisibility(View.VISIBLE);
            if(!PreferencesUtils.getBoolean(mContext,"guide_jiezou_two")){
                // Posting waits until the ListView has laid out its rows; if no first child exists
                // yet, the guide is skipped for this load.
                listView.post(new Runnable() {
                    public void run() {
                        if(listView.getChildAt(0)!=null){
                            showGuideView(listView.getChildAt(0));
                        }
                    }
                });
            }
        }
    }
    @Override
    public void jumpToPay() {
        // Opens the payment selection page on top of this one under its TAG.
        PaySelectNewFragment paySelectFragment = new PaySelectNewFragment();
        frgManager.add(paySelectFragment, PaySelectNewFragment.TAG);
    }
}
