/*
 * Shows the result of one exam record: onCreate reads the record id, scores, pass type and title
 * from the arguments, onViewCreated writes them into the header and asks ExamResultPresenter for
 * the per-question results, and the presenter answers through the IExamResultView callbacks
 * refreshAdapter, finishRefreshing and hideLoadingView. The pullType field is shared between the
 * refresh listener and those callbacks. It decides whether a reply replaces or extends the list,
 * and which refresh indicator is stopped. Scrolling the outer view shows or hides a pinned top
 * header depending on where the title sits on screen.
 */
package com.brisavel.edu.app.test;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.test.adapter.ExamResultAdapter;
import com.brisavel.edu.app.test.bean.ExamResultBean;
import com.brisavel.edu.app.test.presenter.IExamResultPresenter;
import com.brisavel.edu.app.test.presenter.impl.ExamResultPresenter;
import com.brisavel.edu.app.test.view.IExamResultView;
import com.brisavel.edu.app.widget.ObservableScrollView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class ExamResultFragment extends BaseFragment implements IExamResultView ,ObservableScrollView.ScrollViewListener{
    public static final String TAG = ExamResultFragment.class.getSimpleName();
    private ImageView back_iv;//返回按钮
    private ImageView top_back_iv;//返回按钮
    private TextView zong_fen_tv;//总分
    private TextView title_tv;//标题
    private TextView testresult_tv;//总分
    private TextView testState_tv;//考试状态
    private TwinklingRefreshLayout list_refresh;//刷新的listview
    private ListView listView;
    private LoadingView loadingView;//加载视图
    private String pullType = "pulldown";//请求类型
    private ExamResultAdapter examResultAdapter;
    private IExamResultPresenter examResultPresenter;
    private String rhythmTestRecordId,title,doPassType,passScore;
    private int totalScore,testScore;
    private ObservableScrollView outer_scrollView;
    private TextView top_header_title_tv;
    private RelativeLayout top_header_rl;
    private FrgManager frgManager;
    private Context mContext;
    /**
     * Screen y of the top of the content area (status bar height plus the content view's top),
     * computed once in onCreate and compared with the title's screen y on every scroll.
     */
    private int topHeight;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // getLocationOnScreen fills absolute coordinates, so location[1] is comparable with
        // topHeight.
        int [] location=new int[2];
        title_tv.getLocationOnScreen(location);
        int top=location[1];

        // Example: topHeight 63, and the title scrolls from y 80 to y 60, so the header becomes
        // visible; scrolling back to y 70 hides it again. The visibility checks keep setVisibility
        // from running on every scroll event.
        if(top<=topHeight&&top_header_rl.getVisibility()==View.GONE){
            top_header_rl.setVisibility(View.VISIBLE);
        }
        if(top>topHeight&&top_header_rl.getVisibility()==View.VISIBLE){
            top_header_rl.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext was stored in onAttach, which runs before onCreate; the cast requires the host
        // activity to be a BaseActivity.
        frgManager=new FrgManager((BaseActivity) mContext);
        examResultPresenter = new ExamResultPresenter(mContext, this);
        // Arguments must be present here; getInt yields 0 for a missing key and getString yields
        // null.
        Bundle bundle= getArguments();
        rhythmTestRecordId = bundle.getString("rhythmTestRecordId");
        totalScore=bundle.getInt("totalScore");
        title = bundle.getString("title");
        testScore = bundle.getInt("testScore");
        doPassType = bundle.getString("doPassType");
        passScore = bundle.getString("passScore");
        // The top of the visible display frame is taken as the status bar height and added to the
        // content view's top. Example: 63 + 0 gives topHeight 63.
        Rect frame = new Rect();
        ((BaseActivity)mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int contentViewTop = ((BaseActivity)mContext).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        topHeight=contentViewTop+statusBarHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_exam_result, container, false);
        back_iv = (ImageView) rootview.findViewById(R.id.back_iv);
        zong_fen_tv = (TextView) rootview.findViewById(R.id.zong_fen_tv);
        title_tv = (TextView) rootview.findViewById(R.id.title_tv);
        testresult_tv = (TextView) rootview.findViewById(R.id.testresult_tv);
        testState_tv =(TextView) rootview.findViewById(R.id.testState_tv);
        outer_scrollView = (ObservableScrollView) rootview.findViewById(R.id.outer_scrollView);
        top_header_rl = (RelativeLayout) rootview.findViewById(R.id.top_header_rl);
        top_back_iv =  (ImageView) rootview.findViewById(R.id.top_back_iv);
        top_header_title_tv  = (TextView) rootview.findViewById(R.id.top_header_title_tv);
        loadingView = (LoadingView) rootview.findViewById(R.id.loading_v);
        listView = (ListView) rootview.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) rootview.findViewById(R.id.list_refresh);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        // ListView shows this view by itself whenever the adapter is empty, so it starts hidden.
        View nodata_view = rootview.findViewById(R.id.noresult_view);
        nodata_view.setVisibility(View.GONE);
        listView.setEmptyView(nodata_view);
        examResultAdapter = new ExamResultAdapter(mContext);
        listView.setAdapter(examResultAdapter);
        return rootview;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, not just final destruction, so the adapter's media is dealt
        // with even when the fragment only goes onto the back stack.
        examResultAdapter.destoryMedia();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        top_back_iv.setOnClickListener(onClickListener);
        outer_scrollView.setScrollViewListener(this);
        // The int is turned into a String, because setText(int) would treat the number as a string
        // resource id.
        zong_fen_tv.setText(totalScore+"");
        title_tv.setText(title);
        top_header_title_tv.setText(title);
        // Only the exact value "PASS" gives the pass label; null or any other value gives the fail
        // label.
        testState_tv.setText("PASS".equals(doPassType)?"及格":"不及格");
        testresult_tv.setText("总分:"+testScore+"\t\t\t及格分:"+passScore);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // pullType is set before the request so the later callbacks know which mode they
                // are finishing.
                pullType = "pulldown";
                examResultPresenter.loadResults(pullType,rhythmTestRecordId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                examResultPresenter.loadResults(pullType,rhythmTestRecordId);
            }

        });
        // The first load uses the initial "pulldown" value, so it replaces the list and stops the
        // refresh header.
        examResultPresenter.loadResults(pullType,rhythmTestRecordId);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                // Both the in-content and the pinned back button pop this fragment.
                case R.id.top_back_iv:
                    frgManager.popTopFrg();
                    break;
            }
        }
    };
    @Override
    public void result(int resultCode, String message) {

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
    public void refreshAdapter(List<ExamResultBean> listData) {
        // A pull-down reply replaces the list and a pull-up reply appends to it. Example: 10 items
        // plus a pull-up reply of 5 gives 15 rows.
        if (pullType.equals("pulldown")) {
            examResultAdapter.clear();
        }
        examResultAdapter.addAll(listData);
        examResultAdapter.notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Exposes the current row count through the view interface.
        return examResultAdapter.getCount();
    }
}
