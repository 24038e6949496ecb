/*
 * Builds the gold-coupon home screen from several independent network requests and routes taps to
 * detail, list, search and rich-text screens. onCreate binds the views, then initView creates the
 * adapters and list layouts before the requests start, because the response callbacks write into
 * those adapters. initData fills the category grid, up to two course sections and the bottom
 * course list, then resizes the list inside the scroll view. initJieShao and getBnnerImage
 * separately cache the introduction text and the banner pages. Clicks on grid cells, banner pages
 * and section items either open a screen directly or first fetch text and pass it on as the
 * "jieshao" extra.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.BannerBean;
import com.brisavel.edu.app.activity.model.CourseTypeAndRcCourseData;
import com.brisavel.edu.app.activity.model.GoldCouponCourseRc;
import com.brisavel.edu.app.activity.model.GoldCouponType;
import com.brisavel.edu.app.activity.model.JJShopSort;
import com.brisavel.edu.app.adapter.GoadViewAdapter;
import com.brisavel.edu.app.adapter.KaoDianAdapter;
import com.brisavel.edu.app.adapter.WenLiAdapter;
import com.brisavel.edu.app.adapter.YaTiAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.widget.CornerTransform;
import com.lib.utils.ScreenUtil;
import com.lib.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 金卷模块
 */
public class JinJuanActivity extends BaseActivity implements MZBannerView.BannerPageClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Adapter of the lower horizontal list (recycler_kaodian), rebuilt by setRecycle for every
     * section after the first; its class depends on that section's style.
     */
    private RecyclerView.Adapter kaoDianAdapter;
    /**
     * Adapter of the upper horizontal list (recycle_yati), rebuilt by setRecycle for the first
     * section.
     */
    private RecyclerView.Adapter yaTiAdapter;
    /**
     * Grid entries; initData replaces this reference with a freshly parsed list, and the grid
     * click listener reads the field at click time, so it sees the same list as mShopAdapter after
     * setmList.
     */
    private List<GoldCouponType> goldCouponTypeList = new ArrayList<>();
    /**
     * Course sections from the home page; index 0 feeds the upper list and "more" link, index 1
     * the lower ones, and onClick reads it to pick the id for MoreJinjuanActivity.
     */
    private List<CourseTypeAndRcCourseData> courseTypeAndRcCourseDataList = new ArrayList<>();
    /**
     * Rows of the bottom ListView; replaced by initData and read by the row click listener at
     * click time.
     */
    private List<JJShopSort.ObjBean> goldCouponCourseRcList = new ArrayList<>();
    /**
     * Banner pages in the same order as passed to setPages, so onPageClick can index it with the
     * page position.
     */
    private List<BannerBean> list_banner = new ArrayList<>();
    /**
     * Holds the last course list handed to a YaTiAdapter, whichever list that adapter went to.
     */
    private List<GoldCouponCourseRc> goldCouponCourseList;
    /**
     * Holds the last course list handed to a KaoDianAdapter, whichever list that adapter went to.
     */
    private List<GoldCouponCourseRc> kaodianBeans;
    private WenLiAdapter mAdapter;
    /**
     * One Intent field reused by every navigation; each path assigns a new Intent before filling
     * extras.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_jin_juan);
        ButterKnife.bind(this);
        // Set before initView, because the adapters, layout managers and intents created there use
        // mContext.
        mContext = this;
        // initView must run before initData: the initData callback calls mAdapter and
        // mShopAdapter, which only exist once initView has run; the four requests answer in no
        // fixed order.
        initView();
        initData();
        initJieShao();
        getBnnerImage();
    }

    /**
     * Introduction text from initJieShao; it stays null until that request succeeds, and that
     * value is what the introduction click passes on.
     */
    private String jieshao;

    private void initJieShao() {
        HttpParams params = new HttpParams();
        String userId = new MmkvCache().getUserId();
        params.put("studentId", userId);
        String url = "http://app.example/musicProject/phone/goldCouponIntroduce/findGoldCouponIntroduce.do";
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject mJsonObject = new JSONObject(response.body());
                            // getString throws when "status" is absent; the catch below then
                            // leaves jieshao unchanged.
                            String status = mJsonObject.getString("status");
                            if ("success".equals(status)) {
                                jieshao = mJsonObject.getString("obj");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Adapter of the category grid; it starts on the empty list and gets the parsed list through
     * setmList in initData.
     */
    private GoadViewAdapter mShopAdapter;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.re_grid)
    RecyclerView re_grid;
    @BindView(R.id.recycle_yati)
    RecyclerView recycle_yati;
    @BindView(R.id.recycler_kaodian)
    RecyclerView recycler_kaodian;

    @BindView(R.id.tv_wenzong)
    TextView tv_wenzong;
    @BindView(R.id.tv_lizong)
    TextView tv_lizong;

    @BindView(R.id.tv_kaodian)
    TextView tv_kaodian;

    @BindView(R.id.iv_wenzong)
    ImageView iv_wenzong;
    @BindView(R.id.iv_lizong)
    ImageView iv_lizong;

    @BindView(R.id.tv_yati)
    TextView tv_yati;

    @BindView(R.id.ll_wenzong)
    LinearLayout ll_wenzong;
    @BindView(R.id.ll_lizong)
    LinearLayout ll_lizong;

    @BindView(R.id.jieshao_title)
    TextView jieshao_title;

    @BindView(R.id.jieshao_des)
    TextView jieshao_des;
    @BindView(R.id.yati_more)
    RelativeLayout yati_more;
    @BindView(R.id.kaodian_more)
    RelativeLayout kaodian_more;
    private void initView() {
        // The banner starts with no pages; getBnnerImage supplies them later through setPages.
        mMZBanner.start();
        mMZBanner.setBannerPageClickListener(this);
        // re_grid gets no layout manager here; initData sets one once it knows how many categories
        // there are, which is when the grid can lay out.
        re_grid.setHasFixedSize(true);
        re_grid.setItemAnimator(new DefaultItemAnimator());
        re_grid.addItemDecoration(new MyItemDecoration());
        String title = getIntent().getStringExtra("title");

        mShopAdapter = new GoadViewAdapter(mContext, R.layout.goad_recycle_item, goldCouponTypeList);
        re_grid.setAdapter(mShopAdapter);
        // Each category either opens the course list at once or, for any other jump type, fetches
        // its rich-text page through getFuWenBen first.
        mShopAdapter.setOnItemClickListener((view, position) -> {
            GoldCouponType goldCouponType = goldCouponTypeList.get(position);
            String jumpType = goldCouponType.getJumpType();
            if ("COURSE".equals(jumpType)){
                //金卷课程---直接跳转
                mIntent = new Intent(mContext,MoreJinjuanActivity.class);
                // For COURSE entries the extra "id" is dataId, not the entry's own id that
                // getFuWenBen uses.
                mIntent.putExtra("id",goldCouponType.getDataId());
                mIntent.putExtra("souce",goldCouponType.getText());
                startActivity(mIntent);
                return;
            }
            String id = goldCouponType.getId();
            String text = goldCouponType.getText();
            getFuWenBen(id,text);
        });
        goldCouponCourseList = new ArrayList<>();
        kaodianBeans = new ArrayList<>();
        // These only configure layout; the horizontal lists get adapters later in setRecycle, and
        // the ListView adapter is bound here on the still-empty list.
        initYaLiRecycle();
        initKaoDianRecycle();
        initWenLiRecycle();

    }

    private void getFuWenBen(String dataId,String title) {
        Map<String, String> map = new HashMap<>();
        map.put("homePageId", dataId);
        // The tag lets OkGo cancel this request by the tag "SUBVIEW_CLASS"; the screen opens only
        // after a "success" reply, carrying the title and the returned obj as text.
        OkGo.<String>post("http://app.example/musicProject/phone/goldCouponHomePage/homePageDetails..do")
                .tag("SUBVIEW_CLASS")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IModel.AjaxResult aj = new IModel.AjaxResult(response.body());
                            String status = aj.getStatus();
                            // A reply without a status makes equals throw here; the catch swallows
                            // it, so neither the screen nor a toast appears.
                            if (status.equals("success")) {
                                mIntent = new Intent(mContext, JieShaoActivity.class);
                                mIntent.putExtra("souce",title);
                                mIntent.putExtra("jieshao", aj.getObj());
                                startActivity(mIntent);
                            } else {
                                ToastUtils.showShort(aj.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null)
                            Log.d("error", response.message() != null ? response.message() : "空指针");
                    }
                });
    }

    private void getBnnerImage() {
        HttpParams params = new HttpParams();
        String userId = new MmkvCache().getUserId();
        params.put("studentId", userId);
        String url = "http://app.example/musicProject/phone/goldCouponImg/findGoldCouponImgList.do";
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The list is emptied before parsing, so when the reply carries no
                            // data array list_banner stays empty while the banner keeps its old
                            // pages, and onPageClick then does nothing.
                            list_banner.clear();
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            int code = result.getCode();
                            JSONArray mJSONArray = result.getJSONArrayData();
                            if (mJSONArray != null){
                                list_banner.clear();
                                // Assigning a new list instead of filling the old one is safe here
                                // because setPages receives this same reference and onPageClick
                                // reads the field.
                                list_banner = JSON.parseArray(JSON.toJSONString(mJSONArray), BannerBean.class);
                                mMZBanner.setPages(list_banner, () -> new BannerViewHolder());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void initData() {
        HttpParams params = new HttpParams();
        String userId = new MmkvCache().getUserId();
        params.put("studentId", userId);
        String url = "http://app.example/musicProject/phone/goldCouponHomePage/homePage.do";
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            // A code of zero or below counts as failure: the message is toasted
                            // and none of the sections below are touched.
                            if (result.getCode() <= 0) {
                                com.lib.utils.ToastUtils.show(mContext, result.getMsg());
                                return;
                            }
                            com.alibaba.fastjson.JSONObject resultDatas = result.getJsonObj();
                            // If "obj" is missing, the next line throws and the catch skips every
                            // update below, leaving the screen empty.
                            com.alibaba.fastjson.JSONObject mObject = resultDatas.getJSONObject("obj");
                            com.alibaba.fastjson.JSONObject jsonObject = mObject.getJSONObject("goldNoteDescribe");
                            if (jsonObject != null){
                                String homePageDisplayTitle = jsonObject.getString("homePageDisplayTitle");
                                String homePageDisplayIntroduce = jsonObject.getString("homePageDisplayIntroduce");
                                jieshao_title.setText(homePageDisplayTitle);
                                jieshao_des.setText(homePageDisplayIntroduce);
                            }

                            //获取首页模块的数据
                            JSONArray mJson_type = mObject.getJSONArray("goldCouponTypeList");
                            if (mJson_type != null){
                                goldCouponTypeList.clear();
                                goldCouponTypeList = JSON.parseArray(JSON.toJSONString(mJson_type), GoldCouponType.class);
                                // 每行最多4列，至少1列
                                GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, Math.max(1, goldCouponTypeList.size() > 4 ? 4 : goldCouponTypeList.size()));
                                // Worked example: 6 categories give 4 columns (two rows), 3 give 3
                                // columns, and an empty list gives 1 column, since
                                // GridLayoutManager needs a span count of at least one.
                                re_grid.setLayoutManager(mGridLayoutManager);
                            }

                            //押题和考点的数据
                            JSONArray jsonArray = mObject.getJSONArray("courseTypeAndRcCourseDataList");
                            if (jsonArray != null) {
                                courseTypeAndRcCourseDataList.clear();
                                courseTypeAndRcCourseDataList = JSON.parseArray(JSON.toJSONString(jsonArray), CourseTypeAndRcCourseData.class);
                                // Runs only when the section array is present; otherwise both
                                // horizontal lists keep the visibility and adapters they had.
                                initYaTiKaoDian();
                            }
                            //获取下面的列表数据
                            JSONArray mWenJson = mObject.getJSONArray("goldCouponCourseRcList");
                            if (mWenJson != null) {
                                goldCouponCourseRcList.clear();
                                List<JJShopSort.ObjBean> list_more = JSON.parseArray(JSON.toJSONString(mWenJson),JJShopSort.ObjBean.class);
                                // When the array is absent the list was not cleared, so the
                                // previous rows stay.
                                goldCouponCourseRcList = list_more;
                            }
                            // Both adapters must be handed the new lists, because the fields now
                            // point to objects other than the ones the adapters were built with.
                            mAdapter.setData(goldCouponCourseRcList);
                            mAdapter.notifyDataSetChanged();
                            mShopAdapter.setmList(goldCouponTypeList);
                            mShopAdapter.notifyDataSetChanged();
                            // Must follow notifyDataSetChanged so the height is measured with the
                            // new rows.
                            setHight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Shows or hides the two section blocks by section count, labels them with each section's
     * coupon type text, then gives every section its list through setRecycle.
     */
    private void initYaTiKaoDian() {
        int mSize = courseTypeAndRcCourseDataList.size();
        switch (mSize){
            // No sections hides both lists and both "more" links.
            case 0:
                kaodian_more.setVisibility(View.GONE);
                recycler_kaodian.setVisibility(View.GONE);
                yati_more.setVisibility(View.GONE);
                recycle_yati.setVisibility(View.GONE);
                break;
            case 1:
                // setRecycle puts a single section on the upper list, whatever its style.
                kaodian_more.setVisibility(View.GONE);
                recycler_kaodian.setVisibility(View.GONE);
                yati_more.setVisibility(View.VISIBLE);
                recycle_yati.setVisibility(View.VISIBLE);
                tv_yati.setText(courseTypeAndRcCourseDataList.get(0).getCouponType().getText());
                break;
            // Two sections show both blocks; counts above two match no case, so visibility and
            // titles stay as they were while the loop below still runs for each section.
            case 2:
                tv_yati.setText(courseTypeAndRcCourseDataList.get(0).getCouponType().getText());
                tv_kaodian.setText(courseTypeAndRcCourseDataList.get(1).getCouponType().getText());
                kaodian_more.setVisibility(View.VISIBLE);
                recycler_kaodian.setVisibility(View.VISIBLE);
                yati_more.setVisibility(View.VISIBLE);
                recycle_yati.setVisibility(View.VISIBLE);
                break;
        }
        for(int i=0;i<courseTypeAndRcCourseDataList.size();i++){
            setRecycle(i, courseTypeAndRcCourseDataList.get(i));
        }
    }

    /**
     * Index 0 always goes to the upper list and any higher index to the lower one; styleNum "1"
     * picks YaTiAdapter with ya_ti_item, any other value KaoDianAdapter with kao_dianrecycle_item.
     * Item clicks open JinJuanDetailActivity with that course's id, looked up again from the
     * captured section's list.
     */
    private void setRecycle(int i, CourseTypeAndRcCourseData data) {
        if (i == 0){
            String styleNum = data.getCouponType().getStyleNum();
            if ("1".equals(styleNum)) {
                //为押题
                goldCouponCourseList = data.getGoldCouponCourseList();
                yaTiAdapter = new YaTiAdapter(mContext, R.layout.ya_ti_item, goldCouponCourseList);
                recycle_yati.setAdapter(yaTiAdapter);
                ((YaTiAdapter) yaTiAdapter).setOnItemClickListener((view, position) -> {
                    String id = data.getGoldCouponCourseList().get(position).getId();
                    mIntent = new Intent(mContext,JinJuanDetailActivity.class);
                    mIntent.putExtra("id",id);
                    startActivity(mIntent);
                });
            }else {
                //为考点
                kaodianBeans = data.getGoldCouponCourseList();
                yaTiAdapter = new KaoDianAdapter(mContext, R.layout.kao_dianrecycle_item, kaodianBeans);
                recycle_yati.setAdapter(yaTiAdapter);
                ((KaoDianAdapter) yaTiAdapter).setOnItemClickListener((view, position) -> {
                    String id = data.getGoldCouponCourseList().get(position).getId();
                    mIntent = new Intent(mContext,JinJuanDetailActivity.class);
                    mIntent.putExtra("id",id);
                    startActivity(mIntent);
                });
            }
        }else {
            String styleNum = data.getCouponType().getStyleNum();
            if ("1".equals(styleNum)){
                goldCouponCourseList = data.getGoldCouponCourseList();
                kaoDianAdapter = new YaTiAdapter(mContext, R.layout.ya_ti_item, goldCouponCourseList);
                recycler_kaodian.setAdapter(kaoDianAdapter);
                //点击跳转
                ((YaTiAdapter) kaoDianAdapter).setOnItemClickListener((view, position) -> {
                    String id = data.getGoldCouponCourseList().get(position).getId();
                    mIntent = new Intent(mContext,JinJuanDetailActivity.class);
                    mIntent.putExtra("id",id);
                    startActivity(mIntent);
                });
            }else {
                kaodianBeans = data.getGoldCouponCourseList();
                kaoDianAdapter = new KaoDianAdapter(mContext, R.layout.kao_dianrecycle_item, kaodianBeans);
                recycler_kaodian.setAdapter(kaoDianAdapter);
                ((KaoDianAdapter) kaoDianAdapter).setOnItemClickListener((view, position) -> {
                    String id = data.getGoldCouponCourseList().get(position).getId();
                    mIntent = new Intent(mContext,JinJuanDetailActivity.class);
                    mIntent.putExtra("id",id);
                    startActivity(mIntent);
                });
            }
        }
    }

    /**
     * Sets the ListView's height to the summed height of its rows so every row is laid out inside
     * the ScrollView, then scrolls to the top now and again after 100 ms, so the reset also holds
     * once the relayout caused by the new height has run.
     */
    private void setHight() {
        int totalHeightofListView = Utils.getTotalHeightofListView(listView);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeightofListView;
        listView.setLayoutParams(layoutParams);
        scrollView.scrollTo(0, 0);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 100);
    }

    private void initWenLiRecycle() {
        // The ListView adapter starts on the initial empty list; initData swaps in the parsed rows
        // through setData.
        mAdapter = new WenLiAdapter(mContext,goldCouponCourseRcList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            String id = goldCouponCourseRcList.get(position).getId();
            mIntent = new Intent(mContext,JinJuanDetailActivity.class);
            mIntent.putExtra("id",id);
            startActivity(mIntent);
        });
    }


    private void initKaoDianRecycle() {
        recycler_kaodian.setHasFixedSize(true);
        recycler_kaodian.setItemAnimator(new DefaultItemAnimator());
        recycler_kaodian.addItemDecoration(new MyItemDecoration());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal scrolling with three items prefetched; the upper list is configured the same
        // way in initYaLiRecycle.
        mLinearLayoutManager.setInitialPrefetchItemCount(3);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_kaodian.setLayoutManager(mLinearLayoutManager);
    }

    private void initYaLiRecycle() {
        recycle_yati.setHasFixedSize(true);
        recycle_yati.setItemAnimator(new DefaultItemAnimator());
        recycle_yati.addItemDecoration(new MyItemDecoration());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setInitialPrefetchItemCount(3);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_yati.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Handles clicks by view id; ids not listed fall through without effect.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.kaodian_more:
                //点击考点更多
                mIntent = new Intent(mContext,MoreJinjuanActivity.class);
                // The lower "more" link needs a second section and uses its coupon type id; with
                // fewer sections nothing opens.
                if (courseTypeAndRcCourseDataList != null && courseTypeAndRcCourseDataList.size() > 1){
                    mIntent.putExtra("id",courseTypeAndRcCourseDataList.get(1).getCouponType().getId());
                    startActivity(mIntent);
                    return;
                }
                break;
            case R.id.yati_more:
                //点击押题更多
                mIntent = new Intent(mContext,MoreJinjuanActivity.class);
                // The upper "more" link uses the first section's coupon type id and does nothing
                // when no sections have loaded.
                if (courseTypeAndRcCourseDataList != null && courseTypeAndRcCourseDataList.size() > 0){
                    mIntent.putExtra("id",courseTypeAndRcCourseDataList.get(0).getCouponType().getId());
                    startActivity(mIntent);
                    return;
                }
                break;
            case R.id.wen_li_more:
                //点击可兑换课程
                mIntent = new Intent(mContext,MoreJinjuanActivity.class);
                // The exchangeable-course list is opened with a fixed id rather than one from
                // loaded data.
                mIntent.putExtra("id","1111111");
                startActivity(mIntent);
                break;
            case R.id.re_jieshao:
                //点击金卷介绍
                mIntent = new Intent(mContext, JieShaoActivity.class);
                // Passes whatever initJieShao has stored, which is null if that request has not
                // yet succeeded.
                mIntent.putExtra("jieshao",jieshao);
                mIntent.putExtra("souce","金卷介绍");
                startActivity(mIntent);
                break;
            case R.id.tv_home_seach:
                //点击搜索按钮
                mIntent = new Intent(mContext, SouSuoActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_wenzong:
                //点击文综
                tv_wenzong.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //粗体
                tv_wenzong.setTextColor(Color.parseColor("#0097FF"));
                tv_wenzong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                iv_wenzong.setVisibility(View.VISIBLE);
                iv_lizong.setVisibility(View.INVISIBLE);
                tv_lizong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv_lizong.setTextColor(Color.parseColor("#4C4C4C"));
                tv_lizong.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //普通
                break;
            case R.id.ll_lizong:
                //点击理综
                tv_lizong.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //粗体
                tv_lizong.setTextColor(Color.parseColor("#0097FF"));
                tv_lizong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                iv_lizong.setVisibility(View.VISIBLE);
                iv_wenzong.setVisibility(View.INVISIBLE);
                tv_wenzong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv_wenzong.setTextColor(Color.parseColor("#4C4C4C"));
                tv_wenzong.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //普通
                break;
        }
    }

    @Override
    public void onPageClick(View view, int i) {
        if (list_banner != null && list_banner.size() > 0){
            String title = list_banner.get(i).getTitle();
            getBannerData(list_banner.get(i).getId(),title);
        }
    }

    /**
     * Fetches one banner's content by id and, when the status is "success", opens JieShaoActivity
     * with the banner title under "souce" and the text under "jieshao", the same extras used for
     * the category and introduction screens.
     */
    private void getBannerData(String id,String title) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://app.example/musicProject/phone/goldCouponImg/findGoldCouponImgContent.do";
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            JSONObject mJsonObject = new JSONObject(body);
                            String status = mJsonObject.getString("status");
                            if ("success".equals(status)) {
                                String jiesong = mJsonObject.getString("obj");
                                Intent intent = new Intent(mContext,JieShaoActivity.class);
                                intent.putExtra("souce",title);
                                intent.putExtra("jieshao",jiesong);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Creates one banner page view and binds a BannerBean to it; getBnnerImage supplies a new
     * holder for each page through the factory lambda.
     */
    public class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_homeitem, null);
            // The ImageView is kept so onBind can load into the view this holder created.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // 数据绑定
            try {
                CornerTransform transformation = new CornerTransform(context, ScreenUtil.dpToPx(mContext, 10));
                transformation.setExceptCorner(false, false, false, false);
                // The image path from the bean is appended to the fixed server prefix, decoded at
                // 322 by 144 pixels, not kept in the memory cache, rounded by GlideRoundTransform,
                // and replaced by the banner mipmap while loading or on error.
                Glide.with(context)
                        .asBitmap()
                        .load("http://app.example/musicProject" + data.getImgUrl())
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

    /**
     * Bound by ButterKnife in onCreate; initView, setPages and the lifecycle methods below all
     * need it bound first.
     */
    @BindView(R.id.banner_normal)
    MZBannerView mMZBanner;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner's page turning while the screen is not in front; onResume starts it
        // again, including right after the start in initView.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
    }

}
