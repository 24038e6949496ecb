/*
 * Entry screen offering password login, registration and password recovery, plus a third-party
 * login button that only shows a toast. On creation it registers itself with the application's
 * activity manager and opens a shared-preference store. As an ILoginView, its result callback
 * records login type 2, calls popAllActivity, and at once runs the same membership-check request
 * as the registration screen. That request stores the VIP and UI flags and then opens
 * MainActivity. The presenter and permission code below depend on fields that are filled outside
 * this file's click handlers.
 */
package com.brisavel.edu.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.presenter.ILoginPresenter;
import com.brisavel.edu.app.login.presenter.impl.LoginWeChat_Presenter;
import com.brisavel.edu.app.login.view.ILoginView;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.AppToast;
import com.lib.utils.PermissionUtils;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    private TextView login_wechat;
    private String open_id;
    private TextView login_tv;
    private TextView regist_tv;
    private TextView findPwd_tv;
    private SharePreference_Simple spUtil;
    private String nick_name;
    private String iconurl;
    private String union_id;
    private boolean isauth;
    /**
     * Built when the field is initialised, using the application instance and the configured app
     * id rather than this activity.
     */
    private IWXAPI msgAPI = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Constant_Third_ID.weixin_app_id);
    private ILoginPresenter loginPresenter;
    private ProgressDialog dialog;
    private PermissionUtils permissionUtils;
    private String ThirdName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Log.d("GGG", "StartActivity---");
        // Registering here lets a later popAllActivity call include this screen.
        BaseApplication.getInstance().activityManager.pushActivity(this);
        // The store named by SHARE_MSG_DATA is where result writes the login type.
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        initView();
    }

    private void initView() {

        // 初始化控件
        login_tv = (TextView) findViewById(R.id.login_tv);
        login_wechat = (TextView) findViewById(R.id.login_wechat);
        regist_tv = (TextView) findViewById(R.id.regist_tv);
        findPwd_tv = (TextView) findViewById(R.id.findPwd_tv);


        // 添加监听
        login_wechat.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        regist_tv.setOnClickListener(this);
        findPwd_tv.setOnClickListener(this);
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 微信登录暂不可用，仅给出提示
            case R.id.login_wechat:
                // This button only shows a toast and a log line; it starts no login.
                Toast.makeText(this, "该功能暂时无法使用，请选择其他登陆方式", Toast.LENGTH_SHORT).show();
                Log.i("GGG", "GGG点击了吗");
                break;

            case R.id.login_tv:
                startActivity(new Intent(StartActivity.this, HYLoginActivity.class));
                // Login and registration finish this screen, while password recovery below does
                // not, so Back from that screen returns here.
                finish();
                break;
            case R.id.regist_tv:
                startActivity(new Intent(StartActivity.this, RegistActivity.class));
                finish();
                break;
            case R.id.findPwd_tv:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void operatePresenter() {
        // The presenter receives the four identity fields as they are at call time, and login
        // starts at once.
        loginPresenter = new LoginWeChat_Presenter(this, this, open_id, nick_name, iconurl, union_id);
        loginPresenter.login();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 申请到权限之后
        if (7 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                // 申请成功
                whenHasPermission();
            } else {
                AppToast.show(this, "权限申请失败，系统可能出现异常！");
            }
        }
    }

    /**
     * The body is empty, so a successful grant triggers nothing further here.
     */
    private void whenHasPermission() {

    }

    @Override
    public void setLastLoginName(String account) {

    }

    @Override
    public String getAccount() {
        // This screen has no account or password inputs, so both getters return null.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void showProgress() {
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void result(int accountType, String message) {

        // Login type 2 is written before the stack is cleared, so it is stored even if the request
        // below fails.
        spUtil.addIntData("login_type", 2);
        BaseApplication.getInstance().activityManager.popAllActivity();
        // Unlike the registration screen, the check starts immediately with no delay.
        getDate(new MmkvCache().getUserId());

    }

    /**
     * Same request as on the registration screen: studentId is posted under the "EarningsPage"
     * tag.
     */
    private void getDate(String studentId) {
        Map<String, String> request = new HashMap<String, String>();
        request.put("studentId", studentId);
        String url = "http://app.music-edu.example/musicProject/phone/vipMember/checkVipMember.do";
        PostRequest Post = OkGo.post(url)
                .tag("EarningsPage");
        Post.params(request).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                    if (result.getStatus().equals("success")) {
                        String msg = result.getData().getString("msg");
                        boolean isVipMember = result.getData().getBoolean("isVipMember");
                        String showUI = result.getData().getString("showUI");
                        // Only "newYear" sets yeartype true; any other showUI value stores false,
                        // and a null value throws into the catch.
                        if (showUI.equals("newYear")) {
                            SharedPreferencesUtil.putBoolean(StartActivity.this, "yeartype", true);
                        } else {
                            SharedPreferencesUtil.putBoolean(StartActivity.this, "yeartype", false);
                        }
                        PreferencesUtils.putString(StartActivity.this, "msig", msg);
                        PreferencesUtils.putBoolean(StartActivity.this, "isVip", isVipMember);
                        PreferencesUtils.putString(StartActivity.this, "showUI", showUI);
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-success status shows the server message and still opens
                        // MainActivity.
                        ToastUtils.showShort(result.getMsg());
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure is logged and the user still reaches MainActivity.
                    e.printStackTrace();
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onError(Response<String> response) {
                // A null response leaves this screen open without navigating.
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        });
    }



}
