/*
 * Shows a picture that blurs, and labels that crossfade, as a nested scroll view moves. It also
 * offers three tappable areas and a two-column grid, each of which opens a course list page in a
 * web view activity when a user id is stored, or a login dialog otherwise. onCreateView binds the
 * views, installs the scroll listener and wires the clicks. It then fills the item list and builds
 * the grid in that order, because the adapter takes the list that initData builds. The scroll
 * listener turns the scroll offset into a blur level and passes it to maoli, which keeps blurred
 * bitmaps by radius in listBitmaps and reuses them on later scrolls.
 */
package com.brisavel.edu.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.YueQiAdapter;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CacheUser;
import com.brisavel.edu.app.bean.YueQIBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.util.NewNestedScrollView;
import com.brisavel.edu.app.view.LoginDialog;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class YSYueQiFragment extends BaseFragment implements IComprehensiveView, View.OnClickListener {

    private Context mContext;
    private Intent mIntent;
    private ICacheUser cacheUser;
    /**
     * Sent as talentLabel by commit, and stored under "music_type" after a successful response.
     */
    private String type = "MUSIC_WHITE";
    private String age = "";
    private RecyclerView rv_list;
    private YueQiAdapter mShopAdapter;
    /**
     * Replaced by initData before initGradView hands it to the adapter.
     */
    private List<YueQIBean> goldCouponTypeList = new ArrayList<>();
    private NewNestedScrollView sc_all;
    private View iv_jiantou;
    private Intent intent;
    private String userid;
    private boolean islogin;

    /**
     * These IComprehensiveView callbacks have empty bodies and getAdapterItemCount reports 0, so a
     * caller driving this view through the interface changes nothing on screen.
     */
    @Override
    public void hideLoadingView() {

    }

    @Override
    public void refreshAdapter(List<JieZouBean> goldCouponList) {

    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void result(int flag, String msg) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here so the adapter, the intents and RenderScript have a context as soon as
        // onCreateView runs.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the studentId that commit sends.
        cacheUser = new CacheUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstanceState) {
        View view = inflater.inflate(R.layout.fragment_ys_yueqi, container, false);
        iv_jiantou = view.findViewById(R.id.iv_jiantou);
        iv_ren = view.findViewById(R.id.iv_ren);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        View rl_jian = view.findViewById(R.id.rl_jita);
        View rl_guan = view.findViewById(R.id.rl_huangguan);
        View rl_qin = view.findViewById(R.id.rl_tiqin);
        rv_list = view.findViewById(R.id.rv_list);
        sc_all = view.findViewById(R.id.sc_all);
        sc_all.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        sc_all.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {//滑动有变化时回调
                // Integer division maps scroll offset to a level. With maxScroll 1000 and scrollY
                // 500, x = 500*24/1000 = 12, so maoli(13) runs, tv_1 and tv_2 get alpha (25-12)/25
                // = 0.52 and tv_3 gets 12/25 = 0.48. x equals 25 only for scrollY from 1042 to
                // 1083; above that neither branch runs.
                int maxScroll1 = maxScroll;
                int max =25;
                int x =  scrollY*24/maxScroll1  ;
                // Redraws only when the level differs from the previous callback's. scrollHeight
                // starts at 10, so a first callback that lands on level 10 leaves the image as it
                // is.
                if (scrollHeight != x) {//模糊级别有变化
                    if (x == 25) {
                        maoli(25);
                        tv_1.setAlpha(0F);
                        tv_2.setAlpha(0F);
                        tv_3.setAlpha(1F);
                    } else if (x < 25) {//滚动中
                        // Adds one because the blur radius must be above zero, so level 0 becomes
                        // radius 1.
                        maoli(x + 1);
                        tv_1.setAlpha((max - x) / (max + 0f));
                        tv_2.setAlpha((max - x) / (max + 0f));
                        tv_3.setAlpha((x + 0f) / max);
                    }
                }
                scrollHeight = x;
            }

            @Override
            public void onScrollState(NewNestedScrollView.ScrollState idle) {//滑动状态时回调
                switch (idle) {
                    case IDLE:
                        // Back at the top, the unblurred resource and the starting label alphas
                        // are restored. The cache is bypassed because radius 0 is never stored.
                        if (sc_all.isTop()) {
                            iv_jiantou.setVisibility(View.GONE);
                            rv_list.setVisibility(View.GONE);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zc_ren);
                            iv_ren.setImageBitmap(bitmap);
                            tv_1.setAlpha(1F);
                            tv_2.setAlpha(1F);
                            tv_3.setAlpha(0F);
                        }
                        //停止滑动
                        break;
                    case DRAG:
                    case SCROLLING:
                        // Starting to drag or scroll hides the arrow and the grid.
                        if (iv_jiantou.getVisibility() == View.VISIBLE) {
                            iv_jiantou.setVisibility(View.GONE);
                            rv_list.setVisibility(View.GONE);
                        }
                        //手指拖动或滚动时
                        break;
                }
            }
        });

        rl_jian.setOnClickListener(this);
        rl_guan.setOnClickListener(this);
        rl_qin.setOnClickListener(this);
        initData();
        initGradView();
        return view;
    }

    /**
     * Builds 22 entries that are all the same YueQIBean instance, so changing one entry's fields
     * changes every grid cell.
     */
    private void initData() {
        goldCouponTypeList = new ArrayList<>();
        YueQIBean yueQIBean = new YueQIBean();
        yueQIBean.setDes("violin");
        yueQIBean.setText("钢琴");
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
        goldCouponTypeList.add(yueQIBean);
    }

    private void initGradView() {
        rv_list.setHasFixedSize(true);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.addItemDecoration(new MyItemDecoration());
        rv_list.setVisibility(View.GONE);
        // The adapter gets the list built by initData, so initData must run first.
        mShopAdapter = new YueQiAdapter(mContext, R.layout.yueqi_recycle_item, goldCouponTypeList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(mShopAdapter);
        // The clicked position is ignored, and every cell opens the same page. Whether the user
        // counts as logged in depends on "userid_key" in preferences, but the studentId in the URL
        // comes from MmkvCache.
        mShopAdapter.setOnItemClickListener((view, position) -> {
            userid = PreferencesUtils.getString(getActivity(), "userid_key");
            boolean empty = StringUtils.isEmpty(userid);
            if (empty) {//没有登陆
                gotoLogin();
            } else {//登陆
                intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                intent.putExtra("url", "http://app.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                intent.putExtra("title", "学习课程");
                startActivity(intent);
            }
        });
    }


    /**
     * Sends studentId, age and talentLabel as query parameters of a GET request. The tag lets OkGo
     * find or cancel the request by that name.
     */
    private void commit() {
        Map map = new HashMap();
        map.put("studentId", cacheUser.getUserId());
        map.put("age", age);
        map.put("talentLabel", type);
        GetRequest getRequest = (GetRequest) OkGo.get("http://app.example/musicProject/phone/studentTalentLabelAndAge/talentLabelAndAge.do")
                .params(map).tag("TalentLabelAndAge");
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed and its code read, but type is saved under "music_type" for
                // any successful HTTP response, whatever the code.
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                PreferencesUtils.putString(getActivity(), "music_type", type);
                int code = ajaxResult.getCode();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only shows a toast, so nothing is saved.
                ToastUtils.showShort("网络问题,请重试奥");
            }
        });
    }

    private TextView tv_3;
    private TextView tv_2;
    private TextView tv_1;
    private ImageView iv_ren;
    /**
     * Last blur level the scroll listener handled.
     */
    private int scrollHeight = 10;
    /**
     * Scroll offset that maps to level 24 in the listener's formula.
     */
    int maxScroll = 1000;//最大滚动高度
    /**
     * Index is the blur radius. Radii never computed stay null gaps.
     */
    private List<Bitmap> listBitmaps = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The three areas share one action: open the course page when a user id is stored,
        // otherwise show the login dialog.
        switch (v.getId()) {
            case R.id.rl_jita:
            case R.id.rl_huangguan:
            case R.id.rl_tiqin:
                userid = PreferencesUtils.getString(getActivity(), "userid_key");
                boolean empty = StringUtils.isEmpty(userid);
                if (empty) {//没有登陆
                    gotoLogin();
                } else {//登陆
                    intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                    intent.putExtra("url", "http://app.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                    intent.putExtra("title", "学习课程");
                    startActivity(intent);
                }

                break;

            // Forces the fully scrolled look, with the labels swapped and a fixed blur radius of
            // 20.
            case R.id.iv_jiantou:
                iv_jiantou.setVisibility(View.GONE);
                rv_list.setVisibility(View.GONE);
                tv_1.setAlpha(0F);
                tv_2.setAlpha(0F);
                tv_3.setAlpha(1F);
                maoli(20);
                break;
        }


    }

    /**
     * Each call makes a new dialog and replaces the loginDialog field.
     */
    private void gotoLogin() {
        loginDialog = new LoginDialog();
        loginDialog.showLoginDialog(mContext);
        loginDialog.setOnclickLisner(new LoginDialog.DialogCloseLinstner() {
            @Override
            public void closeLinstner(User user) {
                // The course page opens only when the dialog closes with a null user; a non-null
                // user triggers nothing here.
                if (user == null) {//用户取消登陆
                    intent = new Intent(mContext, PlayVideoWebViewActivity.class);
                    intent.putExtra("url", "http://app.example/musicProject/phone/curriculum/curriculumListUI.do?studentId=" + new MmkvCache().getUserId());
                    intent.putExtra("title", "学习课程");
                    startActivity(intent);
                }
            }
        });
    }

    private LoginDialog loginDialog;

    /**
     * Shows the picture blurred with radius i. If the list already holds a bitmap at index i, it
     * shows that entry without blurring again. Otherwise it blurs the original resource and stores
     * the result at index i, so the list only ever grows.
     */
    private Bitmap maoli(int i) {
        // The resource is decoded on every call, even when a cached bitmap is returned.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.zc_ren);
        if (listBitmaps.size() > i && listBitmaps.get(i) != null) {
            iv_ren.setImageBitmap(listBitmaps.get(i));
            return null;
        }
        //创建RenderScript （架起Java世界和C语言世界桥梁）
        RenderScript rsScript = RenderScript.create(mContext);
        //创建输出Bitmap
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        //创建高斯模糊脚本
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        //创建用于输入的脚本类型
        Allocation allIn = Allocation.createFromBitmap(rsScript, bm);
        //创建用于输出的脚本类型
        Allocation allOut = Allocation.createFromBitmap(rsScript, output);
        // Logs each radius that actually gets blurred, so cache hits produce no log line.
        Log.e("DONG", i + "");
        //设置模糊半径，范围0f < radius <= 25f
        blurScript.setRadius(i);
        //设置输入脚本类型
        blurScript.setInput(allIn);
        //执行脚本转化并将结果输出到allOut中
        blurScript.forEach(allOut);

        //将结果输出到输出位图中
        allOut.copyTo(output);
        //destroy释放RenderScript
        rsScript.destroy();
        // Pads with nulls so that set(i) is in range. For an empty list and i = 13, it adds 14
        // nulls and then sets index 13.
        while (listBitmaps.size() <= i) {
            listBitmaps.add(null);
        }
        listBitmaps.set(i, output);
        iv_ren.setImageBitmap(output);
        // The result is always null; the bitmap reaches the screen through iv_ren instead.
        return null;
    }

    /**
     * 对图片进行模糊处理
     *
     * @param bitmap  原图
     * @param rounded 模糊半径
     * @return 模糊后的图片
     */
    public Bitmap applyBlur(Bitmap bitmap, int rounded) {
        // Blurs with the library's FastBlur rather than RenderScript and returns the bitmap
        // instead of showing it.
        return FastBlur.blur(bitmap, rounded, false);
    }

}
