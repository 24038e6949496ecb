/*
 * Runs the student login screen. It checks the account and password fields, posts them with client
 * parameters to the login endpoint and, on a positive result code, saves the returned profile to
 * several local stores and opens MainActivity. Both login and the agreement links depend on a
 * checkbox flag. Forgot-password and registration are started for result with request code 1000,
 * and a returned result code of 1000 also closes this screen and opens MainActivity. The screen
 * registers with EventManager on create and unregisters on a ShowGuidEvent with index 1000 or on
 * destroy.
 */
package com.brisavel.edu.app.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CPContent;
import com.brisavel.edu.app.bean.CePingBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EventBuilder;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.bean.ShowGuidEvent;
import com.brisavel.edu.app.util.ClientPublicParamUtil;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.brisavel.edu.app.util.SPUnit;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.event.EventManager;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HYLoginActivity extends BaseActivity {
    
    /**
     * Main-looper handler; onDestroy clears any callbacks or messages queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;
    private EditText et_user_name;
    private EditText et_user_psw;
    private Button btn_login;
    private View tv_forwordPassword;
    private TextView tv_regist;
    /**
     * Receives the User parsed from a successful login response.
     */
    private MmkvCache cacheUser;
    private IWXAPI msgAPI;
    /**
     * Mirrors the agreement checkbox and starts false, so login is refused until the box is
     * ticked.
     */
    private boolean isChecked=false;
    private PermissionUtils permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView inflates the layout.
        ImmersionBar.with(HYLoginActivity.this)
                .statusBarColor(R.color.bg_blue)
                .statusBarDarkFont(true)
                .init();
        cacheUser=new MmkvCache();
        msgAPI = WXAPIFactory.createWXAPI(this, Constant_Third_ID.weixin_app_id);
        setContentView(R.layout.activity_hylogin);
        // mContext is set before initView and is used later by the click handler, toasts and
        // network callbacks.
        mContext = this;
        initView();
        String mUserName = BaseApplication.mSettings.getString("",
                "");
        String localPassword = BaseApplication.mSettings.getString(CPContent.Password,
                "");

        initBusEvents();
    }

    private void initBusEvents() {
        EventManager.init(() -> new EventBuilder());
        EventManager.register(this);
    }

    /**
     * An index of 1000 stops further delivery to this activity; any other index is ignored.
     */
    @Subscribe
    public void event(ShowGuidEvent event) {
        if (event.getIndex() == 1000) {
            EventManager.unregister(this);
        }

    }
    /**
     * Binds the form views. The back arrow is made visible and wired to finish only when the
     * launching intent passes source "user".
     */
    private void initView() {
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_psw = (EditText) findViewById(R.id.et_user_psw);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forwordPassword = (View) findViewById(R.id.tv_forwordPassword);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        String source = getIntent().getStringExtra("source");
        if ("user".equals(source)) {
             View iv_back = findViewById(R.id.iv_back);
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(v -> finish());
        }
        CheckBox cb_xiexi = findViewById(R.id.cb_xiexi);
        // The lambda parameter shadows the field, so the field is written through
        // HYLoginActivity.this.
        cb_xiexi.setOnCheckedChangeListener((buttonView, isChecked) -> HYLoginActivity.this.isChecked=isChecked);
        View re_login_main = findViewById(R.id.re_login_main);



    }

    /**
     * Dispatches clicks by view id. Only the login case is gated by the agreement flag.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //登录
                if(!isChecked){
                    ToastUtils.show(mContext,"请先同意协议后登录");
                    return;
                }
                this.login();
                break;
            case R.id.tv_forwordPassword:
                //忘记密码
                Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                intent.putExtra("source", "login");
                // Request code 1000 is the value onActivityResult matches on.
                this.startActivityForResult(intent, 1000);
                break;
            case R.id.tv_regist:

                Intent registIntent = new Intent(mContext, HYRegistActivity.class);
                registIntent.putExtra("source", "login");
                this.startActivityForResult(registIntent, 1000);
                break;
            case R.id.tv_xieyi:
                Intent xieyiIntent = new Intent(mContext, YinSiActivity.class);
                // Agreement pages open in YinSiActivity with a url and title extra and return no
                // result.
                xieyiIntent.putExtra("url", "http://app.musicstudy.example/musicProject/userxy.html");
                xieyiIntent.putExtra("title", "用户协议");
                mContext.startActivity(xieyiIntent);
                break;
            case R.id.tv_xieyi1:
                Intent xieyiIntent1 = new Intent(mContext, YinSiActivity.class);
                xieyiIntent1.putExtra("url", "http://app.musicstudy.example/musicProject/yszc.html");
                xieyiIntent1.putExtra("title", "隐私政策");
                mContext.startActivity(xieyiIntent1);
                break;
            default:
                break;
        }
    }

    /**
     * Both codes must be 1000. HYRegistActivity sets result 1000 after a successful registration,
     * so this screen closes and MainActivity opens with source "login".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            this.finish();
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("source", "login");
            this.startActivity(intent);
        }

    }

    /**
     * 登录
     */
    private void login() {
        // Rejects a blank account or one shorter than 6 characters. For example, "abc12" (5) is
        // refused and "abc123" (6) passes. The password check below applies the same rule.
        if (StringUtils.isBlank(et_user_name.getText().toString()) || et_user_name.getText().toString().length() < 6) {
            ToastUtils.show(mContext, "请输入你的账号必须大于6位");
            return;
        }
        if (StringUtils.isBlank(et_user_psw.getText().toString()) || et_user_psw.getText().toString().length() < 6) {
            ToastUtils.show(mContext, "请输入大于等于6位的密码");
            return;
        }
        // The dialog stays up during the request, and every callback branch below dismisses it.
        showProgress();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", et_user_name.getText().toString());
        map.put("password", et_user_psw.getText().toString());
        map.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        String loginUrl = "https://app.musicstudy.example/musicProject/phone/student/studentLogon.do";

        OkGo.<String>post(loginUrl).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                Log.d("user", response.body());
                // A code above zero means success. Otherwise the server's message is shown as a
                // toast.
                if (result.getCode() > 0) {
                    CePingBean cePingBean = JSONObject.toJavaObject(result.getData(), CePingBean.class);
                    // A response whose data can't be mapped to CePingBean gets the generic failure
                    // toast instead.
                    if (cePingBean != null) {
                        // The typed account and password are copied into the bean before
                        // CPContent.saveUser stores it.
                        cePingBean.setLoginName(et_user_name.getText().toString());
                        cePingBean.setPassword(et_user_psw.getText().toString());
                        CPContent.saveUser(cePingBean);
                        // commit writes the login flag synchronously before navigation.
                        BaseApplication.editor.putBoolean(CPContent.IS_LOGIN, true);
                        BaseApplication.editor.commit();
                        // The same data is parsed again as User for the MMKV cache and the class
                        // and student-number preferences.
                        User user = JSONObject.toJavaObject(result.getData(), User.class);
                        SPUnit.putString("oldpasswor", et_user_psw.getText().toString());
                        cacheUser.saveUser(user);
                        PreferencesUtils.putString(mContext,"student_class_key",user.getStudentClass());
                        PreferencesUtils.putString(mContext,"student_xuehao_key",user.getStudentNumber());
                        hideProgress();
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("source", "login");
                        // Main is started before finish so that Back doesn't return to the login
                        // form.
                        HYLoginActivity.this.startActivity(intent);
                        HYLoginActivity.this.finish();
                    } else {
                        ToastUtils.show(mContext, "操作失败");
                        hideProgress();
                    }
                } else {
                    ToastUtils.show(mContext, result.getMsg());
                    hideProgress();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show(mContext, "操作失败");
                hideProgress();

                String re = response.body();
            }
        });

    }


    /**
     * Creates a new dialog on each call and overwrites the reference. Creation or show errors are
     * only printed.
     */
    public void showProgress() {
        try {
            dialog = ProgressDialog.createDialog(this);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses only the most recently created dialog, and does nothing if none was ever assigned.
     */
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Returns the SHA-1 of the first signing certificate as uppercase hex pairs joined by colons,
     * or null if the package or algorithm lookup fails. For example, byte 0x0A gives "a", then
     * "A", then "0A" after the zero pad, and 0xFF & turns byte -1 into 255, giving "FF". Each pair
     * is followed by ":", and substring drops the trailing colon, so the two bytes yield "0A:FF".
     */
    private String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventManager.unregister(this);
    }


}
