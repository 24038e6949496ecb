/*
 * Home tab fragment that shows the user's scores, up to three article headlines and the first
 * three ranking entries, all pushed into its views by a HomePresenter through the IHomeView
 * callbacks. onCreate builds the presenter and a FrgManager over the hosting activity,
 * onCreateView looks up the views, and onViewCreated wires the clicks and starts the first
 * loadDatas and loadVersion calls. Pull-to-refresh reruns loadDatas, and result() closes the
 * refresh header. Article views carry their HomeBean.Article as a view tag, which the shared click
 * listener reads to open a video or article screen. A one-time guide overlay on the favourites
 * entry is shown from onResume until it is dismissed.
 */
package com.brisavel.edu.app.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.main.ArticleDetailActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.bean.ContentType;
import com.brisavel.edu.app.main.bean.HomeBean;
import com.brisavel.edu.app.main.bean.ShowGuidEvent;
import com.brisavel.edu.app.main.presenter.IHomePresenter;
import com.brisavel.edu.app.main.presenter.impl.HomePresenter;
import com.brisavel.edu.app.main.view.IHomeView;
import com.brisavel.edu.app.onlineeducation.PlayVideoLandscapeWebViewActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;
import com.brisavel.edu.app.shop.ShoppingActivity;
import com.brisavel.edu.app.util.CacheUtils;
import com.brisavel.edu.app.util.PermissionUtil;
import com.brisavel.edu.app.util.YesOrNoDialogCheck;
import com.brisavel.edu.app.util.YesOrNoDialogCheckUtil;
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.ProgressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class ShouYeFragment extends BaseFragment implements IHomeView {

    /**
     * Log tag for the article click traces; it is public, static and not final.
     */
    public static String TAG = ShouYeFragment.class.getName();

    /**
     * Set in onAttach and then overwritten in onCreate with getActivity(), so it holds the hosting
     * activity either way.
     */
    private Context mContext;
    /**
     * Pushes the records, scores and favourites fragments; it is built over the host, which the
     * cast in onCreate requires to be a MainActivity or a ClassCastException is thrown.
     */
    private FrgManager frgManager;
    /**
     * Pull-down container; load-more is switched off in onCreateView, so onLoadMore is never
     * driven from it.
     */
    private TwinklingRefreshLayout list_refresh;
    /**
     * Replaced by every showProgress call; hideProgress dismisses whichever dialog was created
     * last.
     */
    private ProgressDialog dialog;

    //下拉刷新
    private String pullType = "pulldown";
    private IHomePresenter homePresenter;
    private ImageView img_Share;

    private TextView totalScore_tv;//总分
    private TextView totalTip_tv;//总击败
    //准度
    private TextView yiZhunScore_tv;
    //节奏
    private TextView jieZouScore_tv;
    //最后一条新闻标题
    private TextView newsTitle_tv;
    //热点
    private TextView hotTitle_tv;
    private TextView title3_tv;
    private TextView huang_fen_tv;
    private TextView huang_fen_username_tv;
    private TextView huifen_fen_tv;
    private TextView huifen_username_tv;
    private TextView zi_fen_tv;
    private TextView zifen_username_tv;
    private TextView shopping_tv;
    private TextView online_edu_tv;
    private TextView tree_tv;
    private TextView score_tv;
    private TextView orders_tv;
    private TextView faverate_tv;
    private TextView all_scoreOrders_tv;
    private TextView lastnew_tip_tv;
    private TextView hotnew_tip_tv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity() rather than the attach context because the FrgManager cast below
        // needs the MainActivity instance itself.
        mContext = getActivity();
        frgManager = new FrgManager((MainActivity) mContext);
        homePresenter = new HomePresenter(mContext, this);
        // Runs once per fragment creation, before any view exists, because the prompt is a dialog
        // and needs only the context.
        openNotify();
    }

    /**
     * 引导用户打开通知权限
     */
    private void openNotify() {
        // The dialog appears only when notifications are off and the user has not earlier ticked
        // the "do not remind again" box stored by CacheUtils.
        if (!PermissionUtil.isNotificationEnabled(mContext.getApplicationContext()) && !CacheUtils.getIsNotification(mContext)) {
            YesOrNoDialogCheckUtil.getInstance().showDialog(mContext, "建议开启通知权限", "下次不再提示", new YesOrNoDialogCheck.SureListener() {
                @Override
                public void isChecked(boolean isCheck) {
                    // Stores the checkbox state so a ticked box suppresses the prompt on later
                    // creations; the settings screen is opened whether or not it was ticked.
                    CacheUtils.putIsNotification(mContext, isCheck);
                    PermissionUtil.toSetting(mContext);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_shouye, container, false);

        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        // A ProgressLayout header replaces the default one, and with overscroll display and
        // load-more both off only the pull-down gesture triggers refreshing.
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        list_refresh.setEnableLoadmore(false);
        img_Share = (ImageView) view.findViewById(R.id.img_home_share);
        totalScore_tv = (TextView) view.findViewById(R.id.totalScore_tv);
        totalTip_tv = (TextView) view.findViewById(R.id.totalTip_tv);
        yiZhunScore_tv = (TextView) view.findViewById(R.id.yiZhunScore_tv);
        jieZouScore_tv = (TextView) view.findViewById(R.id.jieZouScore_tv);
        newsTitle_tv = (TextView) view.findViewById(R.id.newsTitle_tv);
        hotTitle_tv = (TextView) view.findViewById(R.id.hotTitle_tv);
        title3_tv = (TextView) view.findViewById(R.id.title3_tv);
        huang_fen_tv = (TextView) view.findViewById(R.id.huang_fen_tv);
        huang_fen_username_tv = (TextView) view.findViewById(R.id.huang_fen_username_tv);
        huifen_fen_tv = (TextView) view.findViewById(R.id.huifen_fen_tv);
        huifen_username_tv = (TextView) view.findViewById(R.id.huifen_username_tv);
        zi_fen_tv = (TextView) view.findViewById(R.id.zi_fen_tv);
        zifen_username_tv = (TextView) view.findViewById(R.id.zifen_username_tv);
        lastnew_tip_tv = (TextView) view.findViewById(R.id.lastnew_tip_tv);
        hotnew_tip_tv = (TextView) view.findViewById(R.id.hotnew_tip_tv);

        orders_tv = (TextView) view.findViewById(R.id.orders_tv);
        faverate_tv = (TextView) view.findViewById(R.id.faverate_tv);
        score_tv = (TextView) view.findViewById(R.id.score_tv);
        all_scoreOrders_tv = (TextView) view.findViewById(R.id.all_scoreOrders_tv);
        tree_tv = (TextView) view.findViewById(R.id.tree_tv);
        online_edu_tv = (TextView) view.findViewById(R.id.online_edu_tv);
        shopping_tv = (TextView) view.findViewById(R.id.shopping_tv);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every clickable view shares one listener that dispatches on the view id, so a new entry
        // needs both a registration here and a case in onClickListener.
        orders_tv.setOnClickListener(onClickListener);
        img_Share.setOnClickListener(onClickListener);
        shopping_tv.setOnClickListener(onClickListener);
        tree_tv.setOnClickListener(onClickListener);
        online_edu_tv.setOnClickListener(onClickListener);
        faverate_tv.setOnClickListener(onClickListener);
        score_tv.setOnClickListener(onClickListener);
        all_scoreOrders_tv.setOnClickListener(onClickListener);
        newsTitle_tv.setOnClickListener(onClickListener);
        hotTitle_tv.setOnClickListener(onClickListener);
        title3_tv.setOnClickListener(onClickListener);
        lastnew_tip_tv.setOnClickListener(onClickListener);
        hotnew_tip_tv.setOnClickListener(onClickListener);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // pullType is reset before reloading so that result() ends the header animation
                // rather than a load-more footer.
                pullType = "pulldown";
                homePresenter.loadDatas();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        // Runs on every view creation, so returning from the back stack with a new view reloads
        // the data and repeats the version check.
        homePresenter.loadDatas();
        homePresenter.loadVersion();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_home_share://分享

                    break;
                // Both the records entry and its "all" link open the same OrdersFragment.
                case R.id.orders_tv://练习记录
                case R.id.all_scoreOrders_tv://全部
                    OrdersFragment ordersFragment = new OrdersFragment();
                    frgManager.add(ordersFragment, OrdersFragment.TAG);
                    break;
                case R.id.score_tv://积分历史
                    ScoresFragment scoresFragment = new ScoresFragment();
                    frgManager.add(scoresFragment, OrdersFragment.TAG);
                    break;
                case R.id.faverate_tv://我的收藏
                    FaverateFragment faverateFragment = new FaverateFragment();
                    frgManager.add(faverateFragment, FaverateFragment.TAG);
                    break;
                case R.id.shopping_tv://积分商城

                    // The shop and fruit tree screens are separate activities, not fragments
                    // pushed through frgManager.
                    Intent intent = new Intent(mContext, ShoppingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tree_tv://摇钱树
                    Intent intent_tree = new Intent(mContext, FruitTreeActivity.class);
                    startActivity(intent_tree);
                    break;
                case R.id.online_edu_tv://线上教育
                    Intent intent_wedview = new Intent(mContext, PlayVideoWebViewActivity.class);
                    // The student id read from MmkvCache is appended as a query parameter so the
                    // web page lists that user's courses.
                    intent_wedview.putExtra("url", "http://app.school-host.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                    startActivity(intent_wedview);
                    break;
                case R.id.newsTitle_tv:
                case R.id.hotTitle_tv:
                case R.id.title3_tv:
                case R.id.lastnew_tip_tv:
                case R.id.hotnew_tip_tv:
                    // The tag is set only by setArticle; before data arrives, or when the list had
                    // fewer articles than slots, it is null and the click does nothing.
                    HomeBean.Article article = (HomeBean.Article) v.getTag();
                    if (article != null) {
                        Intent intent_article;

                        Log.i(TAG, "article.getContentType() = " + article.getContentType());
                        Log.i(TAG, "title = " + article.getTitle());
                        // Video articles open the landscape web player with a play URL built from
                        // the article id; any other content type opens ArticleDetailActivity; both
                        // receive the articleId and title extras.
                        if (ContentType.VIDEO.equals(article.getContentType())) {
                            intent_article = new Intent(mContext, PlayVideoLandscapeWebViewActivity.class);
                            intent_article.putExtra("url", "http://app.school-host.example/musicProject/phone/article/playVideoUI.do?id=" + article.getId());
                        } else {
                            intent_article = new Intent(mContext, ArticleDetailActivity.class);
                        }
                        intent_article.putExtra("articleId", article.getId());
                        intent_article.putExtra("title", article.getTitle());
                        startActivity(intent_article);
                    }

                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The "guide_home" flag is written only in the guide's onDismiss, so the overlay keeps
        // being offered on each resume until the user dismisses it once.
        if (!PreferencesUtils.getBoolean(getActivity(), "guide_home")) {
            // Posting to the target view runs the guide after the view's pending work, and the
            // null check stops a second overlay when onResume repeats on the same instance.
            faverate_tv.post(new Runnable() {
                @Override
                public void run() {
                    if (guide == null) {
                        showGuideView();
                    }
                }
            });
        }
    }

    /**
     * Builds an overlay that highlights faverate_tv with a tip component and blocks outside
     * touches; dismissal records the flag and announces the end of this guide step.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(faverate_tv)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new GuidRightUpComponent("（小音乐家）这里设置你的喜好"));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                PreferencesUtils.putBoolean(getActivity(), "guide_home", true);
                ShowGuidEvent event = new ShowGuidEvent();
                // Index -1 is posted over the default EventBus for whatever subscribers handle
                // ShowGuidEvent.
                event.setIndex(-1);
                EventBus.getDefault().post(event);
            }
        });
        guide = builder.createGuide();
        // The location-in-window check is turned off before show is called on the hosting
        // activity.
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());

    }

    /**
     * Kept so onResume does not build a second overlay and so onDestroyView can dismiss it; it is
     * never set back to null in this class.
     */
    private Guide guide;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the overlay from outliving the views it points at.
        if (guide != null) {
            guide.dismiss();
        }
    }


    /**
     * Status and message are ignored; the call only stops the refresh animation, and since
     * pullType is only set to "pulldown" here the first branch is taken.
     */
    @Override
    public void result(int statu, String message) {
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();

        } else {
            list_refresh.finishLoadmore();
        }
    }


    @Override
    public void showProgress() {
        // Each call creates and shows a fresh dialog rather than reusing the previous one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setTotalScore(int totalScore) {
        // Integer to text by string concatenation, e.g. 87 becomes "87".
        totalScore_tv.setText(totalScore + "");
    }

    @Override
    public void setAccuracyScore(int accuracyScore) {
        yiZhunScore_tv.setText(accuracyScore + "");
    }

    @Override
    public void setRhythmScore(int rhythmScore) {
        jieZouScore_tv.setText(rhythmScore + "");
    }
    @Override
    public void setBeatPercentage(int beatPercentage) {
        // For example, 35 becomes "击败全国35%，继续加油!".
        totalTip_tv.setText("击败全国" + beatPercentage + "%，继续加油!");
    }

    @Override
    public void setArticle(List<HomeBean.Article> articlesList) {
        // A null list leaves the views as they are. Index 0 fills the latest-news title and tags
        // its tip view, index 1 does the same for the hot title, and index 2 fills only title3_tv
        // before breaking, so articles beyond the third are ignored. With fewer than three, the
        // remaining slots keep their old text and tags.
        if (articlesList != null) {
            for (int i = 0; i < articlesList.size(); i++) {
                HomeBean.Article article = articlesList.get(i);
                if (i == 0) {
                    newsTitle_tv.setText(article.getTitle());
                    newsTitle_tv.setTag(article);
                    lastnew_tip_tv.setTag(article);
                } else if (i == 1) {
                    hotTitle_tv.setText(article.getTitle());
                    hotTitle_tv.setTag(article);
                    hotnew_tip_tv.setTag(article);
                } else if (i == 2) {
                    title3_tv.setText(article.getTitle());
                    title3_tv.setTag(article);
                    break;
                }
            }
        }
    }

    @Override
    public void setRankingData(List<HomeBean.RankingData> rankingDatasList) {
        // Same slot rule as setArticle: entries 0, 1 and 2 fill the three score and name pairs in
        // order, later entries are ignored, and a null list or a shorter list leaves the unfilled
        // slots unchanged.
        if (rankingDatasList != null) {
            for (int i = 0; i < rankingDatasList.size(); i++) {
                HomeBean.RankingData rankingData = rankingDatasList.get(i);
                if (i == 0) {
                    huang_fen_tv.setText(rankingData.getTotalScore() + "");
                    huang_fen_username_tv.setText(rankingData.getDisplayName());
                } else if (i == 1) {
                    huifen_fen_tv.setText(rankingData.getTotalScore() + "");
                    huifen_username_tv.setText(rankingData.getDisplayName());
                } else if (i == 2) {
                    zi_fen_tv.setText(rankingData.getTotalScore() + "");
                    zifen_username_tv.setText(rankingData.getDisplayName());
                    break;
                }
            }
        }
    }

    /**
     * No request codes are handled here; the call only reaches the base implementation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
