/*
 * Shows a three-tab evaluation screen, with a pitch page, a rhythm page and a combined page in a
 * ViewPager. The "id" argument picks the starting tab and title and keys a one-time guide overlay.
 * onAttach keeps the context, onCreate reads id and builds the fragment manager and presenter, and
 * onCreateView inflates, binds and builds the tabs before showTip decides whether to post the
 * guide. Dismissing the guide saves a per-tab shown flag. The back key and the back button both
 * dismiss any open guide and pop this fragment. The view callbacks from IComprehensiveView do
 * nothing.
 */
package com.brisavel.edu.app.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.fragment.YinZhunFragment;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.comprehensive.fragment.ZongHeFragment;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.presenter.impl.ComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.rhythm.fragment.JieZouFragment;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.widget.adpater.MyAdapter;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.brisavel.edu.app.widget.guideview.MutiComponent;
import com.lib.utils.PreferencesUtils;

import java.util.List;

public class CePingDetailFragment extends BaseFragment implements IComprehensiveView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.img_article_share)
    ImageView imgArticleShare;
    @BindView(R.id.tv_header_share)
    TextView tvHeaderShare;
    @BindView(R.id.tv_header_district)
    TextView tvHeaderDistrict;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.jiezou_header)
    RelativeLayout jiezouHeader;
    @BindView(R.id.ceping_tab)
    XTabLayout cepingTab;
    @BindView(R.id.ceping_viewpager)
    ViewPager cepingViewpager;

    private CePingFragment cepingfragment;
    /**
     * Tab index from the arguments (0, 1 or 2). It is 0 when no arguments were given.
     */
    private int id;
    private FrgManager frgManager;
    private Context mContext;
    private SharePreference_Simple spUtil;
    private IComprehensivePresenter comprehensivePresenter;
    /**
     * Null until showGuideView runs. It is kept so the back handlers can dismiss an open overlay.
     */
    private Guide guide;
    /**
     * Looked up with findViewById rather than bound. It is both the guide's highlighted target and
     * the view whose post() delays the guide.
     */
    private RelativeLayout relay_yinzhun;

    public static final String TAG = "CePingDetailFragment";

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // The cast requires the host activity to be a MainActivity. mContext was set in onAttach,
        // which runs before onCreate.
        frgManager = new FrgManager((MainActivity) mContext);
        comprehensivePresenter = new ComprehensivePresenter(mContext, this);
    }

    /**
     * 显示引导
     */
    public void showGuideView() {

        // Builds a dimmed overlay that highlights relay_yinzhun with rounded corners. Touches
        // outside the overlay do not close it.
        GuideBuilder builder = new GuideBuilder();
        //点击边外区域，是否隐藏
        builder.setTargetView(relay_yinzhun)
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
                // These keys are the same ones showTip reads, so after the first dismissal on a
                // tab the guide is not shown again for that tab. For any id other than 0, 1 or 2,
                // no flag is saved.
                if (id == 0) {
                    PreferencesUtils.putBoolean(mContext, "guide_yinzhun_one", true);
                } else if (id == 1) {
                    PreferencesUtils.putBoolean(mContext, "guide_jiezou_one", true);
                } else if (id == 2) {
                    PreferencesUtils.putBoolean(mContext, "guide_zonghe_one", true);
                }

            }
        });

        builder.addComponent(new MutiComponent("来测试啊,每题有三次机会哦,错过了就没有分了",10));
        guide = builder.createGuide();
        //设置是否检查目标View在window中的位置,true(默认值)=检查，false=不检查
        guide.setShouldCheckLocInWindow(false);

        // Shown on the host activity's window, so it outlives this fragment's view unless
        // dismissed.
        guide.show(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_ceping_detaily, container, false);
        // Done before ButterKnife.bind because this view has no binding in the generated binder.
        relay_yinzhun = mainView.findViewById(R.id.relay_yinzhun);
        ButterKnife.bind(this, mainView);


        // When the "yeartype" preference is on, the tab bar is recoloured and both normal and
        // selected tab text become white.
        if (SharedPreferencesUtil.getBoolean(mContext, "yeartype", false)) {
            cepingTab.setBackgroundColor(mContext.getColor(R.color.yearcolor));
            cepingTab.setSelectedTabIndicatorColor(mContext.getColor(R.color.text_white));
            cepingTab.setTabTextColors(mContext.getColor(R.color.text_white), mContext.getColor(R.color.text_white));
        }

        // The order of addTab fixes the page indices: 0 is pitch, 1 is rhythm and 2 is combined.
        // These match the meaning of id.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        adapter.addTab(new YinZhunFragment(), "音准");
        adapter.addTab(new JieZouFragment(), "节奏");
        adapter.addTab(new ZongHeFragment(), "综合");
        cepingViewpager.setAdapter(adapter);
        cepingTab.setupWithViewPager(cepingViewpager);
        if (id == 0) {
            titleTv.setText("音准测评");
        } else if (id == 1) {
            titleTv.setText("节奏测评");
        } else if (id == 2) {
            titleTv.setText("综合测评");
        }
        // ViewPager clamps an out-of-range item into 0..2. The title is therefore re-derived from
        // the page actually selected. For example, id 5 becomes page 2 and gets the combined
        // title.
        cepingViewpager.setCurrentItem(id);
        if (cepingViewpager.getCurrentItem() == 0) {
            titleTv.setText("音准测评");
        } else if (cepingViewpager.getCurrentItem() == 1) {
            titleTv.setText("节奏测评");
        } else if (cepingViewpager.getCurrentItem() == 2) {
            titleTv.setText("综合测评");
        }
        showTip();
        return mainView;
    }


    /**
     * Posts the guide only when the saved flag for this tab is false.
     */
    private void showTip() {
        // true when the guide was already shown, or for an unknown id
        boolean isFirst = true;
        if (id == 0) {
            isFirst = PreferencesUtils.getBoolean(mContext, "guide_yinzhun_one");
        } else if (id == 1) {
            isFirst = PreferencesUtils.getBoolean(mContext, "guide_jiezou_one");
        } else if (id == 2) {
            isFirst = PreferencesUtils.getBoolean(mContext, "guide_zonghe_one");
        }

        if (!isFirst) //第一次进入应用时，显示新手引导
        {
            // post() queues showGuideView to run after the current work finishes, so relay_yinzhun
            // is attached before the guide looks for it.
            relay_yinzhun.post(new Runnable() {

                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }


    /**
     * Presenter results are ignored on this screen.
     */
    @Override
    public void result(int type, String msg) {
    }

    @Override
    public void refreshAdapter(List<JieZouBean> mData) {

    }

    @Override
    public int getAdapterItemCount() {
        // Always reports zero items.
        return 0;
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or its key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's down event is handled and consumed, so the activity does not
                // also handle that press. All other keys and actions return false and pass
                // through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (guide != null) {
                            guide.dismiss();
                        }
                        frgManager.popTopFrg();

                        return true;
                    }

                }
                return false;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both share controls make the same share call with the same title.
     */
    @OnClick({R.id.back_iv, R.id.img_article_share, R.id.tv_header_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // The guide lives on the activity window, so it is dismissed before the fragment
                // is popped.
                if (guide != null) {
                    guide.dismiss();
                }
                frgManager.popTopFrg();
                break;
            case R.id.img_article_share:
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
                break;
            case R.id.tv_header_share:
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
                break;
        }
    }
}
