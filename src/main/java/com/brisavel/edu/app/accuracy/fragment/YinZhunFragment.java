/*
 * Shows a refreshable list of test papers loaded by an AccuracyPresenter, which reports back
 * through the IAccuracyView methods at the end of the file. onViewCreated installs the refresh and
 * item-click listeners and starts the first pull-down load. pullType, set before each presenter
 * call, decides whether refreshAdapter replaces or appends rows and which indicator
 * finishRefreshing stops. A free paper opens ExamYearFragment when the "yeartype" preference is
 * true, otherwise ExamFragment. A paid paper starts PayBeforTwoActivity for a result, and after a
 * reported success onActivityResult reloads the list and opens the remembered paper.
 */
package com.brisavel.edu.app.accuracy.fragment;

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
import com.brisavel.edu.app.accuracy.adapter.YinZhunListAdapter;
import com.brisavel.edu.app.accuracy.presenter.IAccuracyPresenter;
import com.brisavel.edu.app.accuracy.presenter.impl.AccuracyPresenter;
import com.brisavel.edu.app.accuracy.view.IAccuracyView;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.test.AccuracyDetailFragment;
import com.brisavel.edu.app.test.ExamFragment;
import com.brisavel.edu.app.test.ExamYearFragment;
import com.brisavel.edu.app.test.dialog.FirstDialog;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class YinZhunFragment extends BaseFragment implements IAccuracyView {
    public static final String TAG = "YinZhunFragment";
    private RelativeLayout jiezou_header;
    private TextView title_tv;
    private ImageView back_iv;

    private ListView listView;
    private Context mContext;
    private FrgManager frgManager;
    private String pullType = "pulldown";
    private IAccuracyPresenter accuracyPresenter;
    /**
     * Set by showAlert and cleared in onDestroyView.
     */
    FirstDialog dialog;
    private boolean showAlert = true;
    /**
     * Created on first use and reused, with new arguments each time, for every non-year exam.
     */
    private ExamFragment examFragment;
    /**
     * The paper tapped last; kept so onActivityResult can open it once payment reports success.
     */
    private JieZouBean item;
    private LoadingView loadingView;
    private TextView top_tip_tv;
    private LinearLayout top_linear;
    private AccuracyDetailFragment yinZhunDetailFragment;
    private TwinklingRefreshLayout list_refresh;
    private YinZhunListAdapter yinZhunListAdapter;
    private ImageView iv_yz_left;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreate, which needs the context; the host
        // must be a BaseActivity or the cast in onCreate throws.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("+++", "初始化音准");
        frgManager = new FrgManager((BaseActivity) mContext);

        // The presenter gets this fragment as its view, so its callbacks land in the IAccuracyView
        // methods below.
        accuracyPresenter = new AccuracyPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 展示开通音准提示弹框
     */
    public void showAlert() {
        // The button listener adds no action of its own.
        dialog = FirstDialog.getInstance(new FirstDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
            }
        });
        // Not cancelable, so a back press or an outside touch cannot close it.
        dialog.setCancelable(false);
        dialog.show(frgManager.getFManager(), "DialogLogout2");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw
            // once state is saved; clearing the field keeps a later view from touching the old
            // dialog.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_yinzhun, container, false);

        top_tip_tv = (TextView) view.findViewById(R.id.top_tip_tv);
        top_linear = (LinearLayout) view.findViewById(R.id.top_linear);
        iv_yz_left = (ImageView) view.findViewById(R.id.iv_yz_left);
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);

        // Hidden at start; hideLoadingView hides it again when the presenter asks.
        loadingView.setVisibility(View.GONE);
        listView = view.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        //设置经典下拉刷新头部
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        //当listView没有结果的时候显示的View
        View emptyView = view.findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);//设置空的View

        yinZhunListAdapter = new YinZhunListAdapter(mContext);
        listView.setAdapter(yinZhunListAdapter);

        // The same "yeartype" flag picks the year banner here and ExamYearFragment when a paper is
        // opened; the left image is hidden only in year mode.
        if(SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)){
            top_linear.setBackgroundResource(R.mipmap.cp_topyear);
            iv_yz_left.setVisibility(View.GONE);

        }else{
            top_linear.setBackgroundResource(R.mipmap.cp_top);

        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200: the request code matches the one used to start
        // PayBeforTwoActivity, and the result code must come from the payment screen. A missing
        // "isSuccess" extra counts as failure.
        if (requestCode == 200 && resultCode == 200) {
            if (null != data) {
                Boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    // A pull-down reload makes refreshAdapter clear the rows, so the list is
                    // rebuilt rather than appended to.
                    pullType = "pulldown";
                    accuracyPresenter.loadAccuracys(pullType);
                    // Without a remembered paper only the list is reloaded.
                    if (item == null) {
                        return;
                    }
                    if (SharedPreferencesUtil.getBoolean(getActivity(), "yeartype", false)) {
                        openYearExam(item);
                        return;
                    }
                    if (examFragment == null) {
                        examFragment = new ExamFragment();
                    }

                    // These keys and PageType 0 must match the bundle built in the click handler,
                    // since both feed the same ExamFragment instance.
                    Bundle bundle = new Bundle();
                    bundle.putString("testPagerId", item.getId());//id
                    bundle.putString("title", item.getTitle());//标题
                    bundle.putString("introduce", item.getIntroduce());//简介
                    bundle.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());//question
                    bundle.putInt("PageType", 0);
                    examFragment.setArguments(bundle);
                    frgManager.add(examFragment, ExamFragment.TAG);
                }
            }

        }
    }

    /** Opens the year-type exam of this paper, a new fragment each time. */
    private void openYearExam(JieZouBean paper) {
        // No PageType is passed here, unlike the ExamFragment bundles.
        ExamYearFragment examYearFragment = new ExamYearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("testPagerId", paper.getId());//id
        bundle.putString("title", paper.getTitle());//标题
        bundle.putString("introduce", paper.getIntroduce());//简介
        bundle.putInt("numberTestQuestions", (int) paper.getNumberTestQuestions());//question
        examYearFragment.setArguments(bundle);
        frgManager.add(examYearFragment, ExamYearFragment.TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set here, after onCreateView has created list_refresh and the adapter.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                accuracyPresenter.loadAccuracys(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                accuracyPresenter.loadAccuracys(pullType);
            }
        });
        yinZhunListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View v) {
                // The adapter must tag each clicked view with its JieZouBean under
                // R.layout.yinzhun_item; the paper is kept in item for the payment path.
                item = (JieZouBean) v.getTag(R.layout.yinzhun_item);
                boolean yeartype = SharedPreferencesUtil.getBoolean(getActivity(), "yeartype", false);
                Log.e("DONG", item.isFree() + "");
                if (item.isFree()){

                    if(yeartype){
                        openYearExam(item);


                    }else {
                        if (examFragment == null) {
                            examFragment = new ExamFragment();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("testPagerId", item.getId());//id
                        bundle.putString("title", item.getTitle());//标题
                        bundle.putString("introduce", item.getIntroduce());//简介
                        bundle.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());//question
                        bundle.putInt("PageType", 0);
                        examFragment.setArguments(bundle);
                        frgManager.add(examFragment, ExamFragment.TAG);
                    }
                } else {
                    //弹2付款
                    Intent intent = new Intent(mContext, PayBeforTwoActivity.class);
                    // Request code 200 is the value onActivityResult checks for.
                    startActivityForResult(intent, 200);
                }
            }
        });
        // Initial load; pulldown makes refreshAdapter start from an empty adapter.
        pullType = "pulldown";
        accuracyPresenter.loadAccuracys(pullType);
    }

    @Override
    public void result(int code, String result) {
        Log.e("提示", code + "+++" + result);
        // A code above zero shows the banner with the text, or a fallback message when the text is
        // empty; any other code hides the banner.
        if (code > 0) {
            top_linear.setVisibility(View.VISIBLE);
            top_tip_tv.setText(StringUtils.isEmpty(result) ? "暂无试卷介绍" : result);
        } else {
            top_linear.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Reports the rows currently held by the adapter through the view interface.
        return yinZhunListAdapter.getCount();
    }


    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Stops the indicator for the last pull: refresh for pulldown, load-more for pullup.
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<JieZouBean> list) {
        // E.g. with 10 rows shown and 10 arriving, pullup leaves 20 rows and pulldown leaves 10.
        if (pullType.equals("pulldown")) {
            yinZhunListAdapter.clear();
        }
        yinZhunListAdapter.addAll(list);
        yinZhunListAdapter.notifyDataSetChanged();
    }


}
