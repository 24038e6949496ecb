/*
 * Shows a course home screen whose content comes from a single GET endpoint and switches between
 * two modes depending on whether a category id is sent. With an empty category id, used for the
 * first tab and for keyword search, the response is one object. That object fills the banner, the
 * tab labels, two horizontal course rows, a "guess you like" grid and a new-course grid. With a
 * category id, used for the other tabs and the popup menu, the response is an array that only
 * replaces the "guess you like" grid, and the other sections are hidden. Tapping items opens web
 * pages built from the server root, the cached student id and a curriculum id.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.jinjuan.JinJuanActivity;
import com.brisavel.edu.app.adapter.CaiDanAdapter;
import com.brisavel.edu.app.adapter.JiTaAdapter;
import com.brisavel.edu.app.adapter.LikeAdapter;
import com.brisavel.edu.app.adapter.YouKe2Adapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CanDanBean;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.main.BannerDetailActivity;
import com.brisavel.edu.app.my.view.SjyybwgActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;
import com.brisavel.edu.app.pay.bean.ChapterBean;
import com.brisavel.edu.app.pay.bean.KeChengBean;
import com.brisavel.edu.app.spike.SpikeNewActivity;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.util.MyItemDecoration2;
import com.brisavel.edu.app.videoxc.adapter.TjkcAdapter;
import com.brisavel.edu.app.widget.CornerTransform;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//课程首页
public class KeChengActivity extends BaseActivity implements MZBannerView.BannerPageClickListener {

    private static final String TAG = "KeChengActivity";
    /**
     * Endpoint for every content load in this screen; the JSON shape of its data depends on
     * whether curriculumId is empty (object) or not (array), see initData.
     */
    private static final String KECHENG_URL = "http://app.musiccourse.example/musicProject/phone/curriculum/videoIndex_2.do";

    private RecyclerView recyclerYouKe, recyclerJiTa, recyclerLike;
    private YouKe2Adapter youKeAdapter;
    private JiTaAdapter jiTaAdapter;
    private LikeAdapter likeAdapter;
    private TextView tv_like,tv_yueli, tv_kecheng, tv_youke, tv_jita,tv_shougu, tv_jita1, tv_youke1,tv_money;
    private ImageView iv_jita,iv_shougu, iv_caidan, iv_kecheng, iv_yueli,iv_youke;
    /**
     * Backing list for the first horizontal course row; setRelayout hands this same object to its
     * adapter, so setAllData refills it in place rather than replacing it.
     */
    private ArrayList<ChapterBean> mYouKeList = new ArrayList<>();

    /**
     * Backing list for the three-column new-course grid; the adapter keeps a reference to it,
     * which is why setAllData only clears and refills it and then calls notifyDataSetChanged.
     */
    private ArrayList<NewHomeBean.ObjBean.PhoneCurriculumDataBean> mNewList=new ArrayList<>();
    private RecyclerView recyclerNew;//新开课程
    private TjkcAdapter newAdapter;//新开课程


    private ArrayList<ChapterBean> mJiTaList = new ArrayList<>();
    private ArrayList<ChapterBean> mLikeList = new ArrayList<>();
    private ArrayList<CanDanBean> mCaiDanList = new ArrayList<>();
    private MZBannerView mMZBanner;

    /**
     * Banner items from the last full load; onPageClick indexes into this list by page position,
     * so it must stay in step with what the banner shows.
     */
    private List<NewHomeBean.ObjBean.CarouselFigureListBean> list_banner = new ArrayList<>();
    private EditText et_search;
    private RecyclerView rv_caidan;
    private CaiDanAdapter caiDanAdapter;
    private PopupWindow popupWindow;
    /**
     * ll_other wraps the sections that only the full load fills; it is made visible for the full
     * load and hidden for a category-filtered load.
     */
    private View re_xiaoxi, ll_other;

    /**
     * Source of the student id sent with every request and put into every detail URL.
     */
    private MmkvCache cacheUser;
    /**
     * Dimming layer shown behind the category popup; tapping it dismisses the popup, and the
     * popup's dismiss listener hides it again.
     */
    private View iv_yinying;
    /**
     * Result of the last full (unfiltered) load. The first-row, second-row and like-grid click
     * listeners read course names and ids from it, so after a category filter these still reflect
     * the last full load.
     */
    private KeChengBean mineBean = new KeChengBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ke_cheng);
        // mContext and cacheUser must be set before initView, because initView ends up calling
        // setLabClick(0). That call starts a request that reads the user id and shows a dialog
        // built from mContext.
        mContext = this;
        cacheUser = new MmkvCache();
        initView();
    }

    /**
     * keyword: 关键字
     * curriculumId:课程类别
     */
    private void initData(String keyword, String curriculumId) {
        // Every request sends all three parameters. An empty keyword with an empty curriculumId is
        // the default full load, a search sends the typed keyword with an empty curriculumId, and
        // a tab sends an empty keyword with the tab's curriculumId.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("studentId", cacheUser.getUserId());
        hashMap.put("keyword", keyword);
        hashMap.put("curriculumId", curriculumId);
        // showProgress first dismisses any dialog still open, so quick repeated taps leave only
        // one progress dialog on screen.
        showProgress();
        // The request is labelled with a tag string, and the result is only applied later in the
        // callback.
        OkGo.<String>get(KECHENG_URL).tag("KECHENG_URL").params(hashMap).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                // Only a positive code is treated as success; zero or a negative code shows the
                // same toast as a network error and leaves the current lists untouched.
                if (ajaxResult.getCode() > 0) {
                    // The mode is chosen from the curriculumId captured by this call, not from the
                    // current tab, so a search (curriculumId "") always takes the full-load path
                    // even when a category tab is highlighted.
                    if (StringUtils.isEmpty(curriculumId)) {//全部的
                        JSONObject jsonData = ajaxResult.getData();
                        setAllData(jsonData);
                        ll_other.setVisibility(View.VISIBLE);
                    } else {
                        // A filtered response carries a JSON array of chapters; it only replaces
                        // the like grid, and ll_other is hidden so that the other sections do not
                        // appear alongside the filtered results.
                        JSONArray jsonArrayData = ajaxResult.getJSONArrayData();
                        setLikeData(jsonArrayData);
                        ll_other.setVisibility(View.GONE);
                    }
                } else {
                    // The progress dialog is already dismissed at the top of onSuccess, so a
                    // failure code only needs the toast here.
                    ToastUtils.show(mContext, "开小差了，请稍后重试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a transport or HTTP error, nothing in the lists changes; the user sees a
                // toast and the progress dialog is dismissed.
                ToastUtils.show(mContext, "开小差了，请稍后重试！");
                hideProgress();
            }
        });

    }

    /**
     * Fills the like grid from a category-filtered response. The array is serialized back to a
     * string and parsed into typed ChapterBean objects. The field is then pointed at the new list,
     * so the like grid's click listener, which reads the field, sees these items.
     */
    private void setLikeData(JSONArray jsonArrayData) {
        mLikeList = (ArrayList<ChapterBean>) JSON.parseArray(JSON.toJSONString(jsonArrayData), ChapterBean.class);
        likeAdapter.setData(mLikeList);
    }

    /**
     * 设置全部的课程类别
     *
     * @param jsonArrayData
     */
    private void setAllData(JSONObject jsonArrayData) {
        // Converts the untyped data object into KeChengBean by a string round-trip. Each section
        // below sits in its own try block, so a missing or malformed section only skips that
        // section and the rest still render.
        mineBean = JSON.parseObject(JSON.toJSONString(jsonArrayData), KeChengBean.class);
        try {
            // The banner list is always cleared, but the banner's pages are only reset when the
            // response has at least one carousel item. If the response has none, the banner keeps
            // its previous pages while list_banner is empty, and onPageClick then does nothing.
            list_banner.clear();
            if (mineBean.getCarouselFigureList() != null && mineBean.getCarouselFigureList().size() > 0) {
                list_banner.addAll(mineBean.getCarouselFigureList());
                mMZBanner.setPages(list_banner, () -> new BannerViewHolder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The title is set before the chapter check, so a course with no chapters still shows
            // its name. The list is then left empty only if setData is not called, and the adapter
            // keeps whatever it last held.
            mYouKeList.clear();
            tv_youke1.setText(mineBean.getKc_1().getCourseName());
            if (mineBean.getKc_1().getCourseChaptersDataList() != null && !mineBean.getKc_1().getCourseChaptersDataList().isEmpty()) {
                mYouKeList.addAll(mineBean.getKc_1().getCourseChaptersDataList());
                youKeAdapter.setData(mYouKeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /******************菜单*************************/
        try {
            // The first four tabs always take their labels from menu entries 0 to 3. If there are
            // fewer than four entries, get throws, the catch skips the rest of this block, and the
            // fifth-tab visibility below is left as it was.
            mCaiDanList.clear();
            if (mineBean.getTopMenu() != null && !mineBean.getTopMenu().isEmpty()) {
                mCaiDanList.addAll(mineBean.getTopMenu());
            }
            tv_kecheng.setText(mCaiDanList.get(0).getMenuName());
            tv_youke.setText(mCaiDanList.get(1).getMenuName());
            tv_jita.setText(mCaiDanList.get(2).getMenuName());
            tv_yueli.setText(mCaiDanList.get(3).getMenuName());
            // The fifth tab appears only when there are more than four entries. For example, with
            // 4 entries it is hidden, and with 6 entries it shows entry 4's name, while entry 5
            // can only be reached through the popup menu.
            if (mCaiDanList.size() <= 4) {
                tv_shougu.setVisibility(View.GONE);
                iv_shougu.setVisibility(View.GONE);
            } else {
                tv_shougu.setVisibility(View.VISIBLE);
                iv_shougu.setVisibility(View.VISIBLE);
                tv_shougu.setText(mCaiDanList.get(4).getMenuName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same pattern as the first row: the heading is set from kc_2, and the chapters are
            // copied in only when the list is present and non-empty.
            mJiTaList.clear();
            tv_jita1.setText(mineBean.getKc_2().getCourseName());
            if (mineBean.getKc_2().getCourseChaptersDataList() != null && !mineBean.getKc_2().getCourseChaptersDataList().isEmpty()) {
                mJiTaList.addAll(mineBean.getKc_2().getCourseChaptersDataList());
                jiTaAdapter.setData(mJiTaList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The like grid is emptied and pushed to the adapter before anything else, so results
            // left over from an earlier category filter disappear even when this response has no
            // cnxh section.
            mLikeList.clear();
            likeAdapter.setData(mLikeList);
            if (mineBean.getCnxh() != null) {
                tv_like.setText(mineBean.getCnxh().getCourseName());
            }
            if (mineBean.getCnxh() != null && mineBean.getCnxh().getCourseChaptersDataList() != null && !mineBean.getCnxh().getCourseChaptersDataList().isEmpty()) {
                mLikeList.addAll(mineBean.getCnxh().getCourseChaptersDataList());
                likeAdapter.setData(mLikeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the new-course list is absent, addAll throws and the catch leaves the grid empty,
            // because the clear has already run.
            mNewList.clear();
            mNewList.addAll(mineBean.getXkcList());
            newAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 键盘事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports result code 200 with isSuccess=false to the caller and then
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(200, intent);
            finish();
        }
        // The event is still passed to the superclass after finish, so the default back handling
        // also runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化view
     */
    private void initView() {
        ll_other = findViewById(R.id.ll_other);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_jita1 = (TextView) findViewById(R.id.tv_jita1);
        tv_youke1 = (TextView) findViewById(R.id.tv_youke1);
        mMZBanner = findViewById(R.id.banner_normal);
        mMZBanner.setBannerPageClickListener(this);
        iv_yinying = findViewById(R.id.iv_yinying);
        iv_yinying.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        // The search runs on an unspecified action (often the hardware Enter key) or on the
        // keyboard's search action, and only when the text is non-empty. It goes through the
        // full-load path with the typed keyword.
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                if (et_search.getText() != null && !StringUtils.isEmpty(et_search.getText().toString())) {
                    initData(et_search.getText().toString(), "");
                }
            }
            // Returning false lets the editor still apply its default handling of the action, such
            // as closing the keyboard.
            return false;
        });
        re_xiaoxi = findViewById(R.id.re_xiaoxi);
        tv_kecheng = (TextView) findViewById(R.id.tv_kecheng);
        tv_youke = (TextView) findViewById(R.id.tv_youke);
        tv_jita = (TextView) findViewById(R.id.tv_jita);
        tv_yueli = (TextView) findViewById(R.id.tv_yueli);
        tv_shougu = (TextView) findViewById(R.id.tv_shougu);
        iv_caidan = (ImageView) findViewById(R.id.iv_caidan);
        iv_kecheng = (ImageView) findViewById(R.id.iv_kecheng);
        iv_youke = (ImageView) findViewById(R.id.iv_youke);
        iv_yueli = (ImageView) findViewById(R.id.iv_yueli);
        iv_jita = (ImageView) findViewById(R.id.iv_jita);
        iv_shougu = (ImageView) findViewById(R.id.iv_shougu);
        // setClick runs setLabClick(0), which only starts the initial request. setRelayout then
        // creates the adapters synchronously, so they exist by the time the response callback
        // calls setAllData.
        setClick();
        setRelayout();
    }

    /**
     * 设置recyclerview 布局
     */
    private void setRelayout() {
        //新开课程
        recyclerNew = findViewById(R.id.rv_new_kecheng);
        // New courses are laid out as a three-column grid with 20/20 spacing from
        // MyItemDecoration2.
        recyclerNew.setHasFixedSize(true);
        recyclerNew.setItemAnimator(new DefaultItemAnimator());
        recyclerNew.addItemDecoration(new MyItemDecoration2(20, 20));
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 3);
        recyclerNew.setLayoutManager(gridLayoutManager3);
        // The list field is replaced before the adapter is built, so the adapter and the field
        // share one object. Any later replacement of this field without updating the adapter would
        // desynchronise them.
        mNewList = new ArrayList<>();

        newAdapter = new TjkcAdapter(mNewList, mContext);
        recyclerNew.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener((view, position) -> {
            // The detail URL is the server root, then the item's relative pageUrl, then studentId
            // and curriculumId. For example, pageUrl "/phone/a.do", user "7" and id "12" give
            // .../musicProject/phone/a.do?studentId=7&curriculumId=12.
            String pageUrl =mNewList.get(position).getPageUrl();
            String curriculumId = mNewList.get(position).getCurriculumId();
            Intent intent = new Intent(mContext, SjyybwgActivity.class);
            String userId = new MmkvCache().getUserId();
            intent.putExtra("title", mNewList.get(position).getCourseName());
            intent.putExtra("url", "http://app.musiccourse.example/musicProject"+pageUrl+"?studentId=" + userId + "&curriculumId=" + curriculumId);
            startActivity(intent);
        });

        //有课
        recyclerYouKe = findViewById(R.id.rv_youke_kecheng);
        recyclerYouKe.setHasFixedSize(true);
        recyclerYouKe.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerYouKe.setLayoutManager(linearLayoutManager);
        recyclerYouKe.addItemDecoration(new MyItemDecoration(20, 20));
        mYouKeList = new ArrayList<>();
        youKeAdapter = new YouKe2Adapter(mContext, mYouKeList);
        recyclerYouKe.setAdapter(youKeAdapter);
        // Every item in this row opens the same detail page for kc_1's curriculum; the tapped
        // position is not used, and the title and id come from mineBean rather than from the item.
        youKeAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, SjyybwgActivity.class);
            String userId = new MmkvCache().getUserId();
            intent.putExtra("title", mineBean.getKc_1().getCourseName());
            intent.putExtra("url", "http://app.musiccourse.example/musicProject/phone/curriculum/curriculumDetailsUI.do?studentId=" + userId + "&curriculumId=" + mineBean.getKc_1().getCurriculumId());
            startActivity(intent);
        });
        //吉他
        recyclerJiTa = findViewById(R.id.rv_jita_kecheng);
        recyclerJiTa.setHasFixedSize(true);
        recyclerJiTa.setItemAnimator(new DefaultItemAnimator());
        recyclerJiTa.addItemDecoration(new MyItemDecoration(20, 20));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerJiTa.setLayoutManager(linearLayoutManager1);
        mJiTaList = new ArrayList<>();
        jiTaAdapter = new JiTaAdapter(mContext, mJiTaList);
        recyclerJiTa.setAdapter(jiTaAdapter);
        // Mirrors the first row, but uses kc_2's course name and curriculum id for every item.
        jiTaAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, SjyybwgActivity.class);
            String userId = new MmkvCache().getUserId();
            intent.putExtra("title", mineBean.getKc_2().getCourseName());
            intent.putExtra("url", "http://app.musiccourse.example/musicProject/phone/curriculum/curriculumDetailsUI.do?studentId=" + userId + "&curriculumId=" + mineBean.getKc_2().getCurriculumId());
            startActivity(intent);
        });
        //猜你喜欢
        recyclerLike = findViewById(R.id.rv_like_kecheng);
        recyclerLike.setHasFixedSize(true);
        recyclerLike.setItemAnimator(new DefaultItemAnimator());
        recyclerLike.addItemDecoration(new MyItemDecoration(20, 20));
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 2);
        recyclerLike.setLayoutManager(gridLayoutManager2);
        mLikeList = new ArrayList<>();
        likeAdapter = new LikeAdapter(mContext, mLikeList);
        recyclerLike.setAdapter(likeAdapter);
        // The curriculumId comes from the tapped item in mLikeList, but the title always comes
        // from mineBean's cnxh section. After a category filter, the title therefore still names
        // the last full load's like section.
        likeAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, SjyybwgActivity.class);
            String userId = new MmkvCache().getUserId();
            intent.putExtra("title", mineBean.getCnxh().getCourseName());
            intent.putExtra("url", "http://app.musiccourse.example/musicProject/phone/curriculum/curriculumDetailsUI.do?studentId=" + userId + "&curriculumId=" + mLikeList.get(position).getCurriculumId());
            startActivity(intent);
        });
    }

    //标签设置点击事件
    private void setLabClick(int index) {
        // Highlights one of the five tabs: the chosen tab gets 17sp bold text in the accent colour
        // with its indicator visible, and the others get 12sp normal grey text. Unselected
        // indicators are INVISIBLE (their space is kept), except the fifth tab's indicator, which
        // is GONE.
        if(index ==0) {
            tv_kecheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kecheng.setTypeface(null, Typeface.BOLD);
            tv_kecheng.setTextColor(mContext.getColor(R.color._1194ff));
            iv_kecheng.setVisibility(View.VISIBLE);
            tv_youke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_youke.setTypeface(null, Typeface.NORMAL);
            tv_youke.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_youke.setVisibility(View.INVISIBLE);

            tv_jita.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_jita.setTypeface(null, Typeface.NORMAL);
            tv_jita.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_jita.setVisibility(View.INVISIBLE);

           tv_yueli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_yueli.setTypeface(null, Typeface.NORMAL);
            tv_yueli.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_yueli.setVisibility(View.INVISIBLE);
            tv_shougu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_shougu.setTypeface(null, Typeface.NORMAL);
            tv_shougu.setTextColor(mContext.getColor(R.color.color_black_666666));
            // The fifth tab's indicator uses GONE rather than INVISIBLE when unselected, so it
            // takes no space; setAllData also hides it entirely when there are four or fewer menu
            // entries.
            iv_shougu.setVisibility(View.GONE);
        }
        else if(index ==1) {//有课
            tv_kecheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_kecheng.setTypeface(null, Typeface.NORMAL);
            tv_kecheng.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_kecheng.setVisibility(View.INVISIBLE);

            tv_youke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_youke.setTypeface(null, Typeface.BOLD);
            tv_youke.setTextColor(mContext.getColor(R.color._1194ff));
            iv_youke.setVisibility(View.VISIBLE);

            tv_jita.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_jita.setTypeface(null, Typeface.NORMAL);
            tv_jita.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_jita.setVisibility(View.INVISIBLE);

           tv_yueli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_yueli.setTypeface(null, Typeface.NORMAL);
            tv_yueli.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_yueli.setVisibility(View.INVISIBLE);


            tv_shougu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_shougu.setTypeface(null, Typeface.NORMAL);
            tv_shougu.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_shougu.setVisibility(View.GONE);
        }
        else if(index ==2) {
            tv_kecheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_kecheng.setTypeface(null, Typeface.NORMAL);
            tv_kecheng.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_kecheng.setVisibility(View.INVISIBLE);

            tv_youke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_youke.setTypeface(null, Typeface.NORMAL);
            tv_youke.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_youke.setVisibility(View.INVISIBLE);

            tv_jita.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_jita.setTypeface(null, Typeface.BOLD);
            tv_jita.setTextColor(mContext.getColor(R.color._1194ff));
            iv_jita.setVisibility(View.VISIBLE);

           tv_yueli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_yueli.setTypeface(null, Typeface.NORMAL);
            tv_yueli.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_yueli.setVisibility(View.INVISIBLE);
            tv_shougu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_shougu.setTypeface(null, Typeface.NORMAL);
            tv_shougu.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_shougu.setVisibility(View.GONE);
        }
        else if(index ==3) {
            tv_kecheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_kecheng.setTypeface(null, Typeface.NORMAL);
            tv_kecheng.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_kecheng.setVisibility(View.INVISIBLE);

            tv_youke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_youke.setTypeface(null, Typeface.NORMAL);
            tv_youke.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_youke.setVisibility(View.INVISIBLE);

            tv_jita.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            tv_jita.setTypeface(null, Typeface.NORMAL);
            tv_jita.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_jita.setVisibility(View.INVISIBLE);

           tv_yueli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_yueli.setTypeface(null, Typeface.BOLD);
            tv_yueli.setTextColor(mContext.getColor(R.color._1194ff));
            iv_yueli.setVisibility(View.VISIBLE);
            tv_shougu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_shougu.setTypeface(null, Typeface.NORMAL);
            tv_shougu.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_shougu.setVisibility(View.GONE);
        }
        else if(index ==4) {
            tv_kecheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_kecheng.setTypeface(null, Typeface.NORMAL);
            tv_kecheng.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_kecheng.setVisibility(View.INVISIBLE);

            tv_youke.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_youke.setTypeface(null, Typeface.NORMAL);
            tv_youke.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_youke.setVisibility(View.INVISIBLE);

            tv_jita.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_jita.setTypeface(null, Typeface.NORMAL);
            tv_jita.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_jita.setVisibility(View.INVISIBLE);

           tv_yueli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_yueli.setTypeface(null, Typeface.NORMAL);
            tv_yueli.setTextColor(mContext.getColor(R.color.color_black_666666));
            iv_yueli.setVisibility(View.INVISIBLE);
            tv_shougu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_shougu.setTypeface(null, Typeface.BOLD);
            tv_shougu.setTextColor(mContext.getColor(R.color._1194ff));
            iv_shougu.setVisibility(View.VISIBLE);
        }
        // Index 0 always does the full load. Any other index loads that menu entry's curriculumId
        // only when the index is inside the menu list. For example, with 5 entries index 2 sends
        // entry 2's id, the response is an array, and only the like grid changes. Before the first
        // response the menu is empty, so non-zero taps do nothing. An index above 4 from the popup
        // changes no tab styling but still loads.
        if(index ==0){
            initData("", "");
        }else if (index < mCaiDanList.size()) {
            initData("", mCaiDanList.get(index).getCurriculumId());
        }
    }

    private void setClick() {
        // These three section headers have empty click handlers, so tapping them does nothing;
        // only the like header navigates.
        findViewById(R.id.rl_new_kecheng).setOnClickListener(view -> {
        });
        iv_caidan.setOnClickListener(view -> {
            initPopDialog();
        });
        findViewById(R.id.ll_youke).setOnClickListener(view -> {
        });
        findViewById(R.id.rl_jita).setOnClickListener(view -> {
        });
        findViewById(R.id.rl_like).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PlayVideoWebViewActivity.class);
            intent.putExtra("url", "http://app.musiccourse.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + cacheUser.getUserId());
            intent.putExtra("title", "学习课程");
            startActivity(intent);
        });
        // This call both styles the first tab and starts the initial full load for the screen.
        setLabClick(0);
        tv_kecheng.setOnClickListener(view -> {
            setLabClick(0);
        });
        tv_youke.setOnClickListener(view -> {
            setLabClick(1);
        });
        tv_yueli.setOnClickListener(view -> {
            setLabClick(3);
        });
        tv_jita.setOnClickListener(view -> {
            setLabClick(2);

        });

        tv_shougu.setOnClickListener(view -> {
            setLabClick(4);
        });
    }

    //弹出全部课程分类-弹窗
    private void initPopDialog() {
        // A new popup and adapter are built on every menu tap, bound to the current mCaiDanList,
        // so the popup always lists the menu from the latest full load.
        popupWindow = new PopupWindow(mContext);
        // A fully transparent colour gives the popup a background drawable without drawing
        // anything visible behind the menu.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_type_layout, null);
        popupWindow.setContentView(view);
        //菜单
        rv_caidan = view.findViewById(R.id.rv_caidan);
        rv_caidan.setHasFixedSize(true);
        rv_caidan.setItemAnimator(new DefaultItemAnimator());
        rv_caidan.addItemDecoration(new MyItemDecoration(20, 20));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_caidan.setLayoutManager(gridLayoutManager);
        caiDanAdapter = new CaiDanAdapter(mContext, mCaiDanList);
        rv_caidan.setAdapter(caiDanAdapter);
        // The adapter already received the list in its constructor; setData here passes the same
        // list again.
        caiDanAdapter.setData(mCaiDanList);
        caiDanAdapter.setOnItemClickListener((itemView, position) -> {
            // Marks only the tapped entry as selected and clears every other entry. The flag lives
            // on the shared menu beans, so it persists into the next popup.
            for (int i = 0; i < mCaiDanList.size(); i++) {
                if (position == i) {
                    mCaiDanList.get(position).setSelect(true);
                } else {
                    mCaiDanList.get(i).setSelect(false);
                }
            }
            caiDanAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
            // The popup position is passed straight to setLabClick. Positions 0 to 4 restyle the
            // matching tab, while larger positions only trigger the category load.
            setLabClick(position);//标签页点击事件处理
        });

        //设置弹出窗体的宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it. Either way, the dismiss listener below then hides the dimming layer.
        popupWindow.setOutsideTouchable(true);
        // The shade is shown before the popup opens and is hidden only by the dismiss listener, so
        // every way of closing the popup also clears the shade.
        iv_yinying.setVisibility(View.VISIBLE);
        //弹窗消失的监听
        popupWindow.setOnDismissListener(() -> iv_yinying.setVisibility(View.GONE));
        //在菜单按钮下方弹出
        popupWindow.showAsDropDown(iv_caidan, -50, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the screen is not in the foreground.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts automatic paging each time the screen returns to the foreground, including on
        // the first launch.
        mMZBanner.start();
    }

    @Override
    public void onPageClick(View view, int position) {
        // Banner taps are resolved in a fixed order. "noJump" does nothing, two linkUrl keys and
        // one jumpKey open dedicated screens, four titles open product or flash-sale screens, and
        // anything else opens the generic detail page. An earlier match wins, so a banner with
        // both a special linkUrl and a special title follows its linkUrl.
        if (list_banner != null && list_banner.size() > 0) {
            if ("noJump".equals(list_banner.get(position).getClickJumpType())) {
                // 不跳转
            } else {
                // This linkUrl sends a broadcast with the "suzhiceping" action and starts no
                // activity from this class.
                if ("artisticQualityAssessmentAppPage".equals(list_banner.get(position).getLinkUrl())) {
                    Intent intent = new Intent("suzhiceping");
                    mContext.sendBroadcast(intent);
                } else if ("appleTree_wapPage".equals(list_banner.get(position).getLinkUrl())) {//果树
                    startActivity(new Intent(mContext, FruitTreeActivity.class));

                } else if ("GOLD_BOND_HOME".equals(list_banner.get(position).getJumpKey())) {//金券
                    startActivity(new Intent(mContext, JinJuanActivity.class));
                } else if (list_banner.get(position).getTitle().equals("今日新品")) {
                    Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                    intent.putExtra("title", list_banner.get(position).getTitle());
                    startActivity(intent);
                } else if (list_banner.get(position).getTitle().contains("自学者")) {
                    Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                    intent.putExtra("title", list_banner.get(position).getTitle());
                    startActivity(intent);
                } else if (list_banner.get(position).getTitle().equals("爆品专区")) {
                    Intent intent = new Intent(mContext, MustPersonBuyActivity.class);
                    intent.putExtra("title", "爆品专区");
                    startActivity(intent);
                } else if (list_banner.get(position).getTitle().equals("今日秒杀")) {
                    Intent intent = new Intent(mContext, SpikeNewActivity.class);
                    startActivity(intent);
                } else {
                    // Fallback path: the generic detail page always receives the banner id and
                    // title. linkurl is the banner's URL when present, and an empty string
                    // otherwise.
                    String url = list_banner.get(position).getLinkUrl();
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

    }

    public void showProgress() {
        // Dismisses any existing dialog before creating a new one, so the dialog field only ever
        // refers to the dialog currently shown.
        hideProgress();
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    public void hideProgress() {
        // Safe to call before any dialog exists, since the field is checked for null first;
        // onSuccess and onError both rely on this.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Builds one banner page per carousel item. The banner gets a fresh holder from the factory
     * passed to setPages, and each holder keeps the image view it created.
     */
    public class BannerViewHolder implements MZViewHolder<NewHomeBean.ObjBean.CarouselFigureListBean> {
        private ImageView mImageView;


        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_homeitem, null);
            // The image view is captured here, because onBind loads into this field and never
            // looks the view up again.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, NewHomeBean.ObjBean.CarouselFigureListBean data) {
            try {
                CornerTransform cornerTransform = new CornerTransform(context, ScreenUtil.
                        dpToPx(mContext, 10));
                cornerTransform.setExceptCorner(false, false, false, false);
                // The image address is the server root followed by the item's relative imgURL. The
                // banner drawable shows while loading and on failure, and GlideRoundTransform
                // shapes the bitmap.
                Glide.with(context)
                        .asBitmap()
                        .load("http://app.musiccourse.example/musicProject" + data.getImgURL())
                        .placeholder(R.mipmap.banner)
                        .error(R.mipmap.banner)
                        .transform(new GlideRoundTransform(context))
                        .into(mImageView);
            } catch (Exception e) {
                // Any exception while setting up the load is only printed, so one bad banner item
                // leaves its page blank instead of crashing the banner.
                e.printStackTrace();
            }

        }
    }

}
