/*
 * Registration screen that collects an account, a password and a verification code, and exposes
 * them through IRegistView getters to a presenter it creates. Registration is refused until the
 * agreement checkbox is ticked, which isCheck mirrors. When result is called, the activity waits
 * 1.2 s, calls popAllActivity on the application's activity manager, then sends the cached user id
 * to a membership-check endpoint. It stores the returned flags in preferences before opening
 * MainActivity. The code button's text and enabled state are set through setCountDown, and the
 * countdown is cancelled once the activity is finishing.
 */
package com.brisavel.edu.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.login.presenter.IRegistPresenter;
import com.brisavel.edu.app.login.presenter.impl.RegistPresenter;
import com.brisavel.edu.app.login.view.IRegistView;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity implements View.OnClickListener, IRegistView {

    private TextView login_tv;
    private TextView tvYs;
    private TextView tvXy;
    private EditText account_et;
    private EditText password_et;
    private EditText code_et;
    private TextView getCode_btn;
    private IRegistPresenter registPresenter;
    private Button regist_btn;
    private ProgressDialog dialog;
    private CheckBox cbYs;
    /**
     * Starts false, so registration is refused until the user ticks the agreement box; only the
     * checkbox listener changes it.
     */
    private Boolean isCheck=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        // The activity is both constructor arguments; as an IRegistView it offers the getters and
        // callbacks defined below.
        registPresenter = new RegistPresenter(this,this);

        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated.
        initView();

    }

    private void initView()
    {
        cbYs=findViewById(R.id.cb_ys);
        tvYs=findViewById(R.id.tv_ys);
        tvXy=findViewById(R.id.tv_xy);
        tvYs.setOnClickListener(this);
        tvXy.setOnClickListener(this);
        account_et = (EditText) findViewById(R.id.account_et);
        password_et = (EditText) findViewById(R.id.password_et);
        code_et = (EditText) findViewById(R.id.code_et);
        getCode_btn = (TextView) findViewById(R.id.getCode_btn);
        getCode_btn.setOnClickListener(this);

        // 已有账号
        login_tv = (TextView) findViewById(R.id.login_tv);
        login_tv.setOnClickListener(this);

        regist_btn = (Button) findViewById(R.id.regist_btn);
        regist_btn.setOnClickListener(this);



        // checkbox
        cbYs.setOnCheckedChangeListener((buttonView, isChecked) ->
                {
                    LogUtil.d("是否选择了: "+isChecked);
                    // Updated on every toggle, so unticking after ticking blocks registration
                    // again.
                    isCheck=isChecked;
                }
        );



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                startActivity(new Intent(this, HYLoginActivity.class));
                finish();
                break;
            case R.id.getCode_btn:
                // The request goes to the presenter; the argument 1 is passed unchanged.
                registPresenter.getVCode(1);
                break;
            case R.id.regist_btn:
                // Consent guard: with the box unticked the user gets a toast and regist is not
                // called.
                if(!isCheck)
                {
                    ToastUtils.showShort("请先勾选协议后再进行注册");
                    return;
                }
                registPresenter.regist();
                break;
            case R.id.tv_ys:
                // Both policy links open the same web-page activity and differ only in the title
                // and url extras.
                Intent intent=new Intent(this, YinSiActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://app.music-edu.example/musicProject/yszc.html");
                startActivity(intent);
                 break;
            case R.id.tv_xy:
                Intent intent1=new Intent(this, YinSiActivity.class);
                intent1.putExtra("title","用户协议");
                intent1.putExtra("url","http://app.music-edu.example/musicProject/userxy.html");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void result(int code, String msg) {
        // Posting on regist_btn runs the block on the UI thread 1200 ms later; code and msg are
        // ignored, so every call leads to the same path.
        regist_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getInstance().activityManager.popAllActivity();
                ICacheUser cacheUser = new MmkvCache();
                // The user id read from MmkvCache is sent as studentId in the membership check.
                getDate(cacheUser.getUserId());
            }
        }, 1200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is cancelled only when the activity is finishing, so a pause that does not
        // finish the screen leaves it running.
        if (isFinishing()&& registPresenter!= null) {
            registPresenter.cancelCountDown();
        }
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog, and the field keeps only the latest one for
        // hideProgress.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress being called before any showProgress.
        if (dialog != null)
            dialog.dismiss();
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
    public String getVCode() {
        return code_et.getText().toString();
    }

    @Override
    public void setCountDown(String text, boolean enabled) {
        // Passing enabled false stops repeat code requests while the countdown text is shown.
        getCode_btn.setEnabled(enabled);
        getCode_btn.setText(text);
    }



    /**
     * Posts studentId as a form parameter; the "EarningsPage" tag lets OkGo requests be looked up
     * or cancelled by tag.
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
                    // Only a "success" status reads msg, isVipMember and showUI from the data
                    // object; a missing field or a null showUI throws and falls to the catch
                    // below.
                    if (result.getStatus().equals("success")) {
                        String msg = result.getData().getString("msg");
                        boolean isVipMember = result.getData().getBoolean("isVipMember");
                        String showUI = result.getData().getString("showUI");
                        // Only the exact value "newYear" stores yeartype true; any other value,
                        // for example "normal", stores false.
                        if (showUI.equals("newYear")) {
                            SharedPreferencesUtil.putBoolean(RegistActivity.this,"yeartype",true);
                        }else {
                            SharedPreferencesUtil.putBoolean(RegistActivity.this,"yeartype",false);
                        }
                        // The key "msig" is used as written; readers of this preference must use
                        // the same spelling.
                        PreferencesUtils.putString(RegistActivity.this, "msig",msg);
                        PreferencesUtils.putBoolean(RegistActivity.this, "isVip",isVipMember);
                        PreferencesUtils.putString(RegistActivity.this, "showUI",showUI);
                        Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-success status shows the server message but still opens
                        // MainActivity, so registration is never blocked by this check.
                        ToastUtils.showShort(result.getMsg());
                        Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure is logged and the user still goes on to MainActivity.
                    e.printStackTrace();
                    Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onError(Response<String> response) {
                // With a null response nothing runs, and the activity stays open.
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                    Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        });
    }



}
