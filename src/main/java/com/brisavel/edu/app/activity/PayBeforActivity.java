/*
 * Shows a membership purchase screen. initData fetches the plan list for the cached student, keeps
 * the first entry and puts its price on the pay label. Paying requires the agreement checkbox to
 * be ticked and then opens a PayDialog for that entry. Each of the three exits (back key, back
 * button and dialog close) sets result code 200 with an isSuccess extra, which is false except
 * when the dialog reports success.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.view.PayDialog;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayBeforActivity extends BaseActivity {

    private View iv_back;
    private CheckBox rb_1;
    private View tv_xieyi;
    private TextView tv_money;


    /**
     * Set from the first element of the response list; it is null until initData succeeds.
     */
    private PaySelectNewBean mPaySelectBean;

    private MmkvCache cacheUser;

    private final String VIP_198 = "http://app.edu-portal.example/musicProject/phone/vipMember/vip198.do";
    /**
     * Set true after a successful plan fetch and false on any failure path.
     */
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title removal and
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay_befor);
        // Assigned before initView so that the listeners and toasts created there have a context.
        mContext = this;
        cacheUser = new MmkvCache();
        initView();
        initData();
    }

    private void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        OkGo.<String>get(VIP_198).params(params).tag("VIP_198")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        // A positive code means success, and the data array is round-tripped
                        // through a JSON string into beans.
                        if (ajaxResult.getCode() > 0) {
                            //商品列表
                            List<PaySelectNewBean> payList = JSON.parseArray(JSON.toJSONString(ajaxResult.getJSONArrayData()), PaySelectNewBean.class);
                            isSuccess = true;
                            mPaySelectBean = payList.get(0);
                            // The label reads the price, for example "￥198", followed by the
                            // phrase for "confirm agreement and", so the button text completes the
                            // sentence.
                            tv_money.setText("￥" + mPaySelectBean.getVip_currentPrice() + "确认协议并");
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
        // Pressing back reports a failed purchase to the caller before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(200, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        rb_1 = findViewById(R.id.rb_1);
        iv_back = findViewById(R.id.iv_back);
        tv_money = findViewById(R.id.tv_money);


        // Mirrors the back key: the result is code 200 with isSuccess false.
        iv_back.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            setResult(200, intent);
            finish();
        });

        findViewById(R.id.ll_go_pay).setOnClickListener(v -> {

            // Nothing proceeds until the agreement box is ticked; otherwise a toast asks the user
            // to agree first.
            boolean checked = rb_1.isChecked();
            if (!checked) {
                ToastUtils.show(mContext, "请先同意用户协议后再试");
                return;
            }

            // The dialog is built around the loaded plan, and its close callback forwards the
            // payment outcome as this screen's result.
            PayDialog payDialog = new PayDialog(mPaySelectBean);
            payDialog.setOnclickLisner(new PayDialog.DialogCloseLinstner() {
                @Override
                public void closeLinstner(boolean isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", isSuccess);
                    setResult(200, intent);
                    finish();
                }
            });

            payDialog.showLoginDialog(mContext);


        });
        tv_xieyi = findViewById(R.id.tv_xieyi);
        // Opens the user agreement page in YinSiActivity, passing it the page URL and a title.
        tv_xieyi.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, YinSiActivity.class);//注册协议
            intent.putExtra("url", "http://app.edu-portal.example/musicProject/userxy.html");
            intent.putExtra("title", "用户协议");
            mContext.startActivity(intent);
        });


    }

}
