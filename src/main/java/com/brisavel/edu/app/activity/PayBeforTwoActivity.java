/*
 * Lets the user pick a membership plan and start paying for it. onCreate builds the views, then
 * asks the server for the plan list using the cached user id, then fills the header from the
 * cached user. The plans are kept in mList and shown in a two-column grid. Tapping a plan selects
 * only that plan, updates the benefits image and sets the price text through setMoney. The open
 * button requires the agreement checkbox before it hands the selected plan to PayDialog. Every
 * exit sets result 200 with an "isSuccess" extra: the dialog's outcome, or false when the user
 * backs out.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.PayTypeAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.fragment.PayRecordFragment;
import com.brisavel.edu.app.util.MyItemDecoration;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.view.PayDialog;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayBeforTwoActivity extends BaseActivity {

    private ImageView iv_touxiang, iv_quanyi;
    private TextView tv_name;
    private RecyclerView recyclerView;
    private View iv_back;
    private Button btn_kaitong;
    private PayTypeAdapter payMoneyAdapter;
    /**
     * The adapter and both click handlers share this list; the network callback clears and refills
     * it in place instead of assigning a new list.
     */
    private ArrayList<PaySelectNewBean> mList = new ArrayList<>();
    /**
     * The currently selected plan; it stays null until the plan request succeeds, and later it
     * follows grid taps and the open button's scan.
     */
    private PaySelectNewBean mPaySelectBean;
    private TextView tv_money, tv_baohu;
    private CheckBox rb_1;
    private MmkvCache cacheUser;
    private DisplayImageOptions photoOptions;
    private DisplayImageOptions photoOptions1;
    private final String vipList = "http://api.example/musicProject/phone/vipMember/vipList.do";
    private View tv_xieyi;
    /**
     * Set only by the request callbacks, and true only when the server answered with a positive
     * code and a non-empty plan list.
     */
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay_befor_two);
        mContext = this;
        cacheUser = new MmkvCache();
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        photoOptions1 = ImageOptionUtils.getScaleDisplayImageOptions(R.mipmap.photo_icon);
        // initView must run first, because it creates the adapter, tv_name and tv_money, which
        // initData's callback and initUserInfo write to.
        initView();
        initData();
        initUserInfo();
    }

    /**
     * Fills the name, avatar and protection text from the cached user; with no cached user nothing
     * is shown.
     */
    private void initUserInfo() {
        User user = cacheUser.getUser();
        SharePreference_Simple share_msg = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        share_msg.getData(PublicFinal_Constant.isMember);
        if (user != null) {
            tv_name.setText(user.getDisplayName());
            String headPortrait = user.getHeadPortrait();
            if (headPortrait != null) {
                if (headPortrait.indexOf("file:") == -1) {
                    headPortrait = "http://api.example/musicProject" + user.getHeadPortrait();
                }
            }
            // When the user has no phone number, the unprefixed stored value replaces the one
            // built above.
            if (StringUtils.isEmpty(user.getPhone())) {
                headPortrait = user.getHeadPortrait();
            }
            ImageLoader.getInstance().displayImage(headPortrait, iv_touxiang, photoOptions);

            // Read from the application-wide settings; when the key is absent the text is empty.
            String baohu = BaseApplication.mSettings.getString("baohu", "");
            tv_baohu.setText(baohu);

        }
    }

    private void initData() {
        final Map<String, String> map = new HashMap<>();
        map.put("studentId", cacheUser.getUserId());
        OkGo.<String>get(vipList).params(map).tag("vipList").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajax = new IModel.AjaxResult(response.body());
                // Only a positive code counts as success; zero or negative codes show the same
                // retry toast as a network error.
                if (ajax.getCode() > 0) {
                    // The data array is serialized back to JSON text and parsed again to turn it
                    // into typed plan beans.
                    List<PaySelectNewBean> paySelectBeanList = JSON.parseArray(JSON.toJSONString(ajax.getJSONArrayData()), PaySelectNewBean.class);
                    if (paySelectBeanList == null || paySelectBeanList.isEmpty()) {
                        ToastUtils.show(mContext, "开小差了，请稍后重试！");
                        isSuccess = false;
                        return;
                    }
                    isSuccess = true;
                    // The list holds at least one option here, and index 0 becomes the selected
                    // option.
                    mPaySelectBean = paySelectBeanList.get(0);
                    mPaySelectBean.setSelect(true);
                    mList.clear();
                    mList.addAll(paySelectBeanList);
                    ImageLoader.getInstance().displayImage(mPaySelectBean.getMemberBenefitsImgUrl(), iv_quanyi, photoOptions1);
                    mList.get(0).setSelect(true);
                    payMoneyAdapter.setData(mList);
                    setMoney(mPaySelectBean);

                } else {
                    ToastUtils.show(mContext, "开小差了，请稍后重试！");
                    isSuccess = false;
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show(mContext, "开小差了，请稍后重试！");
                isSuccess = false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports failure (isSuccess false) before finishing, the same way the back
        // view does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(200, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_baohu = (TextView) findViewById(R.id.tv_baohu);
        iv_quanyi = (ImageView) findViewById(R.id.iv_quanyi);
        recyclerView = (RecyclerView) findViewById(R.id.rv_chongzhi);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置间隔线
        recyclerView.addItemDecoration(new MyItemDecoration(44, 20));
        // Two columns, so plans are laid out in pairs.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // 初始化
        mList = new ArrayList<>();
        payMoneyAdapter = new PayTypeAdapter(mContext, mList);
        recyclerView.setAdapter(payMoneyAdapter);
        payMoneyAdapter.setOnItemClickListener(new PayTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped index ends up selected, which keeps single selection; for
                // example, tapping position 1 of 3 marks false, true, false.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(i == position);
                    payMoneyAdapter.setData(mList);
                }
                mPaySelectBean = mList.get(position);
                ImageLoader.getInstance().displayImage(mPaySelectBean.getMemberBenefitsImgUrl(), iv_quanyi, photoOptions1);

                setMoney(mPaySelectBean);
            }
        });

        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_back = findViewById(R.id.iv_back);
        btn_kaitong = (Button) findViewById(R.id.btn_kaitong);
        rb_1 = (CheckBox) findViewById(R.id.rb_1);
        iv_back.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(200, intent);
            finish();
        });
        View ll_jilu = findViewById(R.id.ll_jilu);
        findViewById(R.id.childFragmentContainer).setVisibility(View.VISIBLE);
        ll_jilu.setOnClickListener(v -> {
            new FrgManager(PayBeforTwoActivity.this).add(new PayRecordFragment(), PayRecordFragment.TAG);
        });

        btn_kaitong.setOnClickListener(v -> {
            if (!rb_1.isChecked()) {
                ToastUtils.show(mContext, "请先同意用户协议后再试");
                return;
            }
            // The last selected plan wins. If none is selected, mPaySelectBean keeps its earlier
            // value, which is null if the plan list never loaded.
            for (PaySelectNewBean paySelectBean : mList) {
                if (paySelectBean.isSelect()) {
                    mPaySelectBean = paySelectBean;
                }
            }
            PayDialog dialog = new PayDialog(mPaySelectBean);
            dialog.setOnclickLisner(new PayDialog.DialogCloseLinstner() {
                @Override
                public void closeLinstner(boolean isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", isSuccess);
                    setResult(200, intent);
                    PayBeforTwoActivity.this.finish();
                }
            });
            dialog.showLoginDialog(mContext);
        });

        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, YinSiActivity.class);
            intent.putExtra("url", "http://api.example/musicProject/userxy.html");
            intent.putExtra("title", "用户协议");
            mContext.startActivity(intent);
        });
    }

    /**
     * Takes the text after the first "/" in priceStr and prefixes it to the price. For example,
     * "30/月度会员" gives s = "月度会员", which already contains 会员, so no extra word is added. For
     * "30/月", 会员 is inserted. With no "/" or an empty priceStr, s is "" and only 会员 plus the price
     * is shown.
     */
    private void setMoney(PaySelectNewBean mPaySelectBean) {
        String priceStr = mPaySelectBean.getPriceStr();
        String s = "";
        if (!StringUtils.isEmpty(priceStr)) {
            String[] split = priceStr.split("/");
            if (split.length >= 2) {
                s = split[1];
            }
        }
        if (!StringUtils.isEmpty(s) && s.contains("会员")) {
            tv_money.setText(s + "仅需" + mPaySelectBean.getVip_currentPrice() + "元");
        } else {
            tv_money.setText(s + "会员仅需" + mPaySelectBean.getVip_currentPrice() + "元");
        }
    }
}
