/*
 * Shows a paged, pull-to-refresh list of test papers and opens an exam when one is tapped. A
 * RhythmPresenter created in onCreate does the loading and calls back into the IRhythmView methods
 * at the end, which fill the adapter, show the header message and end the refresh gesture, all
 * steered by the shared pullType field. Free items open an ExamYearFragment or ExamFragment at
 * once, chosen by the "yeartype" preference. Paid items first launch a payment activity, and
 * onActivityResult opens the exam using the saved payArgs. A first-run guide and a dialog can be
 * shown over the screen, and both are dismissed with the view.
 */
package com.brisavel.edu.app.rhythm.fragment;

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
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.rhythm.adapter.JieZouListAdapter;
import com.brisavel.edu.app.rhythm.presenter.IRhythmPresenter;
import com.brisavel.edu.app.rhythm.presenter.impl.RhythmPresenter;
import com.brisavel.edu.app.rhythm.view.IRhythmView;
import com.brisavel.edu.app.test.ExamFragment;
import com.brisavel.edu.app.test.ExamYearFragment;
import com.brisavel.edu.app.test.dialog.FirstDialog;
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

public class JieZouFragment extends BaseFragment implements IRhythmView {

    public static final String TAG = "JieZouFragment";


    /**
     * Header panel that the guide overlay highlights.
     */
    private RelativeLayout jiezou_header;
    private ImageView back_iv;

    private TwinklingRefreshLayout list_refresh;
    private ListView listView;
    private JieZouListAdapter jieZouListAdapter;
    /**
     * Adds exam fragments to the host; it is built from mContext, so it exists only after
     * onCreate.
     */
    private FrgManager frgManager;

    private IRhythmPresenter rhythmPresenter;

    private LoadingView loadingView;
    /**
     * Set to "pulldown" before a reload or "pullup" before loading more. finishRefreshing and
     * refreshAdapter read it when the presenter answers, so it must be set before each loadRhythms
     * call.
     */
    private String pullType = "pulldown";
    private TextView top_tip_tv;
    private LinearLayout top_linear;
    /**
     * One ExamFragment instance is reused for every regular exam opened, both on the click path
     * and after payment.
     */
    private ExamFragment examFragment;

    /**
     * The last tapped item.
     */
    private JieZouBean item;

    /**
     * Exam arguments of the paid item, kept across recreation so onActivityResult can open its
     * exam once payment returns.
     */
    private Bundle payArgs;

    private boolean showAlert=true;

    /**
     * Host context from onAttach. It is cast to BaseActivity and to Activity, so the host must be
     * both.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private ImageView iv_jz_left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // payArgs stays null here when no paid item was tapped before the state was saved.
            payArgs = savedInstanceState.getBundle("payArgs");
        }

        Log.e("+++", "初始化节奏");
        // mContext is set in onAttach, which runs before onCreate, so it is non-null here.
        frgManager = new FrgManager((BaseActivity) mContext);
        rhythmPresenter = new RhythmPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no paid item has been tapped, and that restores as null.
        outState.putBundle("payArgs", payArgs);
    }

    private Guide guide;

    /**
     * Highlights the header with a translucent overlay and one text component, and touches outside
     * are not passed through. Dismissal stores "guide_jiezou_one" as true, which showTip checks
     * before posting this.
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
                PreferencesUtils.putBoolean(mContext, "guide_jiezou_one", true);
            }
        });
        builder.addComponent(new MutiComponent("来测试啊,每题有三次机会哦,错过了就没有分了",10));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(((Activity)(mContext)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both overlays are tied to the host window and to views that are going away, so they are
        // closed here. The dialog uses dismissAllowingStateLoss because state may already be saved
        // at this point.
        if (this.guide != null) {
            this.guide.dismiss();
        }

        if(dialog!=null){
            dialog.dismissAllowingStateLoss();
            dialog=null;
        }
    }

    FirstDialog dialog;

    /**
     * Shows a FirstDialog that back and outside touches can't cancel. Its button listener takes no
     * action, and onDestroyView dismisses it.
     */
    public void showAlert(){
        dialog = FirstDialog.getInstance(new FirstDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {

            }
        });
        dialog.setCancelable(false);
        dialog.show(frgManager.getFManager(), "DialogLogout2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiezou, container, false);
        jiezou_header = (RelativeLayout) view.findViewById(R.id.jiezou_header);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        back_iv.setVisibility(View.GONE);
        top_tip_tv = (TextView) view.findViewById(R.id.top_tip_tv);
        top_linear=(LinearLayout)view.findViewById(R.id.top_linear);
        iv_jz_left=(ImageView)view.findViewById(R.id.iv_jz_left);

        loadingView = (LoadingView) view.findViewById(R.id.loading_v);
        listView = (ListView) view.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);

        View noresult_view = view.findViewById(R.id.noresult_view);
        noresult_view.setVisibility(View.GONE);
        // The no-result view stays hidden until the adapter has no items, because ListView then
        // shows it in place of the list.
        listView.setEmptyView(noresult_view);

        jieZouListAdapter = new JieZouListAdapter(mContext);
        listView.setAdapter(jieZouListAdapter);

        // The "yeartype" preference picks the header artwork and, in year mode, hides the left
        // image. The same flag later picks which exam fragment opens.
        boolean type = SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false);
        if(type){
            top_linear.setBackgroundResource(R.mipmap.cp_topyear);
            iv_jz_left.setVisibility(View.GONE);
        }else{

            top_linear.setBackgroundResource(R.mipmap.cp_top);
        }
        return view;
    }

    private void showTip(){
        if(PreferencesUtils.getBoolean(mContext,"guide_jiezou_one")){
            return;
        }
        // Posting runs the guide after the list is attached and laid out, so the header has a
        // position to highlight.
        listView.post(new Runnable() {
            @Override
            public void run() {
                showGuideView();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each gesture sets pullType first, so the callbacks know whether to replace or append
        // rows and which refresh state to finish.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                rhythmPresenter.loadRhythms(pullType);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                rhythmPresenter.loadRhythms(pullType);
            }
        });
        jieZouListAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View v) {
                // The tapped view carries its JieZouBean as a tag under the item layout id. It is
                // kept in a field, so the last tap is remembered.
                item = (JieZouBean) v.getTag(R.layout.jiezou_item);

                boolean type = SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false);
                Log.e("DONG", item.isFree() + "");
                // Paid items go to the payment screen with request code 200, and their exam
                // arguments wait in payArgs until onActivityResult. Free items open an exam right
                // away.
                if ((!item.isFree())) {

                    payArgs = new Bundle();
                    payArgs.putString("testPagerId", item.getId());
                    payArgs.putString("title", item.getTitle());
                    payArgs.putString("introduce", item.getIntroduce());
                    // The question count is narrowed to int by a cast. PageType 1 goes into the
                    // paid arguments whichever exam type later opens.
                    payArgs.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());
                    payArgs.putInt("PageType",1);
                    Intent intent = new Intent(mContext, PayBeforTwoActivity.class);
                    startActivityForResult(intent, 200);
                } else {
                    // Year mode gets a new ExamYearFragment each time, with no PageType. Otherwise
                    // the shared examFragment gets fresh arguments with PageType 1.
                    if(type){
                        ExamYearFragment fragment=new ExamYearFragment();
                        Bundle b=new Bundle();
                        b.putString("testPagerId", item.getId());
                        b.putString("title", item.getTitle());
                        b.putString("introduce", item.getIntroduce());
                        b.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());

                        fragment.setArguments(b);
                        frgManager.add(fragment, ExamYearFragment.TAG);
                    }else{

                        if (examFragment == null) {
                            examFragment = new ExamFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("testPagerId", item.getId());
                        bundle.putString("title", item.getTitle());
                        bundle.putString("introduce", item.getIntroduce());
                        bundle.putInt("numberTestQuestions", (int) item.getNumberTestQuestions());

                        bundle.putInt("PageType",1);


                        examFragment.setArguments(bundle);
                        frgManager.add(examFragment, ExamFragment.TAG);
                    }

                }
            }
        });
        // The first load runs once the refresh listener and click handler are set. It counts as a
        // pull-down, so the adapter starts cleared.
        pullType = "pulldown";
        rhythmPresenter.loadRhythms(pullType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 200 and "isSuccess" true opens an exam. Any other result or
        // a null intent does nothing. After payment the exam matching "yeartype" opens, as on the
        // click path.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 200:
                        if (data != null) {
                            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                            if (isSuccess) {
                                if (SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)) {
                                    ExamYearFragment fragment=new ExamYearFragment();
                                    // A copy of payArgs becomes the arguments, so the field and
                                    // the fragment hold separate Bundles.
                                    fragment.setArguments(new Bundle(payArgs));
                                    frgManager.add(fragment, ExamYearFragment.TAG);
                                    // This break leaves the resultCode switch, so the regular
                                    // ExamFragment below is not opened in year mode.
                                    break;
                                }
                                if (examFragment == null) {
                                    examFragment = new ExamFragment();
                                }
                                Bundle bundle = new Bundle(payArgs);
                                examFragment.setArguments(bundle);
                                frgManager.add(examFragment, ExamFragment.TAG);
                            }
                        }
                        break;
                }
                break;

        }
    }


    @Override
    public void result(int code, String msg) {
        Log.i("提示", code + "+++" + msg);
        // A positive code shows the header with the message, or with fixed fallback text when the
        // message is empty. Zero or negative codes hide the header.
        if(code>0){
            top_linear.setVisibility(View.VISIBLE);
            top_tip_tv.setText(StringUtils.isEmpty(msg) ? "暂无试卷介绍" : msg);
        }else{
            top_linear.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Ends the gesture that started the load: a reload finishes the header refresh, and
        // anything else finishes load-more.
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<JieZouBean> list) {
        // A reload replaces the rows, while a load-more appends the new page after those already
        // shown. Example: with 10 rows shown, a pull-up returning 10 leaves 20, and a pull-down
        // returning 10 leaves 10.
        if (pullType.equals("pulldown")) {
            jieZouListAdapter.clear();
        }
        jieZouListAdapter.addAll(list);
        jieZouListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Count of rows now in the adapter, across all pages loaded since the last reload.
        return jieZouListAdapter.getCount();
    }
}
