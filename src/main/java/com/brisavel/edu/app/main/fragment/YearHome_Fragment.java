/*
 * Builds and drives an app home screen: a banner carousel, a menu grid, course, module, service,
 * flash-sale, hot-goods and article lists, all filled from one JSON home-page request. The view is
 * inflated once in onCreateView, initView wires every adapter to a list field and fires the first
 * request, and initData's success callback clears and refills those same lists before notifying
 * each adapter. Pull-down and pull-up both repeat the whole request. Click handlers read the lists
 * and the isMember flag stored by the last successful load to open screens, push fragments through
 * the FrgManager, send broadcasts or show the VIP dialog.
 */
package com.brisavel.edu.app.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MustPersonBuyActivity;
import com.brisavel.edu.app.activity.SearchFragment;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.im.activity.ZhiBoListAcitivity;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.ArticleDetailActivity;
import com.brisavel.edu.app.main.BannerDetailActivity;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.GridDetailActivity;
import com.brisavel.edu.app.main.HomeMoudleActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.adapter.HomeGridAdapter;
import com.brisavel.edu.app.main.adapter.HomeThreeAdapter;
import com.brisavel.edu.app.main.adapter.HomeTopAdapter;
import com.brisavel.edu.app.main.adapter.HomeYXAdapter;
import com.brisavel.edu.app.main.adapter.Home_Modify_Adapter;
import com.brisavel.edu.app.main.bean.Home_Modify_Bean;
import com.brisavel.edu.app.main.presenter.IHomePresenter;
import com.brisavel.edu.app.main.presenter.impl.Home_Modify_Presenter;
import com.brisavel.edu.app.main.view.IHomeModifyView;
import com.brisavel.edu.app.my.fragment.EyxzFragment;
import com.brisavel.edu.app.my.view.SjyybwgActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoLandscapeWebViewActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;
import com.brisavel.edu.app.pay.fragment.PaySelectNewFragment;
import com.brisavel.edu.app.spike.SortActivity;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.spike.SpikeNewActivity;
import com.brisavel.edu.app.spike.adapter.HomeSpikeAdapter;
import com.brisavel.edu.app.spike.adapter.ShopHortFirstAdapter;
import com.brisavel.edu.app.test.dialog.VipDialog;
import com.brisavel.edu.app.util.CacheUtils;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.NoScorllListView;
import com.brisavel.edu.app.util.PermissionUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.YesOrNoDialogCheck;
import com.brisavel.edu.app.util.YesOrNoDialogCheckUtil;
import com.brisavel.edu.app.videoxc.VideoKJFragment;
import com.brisavel.edu.app.videoxc.VideoXcFragment;
import com.brisavel.edu.app.videoxc.adapter.TjkcAdapter;
import com.brisavel.edu.app.widget.CornerTransform;
import com.brisavel.edu.app.widget.CountDownView;
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the home view for the presenter, as the click listener for the header buttons and the
 * flash-sale entry points, and as the banner page-click listener.
 */
public class YearHome_Fragment extends BaseFragment implements IHomeModifyView, View.OnClickListener, MZBannerView.BannerPageClickListener {
    public static String TAG = "com.brisavel.edu.app.main.fragment.YearHome_Fragment";

    /**
     * Remembers which refresh gesture started the last load, "pulldown" or "pullup", so result()
     * can finish the matching animation.
     */
    private String pullType = "pulldown";
    /**
     * Host activity saved in onAttach; onCreate casts it to MainActivity, so the fragment only
     * works inside that activity.
     */
    private Activity mContext;
    /**
     * Pushes fragments (search, video, favourites, payment and so on) onto the host activity and
     * supplies the FragmentManager the VIP dialog is shown with.
     */
    private FrgManager frgManager;
    /**
     * Root view inflated once and reused, so a recreated view hierarchy keeps its adapters and
     * listeners without running initView again.
     */
    private View view_softView;
    private MZBannerView mMZBanner;
    private ImageView tv_Share;
    private LinearLayout seachImg;
    private TwinklingRefreshLayout list_refresh;
    private ProgressDialog dialog;
    private Home_Modify_Adapter home_Adapter;
    private TextView tv__more_informationvideo;
    private NoScorllListView lv_Information;
    private RelativeLayout rl_yxlv;
    private TextView yxlyMoreTv;
    private SharePreference_Simple spUtil;
    private TextView tv_six;
    private TextView tv_eight;
    private TextView tv_one;
    private LinearLayout snjytLin;

    private TjkcAdapter adapter;

    private RecyclerView recyclerView;
    private RecyclerView home_recycle_yx;
    private RecyclerView home_recycle_grid;
    private RelativeLayout ll_grid;//引导用

    private HomeYXAdapter homeYXAdapter;
    private HomeGridAdapter homeGridAdapter;
    private VipDialog vipDialog;
    private IHomePresenter homePresenter;
    private LinearLayout ll_js_linear;
    private CountDownView countdownView;
    private RelativeLayout rl_kill;
    private RelativeLayout rl_hot;
    private RecyclerView home_xsms_recyclerview;
    private HomeSpikeAdapter spikeAdapter;
    private RecyclerView home_shop_rercycler;
    private RelativeLayout rl_zhibo;

    private ShopHortFirstAdapter hotAdapter;

    public YearHome_Fragment() {
    }

    private final String LOAD_DATA_URL = "http://app.music-edu.example/musicProject/phone/bottomMenuPage/homePage.do";

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Must be stored before onCreate runs, because onCreate builds the FrgManager and the
        // presenter from it.
        mContext = context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with ClassCastException if the host is not a MainActivity.
        frgManager = new FrgManager((MainActivity) mContext);
        homePresenter = new Home_Modify_Presenter(mContext, this);
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        // Must exist before initView, because the first initData call reads the user id from it.
        cacheUser = new MmkvCache();
        // Runs on every onCreate, so the prompt can reappear whenever the fragment is recreated
        // until the user allows notifications or ticks the checkbox.
        openNotify();
    }

    //打开通知
    private void openNotify() {
        // Prompts only when system notifications are off and the user has not earlier asked not to
        // be reminded.
        if (!PermissionUtil.isNotificationEnabled(mContext.getApplicationContext()) && !CacheUtils.getIsNotification(mContext)) {
            YesOrNoDialogCheckUtil.getInstance().showDialog(mContext, "建议开启通知权限", "下次不再提示", new YesOrNoDialogCheck.SureListener() {
                @Override
                public void isChecked(boolean isChecked) {
                    // Stores the checkbox state, so a ticked box stops later prompts, and then
                    // sends the user to the settings screen whatever the checkbox said.
                    CacheUtils.putIsNotification(YearHome_Fragment.this.mContext, isChecked);
                    PermissionUtil.toSetting(YearHome_Fragment.this.mContext);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown view comes from initView, so this relies on onCreateView having run before
        // the fragment is destroyed.
        countdownView.destoryCountDownView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached root is returned as is, so setupUI and initView, and the
        // initial request inside initView, run only once per fragment instance.
        if (view_softView == null) {
            view_softView = inflater.inflate(com.brisavel.edu.app.R.layout.fragment_yearhome_modify, container, false);
            // Must run after inflation so the recursive walk reaches every child view in the
            // layout.
            setupUI(view_softView, mContext);
            initView(view_softView);
        }
        return view_softView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void hideSoftKeyboard(View view, Activity context) {
        // Looks up the input service from the touched view's own context; the activity parameter
        // plays no part here.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Hides the keyboard using the window token of the view that was touched.
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Walks the view tree depth-first and puts a keyboard-hiding touch listener on every view
     * except text fields, so touching anywhere outside an input closes the keyboard.
     */
    public void setupUI(View view, Activity context) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(view, context);
                    // Returning false leaves the touch unconsumed, so scrolling, clicks and the
                    // refresh gesture still get the event after the keyboard is hidden.
                    return false;
                }
            });
        }
        // Recursion covers nested groups, so a deeply nested button gets the same listener as the
        // top-level layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, context);
            }
        }
    }

    /**
     * Banner pages from the last load; onPageClick indexes this list by page position, so it must
     * stay in the same order as the pages given to the banner.
     */
    private List<NewHomeBean.ObjBean.CarouselFigureListBean> list_banner = new ArrayList<>();

    /**
     * Binds every view, creates each adapter over its backing list field, attaches click listeners
     * and starts the first data request; the adapters hold these same list objects, so initData
     * refills them in place instead of replacing them.
     */
    private void initView(View view) {

        tv__more_informationvideo = (TextView) view.findViewById(R.id.home_tjkc_gd_tv);
        tv__more_informationvideo.setOnClickListener(this);
        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        tv_Share = (ImageView) view.findViewById(R.id.tv_home_share);
        seachImg = (LinearLayout) view.findViewById(R.id.tv_home_seach);

        rl_yxlv = (RelativeLayout) view.findViewById(R.id.rl_yxlv);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        snjytLin = (LinearLayout) view.findViewById(R.id.snjyt_lin);
        yxlyMoreTv = (TextView) view.findViewById(R.id.home_eyxz_gd_tv);


        ll_js_linear = (LinearLayout) view.findViewById(R.id.ll_js_layout);
        countdownView = (CountDownView) view.findViewById(R.id.countdownView);
        rl_kill = (RelativeLayout) view.findViewById(R.id.rl_kill);
        rl_hot = (RelativeLayout) view.findViewById(R.id.rl_hot);
        home_xsms_recyclerview = (RecyclerView) view.findViewById(R.id.home_xsms_recyclerview);
        // The adapter holds killlist itself, so clearing and refilling that list in initData
        // followed by notifyDataSetChanged updates this row.
        spikeAdapter = new HomeSpikeAdapter(killlist, getContext());
        LinearLayoutManager spikeLayout = new LinearLayoutManager(getContext());
        spikeLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_xsms_recyclerview.setLayoutManager(spikeLayout);
        home_xsms_recyclerview.setAdapter(spikeAdapter);
        // Nested scrolling is turned off on each inner RecyclerView so the outer refresh layout
        // handles the scrolling and the lists don't fight it.
        home_xsms_recyclerview.setNestedScrollingEnabled(false);
        spikeAdapter.setOnItemClickListener(new HomeSpikeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isMember is false until a load succeeds, so before the first response every
                // flash-sale item shows the members-only toast.
                if (isMember) {
                    Intent intent = new Intent(getActivity(), SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", killlist.get(position).getGoodsId());
                    bundle.putString("goodsItemId", killlist.get(position).getGoodsItemId());
                    bundle.putString("goodsSeckillId", killlist.get(position).getGoodsSeckillId());
                    // An item is buyable only when stock exists and is not sold out; for example
                    // total 10 and sold 4 gives "pay", total 10 and sold 10 gives "no", and total
                    // 0 always gives "no".
                    if (killlist.get(position).getTotalCount() > 0 && killlist.get(position).getSoldCount() < killlist.get(position).getTotalCount()) {
                        bundle.putString("type", "pay");
                    } else {
                        bundle.putString("type", "no");
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "宝宝，还不是会员，秒杀是会员的特权奥");
                }
            }
        });
        ll_shop_more = (LinearLayout) view.findViewById(R.id.ll_shop_more);
        ll_shop_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SortActivity.class);
                startActivity(intent);
            }
        });
        home_shop_rercycler = (RecyclerView) view.findViewById(R.id.home_shop_recyclerview);
        hotAdapter = new ShopHortFirstAdapter(hotlist, getContext());
        LinearLayoutManager lm4 = new LinearLayoutManager(getContext());
        lm4.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_shop_rercycler.setLayoutManager(lm4);
        home_shop_rercycler.setAdapter(hotAdapter);
        home_shop_rercycler.setNestedScrollingEnabled(false);
        hotAdapter.setOnItemClickListener(new ShopHortFirstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hot goods open the same detail screen as flash-sale items, but with an empty
                // flash-sale id and always with type "pay", with no member check and no stock
                // test.
                Intent intent = new Intent(getActivity(), SpikeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodId", hotlist.get(position).getGoodsId());
                bundle.putString("goodsItemId", hotlist.get(position).getGoodsItemId());
                bundle.putString("goodsSeckillId", "");
                bundle.putString("type", "pay");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ll_js_linear.setOnClickListener(this);
        rl_kill.setOnClickListener(this);
        seachImg.setOnClickListener(this);
        yxlyMoreTv.setOnClickListener(this);
        tv_Share.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.home_tjkc_recyclerview);
        mMZBanner = (MZBannerView) view.findViewById(R.id.banner_normal);
        // The carousel is started before any pages exist; pages are supplied later by setPages in
        // the load callback.
        mMZBanner.start();
        mMZBanner.setBannerPageClickListener(this);
        //下拉刷新
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Sets the gesture type before reloading so result() ends the pull-down animation.
                pullType = "pulldown";
                initData();
                countdownView.stopCountDown();
                // The refresh animation is ended right away instead of waiting for the request, so
                // the spinner does not reflect how long the load takes.
                list_refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //加载更多的方法。
                pullType = "pullup";
                initData();
                countdownView.stopCountDown();
                list_refresh.finishLoadmore();
            }
        });

        // The version check goes through the presenter, while the home content is fetched directly
        // by initData below.
        homePresenter.loadVersion();
        //请求，刷新数据
        initData();
        //团建课程广场
        adapter = new TjkcAdapter(list, getContext());
        LinearLayoutManager lm1 = new LinearLayoutManager(getContext());
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm1);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        //组织服务
        home_recycle_yx = (RecyclerView) view.findViewById(R.id.home_recycle_yx);
        homeYXAdapter = new HomeYXAdapter(homeListyx, getContext());

        // Two columns, so the service cards are laid out in pairs.
        GridLayoutManager lm21 = new GridLayoutManager(mContext, 2);
        home_recycle_yx.setLayoutManager(lm21);
        home_recycle_yx.setAdapter(homeYXAdapter);
        home_recycle_yx.setNestedScrollingEnabled(false);
        homeYXAdapter.setOnItemClickListener(new HomeYXAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, EyxzContentActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets only the item id, under the key "bean", with the type
                // fixed to "pay".
                bundle.putString("bean", homeListyx.get(position).getId());
                bundle.putString("type", "pay");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // One shared dialog instance; every member-only item in this fragment shows it, and its
        // confirm button opens the payment selection fragment.
        vipDialog = VipDialog.getInstance(new VipDialog.OnButtonClickListener() {
            @Override
            public void onClicked() {
                PaySelectNewFragment myFragment = new PaySelectNewFragment();
                frgManager.add(myFragment, PaySelectNewFragment.TAG);
            }

            @Override
            public void onCancleClicked() {

            }
        });
        //九宫格
        home_recycle_grid = (RecyclerView) view.findViewById(R.id.home_recycle_grid);
        homeGridAdapter = new HomeGridAdapter(homeMenuList, getActivity());
        // Four columns for the menu grid; ll_grid, the area highlighted by the second guide, wraps
        // this grid.
        GridLayoutManager lm2 = new GridLayoutManager(mContext, 4);
        home_recycle_grid.setLayoutManager(lm2);
        home_recycle_grid.setAdapter(homeGridAdapter);
        home_recycle_grid.setNestedScrollingEnabled(false);
        homeGridAdapter.setOnItemClickListener(new HomeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Menu items open by exact title match, and any title not listed falls through to
                // the generic detail screen keyed by the item's id.
                if (!homeMenuList.get(position).isIsMemberLook()) {
                    if (homeMenuList.get(position).getTitle().equals("考级")) {
                        VideoKJFragment myFragment = new VideoKJFragment();
                        frgManager.add(myFragment, VideoKJFragment.TAG);
                    } else if (homeMenuList.get(position).getTitle().equals("喜好")) {
                        FaverateFragment myFragment = new FaverateFragment();
                        frgManager.add(myFragment, FaverateFragment.TAG);
                    } else if (homeMenuList.get(position).getTitle().equals("在线课堂")) {
                        Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                        intent.putExtra("url", "http://app.music-edu.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                        startActivity(intent);
                    } else if (homeMenuList.get(position).getTitle().equals("排名")) {
                        OrdersFragment myFragment = new OrdersFragment();
                        frgManager.add(myFragment, OrdersFragment.TAG);
                    } else if (homeMenuList.get(position).getTitle().equals("开心果园")) {
                        Intent intent = new Intent(mContext, FruitTreeActivity.class);
                        startActivity(intent);
                    } else if (homeMenuList.get(position).getTitle().equals("苹果乐园")) {
                        Intent intent = new Intent(mContext, FruitTreeActivity.class);
                        startActivity(intent);
                    } else if (homeMenuList.get(position).getTitle().equals("视频专区")) {
                        VideoXcFragment myFragment = new VideoXcFragment();
                        frgManager.add(myFragment, VideoXcFragment.TAG);
                    } else if (homeMenuList.get(position).getTitle().equals("商城")) {
                        // The shop entry sends an implicit broadcast with this action, so whatever
                        // is registered for it elsewhere does the navigation.
                        Intent mIntent = new Intent("yanxuelvyou");
                        mContext.sendBroadcast(mIntent);
                    } else {
                        Intent intent = new Intent(mContext, GridDetailActivity.class);
                        intent.putExtra("articleId", homeMenuList.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    if (homeMenuList.get(position).getTitle().equals("考级")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            VideoKJFragment myFragment = new VideoKJFragment();
                            frgManager.add(myFragment, VideoKJFragment.TAG);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }
                    } else if (homeMenuList.get(position).getTitle().equals("喜好")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            FaverateFragment myFragment = new FaverateFragment();
                            frgManager.add(myFragment, FaverateFragment.TAG);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }

                    } else if (homeMenuList.get(position).getTitle().equals("在线课堂")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                            intent.putExtra("url", "http://app.music-edu.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                            startActivity(intent);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }
                    } else if (homeMenuList.get(position).getTitle().equals("排名")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            OrdersFragment myFragment = new OrdersFragment();
                            frgManager.add(myFragment, OrdersFragment.TAG);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }

                    } else if (homeMenuList.get(position).getTitle().equals("开心果园")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            Intent intent = new Intent(mContext, FruitTreeActivity.class);
                            startActivity(intent);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }

                    } else if (homeMenuList.get(position).getTitle().equals("视频专区")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            VideoXcFragment myFragment = new VideoXcFragment();
                            frgManager.add(myFragment, VideoXcFragment.TAG);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }

                    } else if (homeMenuList.get(position).getTitle().equals("商城")) {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            Intent mIntent = new Intent("yanxuelvyou");
                            mContext.sendBroadcast(mIntent);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }
                    } else {
                        if (!homeMenuList.get(position).isIsMemberLook()) {
                            Intent intent = new Intent(mContext, GridDetailActivity.class);
                            intent.putExtra("articleId", homeMenuList.get(position).getId());
                            startActivity(intent);
                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }
                    }
                }
            }
        });
        //中学精英相关
        home_recycle_zxjy = (RecyclerView) view.findViewById(R.id.home_recycle_zxjy);
        homeTopAdapter = new HomeTopAdapter(hometop, getContext());
        GridLayoutManager lm8 = new GridLayoutManager(mContext, 2);
        // Each item fills one of the two columns, so items sit two to a row.
        lm8.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        home_recycle_zxjy.setLayoutManager(lm8);
        home_recycle_zxjy.setAdapter(homeTopAdapter);
        home_recycle_zxjy.setNestedScrollingEnabled(false);
        homeTopAdapter.setOnItemClickListener(new HomeTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Members open either title directly; a non-member opens it only when the item is
                // not flagged member-only and otherwise sees the VIP dialog. Titles that match
                // neither name do nothing.
                if (isMember) {
                    if (hometop.get(position).getName().equals("艺术素质测评")) {
                        Intent mIntent = new Intent("suzhiceping");
                        mContext.sendBroadcast(mIntent);
                    } else if (hometop.get(position).getName().equals("在线教育")) {
                        AppToast.show(getActivity(), "敬请期待");
                    }
                } else {
                    if (!hometop.get(position).isIsMemberLook()) {
                        if (hometop.get(position).getName().equals("艺术素质测评")) {
                            Intent mIntent = new Intent("suzhiceping");
                            mContext.sendBroadcast(mIntent);
                        } else if (hometop.get(position).getName().equals("在线教育")) {
                            AppToast.show(getActivity(), "敬请期待");
                        }

                    } else {
                        vipDialog.show(frgManager.getFManager(), "Dialogvip");
                    }
                }
            }
        });


        home_recyclerview_three = (RecyclerView) view.findViewById(R.id.home_recyclerview_three);
        homeThreeAdapter = new HomeThreeAdapter(homeListThree, getContext());
        GridLayoutManager lm5 = new GridLayoutManager(mContext, 2);
        // Header rows (scale 0) and items with scale 1 take the full width of the two columns, and
        // any other scale takes half; for example [item scale 2, header, item scale 1] gives spans
        // 1, 2, 2.
        lm5.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Indexes homeListThree directly, so the list and the adapter's item count must
                // match whenever the layout asks for span sizes.
                if (homeListThree.get(position).getLayoutScale() == 1 || homeListThree.get(position).getLayoutScale() == 0) {
                    return 2;
                }

                return 1;
            }
        });
        home_recyclerview_three.setLayoutManager(lm5);
        home_recyclerview_three.setAdapter(homeThreeAdapter);
        home_recyclerview_three.setNestedScrollingEnabled(false);


        /*最新资讯部分代码*/
        lv_Information = (NoScorllListView) view.findViewById(R.id.lv_home_information);
        lv_Information.setFocusable(false);
        // The list view measures its full height instead of scrolling on its own, and focus is
        // turned off above so it does not take focus from the page.
        home_Adapter = new Home_Modify_Adapter(mContext, infolist, null);
        lv_Information.setAdapter(home_Adapter);
        lv_Information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                Log.i(TAG, "article.getContentType() = " + infolist.get(position).getContentType());
                Log.i(TAG, "title = " + infolist.get(position).getTitle());
                // Videos open in the landscape player with a playback URL built from the article
                // id; everything else opens the article screen, and both receive the same extras.
                if ("VIDEO".equals(infolist.get(position).getContentType())) {
                    intent = new Intent(mContext, PlayVideoLandscapeWebViewActivity.class);
                    intent.putExtra("url", "http://app.music-edu.example/musicProject/phone/article/playVideoUI.do?id=" + infolist.get(position).getId());
                } else {
                    intent = new Intent(mContext, ArticleDetailActivity.class);
                }
                intent.putExtra("articleId", infolist.get(position).getId());
                intent.putExtra("title", infolist.get(position).getTitle());
                intent.putExtra("shareMsgType", "shareArticle");
                // The module and carousel ids are passed empty because these articles are opened
                // from the list, not from a module or a banner.
                intent.putExtra("homePageFunctionalModuleId", "");
                intent.putExtra("carouselFigureId", "");
                startActivity(intent);
            }
        });
        ll_grid = (RelativeLayout) view.findViewById(R.id.ll_grid);
        rl_zhibo = (RelativeLayout) view.findViewById(R.id.rl_zhibo);
        home_zhibo_tv = (TextView) view.findViewById(R.id.home_zhibo_tv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_zhibo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZhiBoListAcitivity.class);
                startActivity(intent);
            }
        });
        // Posting onto the banner delays the guide until the view is attached and laid out, so the
        // highlight can measure the banner's position on screen.
        mMZBanner.post(new Runnable() {
            @Override
            public void run() {
                // The flag is written before the guide is shown, so the guide appears once per
                // install even if it is closed early or the app exits while it is up.
                if (!Boolean.valueOf(PreferencesUtils.getBoolean(getActivity(), "IsHomeTop", false))) {
                    PreferencesUtils.putBoolean(getActivity(), "IsHomeTop", true);
                    showGuideView();
                }
            }
        });

        homeThreeAdapter.setOnItemClickListener(new HomeThreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Members open any module; non-members open only modules not flagged member-only
                // and otherwise see the VIP dialog.
                if (isMember) {
                    Intent intent = new Intent(getContext(), HomeMoudleActivity.class);
                    intent.putExtra("id", homeListThree.get(position).getId());
                    startActivity(intent);
                } else {
                    if (!homeListThree.get(position).isMemberLook()) {
                        Intent intent = new Intent(getContext(), HomeMoudleActivity.class);
                        intent.putExtra("id", homeListThree.get(position).getId());
                        startActivity(intent);
                    } else {
                        vipDialog.show(frgManager.getFManager(), "Dialogvip");
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new TjkcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the course URL from the site prefix, the item's page path and two query
                // values; for example page path "/a.do", student "7" and curriculum "3" give the
                // prefix followed by "/a.do?studentId=7&curriculumId=3".
                String pageUrl = list.get(position).getPageUrl();
                String curriculumId = list.get(position).getCurriculumId();
                Intent intent = new Intent(mContext, SjyybwgActivity.class);
                String studentId = new MmkvCache().getUserId();
                intent.putExtra("title", list.get(position).getCourseName());
                String url = "http://app.music-edu.example/musicProject" + pageUrl + "?studentId=" + studentId + "&curriculumId=" + curriculumId;
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles to the two onboarding overlays, kept from the moment each is created.
     */
    private Guide guide;
    private Guide guide1;
    private Guide guide2;
    private LinearLayout ll_shop_more;

    /**
     * Highlights the banner with a rounded cutout over a dimmed overlay that does not close on
     * outside touches, and chains to the grid guide when it is closed.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mMZBanner)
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
                // The grid guide is skipped when no menu items loaded, since the area it would
                // highlight would be empty.
                if (homeMenuList.size() > 0) {
                    showGuideView2();
                }
            }
        });
        builder.addComponent(new GuidRightUpComponent("会员介绍、直播、APP服务项等"));
        guide2 = builder.createGuide();
        // The location check is turned off so the overlay is drawn even when the target's window
        // position is not checked.
        guide2.setShouldCheckLocInWindow(false);
        guide2.show(getActivity());
    }

    /**
     * Second onboarding step: the same overlay style, pointed at the menu-grid container; it leads
     * to no further step.
     */
    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(ll_grid)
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
            }
        });
        builder.addComponent(new GuidRightUpComponent("苹果树、服务功能介绍"));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }


    /**
     * Backing lists for the course row, the article list, the module grid, the service grid, live
     * items and the menu grid; each is cleared and refilled by a successful load.
     */
    private List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> list = new ArrayList<>();
    private List<NewHomeBean.ObjBean.ArticleListBean> infolist = new ArrayList<>();
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> homeListThree = new ArrayList<>();
    private List<NewHomeBean.ObjBean.OrganizationServeHomeDataListBean> homeListyx = new ArrayList<>();
    private List<NewHomeBean.ObjBean.LiveListBean> homeListzb = new ArrayList<>();
    private List<NewHomeBean.ObjBean.HomePageMenuBaseDataListBean> homeMenuList = new ArrayList<>();
    /**
     * Supplies the student id sent with every home-page request; it is created in onCreate.
     */
    private ICacheUser cacheUser;

    /**
     * Fetches the whole home page in one GET carrying the student id and app version, then on
     * success rebuilds every section in place; errors leave the lists as they were.
     */
    private void initData() {
        try {
            OkGo.<String>get("http://app.music-edu.example/musicProject/phone/appIndex/homePage.do")
                    .params("studentId", cacheUser.getUserId())
                    .params("version", Common.getAppVersionName(getActivity()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The callback can arrive after the fragment has detached; with no
                            // activity, the preference writes and other calls below would fail, so
                            // the response is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            //请求主页动态内容的 所有数据
                            NewHomeBean menu2 = JSON.parseObject(response.body(), NewHomeBean.class);
                            // Only a "success" status updates anything; any other status leaves
                            // every list, the membership flag and the page as they were.
                            if (menu2.getStatus().equals("success")) {
                                //热门模块数据
                                list.clear();
                                list.addAll(menu2.getObj().getPhoneCurriculumData());
                                adapter.notifyDataSetChanged();
                                //中学精英数据

                                hometop.clear();
                                // If reading this section throws, the section is emptied and
                                // hidden instead of aborting the rest of the update.
                                try {
                                    home_recycle_zxjy.setVisibility(View.VISIBLE);
                                    hometop.addAll(menu2.getObj().getZxjyYsszcpBaseDataList());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hometop.clear();
                                    home_recycle_zxjy.setVisibility(View.GONE);
                                }
                                homeTopAdapter.notifyDataSetChanged();
                                //组织/功能模块
                                homeListThree.clear();
                                // A non-empty popup message is saved to preferences so it can be
                                // read elsewhere; an empty one leaves the earlier saved value in
                                // place.
                                if (!menu2.getObj().getWinPopMsg().isEmpty()) {
                                    PreferencesUtils.putString(getActivity(), "winPopMsg", menu2.getObj().getWinPopMsg());
                                }
                                List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> list2 = menu2.getObj().getHomePageFunctionalModuleList();
                                if (list2 != null && list2.size() > 0) {
                                    for (int i = 0; i < list2.size(); i++) {
                                        NewHomeBean.ObjBean.HomePageFunctionalModuleListBean temp = list2.get(i);
                                        // Every module with a header title is preceded by a
                                        // synthetic header entry of layout scale 0, which the span
                                        // lookup draws full width; for example two modules with
                                        // headers "A" and "B" become four rows: header A, module,
                                        // header B, module.
                                        if (StringUtils.isEmpty(temp.getHeaderTitle())) {
                                            homeListThree.add(temp);
                                        } else {
                                            NewHomeBean.ObjBean.HomePageFunctionalModuleListBean mtitle = new NewHomeBean.ObjBean.HomePageFunctionalModuleListBean();
                                            mtitle.setLayoutScale(0);
                                            mtitle.setHeaderTitle(temp.getHeaderTitle());
                                            homeListThree.add(mtitle);
                                            homeListThree.add(temp);
                                        }

                                    }

                                }
                                homeThreeAdapter.notifyDataSetChanged();
                                //秒杀时间

                                try {
                                    // A missing flash-sale rule throws NullPointerException here
                                    // and hides the flash-sale section, but the goods check that
                                    // follows sets its visibility again, so the section shows
                                    // whenever flash-sale goods are present.
                                    long residualTime = (long) menu2.getObj().getFlashSaleRuleData().getResidualTime();
                                    countdownView.setCountTime(residualTime).startCountDown();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    rl_kill.setVisibility(View.GONE);
                                    home_xsms_recyclerview.setVisibility(View.GONE);

                                }
                                //限时秒杀数据
                                killlist.clear();
                                if (menu2.getObj().getGoodsSeckill() != null && menu2.getObj().getGoodsSeckill().size() > 0) {
                                    rl_kill.setVisibility(View.VISIBLE);
                                    home_xsms_recyclerview.setVisibility(View.VISIBLE);
                                    killlist.addAll(menu2.getObj().getGoodsSeckill());
                                    spikeAdapter.notifyDataSetChanged();
                                } else {
                                    rl_kill.setVisibility(View.GONE);
                                    home_xsms_recyclerview.setVisibility(View.GONE);
                                }

                                //爆款数据
                                hotlist.clear();
                                if (menu2.getObj().getGoodsHot() != null && menu2.getObj().getGoodsHot().size() > 0) {
                                    rl_hot.setVisibility(View.VISIBLE);
                                    home_shop_rercycler.setVisibility(View.VISIBLE);
                                    hotlist.addAll(menu2.getObj().getGoodsHot());
                                    hotAdapter.notifyDataSetChanged();
                                } else {
                                    rl_hot.setVisibility(View.GONE);
                                    home_shop_rercycler.setVisibility(View.GONE);
                                }
                                //九宫格
                                homeMenuList.clear();
                                try {
                                    if (menu2.getObj().getHomePageMenuBaseDataList() != null) {
                                        homeMenuList.addAll(menu2.getObj().getHomePageMenuBaseDataList());
                                        homeGridAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                //轮播图数据
                                try {
                                    list_banner.clear();
                                    if (menu2.getObj().getCarouselFigureList() != null && menu2.getObj().getCarouselFigureList().size() > 0) {
                                        list_banner.addAll(menu2.getObj().getCarouselFigureList());
                                        // The carousel gets at least three pages by repeating the
                                        // first item once: one item becomes two pages and two
                                        // items become three pages.
                                        if (list_banner.size() < 3) {
                                            list_banner.add(list_banner.get(0));
                                        }

                                        // New pages and a new holder creator are given on every
                                        // successful load; when no banners come back the list is
                                        // cleared but the pages already shown stay.
                                        mMZBanner.setPages(list_banner, new MZHolderCreator<BannerViewHolder>() {
                                            @Override
                                            public BannerViewHolder createViewHolder() {
                                                return new BannerViewHolder();
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The live list is read but nothing is stored, so live items
                                    // never reach homeListzb.
                                    menu2.getObj().getLiveList();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //组织服务数据
                                homeListyx.clear();
                                if (menu2.getObj().getOrganizationServeHomeDataList() != null) {
                                    homeListyx.addAll(menu2.getObj().getOrganizationServeHomeDataList());
                                }
                                homeYXAdapter.notifyDataSetChanged();
                                //最新资讯数据
                                try {
                                    infolist.clear();
                                    if (menu2.getObj().getArticleList() != null && menu2.getObj().getArticleList().size() > 0) {
                                        infolist.addAll(menu2.getObj().getArticleList());
                                        home_Adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stored last, so membership only changes after every section
                                // above has been rebuilt; the saved copy lets other screens read
                                // it.
                                isMember = menu2.isMember();
                                PreferencesUtils.putBoolean(getActivity(), "isMember", isMember);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the search, share, course-more, service-more, flash-sale header and countdown views
        // get this listener in initView; the other cases run only if this listener is attached
        // elsewhere.
        switch (v.getId()) {
            case R.id.tv_home_seach:
                SearchFragment SearchFragment = new SearchFragment();
                frgManager.add(SearchFragment, com.brisavel.edu.app.activity.SearchFragment.TAG);
                break;
            case R.id.tv_home_share:
                // The share call gets an empty link and the home share title saved in shared
                // preferences.
                String home_url = "";
                PublicMethod_Share.UMengContent(home_url, mContext, spUtil.getData(PublicFinal_Constant.shareTitle_home), 2);
                break;
            case R.id.home_sjyybwg_rela:
                Intent quitIntent = new Intent(mContext, SjyybwgActivity.class);
                startActivity(quitIntent);
                break;
            //资讯点更多
            case R.id.tv_home_more_information:
                Home_More_Information_Fragment home_More_Information_Fragment = new Home_More_Information_Fragment();
                frgManager.add(home_More_Information_Fragment, Home_More_Information_Fragment.TAG);
                break;
            case R.id.home_tjkc_gd_tv:
                Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                intent.putExtra("url", "http://app.music-edu.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                startActivity(intent);
                break;
            case R.id.home_eyxz_gd_tv:
                EyxzFragment EyxzFragment = new EyxzFragment();
                frgManager.add(EyxzFragment, com.brisavel.edu.app.my.fragment.EyxzFragment.TAG);
                break;
            // The flash-sale header and the countdown layout share one members-only check before
            // the flash-sale list opens.
            case R.id.rl_kill:
            case R.id.ll_js_layout:
                if (isMember) {
                    Intent intent1 = new Intent(mContext, SpikeNewActivity.class);
                    startActivity(intent1);
                } else {
                    ToastUtils.show(getActivity(), "宝宝，还不是会员，秒杀是会员的特权奥");
                }
                break;
        }
    }

    @Override
    public View getBaseView() {
        // No base view is supplied; the view is built in onCreateView instead.
        return null;
    }

    @Override
    public void setBanner(List<Home_Modify_Bean.HomeBannerData> banners) {

    }

    @Override
    public void setInformation(List<Home_Modify_Bean.HomeInformationData> informations) {

    }

    @Override
    public void result(int code, String result) {
        // Ends whichever refresh animation pullType says was started, using the value last set by
        // the refresh listener.
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    @Override
    public void showProgress() {
        // A new dialog is created on every call, and the field keeps only the newest one for
        // hideProgress.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel is paused and restarted with the fragment's lifecycle, so it does not page
        // while the screen is hidden.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
    }

    @Override
    public void onPageClick(View view, int position) {
        // Routes by the exact banner title: fixed titles send the shop broadcast or open fixed
        // screens, and any other title opens the banner detail screen.
        if (list_banner != null && list_banner.size() > 0) {
            if (list_banner.get(position).getTitle().equals("今日新品")) {
                Intent mIntent = new Intent("yanxuelvyou");
                mContext.sendBroadcast(mIntent);
            }else if (list_banner.get(position).getTitle().equals("爆品专区")
            || list_banner.get(position).getTitle().equals("自学者")){
                startActivity(new Intent(mContext, MustPersonBuyActivity.class));
            }else if (list_banner.get(position).getTitle().equals("今日秒杀")) {
                startActivity(new Intent(mContext, SpikeNewActivity.class));
            }
            else {
                String url = list_banner.get(position).getLinkUrl();
                // With a link the detail screen gets the URL; with an empty one it gets an empty
                // link and shows the item by id and title.
                if (url.length() > 0) {
                    Log.i(TAG, "title = " + list_banner.get(position).getTitle());
                    Intent intent = new Intent(mContext, BannerDetailActivity.class);
                    intent.putExtra("articleId", list_banner.get(position).getId());
                    intent.putExtra("title", list_banner.get(position).getTitle());
                    intent.putExtra("linkurl", url);
                    startActivity(intent);
                } else {
                    Log.i(TAG, "title = " + list_banner.get(position).getTitle());
                    Intent intent = new Intent(mContext, BannerDetailActivity.class);
                    intent.putExtra("articleId", list_banner.get(position).getId());
                    intent.putExtra("title", list_banner.get(position).getTitle());
                    intent.putExtra("linkurl", "");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Creates one banner page view and loads its image; the carousel calls createView and then
     * onBind for each page it shows.
     */
    public class BannerViewHolder implements MZViewHolder<NewHomeBean.ObjBean.CarouselFigureListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_homeitem, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, NewHomeBean.ObjBean.CarouselFigureListBean data) {
            // 数据绑定
            try {
                com.brisavel.edu.app.widget.CornerTransform transformation = new CornerTransform(context, ScreenUtil.dpToPx(mContext, 10));
                transformation.setExceptCorner(false, false, false, false);
                // Loads the image at the site prefix plus the item's path, resized to 322 by 144,
                // skipping the memory cache, with the default banner drawable shown while loading
                // and on error.
                Glide.with(context)
                        .asBitmap()
                        .load("http://app.music-edu.example/musicProject" + data.getImgURL())
                        .override(322, 144)
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.banner)
                        .error(R.mipmap.banner)
                        .transform(new GlideRoundTransform(context))
                        .into(mImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private HomeThreeAdapter homeThreeAdapter;
    private RecyclerView home_recyclerview_three;
    private TextView home_zhibo_tv;
    private RecyclerView home_recycle_zxjy;
    private HomeTopAdapter homeTopAdapter;
    /**
     * Flash-sale and hot-goods items shared between the adapters and the click handlers, refilled
     * by each successful load.
     */
    private List<NewHomeBean.ObjBean.GoodsSeckillsBean> killlist = new ArrayList<>();
    private List<NewHomeBean.ObjBean.GoodsHotBean> hotlist = new ArrayList<>();
    private boolean isShow = false;
    private List<NewHomeBean.ObjBean.ZxjyYsszcpBaseDataListBean> hometop = new ArrayList<>();
    /**
     * Member status from the last successful load; false until then, which gates flash sales and
     * member-only items.
     */
    private boolean isMember = false;

}
