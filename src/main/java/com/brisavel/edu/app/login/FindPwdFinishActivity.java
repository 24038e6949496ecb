/*
 * Final recovery step: it reads a new password twice and asks the presenter to update it for the
 * account that FindPwdActivity passed in the "account" extra. On success, result waits 1200 ms,
 * clears every activity in the application's manager and opens HYLoginActivity.
 */
package com.brisavel.edu.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.login.presenter.IRegistPresenter;
import com.brisavel.edu.app.login.presenter.impl.RegistPresenter;
import com.brisavel.edu.app.login.view.IRegistView;
import com.brisavel.edu.app.util.SoftKeyboardUtil;
import com.lib.utils.widget.ProgressDialog;

public class FindPwdFinishActivity extends BaseActivity implements View.OnClickListener, IRegistView {

    private IRegistPresenter registPresenter;
    private ProgressDialog dialog;

    private EditText newpwd_et, newpwd_confirm_et;

    private Button ok_btn;
    private ImageView back_iv;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_finish);
        // Pushed onto the manager so that popAllActivity in result also closes this screen and the
        // previous step.
        BaseApplication.getInstance().activityManager.pushActivity(this);
        // Null if the screen was started without the extra; the value is passed to updatePassword
        // as it is.
        account = getIntent().getStringExtra("account");
        registPresenter = new RegistPresenter(this, this);

        initView();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);

        newpwd_et = (EditText) findViewById(R.id.newpwd_et);
        newpwd_confirm_et = (EditText) findViewById(R.id.newpwd_confirm_et);

        ok_btn = (Button) findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // The presenter reads the two password entries back through getAccount and
                // getPassword on this view.
                registPresenter.updatePassword(account);
                break;
            case R.id.back_iv:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public void result(int resultCode, String result) {
        ok_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                // popAllActivity runs before HYLoginActivity starts, so the new screen is not on
                // the manager's list when it is cleared.
                BaseApplication.getInstance().activityManager.popAllActivity();

                Intent intent = new Intent(FindPwdFinishActivity.this, HYLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1200);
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
        // Under this view contract, getAccount supplies the first new-password entry and
        // getPassword the confirmation entry; the real account reaches the presenter as the
        // argument of updatePassword.
        return newpwd_et.getText().toString();
    }

    @Override
    public String getPassword() {
        return newpwd_confirm_et.getText().toString();
    }

    @Override
    public String getVCode() {
        // This screen has no code field, so it returns null.
        return null;
    }

    @Override
    public void setCountDown(String txt, boolean enable) {

    }
}
