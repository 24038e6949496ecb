/*
 * Builds and drives the app's home screen: it inflates one scrolling layout, covers it with a
 * shimmer skeleton, and fills a banner, menu grid, flash-sale and hot-goods rows, course grid,
 * live list, article list and module sections from a single JSON response. The lists behind these
 * sections are fields handed to their adapters once in initView; initData fetches the page with
 * OkGo, parses it with fastjson into NewHomeBean, clears and refills those same lists, notifies
 * the adapters, then hides the skeleton and starts the banner. Taps open activities, push
 * fragments through FrgManager, or send broadcasts carrying an action string, and many first check
 * a stored user id, a per-item member flag or isMember, showing a login dialog or the VIP dialog
 * instead. onAttach must run first, because mContext, set there, is what onCreate uses to build
 * the fragment manager helper, presenter and user cache that initView and initData depend on.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.KeChengActivity;
import com.brisavel.edu.app.activity.MustPersonBuyActivity;
import com.brisavel.edu.app.activity.SearchFragment;
import com.brisavel.edu.app.activity.jinjuan.JinJuanActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.im.activity.ChatRoomActivity;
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
import com.brisavel.edu.app.main.adapter.ZhiBoAdapter;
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
import com.brisavel.edu.app.util.NoScorllRecyclerView;
import com.brisavel.edu.app.util.PermissionUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.YesOrNoDialogCheckUtil;
import com.brisavel.edu.app.videoxc.VideoKJFragment;
import com.brisavel.edu.app.videoxc.VideoXcFragment;
import com.brisavel.edu.app.videoxc.adapter.TjkcAdapter;
import com.brisavel.edu.app.view.LoginDialog;
import com.brisavel.edu.app.widget.CornerTransform;
import com.brisavel.edu.app.widget.CountDownView;
import com.brisavel.edu.app.widget.guideview.GuidRightUpComponent;
import com.brisavel.edu.app.widget.guideview.Guide;
import com.brisavel.edu.app.widget.guideview.GuideBuilder;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页副本
 **/
public class Modify_Home_Fragment extends BaseFragment implements IHomeModifyView, View.OnClickListener, MZBannerView.BannerPageClickListener {
    /**
     * Holds the class's fully qualified name and is used as the log tag in gotoJemp and
     * onPageClick.
     */
    public static String TAG = Modify_Home_Fragment.class.getName();
    private Home_Modify_Adapter home_Adapter;
    private SmartRefreshLayout list_refresh;
    private MZBannerView mMZBanner;
    /**
     * Read by result() to decide whether the refresh header or the load-more footer is finished;
     * the refresh listener sets it to "pulldown".
     */
    private String pullType = "pulldown";
    private NoScorllListView lv_Information;
    /**
     * Created in onCreate from the host activity; it pushes the fragments opened from this screen
     * and supplies the FragmentManager that the VIP dialog is shown with.
     */
    private FrgManager frgManager;
    private NoScorllRecyclerView home_recyclerview_three;
    private VipDialog vipDialog;               //VIP 会员提示弹框
    /**
     * Set once an article row's image is tapped; after that, taps on the row's other views also
     * open the article, because the adapter callback checks this flag for any view id other than
     * the image.
     */
    private boolean imgClick;
    private RecyclerView recyclerView;
    private boolean isShow = false;
    private RelativeLayout rl_yxlv;
    private TjkcAdapter adapter;
    private TextView tv_one;
    private ImageView tv_Share, tv_More_Information, tv__more_informationvideo;                        //更多咨询
    /**
     * The host activity captured in onAttach; used as the Context for intents and broadcasts and
     * cast to MainActivity in onCreate and in the data callback.
     */
    private Activity mContext;
    /**
     * Preference wrapper over the SHARE_MSG_DATA store; supplies the share title in onClick and
     * the membership value read in onResume.
     */
    private SharePreference_Simple spUtil;
    /**
     * Placeholder shimmer bound over llAll in onCreateView and hidden from both the success and
     * error paths of initData's callback.
     */
    private ViewSkeletonScreen skeletonScreen;
    RelativeLayout home_more_information_view;    //更多咨询讯
    /**
     * Root view cached across onCreateView calls so the layout is inflated, wired and loaded only
     * once per fragment instance.
     */
    private View view_softView;
    /**
     * Membership flag: set from the server response in initData and re-read from spUtil in
     * onResume; when true, the top entries and module items open without checking each item's own
     * member-only flag.
     */
    private boolean isMember = false;
    private View view_search;
    private LinearLayout seachImg;
    private ProgressDialog dialog;
    /**
     * Counts down the flash-sale time received in initData; stopped on pull-to-refresh and torn
     * down in onDestroy.
     */
    private CountDownView countdownView;    //倒计时
    private RelativeLayout rl_kill, rl_zhibo, rl_hot;
    /**
     * Course data for the three-column recommended grid; this list object is owned by TjkcAdapter
     * too, so initData must clear and refill it in place rather than replace it.
     */
    private List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> list = new ArrayList<>();
    /**
     * Article rows for the information list; shared with home_Adapter and read by gotoJemp by row
     * index.
     */
    private List<NewHomeBean.ObjBean.ArticleListBean> infolist = new ArrayList<>();
    /**
     * Banner pages from the last successful response; onPageClick indexes into it with the
     * banner's page position.
     */
    private List<NewHomeBean.ObjBean.CarouselFigureListBean> list_banner = new ArrayList<>();
    private LinearLayout llAll;
    /**
     * User cache created in onCreate; its user id is sent as studentId by initData and appended to
     * the web page opened by initJinRun.
     */
    private ICacheUser cacheUser;
    Intent intent;
    private HomeSpikeAdapter spikeAdapter;

    private HomeYXAdapter homeYXAdapter;
    private HomeGridAdapter homeGridAdapter;
    private HomeThreeAdapter homeThreeAdapter;
    private ZhiBoAdapter zhiBoAdapter;
    private HomeTopAdapter homeTopAdapter;
    private ShopHortFirstAdapter hotAdapter;

    private RelativeLayout ll_grid;
    private RelativeLayout rlLeft, rlRight;
    private IHomePresenter homePresenter;
    private final String LOAD_DATA_URL = "http://app.example/musicProject/phone/bottomMenuPage/homePage.do";
    private TextView yxlyMoreTv;

    /**
     * Horizontal and grid lists for the institution services, live sessions, hot goods, top
     * entries, flash-sale goods and the menu grid, each bound to one of the shared lists below.
     */
    private RecyclerView home_recycle_yx,
            home_recycle_zhibo, home_shop_rercycler,
            home_recycle_zxjy, home_xsms_recyclerview,
            home_recycle_grid;

    private LinearLayout snjytLin, ll_js_linear, ll_shop_more;
    /**
     * Section lists filled by initData and read by the click handlers by position; each is the
     * same object handed to its adapter, so position n in an adapter is element n here.
     */
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> homeListThree = new ArrayList<>();
    private List<NewHomeBean.ObjBean.OrganizationServeHomeDataListBean> homeListyx = new ArrayList<>();
    private List<NewHomeBean.ObjBean.LiveListBean> homeListzb = new ArrayList<>();
    private List<NewHomeBean.ObjBean.HomePageMenuBaseDataListBean> homeMenuList = new ArrayList<>();
    private List<NewHomeBean.ObjBean.GoodsSeckillsBean> killlist = new ArrayList<>();
    private List<NewHomeBean.ObjBean.GoodsHotBean> hotlist = new ArrayList<>();
    private TextView home_zhibo_tv;
    private List<NewHomeBean.ObjBean.ZxjyYsszcpBaseDataListBean> hometop = new ArrayList<>();

    /**
     * Uses the Activity overload of onAttach to keep the host as mContext before onCreate runs,
     * and builds the preference wrapper that onClick and onResume read.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every step below needs mContext from onAttach; if any step throws, the exception is
        // printed and the following steps are skipped.
        super.onCreate(savedInstanceState);
        try {
            // The cast requires the host to be MainActivity; a different host throws
            // ClassCastException, which the catch below swallows.
            frgManager = new FrgManager((MainActivity) mContext);
            homePresenter = new Home_Modify_Presenter(mContext, this);
            spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
            cacheUser = new MmkvCache();
            // Runs once per fragment creation, so the notification prompt can appear each time the
            // home fragment is recreated until the user opts out.
            openNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //提示用户打开通知权限
    private void openNotify() {
        // Both conditions must hold: with notifications already enabled, or with the opt-out
        // stored by an earlier dialog, no dialog is shown.
        if (!PermissionUtil.isNotificationEnabled(mContext.getApplicationContext()) && !CacheUtils.getIsNotification(mContext)) {
            YesOrNoDialogCheckUtil.getInstance().showDialog(mContext, "建议开启通知权限", "下次不再提示", isCheck -> {
                CacheUtils.putIsNotification(mContext, isCheck);
                PermissionUtil.toSetting(mContext);
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownView.destoryCountDownView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view_softView == null) {
                view_softView = inflater.inflate(R.layout.fragment_home_modify, container, false);
                //点击空白处收起键盘
                setupUI(view_softView, mContext);
                initView(view_softView);

                llAll = view_softView.findViewById(R.id.ll_all);
                // The skeleton covers llAll with the placeholder layout, drawing a shimmer at a
                // 20-degree angle over a 1000 ms cycle, and stays until initData's callback hides
                // it.
                skeletonScreen = Skeleton.bind(llAll).load(R.layout.fragment_home_modify_gujia)
                        .shimmer(true)
                        .angle(20)
                        .duration(1000)
                        .show();
            }
            return view_softView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when inflation or setup throws; the fragment then has no view.
        return null;
    }

    /**
     * 隐藏键盘的方法
     */
    public void hideSoftKeyboard(View view, Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively attaches a touch listener to each view in the tree except EditText, so touching
     * anywhere outside an input hides the keyboard while touching an input keeps it open.
     */
    public void setupUI(View view, Activity activity) {
        try {
            // 设置一个监听,隐藏软件盘
            if (!(view instanceof EditText)) {
                // setOnTouchListener replaces any touch listener the view already had; click
                // listeners set later in initView are unaffected.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(view, activity);
                        // Returning false leaves the touch unconsumed, so the view's own click and
                        // scroll handling still runs after the keyboard is hidden.
                        return false;
                    }
                });
            }

            // 如果是一个viewgroup,如果里面嵌套了多个组件,遍历里面所用组件.
            if (view instanceof ViewGroup) {
                // Depth-first recursion: for a layout nested three levels deep the method calls
                // itself through each child group down to every leaf.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    setupUI(innerView, activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views, builds each adapter over its shared list, registers the click handlers
     * and starts the first load; exceptions anywhere stop the remaining wiring and are printed.
     */
    private void initView(View inflate) {
        try {
            rlLeft = inflate.findViewById(R.id.rl_left);
            rlRight = inflate.findViewById(R.id.rl_right);
            rlLeft.setOnClickListener(this);
            rlRight.setOnClickListener(this);
            home_more_information_view = inflate.findViewById(R.id.home_more_information_view);
            tv_More_Information = inflate.findViewById(R.id.tv_home_more_information);
            tv_More_Information.setOnClickListener(this);
            tv__more_informationvideo = inflate.findViewById(R.id.home_tjkc_gd_tv);
            tv__more_informationvideo.setOnClickListener(this);
            list_refresh = (SmartRefreshLayout) inflate.findViewById(R.id.list_refresh);
            tv_Share = (ImageView) inflate.findViewById(R.id.tv_home_share);
            seachImg = (LinearLayout) inflate.findViewById(R.id.tv_home_seach);
            rl_yxlv = (RelativeLayout) inflate.findViewById(R.id.rl_yxlv);
            tv_one = (TextView) inflate.findViewById(R.id.tv_one);
            snjytLin = inflate.findViewById(R.id.snjyt_lin);
            yxlyMoreTv = (TextView) inflate.findViewById(R.id.home_eyxz_gd_tv);

            ll_js_linear = inflate.findViewById(R.id.ll_js_layout);
            countdownView = inflate.findViewById(R.id.countdownView);
            rl_kill = inflate.findViewById(R.id.rl_kill);
            rl_hot = inflate.findViewById(R.id.rl_hot);
            home_xsms_recyclerview = inflate.findViewById(R.id.home_xsms_recyclerview);
            // Flash-sale goods in a horizontal list; nested scrolling is turned off so the list
            // does not compete with the refresh layout's vertical scroll.
            spikeAdapter = new HomeSpikeAdapter(killlist, getContext());
            LinearLayoutManager linearLayoutManager_five = new LinearLayoutManager(getContext());
            linearLayoutManager_five.setOrientation(RecyclerView.HORIZONTAL);
            home_xsms_recyclerview.setLayoutManager(linearLayoutManager_five);
            home_xsms_recyclerview.setAdapter(spikeAdapter);
            home_xsms_recyclerview.setNestedScrollingEnabled(false);
            spikeAdapter.setOnItemClickListener((view, position) -> {
                Intent Intent_ = new Intent(getActivity(), SpikeDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the goods, item and seckill ids of the tapped
                // flash-sale entry.
                bundle.putString("goodId", killlist.get(position).getGoodsId());
                bundle.putString("goodsItemId", killlist.get(position).getGoodsItemId());
                bundle.putString("goodsSeckillId", killlist.get(position).getGoodsSeckillId());
                // Purchasable only when there is stock and not all of it is sold: total 10 and
                // sold 3 gives "pay", total 10 and sold 10 gives "no", total 0 gives "no".
                if (killlist.get(position).getTotalCount() > 0 && killlist.get(position).getSoldCount() < killlist.get(position).getTotalCount()) {
                    bundle.putString("type", "pay");
                } else {
                    bundle.putString("type", "no");
                }
                Intent_.putExtras(bundle);
                startActivity(Intent_);
            });

            ll_shop_more = inflate.findViewById(R.id.ll_shop_more);
            ll_shop_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent Intent_ = new Intent(getActivity(), SortActivity.class);
                    startActivity(Intent_);
                }
            });
            home_shop_rercycler = inflate.findViewById(R.id.home_shop_recyclerview);
            hotAdapter = new ShopHortFirstAdapter(hotlist, getContext());
            LinearLayoutManager linearLayoutManager_shop = new LinearLayoutManager(getContext());
            linearLayoutManager_shop.setOrientation(RecyclerView.HORIZONTAL);
            home_shop_rercycler.setLayoutManager(linearLayoutManager_shop);
            home_shop_rercycler.setAdapter(hotAdapter);
            home_shop_rercycler.setNestedScrollingEnabled(false);

            hotAdapter.setOnItemClickListener(new ShopHortFirstAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent Intent_ = new Intent(getActivity(), SpikeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", hotlist.get(position).getGoodsId());
                    bundle.putString("goodsItemId", hotlist.get(position).getGoodsItemId());
                    // Hot goods open the same detail screen without a seckill id and always as
                    // purchasable.
                    bundle.putString("goodsSeckillId", "");
                    bundle.putString("type", "pay");
                    Intent_.putExtras(bundle);
                    startActivity(Intent_);
                }
            });

            ll_js_linear.setOnClickListener(this);
            rl_kill.setOnClickListener(this);
            seachImg.setOnClickListener(this);
            yxlyMoreTv.setOnClickListener(this);
            tv_Share.setOnClickListener(this);
            recyclerView = (RecyclerView) inflate.findViewById(R.id.home_tjkc_recyclerview);
            mMZBanner = inflate.findViewById(R.id.banner_normal);
            mMZBanner.setBannerPageClickListener(this);
            // Only pull-down refresh is enabled, so the load-more branch in result() is not
            // triggered from this screen.
            list_refresh.setEnableLoadMore(false);
            list_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pullType = "pulldown";
                    pullType = "pulldown";
                    initData();
                    countdownView.stopCountDown();
                    list_refresh.finishRefresh();
                }
            });
            // Asks the presenter for version data; the presenter reports back through the
            // IHomeModifyView methods of this fragment.
            homePresenter.loadVersion();
            // Starts the network load before some adapters below exist; this relies on the
            // asynchronous response being handled after initView has returned, when adapter,
            // homeYXAdapter and the others are already set.
            initData();
            adapter = new TjkcAdapter(list, getContext());
            // Three columns for the recommended courses grid.
            GridLayoutManager girdManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(girdManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            home_recycle_yx = inflate.findViewById(R.id.home_recycle_yx);
            homeYXAdapter = new HomeYXAdapter(homeListyx, getContext());
            // Two columns for the institution services grid; a tap opens the content screen with
            // the entry's id under the key "bean".
            GridLayoutManager girdManager1 = new GridLayoutManager(mContext, 2);
            home_recycle_yx.setLayoutManager(girdManager1);
            home_recycle_yx.setAdapter(homeYXAdapter);
            home_recycle_yx.setNestedScrollingEnabled(false);
            homeYXAdapter.setOnItemClickListener((view, position) -> {
                Intent Intent_ = new Intent(mContext, EyxzContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bean", homeListyx.get(position).getId());
                bundle.putString("type", "pay");
                Intent_.putExtras(bundle);
                startActivity(Intent_);
            });
            // One dialog instance reused by every member-only tap; its confirm button pushes the
            // payment selection fragment and its cancel callback does nothing.
            vipDialog = VipDialog
                    .getInstance(new VipDialog.OnButtonClickListener() {
                        @Override
                        public void onClicked() {
                            PaySelectNewFragment paySelectNewFragment = new PaySelectNewFragment();
                            frgManager.add(paySelectNewFragment, PaySelectNewFragment.TAG);
                        }

                        @Override
                        public void onCancleClicked() {

                        }
                    });
            home_recycle_grid = inflate.findViewById(R.id.home_recycle_grid);
            homeGridAdapter = new HomeGridAdapter(homeMenuList, getActivity());
            // Four columns for the menu grid built from homeMenuList.
            GridLayoutManager girdManager_three = new GridLayoutManager(mContext, 4);
            home_recycle_grid.setLayoutManager(girdManager_three);
            home_recycle_grid.setAdapter(homeGridAdapter);
            home_recycle_grid.setNestedScrollingEnabled(false);

            homeGridAdapter.setOnItemClickListener(new HomeGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This branch handles items whose member-only flag is off; the else branch
                    // below handles member-only items.
                    if (!homeMenuList.get(position).isIsMemberLook()) {
                        if (homeMenuList.get(position).getTitle().equals("考级")) {
                            VideoKJFragment paySelectNewFragment = new VideoKJFragment();
                            frgManager.add(paySelectNewFragment, VideoKJFragment.TAG);
                        } else if (homeMenuList.get(position).getTitle().equals("喜好")) {
                            FaverateFragment fragment = new FaverateFragment();
                            frgManager.add(fragment, FaverateFragment.TAG);
                        } else if (homeMenuList.get(position).getTitle().contains("金睿")) {
                            // Titles containing 金睿 open a web page keyed by the menu item's id
                            // rather than a native screen.
                            initJinRun(homeMenuList.get(position).getId(), homeMenuList.get(position).getTitle());
                        } else if (homeMenuList.get(position).getTitle().equals("在线课堂")) {
                            Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                            // The online class page gets the cached user id as studentId, read
                            // from a new MmkvCache instance.
                            intent.putExtra("url", "http://app.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                            intent.putExtra("title", "在线课堂");
                            startActivity(intent);
                        } else if (homeMenuList.get(position).getTitle().equals("排名")) {
                            OrdersFragment ordersFragment = new OrdersFragment();
                            frgManager.add(ordersFragment, OrdersFragment.TAG);
                        } else if (homeMenuList.get(position).getTitle().equals("开心果园")) {
                            Intent intent = new Intent(mContext, FruitTreeActivity.class);
                            startActivity(intent);
                        } else if (homeMenuList.get(position).getTitle().equals("视频专区")) {
                            VideoXcFragment videoXcFragment = new VideoXcFragment();
                            frgManager.add(videoXcFragment, VideoXcFragment.TAG);
                        } else if (homeMenuList.get(position).getTitle().equals("商城")) {
                            // The shop entry sends a broadcast with this action string instead of
                            // starting a screen; whatever receiver is registered for that action
                            // does the navigation.
                            Intent intent = new Intent("yanxuelvyou");
                            mContext.sendBroadcast(intent);
                        } else if (homeMenuList.get(position).getTitle().equals("苹果乐园")) {
                            Intent intent = new Intent(mContext, FruitTreeActivity.class);
                            startActivity(intent);
                        } else if (homeMenuList.get(position).getTitle().contains("衡水金卷")
                                || "金音金卷".equals(homeMenuList.get(position).getTitle())) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                Intent intent = new Intent(mContext, JinJuanActivity.class);
                                intent.putExtra("title", homeMenuList.get(position).getTitle());
                                startActivity(intent);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }

                        } else {
                            // Any title not matched above falls through to the generic detail
                            // screen, keyed by the menu item's id as articleId.
                            Intent intent = new Intent(mContext, GridDetailActivity.class);
                            intent.putExtra("articleId", homeMenuList.get(position).getId());
                            startActivity(intent);
                        }
                    } else {
                        // Reached only for menu items whose member-only flag is set.
                        if (homeMenuList.get(position).getTitle().equals("考级")) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                VideoKJFragment paySelectNewFragment = new VideoKJFragment();
                                frgManager.add(paySelectNewFragment, VideoKJFragment.TAG);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }
                        } else if (homeMenuList.get(position).getTitle().equals("喜好")) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                FaverateFragment fragment = new FaverateFragment();
                                frgManager.add(fragment, FaverateFragment.TAG);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }

                        } else if (homeMenuList.get(position).getTitle().equals("在线课堂")) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                                intent.putExtra("url", "http://app.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                                intent.putExtra("title", "在线课堂");
                                startActivity(intent);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }

                        } else if (homeMenuList.get(position).getTitle().equals("排名")) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                OrdersFragment ordersFragment = new OrdersFragment();
                                frgManager.add(ordersFragment, OrdersFragment.TAG);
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
                                VideoXcFragment videoXcFragment = new VideoXcFragment();
                                frgManager.add(videoXcFragment, VideoXcFragment.TAG);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }

                        } else if (homeMenuList.get(position).getTitle().equals("商城")) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                Intent intent = new Intent("yanxuelvyou");
                                mContext.sendBroadcast(intent);
                            } else {
                                vipDialog.show(frgManager.getFManager(), "Dialogvip");
                            }

                        } else if (homeMenuList.get(position).getTitle().contains("衡水金卷")
                                || "金音金卷".equals(homeMenuList.get(position).getTitle())) {
                            if (!homeMenuList.get(position).isIsMemberLook()) {
                                Intent intent = new Intent(mContext, JinJuanActivity.class);
                                intent.putExtra("title", homeMenuList.get(position).getTitle());
                                mContext.sendBroadcast(intent);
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

            home_recycle_zxjy = inflate.findViewById(R.id.home_recycle_zxjy);
            homeTopAdapter = new HomeTopAdapter(hometop, getContext());
            // One span per row with every position taking that one span, so the top entries stack
            // vertically like a plain list.
            GridLayoutManager girdManager44 = new GridLayoutManager(mContext, 1);
            girdManager44.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            home_recycle_zxjy.setLayoutManager(girdManager44);
            home_recycle_zxjy.setAdapter(homeTopAdapter);
            home_recycle_zxjy.setNestedScrollingEnabled(false);
            homeTopAdapter.setOnItemClickListener(new HomeTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.e("BBBBB", hometop.get(position).getId());
                    // Members open entries directly; non-members open them only when the item is
                    // not marked member-only and otherwise see the VIP dialog.
                    if (isMember) {
                        // The assessment entry is recognised by either of two names or by one
                        // fixed id, and opens via the "suzhiceping" broadcast.
                        if (hometop.get(position).getName().equals("艺术素质测评") || "点击开启测评之旅".equals(hometop.get(position).getName()) || "2c9f61f170ba14e30170ba1843530004".equals(hometop.get(position).getId())) {
                            Intent intent = new Intent("suzhiceping");
                            mContext.sendBroadcast(intent);
                        } else if (hometop.get(position).getName().equals("在线教育")) {
                            Intent intent = new Intent(mContext, ZhiBoListAcitivity.class);
                            startActivity(intent);
                        }

                    } else {
                        if (!hometop.get(position).isIsMemberLook()) {
                            if (hometop.get(position).getName().equals("艺术素质测评") || "点击开启测评之旅".equals(hometop.get(position).getName()) || "2c9f61f170ba14e30170ba1843530004".equals(hometop.get(position).getId())) {
                                Intent intent = new Intent("suzhiceping");
                                mContext.sendBroadcast(intent);
                            } else if (hometop.get(position).getName().equals("在线教育")) {
                                Intent intent = new Intent(mContext, ZhiBoListAcitivity.class);
                                startActivity(intent);
                            }

                        } else {
                            vipDialog.show(frgManager.getFManager(), "Dialogvip");
                        }
                    }

                }
            });

            home_recyclerview_three = inflate.findViewById(R.id.rv_jinyin);
            homeThreeAdapter = new HomeThreeAdapter(homeListThree, getContext());
            // Two-column grid whose row layout is decided per item by the span lookup below.
            GridLayoutManager girdManager_four = new GridLayoutManager(mContext, 2);
            girdManager_four.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Layout scale 0 or 1 takes both columns and any other value takes one: scales
                    // 1, 2, 2 give one full-width row followed by two half-width items side by
                    // side.
                    return (homeListThree.get(position).getLayoutScale() == 1 || homeListThree.get(position).getLayoutScale() == 0) ? 2 : 1;
                }
            });
            home_recyclerview_three.setLayoutManager(girdManager_four);
            home_recyclerview_three.setAdapter(homeThreeAdapter);

            lv_Information = (NoScorllListView) inflate.findViewById(R.id.lv_home_information);
            lv_Information.setFocusable(false);

            // The adapter reports the tapped row index and the id of the view tapped in it; the
            // image always opens the article, other views only after an image tap has set
            // imgClick.
            home_Adapter = new Home_Modify_Adapter(mContext, infolist, (index, items) -> {
                switch (items) {
                    case R.id.img_home_item:
                        imgClick = true;
                        gotoJemp(index);
                        break;
                    default:
                        if (imgClick) {
                            gotoJemp(index);
                        }
                        break;
                }
            });
            lv_Information.setAdapter(home_Adapter);

            ll_grid = inflate.findViewById(R.id.ll_grid);

            rl_zhibo = inflate.findViewById(R.id.rl_zhibo);
            home_zhibo_tv = inflate.findViewById(R.id.home_zhibo_tv);
            home_recycle_zhibo = inflate.findViewById(R.id.home_recycle_zhibo);

            // Live sessions shown horizontally; the header text opens the full live list and a row
            // opens the chat room for that session.
            zhiBoAdapter = new ZhiBoAdapter(homeListzb, getActivity());
            LinearLayoutManager linearLayoutManager_four = new LinearLayoutManager(getContext());
            linearLayoutManager_four.setOrientation(RecyclerView.HORIZONTAL);
            home_recycle_zhibo.setLayoutManager(linearLayoutManager_four);
            home_recycle_zhibo.setNestedScrollingEnabled(false);
            home_recycle_zhibo.setAdapter(zhiBoAdapter);

            home_zhibo_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ZhiBoListAcitivity.class);
                    startActivity(intent);
                }
            });

            zhiBoAdapter.setOnItemClickListener(new ZhiBoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    Bundle bundle = new Bundle();
                    // The chat room receives the live notice id under "mode" and false under
                    // "EXTRA_MODE".
                    bundle.putSerializable("mode", homeListzb.get(position).getLiveNoticeId());
                    bundle.putBoolean("EXTRA_MODE", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });


            homeThreeAdapter.setOnItemClickListener(new HomeThreeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Members open the module screen directly; non-members open it only for items
                    // not marked member-only, otherwise the VIP dialog appears.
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
            // A course tap needs a stored user id under "userid_key"; without one a login dialog
            // is shown and the course opens only when its callback reports null data.
            adapter.setOnItemClickListener((view, position) -> {
                if (StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    //未登录
                    LoginDialog loginDialog = new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(data -> {
                        if (data == null) {
                            String pageUrl = list.get(position).getPageUrl();
                            String curriculumId = list.get(position).getCurriculumId();
                            Intent intent = new Intent(mContext, SjyybwgActivity.class);
                            String userId = new MmkvCache().getUserId();
                            intent.putExtra("title", list.get(position).getCourseName());
                            // The page URL is the musicProject base path plus the course's pageUrl
                            // and two query parameters: pageUrl "/a.do", user "u1" and course "c9"
                            // give base path + "/a.do?studentId=u1&curriculumId=c9".
                            intent.putExtra("url", "http://app.example/musicProject" + pageUrl + "?studentId=" + userId + "&curriculumId=" + curriculumId);
                            startActivity(intent);
                        }
                    });

                } else {
                    //已经登录
                    String pageUrl = list.get(position).getPageUrl();
                    String curriculumId = list.get(position).getCurriculumId();
                    Intent intent = new Intent(mContext, SjyybwgActivity.class);
                    String userId = new MmkvCache().getUserId();
                    intent.putExtra("title", list.get(position).getCourseName());
                    intent.putExtra("url", "http://app.example/musicProject" + pageUrl + "?studentId=" + userId + "&curriculumId=" + curriculumId);
                    startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转
     */
    private void gotoJemp(int index) {
        try {
            Log.i(TAG, "article.getContentType() = " + infolist.get(index).getContentType());
            Log.i(TAG, "title = " + infolist.get(index).getTitle());
            Intent intent;
            // 视频播放Activity
            if ("VIDEO".equals(infolist.get(index).getContentType())) {
                intent = new Intent(mContext,
                        PlayVideoLandscapeWebViewActivity.class);
                intent.putExtra("url", "http://app.example/musicProject/phone/article/playVideoUI.do?id=" + infolist.get(index).getId());
            } else {// 文本类型新闻
                intent = new Intent(mContext, ArticleDetailActivity.class);

            }
            // These extras are added for both screen types; the module and carousel ids are sent
            // empty because the tap came from the article list.
            intent.putExtra("articleId", infolist.get(index).getId());
            intent.putExtra("title", infolist.get(index).getTitle());
            intent.putExtra("shareMsgType", "shareArticle");
            intent.putExtra("homePageFunctionalModuleId", "");
            intent.putExtra("carouselFigureId", "");
            startActivity(intent);
        } catch (Exception e) {
            // An index outside infolist throws inside the try and is only printed, so the tap does
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Opens a web page whose URL carries the cached user id as studentId and the tapped menu
     * item's id as homePageMenuId, with the menu title as the screen title.
     */
    private void initJinRun(String homePageMenuId, String title) {
        try {
            Intent intent;
            intent = new Intent(mContext, PlayVideoWebViewActivity.class);
            intent.putExtra("url", "http://app.example/musicProject/phone/largeTextTransmitter/index.do?studentId=" + cacheUser.getUserId() + "&homePageMenuId=" + homePageMenuId);
            intent.putExtra("title", title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First step of the guide overlay: highlights the banner with rounded corners and a partly
     * transparent overlay, and on dismissal chains to the menu-grid guide only when menu items
     * were loaded.
     */
    public void showGuideView() {
        try {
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
                    // The second guide targets ll_grid, so it is skipped when the menu list is
                    // empty and the grid has nothing to point at.
                    if (homeMenuList.size() > 0) {
                        showGuideView2();
                    }
                }
            });
            //添加文字描述组件
            builder.addComponent(new GuidRightUpComponent("会员介绍、直播、APP服务项等"));
            guide2 = builder.createGuide();
            guide2.setShouldCheckLocInWindow(false);
            guide2.show(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second guide step, highlighting the menu grid area; its dismissal does nothing further, so
     * the chain started in showGuideView ends here.
     */
    public void showGuideView2() {
        try {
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
            //添加文字描述组件
            builder.addComponent(new GuidRightUpComponent("苹果树、服务功能介绍"));
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(false);
            guide.show(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guide over the live list with a darker overlay; unlike the other two it is not wrapped in a
     * try block, so a failure here propagates to the caller.
     */
    public void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(home_recycle_zhibo)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Dismissing this guide stores "guide_home" as true in preferences.
                PreferencesUtils.putBoolean(getActivity(), "guide_home", true);
            }
        });
        //添加文字描述组件
        builder.addComponent(new GuidRightUpComponent("艺术测试测评、直播等"));
        guide1 = builder.createGuide();
        guide1.setShouldCheckLocInWindow(false);
        guide1.show(getActivity());
    }

    /**
     * References to the guides currently created by the three showGuideView methods, one field per
     * method.
     */
    private Guide guide2;
    private Guide guide1;
    private Guide guide;

    /**
     * Requests the home page with the user id and app version, then on a "success" status clears
     * and refills every section list, updates visibility, stores popup messages and the member
     * flag and informs MainActivity; on any response it hides the skeleton and starts the banner.
     */
    private void initData() {
        try {
            LogUtils.d("GGG" + "  uid: " + cacheUser.getUserId());
            OkGo.<String>get("http://app.example/musicProject/phone/appIndex/homePage.do")
                    .params("studentId", cacheUser.getUserId())
                    .params("version", Common.getAppVersionName(getActivity()))
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Response<String> response) {
                            // A failed request only removes the skeleton; the lists keep whatever
                            // they held before, so a failed refresh leaves the previous content on
                            // screen.
                            super.onError(response);
                            skeletonScreen.hide();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The body is parsed as a whole into NewHomeBean; each section below
                            // reads one field of its obj.
                            NewHomeBean newHomeBean = JSON.parseObject(response.body(), NewHomeBean.class);
                            if (newHomeBean.getStatus().equals("success")) {
                                //列表
                                list.clear();
                                list.addAll(newHomeBean.getObj().getPhoneCurriculumData());
                                adapter.notifyDataSetChanged();
                                //顶部
                                hometop.clear();
                                try {
                                    home_recycle_zxjy.setVisibility(View.GONE);
                                    if (newHomeBean.getObj().getZxjyYsszcpBaseDataList() != null) {
                                        for (int x = 0; x < newHomeBean.getObj().getZxjyYsszcpBaseDataList().size(); x++) {
                                            // Entries named 在线教育 are dropped from the top section;
                                            // if copying throws, the partly filled list is cleared
                                            // so the adapter never shows half a section.
                                            if (!newHomeBean.getObj().getZxjyYsszcpBaseDataList().get(x).getName().equals("在线教育")) {
                                                hometop.add(newHomeBean.getObj().getZxjyYsszcpBaseDataList().get(x));
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hometop.clear();
                                    home_recycle_zxjy.setVisibility(View.GONE);
                                }

                                homeTopAdapter.notifyDataSetChanged();

                                //功能项
                                homeListThree.clear();
                                // The popup messages are saved only when non-empty, so an empty
                                // value in a response leaves the previously stored message in
                                // place.
                                if (!newHomeBean.getObj().getWinPopMsg().isEmpty()) {
                                    PreferencesUtils.putString(getActivity(), "winPopMsg", newHomeBean.getObj().getWinPopMsg());
                                }
                                if (!newHomeBean.getObj().getShopWinPopMsg().isEmpty()) {
                                    PreferencesUtils.putString(getActivity(), "shopWinPopMsg", newHomeBean.getObj().getShopWinPopMsg());
                                }
                                // This local list shadows the course field of the same name for
                                // the rest of the handler; the course list was already refilled
                                // above.
                                List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> list = newHomeBean.getObj().getHomePageFunctionalModuleList();
                                if (list != null && list.size() > 0) {
                                    homeListThree.addAll(list);
                                }
                                homeThreeAdapter.notifyDataSetChanged();

                                if (newHomeBean.getObj().getFlashSaleRuleData() != null) {
                                    try {
                                        // The remaining flash-sale time is cast to long and handed
                                        // to the countdown, which restarts from that value on
                                        // every successful load.
                                        long startime = (long) newHomeBean.getObj().getFlashSaleRuleData().getResidualTime();
                                        countdownView.setCountTime(startime).startCountDown();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        rl_kill.setVisibility(View.GONE);
                                        home_xsms_recyclerview.setVisibility(View.GONE);
                                    }

                                }
                                killlist.clear();
                                // The flash-sale list is shown only when the response holds at
                                // least one seckill entry, and the adapter is notified only in
                                // that case.
                                if (newHomeBean.getObj().getGoodsSeckill() != null && newHomeBean.getObj().getGoodsSeckill().size() > 0) {
                                    rl_kill.setVisibility(View.GONE);
                                    home_xsms_recyclerview.setVisibility(View.VISIBLE);
                                    killlist.addAll(newHomeBean.getObj().getGoodsSeckill());
                                    spikeAdapter.notifyDataSetChanged();
                                } else {
                                    rl_kill.setVisibility(View.GONE);
                                    home_xsms_recyclerview.setVisibility(View.GONE);
                                }
                                hotlist.clear();
                                // The hot-goods header and list are shown together only when the
                                // response has hot goods; otherwise both are hidden.
                                if (newHomeBean.getObj().getGoodsHot() != null && newHomeBean.getObj().getGoodsHot().size() > 0) {
                                    rl_hot.setVisibility(View.VISIBLE);
                                    home_shop_rercycler.setVisibility(View.VISIBLE);
                                    hotlist.addAll(newHomeBean.getObj().getGoodsHot());
                                    hotAdapter.notifyDataSetChanged();
                                } else {
                                    rl_hot.setVisibility(View.GONE);
                                    home_shop_rercycler.setVisibility(View.GONE);
                                }

                                //菜单
                                homeMenuList.clear();

                                try {
                                    if (newHomeBean.getObj().getHomePageMenuBaseDataList() != null) {
                                        // The menu list is cleared before this check, so a null
                                        // menu list in a response leaves the cleared list without
                                        // a notify.
                                        homeMenuList.addAll(newHomeBean.getObj().getHomePageMenuBaseDataList());
                                        homeGridAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //轮播图
                                try {

                                    list_banner.clear();
                                    // Banner pages are replaced only when the response has
                                    // carousel entries; list_banner is cleared first, which is why
                                    // onPageClick checks its size before indexing.
                                    if (newHomeBean.getObj().getCarouselFigureList() != null && newHomeBean.getObj().getCarouselFigureList().size() > 0) {
                                        list_banner.addAll(newHomeBean.getObj().getCarouselFigureList());
                                        // The factory gives the banner a new BannerViewHolder for
                                        // each page view it creates.
                                        mMZBanner.setPages(list_banner, () -> new BannerViewHolder());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    homeListzb.clear();
                                    if (newHomeBean.getObj().getLiveList() != null) {
                                        // Live sessions are copied when present and the adapter is
                                        // notified either way, so an absent list empties the live
                                        // row.
                                        homeListzb.addAll(newHomeBean.getObj().getLiveList());
                                    }
                                    zhiBoAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                homeListyx.clear();
                                if (newHomeBean.getObj().getOrganizationServeHomeDataList() != null) {
                                    homeListyx.addAll(newHomeBean.getObj().getOrganizationServeHomeDataList());
                                }
                                homeYXAdapter.notifyDataSetChanged();


                                try {
                                    infolist.clear();
                                    // The "more information" header is shown only when at least
                                    // one article came back, and hidden otherwise.
                                    if (newHomeBean.getObj().getArticleList() != null && newHomeBean.getObj().getArticleList().size() > 0) {
                                        infolist.addAll(newHomeBean.getObj().getArticleList());
                                        home_Adapter.notifyDataSetChanged();
                                        home_more_information_view.setVisibility(View.VISIBLE);
                                    } else {
                                        home_more_information_view.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // The member flag from the response drives the top-entry and
                                // module click rules and is persisted under "isMember".
                                isMember = newHomeBean.isMember();
                                ((MainActivity) mContext).getDataSuccess(newHomeBean.getObj().getActivityKey());

                                PreferencesUtils.putBoolean(getActivity(), "isMember", isMember);


                            }
                            // Runs whatever the status was, so the skeleton is removed and banner
                            // autoplay started even when the server reports failure.
                            skeletonScreen.hide();
                            mMZBanner.start();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views that registered this fragment as their click
        // listener in initView.
        switch (v.getId()) {
            case R.id.home_eyxz_gd_tv:

                EyxzFragment eyxzFragment = new EyxzFragment();
                frgManager.add(eyxzFragment, EyxzFragment.TAG);

                break;
            case R.id.home_sjyybwg_rela: {

                Intent intent = new Intent(mContext, SjyybwgActivity.class);
                startActivity(intent);

                break;
            }
            case R.id.home_tjkc_gd_tv:

                // Same login gate as the course items: without a stored user id the course list
                // opens only after the login dialog calls back with null data.
                if (StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    //未登录
                    LoginDialog loginDialog = new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(data -> {
                        if (data == null) {
                            Intent intent = new Intent(mContext, KeChengActivity.class);
                            startActivity(intent);
                        }
                    });

                } else {
                    //已经登录
                    Intent intent = new Intent(mContext, KeChengActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_left:
                // The left and right tiles send their action broadcasts directly when a user id is
                // stored, or through gotoLogin after a login dialog otherwise.
                if (StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    //未登录
                    gotoLogin("yanxuelvyou");
                } else {
                    //已经登录
                    Intent in = new Intent("yanxuelvyou");
                    mContext.sendBroadcast(in);
                }

                break;

            case R.id.rl_right:
                // 素质测评
                if (StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    //未登录
                    gotoLogin("suzhiceping");
                } else {
                    //已经登录
                    Intent in = new Intent("suzhiceping");
                    mContext.sendBroadcast(in);
                }

                break;

            case R.id.tv_home_more_information:
                Home_More_Information_Fragment home_More_Information_Fragment = new Home_More_Information_Fragment();
                frgManager.add(home_More_Information_Fragment, Home_More_Information_Fragment.TAG);
                break;

            // The countdown area and the flash-sale header share one route to the flash-sale
            // screen.
            case R.id.ll_js_layout:
            case R.id.rl_kill:

                Intent Intent_ = new Intent(mContext, SpikeNewActivity.class);
                startActivity(Intent_);

                break;

            case R.id.tv_home_share:

                // Shares with an empty first argument, the home share title stored in spUtil, and
                // type 2.
                PublicMethod_Share.UMengContent("", mContext, spUtil.getData(PublicFinal_Constant.shareTitle_home), 2);
                break;

            case R.id.tv_home_seach:
                SearchFragment searchFragment = new SearchFragment();
                frgManager.add(searchFragment, SearchFragment.TAG);
                break;
        }
    }

    /**
     * 去登录
     */
    private void gotoLogin(String action) {
        try {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.showLoginDialog(mContext);
            loginDialog.setOnclickLisner(data -> {
                if (data == null) {
                    Intent in = new Intent(action);
                    mContext.sendBroadcast(in);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void result(int result, String msg) {
        try {
            if (pullType.equals("pulldown")) {
                list_refresh.finishRefresh();
            } else {
                list_refresh.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; this fragment uses the skeleton screen instead of a progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Left empty; banner and article content come from initData rather than from the presenter.
     */
    @Override
    public void setBanner(List<Home_Modify_Bean.HomeBannerData> bannerList) {

    }

    @Override
    public void setInformation(List<Home_Modify_Bean.HomeInformationData> informationList) {

    }

    @Override
    public View getBaseView() {
        return llAll;
    }

    /**
     * Non-static inner holder so onBind can reach mContext; createView inflates one banner page
     * and keeps its ImageView, and onBind loads that page's image into it.
     */
    public class BannerViewHolder implements MZViewHolder<NewHomeBean.ObjBean.CarouselFigureListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_homeitem, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, NewHomeBean.ObjBean.CarouselFigureListBean data) {
            try {
                // 数据绑定
                CornerTransform transformation = new CornerTransform(context, ScreenUtil.dpToPx(mContext, 10));
                transformation.setExceptCorner(false, false, false, false);
                // Loads the image as a bitmap from the musicProject base path plus the entry's
                // image path, showing the default banner while loading and on error, with the
                // rounded-corner transform applied.
                Glide.with(context)
                        .asBitmap()
                        .load("http://app.example/musicProject" + data.getImgURL())
                        .placeholder(R.mipmap.banner)
                        .error(R.mipmap.banner)
                        .transform(new GlideRoundTransform(context))
                        .into(mImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops banner autoplay while the fragment is not visible; onResume starts it again.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads membership each time the fragment resumes, so a change stored while another
        // screen was shown applies to the next tap here.
        isMember = "true".endsWith(spUtil.getData(PublicFinal_Constant.isMember));
        mMZBanner.start();
    }

    @Override
    public void onPageClick(View view, int position) {
        if (list_banner != null && list_banner.size() > 0) {


            // Entries marked "noJump" ignore taps entirely.
            if ("noJump".equals(list_banner.get(position).getClickJumpType())) {
                return;
            }

            // Two special link values are handled natively: one sends the "suzhiceping" broadcast,
            // the other opens the fruit tree screen.
            if ("artisticQualityAssessmentAppPage".equals(list_banner.get(position).getLinkUrl())) {
                Intent in = new Intent("suzhiceping");
                mContext.sendBroadcast(in);
                return;
            }

            if ("appleTree_wapPage".equals(list_banner.get(position).getLinkUrl())) {
                Intent intent = new Intent(mContext, FruitTreeActivity.class);
                startActivity(intent);
                return;
            }
            // The jump key, not the title, selects the 金卷 screen, which receives the banner title.
            if ("GOLD_BOND_HOME".equals(list_banner.get(position).getJumpKey())) {
                Intent intent = new Intent(mContext, JinJuanActivity.class);
                intent.putExtra("title", list_banner.get(position).getTitle());
                startActivity(intent);
                return;
            }

            // Three title checks open the same goods list screen: exact 今日新品, any title containing
            // 自学者, and exact 爆品专区, which passes a fixed title instead of the banner's.
            if (list_banner.get(position).getTitle().equals("今日新品")) {
                Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                intent.putExtra("title", list_banner.get(position).getTitle());
                startActivity(intent);
                return;
            }

            if (list_banner.get(position).getTitle().contains("自学者")) {
                Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                intent.putExtra("title", list_banner.get(position).getTitle());
                startActivity(intent);
                return;
            }

            if (list_banner.get(position).getTitle().equals("爆品专区")) {
                Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                intent.putExtra("title", "爆品专区");
                startActivity(intent);
                return;
            }

            // The 今日秒杀 title opens the same flash-sale screen as the countdown area.
            if (list_banner.get(position).getTitle().equals("今日秒杀")) {
                Intent Intent_ = new Intent(mContext, SpikeNewActivity.class);
                startActivity(Intent_);
                return;
            }

            String url = list_banner.get(position).getLinkUrl();
            // Both branches open the banner detail screen with the entry's id and title; they
            // differ only in passing the link when there is one and an empty link otherwise.
            if (!StringUtils.isEmpty(url) && url.length() > 0) {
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
