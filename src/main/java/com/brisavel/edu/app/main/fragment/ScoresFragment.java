/*
 * Shows the user's score list in one pull-to-refresh list filled by a scores presenter, and opens
 * the result page of a tapped entry. onViewCreated wires pull-down and load-more and starts the
 * first load. The view callbacks finishRefreshing and refreshAdapter read pullType to end the
 * matching indicator and to replace or append rows. A tapped row's bean is kept in scoreBean, and
 * a permission is checked through PermissionManager. If the permission is missing, it is requested
 * with a tip popup; once it is held or granted, goJemp adds an ExamResultFragment carrying the
 * bean's values.
 */
package com.brisavel.edu.app.main.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.adapter.ScoresAdapter;
import com.brisavel.edu.app.main.bean.ScoreBean;
import com.brisavel.edu.app.main.presenter.IScoresPresenter;
import com.brisavel.edu.app.main.presenter.impl.ScoresPresenter;
import com.brisavel.edu.app.main.view.IScoresView;
import com.brisavel.edu.app.test.ExamResultFragment;
import com.brisavel.edu.app.util.PermissionManager;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class ScoresFragment extends BaseFragment implements IScoresView{

    public static final String TAG = "ScoresFragment";
    private Context mContext;
    private ScoresAdapter scoresAdapter;
    private ListView listView;
    private TwinklingRefreshLayout list_refresh;
    /**
     * "pulldown" makes refreshAdapter replace rows and finishRefreshing end the header; any other
     * value appends rows and ends the footer. It starts as "pulldown", so the first load replaces
     * the empty list.
     */
    private String pullType = "pulldown";
    /**
     * True from each load request until finishRefreshing. While it is set, a load-more is ended at
     * once instead of asking again; pull-down does not check it.
     */
    private boolean loading = false;
    private LoadingView loadingView;
    private ImageView back_iv;
    private FrgManager frgManager;
    private IScoresPresenter scoresPresenter;
    private TextView title_tv,tv_header_share;
    //活动权限申请结果的启动器
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private PopupWindow popupWindow;//提示权限弹框
    private LinearLayout ll_tishi;
    private TextView tv_tishi;
    /**
     * The last tapped row's bean. goJemp reads it, so it must be set before goJemp runs, including
     * when goJemp runs later from a permission callback.
     */
    private ScoreBean scoreBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; mContext is already set by onAttach.
        frgManager = new FrgManager((BaseActivity) mContext);
        // The popup is built here, before any view exists, because only the row click and its
        // permission callbacks use it.
        initPopDialog();
        scoresPresenter = new ScoresPresenter(mContext,this);
        //请求权限后的回调
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                result -> {
                    if (result){
                        goJemp();
                    }

                    if (popupWindow != null){
                        popupWindow.dismiss();
                    }

                });
    }

    private void initPopDialog() {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(popupView);
        tv_tishi = popupView.findViewById(R.id.tv_tishi);
        // 设置弹出窗口的宽度和高度
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scores, container, false);
        back_iv = view.findViewById(R.id.back_iv);
        title_tv = view.findViewById(R.id.title_tv);
        ll_tishi = view.findViewById(R.id.ll_tishi);
        title_tv.setText("成绩单");
        tv_header_share = view.findViewById(R.id.tv_header_share);
        tv_header_share.setVisibility(View.INVISIBLE);

        loadingView = view.findViewById(R.id.loading_v);

        listView = view.findViewById(R.id.listView);
        list_refresh = view.findViewById(R.id.list_refresh);

        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);
        View noresult_view = view.findViewById(R.id.noresult_view);
        noresult_view.setVisibility(View.GONE);
        // The ListView shows this view while the adapter is empty and hides it once rows arrive.
        listView.setEmptyView(noresult_view);

        scoresAdapter = new ScoresAdapter(mContext);
        listView.setAdapter(scoresAdapter);
        tv_header_share.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                loading = true;
                scoresPresenter.loadScores(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: a load-more made while the first load is pending ends the footer at
                // once and sends nothing. After finishRefreshing clears loading, the next
                // load-more sets pullType to "pullup" and its rows are appended.
                if (loading) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                pullType = "pullup";
                loading = true;
                scoresPresenter.loadScores(pullType);
            }
        });
        // The first load keeps the initial "pulldown", so its rows replace the empty adapter and
        // finishRefreshing ends the header.
        loading = true;
        scoresPresenter.loadScores(pullType);

        scoresAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View view) {
                // Reads the bean stored on the clicked view as a tag under the
                // R.layout.scores_item key.
                scoreBean = (ScoreBean) view.getTag(R.layout.scores_item);
                //判断是否有权限
                if(!PermissionManager.isGranted("MDroidS.permission-group.READ_PHONE_STATE")) {

                    // Shows the tip at the top of the window, offset 20 pixels; ll_tishi only
                    // supplies the window to attach to. The popup is dismissed in both the granted
                    // and the denied callback.
                    popupWindow.showAtLocation(ll_tishi, Gravity.TOP, 20, 0);
                    tv_tishi.setText("申请获取手机状态权限，用于监听系统电话，以妨音频、录音受到干扰");
                    PermissionManager.permission(mContext, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            //授权成功
                            popupWindow.dismiss();
                            goJemp();

                        }
                        @Override
                        public void onDenied() {
                            //授权失败
                            popupWindow.dismiss();
                        }
                    }, "MDroidS.permission-group.READ_PHONE_STATE");
                }else {
                    goJemp();
                }
            }
        });
    }

    private void goJemp() {
        Bundle bundle = new Bundle();
        // Copies the bean's id, scores, title and pass values into the arguments, then
        // frgManager.add adds the result fragment under ExamResultFragment.TAG.
        bundle.putString("rhythmTestRecordId",scoreBean.getId());
        bundle.putInt("totalScore",scoreBean.getTotalScore());
        bundle.putString("title",scoreBean.getTitle());
        bundle.putInt("testScore",scoreBean.getTestPaperTotalScore());
        bundle.putString("doPassType",scoreBean.getDoPassType());
        bundle.putString("passScore",scoreBean.getPassScore());
        ExamResultFragment examResultFragment =new ExamResultFragment();
        examResultFragment.setArguments(bundle);
        frgManager.add(examResultFragment,ExamResultFragment.TAG);
    }


    /**
     * Back pops this fragment. The share branch is reached only through tv_header_share's
     * listener, set in onCreateView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.tv_header_share) {
                PublicMethod_Share.UMengContent("",getActivity(),"艺术素质测评",2);
            }
        }
    };

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Cleared here so the next load-more is sent again. The indicator to end follows the pull
        // type of the load that just finished.
        loading = false;
        if (pullType.equals("pulldown")){
            list_refresh.finishRefreshing();
        }else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<ScoreBean> list) {
        // Example: a load-more returning 10 rows onto 20 shown leaves 30, while a pull-down
        // returning 10 leaves 10.
        if (pullType.equals("pulldown")){
            scoresAdapter.clear();
        }
        scoresAdapter.addAll(list);
        scoresAdapter.notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public void result(int code, String message) {

    }

}
