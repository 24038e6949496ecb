/*
 * Login screen: account and password fields, a consent checkbox that must be ticked before login,
 * and links that open the privacy policy and the user agreement in YinSiActivity. LoginPresenter
 * reads credentials through getAccount and getPassword, can fill in the last account through
 * setLastLoginName during initLogin, and calls result after a successful login. result records the
 * login type and then posts the cached user id to a membership check whose fields are saved to
 * preferences. A success status, a failure status, an exception while reading the response, and a
 * network error with a non-null response all end by opening MainActivity and finishing.
 */
package com.brisavel.edu.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.presenter.ILoginPresenter;
import com.brisavel.edu.app.login.presenter.impl.LoginPresenter;
import com.brisavel.edu.app.login.view.ILoginView;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.KeyboardHelper;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    private EditText account_et, password_et;
    private Button login_btn, wechat_btn;
    private RelativeLayout login_container;
    private KeyboardHelper keyboardHelper;
    private CheckBox cbYs;
    private TextView tvYs, tvXy;

    private ProgressDialog dialog;

    private ILoginPresenter loginPresenter;
    private String TAG = "LoginActivity";
    /**
     * Mirrors the consent checkbox; it starts false, so login stays blocked until the box is
     * ticked.
     */
    private Boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this, this);
        // spUtil must be assigned before any call to result, which writes the login type into it.
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        initView();
        initData();
    }

    private SharePreference_Simple spUtil;

    private void initView() {
        cbYs = findViewById(R.id.cb_ys);
        tvYs = findViewById(R.id.tv_ys);
        tvXy = findViewById(R.id.tv_xy);

        tvYs.setOnClickListener(this);
        tvXy.setOnClickListener(this);

        account_et = (EditText) findViewById(R.id.account_et);
        password_et = (EditText) findViewById(R.id.password_et);
        // Only with a debugger attached are fixed values written into both fields for quick
        // logins.
        if (Debug.isDebuggerConnected()) {
            password_et.setText("PASSWORD_PLACEHOLDER");
            account_et.setText("10000000000");
        }
        login_btn = (Button) findViewById(R.id.login_btn);
        wechat_btn = (Button) findViewById(R.id.login_wechat_btn);
        login_btn.setOnClickListener(this);
        wechat_btn.setOnClickListener(this);
        login_container = (RelativeLayout) findViewById(R.id.login_container);
        // The helper is anchored to the login button and registers its global layout listener;
        // what it does with keyboard changes lies in KeyboardHelper.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setAnchorView(login_btn);
        keyboardHelper.regiestGlobalLayoutListener();

        // Updated on every toggle, so unticking the box blocks login again.
        cbYs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.d("是否选择了: " + isChecked);
            isCheck = isChecked;
        });
    }

    private void initData() {
        // initLogin may call setLastLoginName to prefill the account field.
        loginPresenter.initLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Without consent, the click shows a toast and returns before the presenter is
                // reached.
                if (!isCheck) {
                    ToastUtils.showShort("请先勾选协议后再进行登录");
                    return;
                }
                loginPresenter.login();
                break;
            case R.id.login_wechat_btn:
                // The WeChat button only logs a message.
                LogUtils.d("微信登录");
                break;
            case R.id.tv_ys:
                Intent intent = new Intent(this, YinSiActivity.class);
                intent.putExtra("url", "http://app.example/musicProject/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_xy:
                Intent intentt = new Intent(this, YinSiActivity.class);
                intentt.putExtra("url", "http://app.example/musicProject/userxy.html");
                intentt.putExtra("title", "用户协议");
                startActivity(intentt);
                break;
        }
    }

    @Override
    public void result(int resultCode, String result) {
        // Stores login type 1 in the shared data file before the membership check.
        spUtil.addIntData("login_type", 1);
        MmkvCache cacheUser = new MmkvCache();
        // The id comes from MmkvCache, so the presenter must cache the user before it calls
        // result.
        String studentId = cacheUser.getUserId();
        getDate(studentId);
    }

    @Override
    public void showProgress() {
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public String getAccount() {
        return account_et.getText().toString();
    }

    @Override
    public String getPassword() {
        return password_et.getText().toString();
    }

    @Override
    public void setLastLoginName(String userAccount) {
        // A blank or null name leaves the field as it is, including any value prefilled in debug.
        if (!StringUtils.isBlank(userAccount)) {
            account_et.setText(userAccount);
        }
    }

    private void getDate(String studentId) {
        Map map = new HashMap<>();
        map.put("studentId", studentId);
        // Tagged "EarningsPage" so the request can be cancelled by tag.
        PostRequest postRequest = (PostRequest) OkGo.post("http://app.example/musicProject/phone/vipMember/checkVipMember.do").tag("EarningsPage");
        postRequest.params(map);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult res = new IModel.AjaxResult(response.body());
                    // On success the data must contain msg, isVipMember and showUI; a missing key
                    // throws inside the try, and the catch still opens MainActivity without saving
                    // the values.
                    if (res.getStatus().equals("success")) {
                        String msg = res.getData().getString("msg");
                        boolean isVip = res.getData().getBoolean("isVipMember");
                        String showUI = res.getData().getString("showUI");
                        // Example: showUI "newYear" sets "yeartype" to true and stores "newYear"
                        // under "showUI"; any other value sets "yeartype" to false.
                        if (showUI.equals("newYear")) {
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, "yeartype", true);
                        } else {
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, "yeartype", false);
                        }
                        PreferencesUtils.putString(LoginActivity.this, "msig", msg);
                        PreferencesUtils.putBoolean(LoginActivity.this, "isVip", isVip);
                        PreferencesUtils.putString(LoginActivity.this, "showUI", showUI);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        finish();
                    } else {
                        // A failure status shows the server message and still opens MainActivity,
                        // leaving the stored membership values untouched.
                        ToastUtils.showShort(res.getMsg());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A null response leaves the user on this screen; otherwise the message is logged,
                // with a fixed fallback text when it is null, and MainActivity opens.
                if (response != null) {
                    String message = response.message() != null ? response.message() : "空指针";
                    Log.d("error", message);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    finish();
                }
            }
        });
    }
}
