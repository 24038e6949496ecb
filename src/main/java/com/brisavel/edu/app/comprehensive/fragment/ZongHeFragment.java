/*
 * Shows the comprehensive test-paper list and opens an exam when a row is tapped. The presenter is
 * asked to load with "pulldown" or "pullup" and reports back through result, hideLoadingView,
 * finishRefreshing and refreshAdapter. Those callbacks read the shared pullType field to decide
 * whether to replace or append rows and which refresh indicator to stop. A tap on a paid paper
 * starts a payment activity, whose successful result reloads the list and opens the remembered
 * paper. A tap on a free paper opens either a new year exam fragment or the reused ExamFragment,
 * depending on the stored year-type flag. onAttach must set mContext before onCreate builds the
 * presenter and FrgManager, and onCreateView must create the adapter before onViewCreated attaches
 * its listener.
 */
package com.brisavel.edu.app.comprehensive.fragment;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.comprehensive.adapter.ZongHeListAdapter;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.presenter.impl.ComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.test.ExamFragment;
import com.brisavel.edu.app.test.ExamYearFragment;
import com.brisavel.edu.app.test.dialog.FirstDialog;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.MutiComponent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class ZongHeFragment extends BaseFragment implements IComprehensiveView{

    public static final String TAG = "ZongHeFragment";

    private IComprehensivePresenter comprehensivePresenter;

    private TextView title_tv;
    private TextView top_tip_tv;
    private ImageView back_iv,iv_zh_left;
    private LinearLayout top_linear;
    private ListView listView;

    /**
     * Holds the last clicked row's bean so onActivityResult can open that paper after payment.
     */
    private JieZouBean item;
    /**
     * Created once and reused for every non-year exam; only its arguments are replaced on each
     * open.
     */
    private ExamFragment examFragment;

    private TwinklingRefreshLayout list_refresh;
    private LoadingView loadingView;
    private RelativeLayout jiezou_header;
    private Guide guide;
    /**
     * Written before every load request and read by the callbacks. "pulldown" clears and replaces
     * the rows, and any other value appends them.
     */
    private String pullType = "pulldown"; // or pullup
    private FrgManager frgManager;
    private Context mContext;

    private ZongHeListAdapter zongHeListAdapter;

    private boolean showAlert = true;
    /**
     * Set by showAlert and dismissed and cleared in onDestroyView.
     */
    FirstDialog dialog;




    private TextView tv_header_share;
    private SharePreference_Simple spUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        spUtil = new SharePreference_Simple(mContext,
                PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("+++", "初始化综合");
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        frgManager = new FrgManager((BaseActivity) mContext);
        comprehensivePresenter = new ComprehensivePresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }





    /**
     * Highlights the list header with a hint text; dismissing the guide stores a flag that stops
     * showTip from showing it again.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(jiezou_header)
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
                PreferencesUtils.putBoolean(mContext, "guide_zonghe_one", true);
            }
        });
        builder.addComponent(new MutiComponent("来测试啊,每题有三次机会哦,错过了就没有分了", 0));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) mContext);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guide and dialog are closed with the view so they do not outlive it.
        // dismissAllowingStateLoss avoids an exception if state has already been saved.
        if (guide != null)
            guide.dismiss();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }


    /**
     * Shows a non-cancelable dialog whose button callback does nothing here, so closing it is left
     * to the dialog itself.
     */
    public void showAlert() {
        dialog = FirstDialog.getInstance(new FirstDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
            }
        });
        dialog.setCancelable(false);
        dialog.show(frgManager.getFManager(), "DialogLogout2");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_zonghe, container, false);
        jiezou_header = v.findViewById(R.id.jiezou_header);
        back_iv = v.findViewById(R.id.back_iv);
        back_iv.setVisibility(View.GONE);
        title_tv = v.findViewById(R.id.title_tv);
        title_tv.setText("综合测评");

        top_tip_tv = v.findViewById(R.id.top_tip_tv);
        top_linear = v.findViewById(R.id.top_linear);
        iv_zh_left = v.findViewById(R.id.iv_zh_left);
        loadingView = v.findViewById(R.id.loading_v);
        listView = v.findViewById(R.id.listView);

        list_refresh = v.findViewById(R.id.list_refresh);
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);
        // ListView shows this view only while the adapter is empty; it starts hidden so it does
        // not flash before the first load.
        View emptyView = v.findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);

        tv_header_share = v.findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares using the title saved in the share-data preferences.
                PublicMethod_Share.UMengContent("",getActivity(),spUtil.getData(PublicFinal_Constant.shareTitle),2);
            }
        });

        zongHeListAdapter = new ZongHeListAdapter(mContext);
        listView.setAdapter(zongHeListAdapter);

        // The year-type flag picks the header background, and in year mode it also hides the left
        // header image.
        if (SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)) {
            top_linear.setBackgroundResource(R.mipmap.cp_topyear);
            iv_zh_left.setVisibility(View.GONE);
        } else {
            top_linear.setBackgroundResource(R.mipmap.cp_top);
        }

        return v;
    }

    /**
     * The guide is posted to the list's queue so it runs after layout, when the header has a
     * position to highlight.
     */
    private void showTip() {
        if (!PreferencesUtils.getBoolean(mContext, "guide_zonghe_one") ) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }



    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                comprehensivePresenter.loadComprehensives(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                comprehensivePresenter.loadComprehensives(pullType);
            }
        });

        zongHeListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View v) {
                // Reads the bean that fillView tagged on the row under the same layout-id key.
                item = (JieZouBean) v.getTag(R.layout.zonghe_item);
                boolean type = SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false);
                Log.e("DONG",item.isFree()+"");
                // Paid papers go to payment with request code 200, and onActivityResult opens the
                // exam if payment succeeds.
                if(!item.isFree()){
                    Intent intent = new Intent(mContext, PayBeforTwoActivity.class);
                    startActivityForResult(intent,200);
                }else{
                    if (type){
                        openYearExam(item);
                    }else{
                        if (examFragment == null) {
                            examFragment = new ExamFragment();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("testPagerId", item.getId());
                        bundle.putString("title", item.getTitle());
                        bundle.putString("introduce", item.getIntroduce());
                        bundle.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());
                        // Only the standard exam receives PageType 2; openYearExam builds the same
                        // bundle without it.
                        bundle.putInt("PageType", 2);
                        examFragment.setArguments(bundle);
                        frgManager.add(examFragment, ExamFragment.TAG);
                    }
                }
            }
        });
        pullType = "pulldown";
        // The first load is a pulldown, so the adapter is cleared before the rows are filled.
        comprehensivePresenter.loadComprehensives("pulldown");
    }

    /** Opens the year-type exam of this paper, a new fragment each time. */
    private void openYearExam(JieZouBean paper) {
        ExamYearFragment examYearFragment = new ExamYearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("testPagerId", paper.getId());
        bundle.putString("title", paper.getTitle());
        bundle.putString("introduce", paper.getIntroduce());
        bundle.putInt("numberTestQuestions", (int) paper.getNumberTestQuestions());
        examYearFragment.setArguments(bundle);
        frgManager.add(examYearFragment,ExamYearFragment.TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 200, and data must carry isSuccess=true. The
        // list is then reloaded and the exam matching the year flag opens for the stored item, if
        // one is still held.
        if(requestCode == 200 && resultCode == 200){
            if(data != null) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    pullType = "pulldown";
                    comprehensivePresenter.loadComprehensives("pulldown");
                    // The list reload above still runs when no paper is remembered; only the exam
                    // opening is skipped.
                    if (item == null) {
                        return;
                    }
                    if (SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)) {
                        openYearExam(item);
                        return;
                    }
                    if (examFragment == null) {
                        examFragment = new ExamFragment();
                    }

                    // This builds the same arguments as the free-paper click path, so both paths
                    // open the exam in the same way.
                    Bundle bundle = new Bundle();
                    bundle.putString("testPagerId", item.getId());
                    bundle.putString("title", item.getTitle());
                    bundle.putString("introduce", item.getIntroduce());
                    bundle.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());
                    bundle.putInt("PageType", 2);
                    examFragment.setArguments(bundle);
                    frgManager.add(examFragment, ExamFragment.TAG);
                }
            }
        }
    }

    @Override
    public void result(int totalCount, String firstContent) {
        if (totalCount > 0) {
            top_linear.setVisibility(View.VISIBLE);
            top_tip_tv.setText(StringUtils.isEmpty(firstContent) ? "暂无试卷介绍" : firstContent);
        } else {
            top_linear.setVisibility(View.GONE);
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
    public void refreshAdapter(List<JieZouBean> objects) {
        if (pullType.equals("pulldown")) {
            zongHeListAdapter.clear();
        }
        zongHeListAdapter.addAll(objects);
        zongHeListAdapter.notifyDataSetChanged();
    }


    @Override
    public int getAdapterItemCount() {
        return zongHeListAdapter.getCount();
    }
}
