/*
 * First step of password recovery: it collects an account and a verification code, and hands code
 * sending and checking to a RegistPresenter that calls back through the IRegistView methods
 * implemented here. The presenter reads input through getAccount and getVCode and drives the code
 * button's countdown through setCountDown. On success it calls result, which passes the account to
 * FindPwdFinishActivity. The countdown is cancelled in onPause only when the activity is
 * finishing.
 */
package com.brisavel.edu.app.login;

import android.content.Intent;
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
import com.brisavel.edu.app.util.SoftKeyboardUtil;
import com.lib.utils.widget.ProgressDialog;

/**
 * 忘记密码页面
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener, IRegistView {

    private Button next_btn;
    private TextView getCode_btn;
    private ImageView back_iv;
    private EditText account_et, code_et;
    private TextView tv_password_title;

    private IRegistPresenter registPresenter;
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        // Registered with the application's activity manager so that FindPwdFinishActivity can
        // later close this screen along with the rest of the stack through popAllActivity.
        BaseApplication.getInstance().activityManager.pushActivity(this);
        registPresenter = new RegistPresenter(this, this);

        initView();
    }

    private void initView() {

        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        tv_password_title = findViewById(R.id.tv_password_title);
        tv_password_title.setText("忘记密码");
        account_et = (EditText) findViewById(R.id.account_et);
        getCode_btn = (TextView) findViewById(R.id.getCode_btn);
        code_et = (EditText) findViewById(R.id.code_et);
        getCode_btn.setOnClickListener(this);

        next_btn = (Button) findViewById(R.id.next_btn);
        next_btn.setText("下一步");
        next_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCode_btn:
                // The presenter reads the account through getAccount and updates this button
                // through setCountDown while its countdown runs; the argument 3 is passed through
                // unchanged.
                registPresenter.getVCode(3);
                break;
            case R.id.next_btn:
                // next() pulls the account and code back through getAccount and getVCode, and
                // calls result on this view when it succeeds.
                registPresenter.next();
                break;
            case R.id.back_iv:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public void result(int resultCode, String result) {
        // resultCode and result are ignored, so every call to result leads, 1200 ms later, to the
        // next step.
        next_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FindPwdActivity.this, FindPwdFinishActivity.class);
                // getAccount is read when the Runnable runs, so the field text at the end of the
                // delay is what gets forwarded.
                intent.putExtra("account", getAccount());
                startActivity(intent);
                finish();
            }
        }, 1200);
    }

    @Override
    public String getPassword() {
        // This step asks for no password, so the presenter receives an empty string.
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause caused by switching apps keeps the countdown running; only leaving the screen
        // for good stops it.
        if (isFinishing()) {
            if(null != registPresenter){
                registPresenter.cancelCountDown();
            }
        }
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and replaces the field, so hideProgress dismisses only
        // the most recent one.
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
    public String getVCode() {
        return code_et.getText().toString();
    }

    @Override
    public void setCountDown(String txt, boolean enable) {
        // Called by the presenter on each tick; passing enable false stops a new code request
        // while the countdown runs.
        getCode_btn.setEnabled(enable);
        getCode_btn.setText(txt);
    }
}
