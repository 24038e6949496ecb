/*
 * Binds a phone number by reusing the password-recovery layout, retitling it and its button. Code
 * requests and the final bind call go through the registration presenter. The activity acts as
 * that presenter's view: it exposes the typed account and code, and receives countdown, progress
 * and result callbacks. Any result is stored in shared preferences under "bind_or_not", and the
 * screen then closes 1.2 seconds later. When the activity is finishing, onPause cancels the
 * presenter's countdown.
 */
package com.brisavel.edu.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.login.presenter.IRegistPresenter;
import com.brisavel.edu.app.login.presenter.impl.RegistPresenter;
import com.brisavel.edu.app.login.view.IRegistView;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SoftKeyboardUtil;
import com.lib.utils.widget.ProgressDialog;

/**
 * 绑定手机号码
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, IRegistView {

    private ImageView back_iv;
    private EditText account_et;
    private EditText code_et;
    private Button next_btn;
    private TextView getCode_btn;
    private TextView tv_bind_password;
    private ProgressDialog dialog;
    private IRegistPresenter registPresenter;
    private SharePreference_Simple spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // spUtil must exist before any result arrives, because the delayed runnable in result()
        // writes through it.
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        setContentView(R.layout.activity_findpwd);
        BaseApplication.getInstance().activityManager.pushActivity(this);
        // This activity fills both constructor arguments, so the presenter can call back into the
        // IRegistView methods below.
        registPresenter = new RegistPresenter(this, this);
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        account_et = findViewById(R.id.account_et);
        getCode_btn = findViewById(R.id.getCode_btn);
        code_et = findViewById(R.id.code_et);
        // The shared layout's title and button are relabelled here, so they read as the bind-phone
        // screen.
        tv_bind_password = findViewById(R.id.tv_password_title);
        tv_bind_password.setText("绑定手机");
        getCode_btn.setOnClickListener(this);
        next_btn = findViewById(R.id.next_btn);
        next_btn.setText("完成");
        next_btn.setOnClickListener(this);
    }

    @Override
    public String getAccount() {
        return account_et.getText().toString();
    }

    @Override
    public String getPassword() {
        // Binding asks for no password, so the view always reports an empty string.
        return "";
    }

    @Override
    public String getVCode() {
        return code_et.getText().toString();
    }

    @Override
    public void setCountDown(String text, boolean bEnable) {
        // The presenter controls both the label and whether the get-code button accepts clicks.
        getCode_btn.setEnabled(bEnable);
        getCode_btn.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                SoftKeyboardUtil.hideSoftKeyboard(BindPhoneActivity.this);
                finish();
                break;
            case R.id.getCode_btn:
                registPresenter.getVCode(8);
                break;
            case R.id.next_btn:
                registPresenter.bindWeChat();
                break;
            default:
                break;
        }
    }

    @Override
    public void result(int tag, final String msg) {
        // Posting through next_btn runs the runnable on the UI thread after 1200 ms. tag is
        // ignored, so every result, whatever its message, is saved and closes the screen.
        next_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                spUtil.addStringData("bind_or_not",msg);
                finish();
            }
        }, 1200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing activity cancels the countdown, so a plain pause leaves it running.
        if (isFinishing()) {
            if (registPresenter != null)
                registPresenter.cancelCountDown();
        }
    }

    @Override
    public void showProgress() {
        // A new dialog is created on each call, and hideProgress dismisses only the most recent
        // one.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

}
