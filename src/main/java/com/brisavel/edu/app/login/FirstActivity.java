/*
 * Entry screen with two actions that require a cached user: a pay button opens PayBeforTwoActivity
 * for a result, and a title-bar scan icon opens a QR scanner once camera permission is granted. A
 * scanned code is posted to the server with the cached user id. A success status, or a successful
 * payment result, stores a flag and moves to MainActivity. Login state is held in isLogin, which
 * is set in onCreate from MmkvCache and set true by the LoginDialog callback.
 */
package com.brisavel.edu.app.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.activity.model.ListAddressDetail;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.view.LoginDialog;
import com.brisavel.edu.app.widget.TitileLayout;
import com.brisavel.edu.app.zxing.activity.CaptureActivity;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class FirstActivity extends BaseActivity {
    private LoginDialog loginDialog;
    private SharePreference_Simple spUtil;
    /**
     * True when MmkvCache held a user at startup, or once a login dialog callback has fired.
     */
    private boolean isLogin;
    private MmkvCache cacheUser;

    private void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        cacheUser = new MmkvCache();
        // mContext comes from BaseActivity; the click handlers set up in initView use it.
        mContext = this;
        initView();
        initData();
        initUserInfo();
    }

    private void initUserInfo() {
        User user = cacheUser.getUser();
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        // A null user means the login dialog must appear before either action runs.
        if (user == null) {
            isLogin = false;
        } else {
            isLogin = true;
        }
    }

    private void initView() {
        findViewById(R.id.tbn_jump_pay).setOnClickListener(v -> {
            if (!isLogin) {
                loginDialog = new LoginDialog();
                loginDialog.showLoginDialog(mContext);
                // The callback sets isLogin to true whatever it receives, but it opens the pay
                // screen only when newUser is null; a non-null user closes the flow without
                // navigation.
                loginDialog.setOnclickLisner(newUser -> {
                    isLogin = true;
                    if (newUser == null) {
                        // Request code 999 is matched in onActivityResult to read the payment
                        // outcome.
                        startActivityForResult(new Intent(mContext, PayBeforTwoActivity.class), 999);
                    }
                });
            } else {
                Intent intent = new Intent(mContext, PayBeforTwoActivity.class);
                startActivityForResult(intent, 999);
            }
        });
        TitileLayout titileLayout = findViewById(R.id.titleView);
        titileLayout.setRightImg(R.mipmap.wode_sys);
        titileLayout.setTitle("研学");
        titileLayout.hideLeft();
        // Only the right-hand scan icon is shown, so onRightClick holds this title bar's
        // behaviour.
        titileLayout.showRight();
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                if (!isLogin) {
                    loginDialog = new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    // Same gate as the pay button: after a dialog login the scanner starts only
                    // when the callback receives null.
                    loginDialog.setOnclickLisner(newUser -> {
                        isLogin = true;
                        if (newUser == null) {
                            startQrCode();
                        }
                    });
                } else {
                    startQrCode();
                }
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    private void startQrCode() {
        // Without the camera permission, the method requests it and returns;
        // onRequestPermissionsResult calls startQrCode again when the permission is granted, so
        // the scanner then launches from there.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the permission was denied before; the toast asks the user to
            // enable the camera in settings, and the request still goes ahead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(mContext, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_ASK_CALL_CAMERA);
            return;
        }
        Intent intent = new Intent(mContext, CaptureActivity.class);
        intent.putExtra("title", "扫码注册会员");
        startActivityForResult(intent, CODE_ZXING_SCAN);
    }

    /**
     * 11003 tags the camera permission request and 11002 the scanner result; both must stay
     * distinct from each other and from 999.
     */
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 11003;
    public static final int CODE_ZXING_SCAN = 11002;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_CALL_CAMERA) {
            // An empty grantResults array, as from a cancelled request, counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCode();
            } else {
                Toast.makeText(mContext, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires resultCode 200 from the pay screen; getBoolean returns false when "isSuccess"
        // is absent, so a missing extra shows the payment-failed toast.
        if (requestCode == 999 && resultCode == 200) {//跳转充值
            Bundle bundle = data.getExtras();
            boolean isSuccess = bundle.getBoolean("isSuccess");
            if (isSuccess) {
                gotoHomePage();
            } else {
                ToastUtils.show(mContext, "支付失败，请重试！");
            }
        }
        if (requestCode == CODE_ZXING_SCAN && resultCode == RESULT_OK) {
            // Any exception while reading the extras, such as null data, shows the scan-failed
            // toast instead of propagating.
            try {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("qr_scan_result");
                System.out.print(result);

                getCode(result);
            } catch (Exception e) {
                ToastUtils.show(mContext, "扫码失败，请重试！");
            }
        }
    }

    public void gotoHomePage() {
        // Stores "1" under the key "FirstActivity" before opening MainActivity, and finish removes
        // this screen from the back stack.
        PreferencesUtils.putString(mContext, "FirstActivity", "1");
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void getCode(String code) {
        try {
            Map map = new HashMap<>();
            // The id is read from the cache at call time, so it includes a login made through the
            // dialog just before.
            map.put("studentId", cacheUser.getUserId());
            map.put("code", code);
            // Tagged "defaultUrl" so OkGo can cancel the request by tag.
            PostRequest postRequest = (PostRequest) OkGo.post("http://app.example/musicProject/phone/rechargeRecord/GetCodeByDecode.do").tag("defaultUrl");
            postRequest.params(map);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    ListAddressDetail mResult = gson.fromJson(response.body(), ListAddressDetail.class);
                    // The body is parsed into ListAddressDetail; status "success" opens the home
                    // screen, and any other status shows the server's message.
                    if (mResult.getStatus().equals("success")) {
                        //跳转首页
                        gotoHomePage();
                    } else {
                        ToastUtils.show(mContext, mResult.getMassage());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failures are logged and show the same scan-failed toast as a
                    // bad result.
                    Log.i("responsessssexdconte", "onError: ." + response.toString());
                    ToastUtils.show(mContext, "扫码失败，请重试！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
