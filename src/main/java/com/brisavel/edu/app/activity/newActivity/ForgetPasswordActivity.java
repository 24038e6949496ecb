/*
 * Resets an account's password by phone verification code. Both the send-code and reset buttons
 * are blocked until the agreement checkbox is ticked, which is tracked in isChecked. Sending a
 * code starts countdownTimer and posts the phone number; leaving the code field with at least four
 * characters posts the phone and code for validation and tints a check icon if the server accepts
 * them. The reset button validates the inputs, posts the new password, blanks the stored password
 * and closes the screen. When opened with source "weixinLogin", the WeChat nickname from the
 * wxJson extra is shown.
 */
package com.brisavel.edu.app.activity.newActivity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CPContent;
import com.brisavel.edu.app.util.ClientPublicParamUtil;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.MCountDownTimer;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    TitileLayout titleView;

    EditText account_et;
    EditText code_et;
    EditText password_et_two;

    TextView getCode_btn;
    EditText password_et;
    Button regist_btn;
    private ProgressDialog dialog;
    private MCountDownTimer countDownTimer;
    private Intent mIntent;
    private String wxJson;
    private String source;
    private LinearLayout ll_wx_nick;
    private TextView tv_wx_nice;
    private boolean isChecked;
    private ImageView iv_yanzheng_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.bg_blue).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_forget_password);
        mContext = this;
        ButterKnife.bind(this);

        // Read before initView, because initView chooses whether to show the nickname row based on
        // it.
        source = getIntent().getStringExtra("source");
        initView();


        // The timer is built after initView, and its callbacks still check getCode_btn for null
        // before writing to it.
        countDownTimer = new MCountDownTimer();

        //设置一个监听器, 监听倒计时进度

        countDownTimer.setOnCountDownListener(new MCountDownTimer.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时进度回调
                if (getCode_btn != null) {
                    getCode_btn.setText("获取验证码");
                    // The button label shows the remaining value as passed by MCountDownTimer,
                    // with no unit conversion.
                    String str = String.format("发送中(%s)", millisUntilFinished);
                    getCode_btn.setText(str);
                }

            }

            @Override
            public void onStop() {
                //倒计时结束回调
                if (getCode_btn != null)
                    getCode_btn.setText("获取验证码");

            }
        });
    }

    private void initView() {
        CheckBox cb_xiexy = findViewById(R.id.cb_xiexi);
        // The lambda's own isChecked parameter hides the field, so the field is named through
        // ForgetPasswordActivity.this.
        cb_xiexy.setOnCheckedChangeListener((buttonView, isChecked) -> ForgetPasswordActivity.this.isChecked = isChecked);

        iv_yanzheng_1 = findViewById(R.id.iv_yanzheng_1);

        ll_wx_nick = (LinearLayout) findViewById(R.id.ll_wx_nick);
        tv_wx_nice = (TextView) findViewById(R.id.tv_wx_nice);
        account_et = (EditText) findViewById(R.id.account_et);
        password_et_two = (EditText) findViewById(R.id.password_et_two);
        password_et = (EditText) findViewById(R.id.password_et);
        regist_btn = (Button) findViewById(R.id.regist_btn);
        code_et = (EditText) findViewById(R.id.code_et);
        // 验证码输入框失去焦点且已输入至少4位时校验验证码
        code_et.setOnFocusChangeListener((v, hasFocus) -> {
            // Validation runs only when the field loses focus; for example "123" sends nothing,
            // while "1234" posts the code with the current phone number.
            if (!hasFocus) {
                if (code_et.getText() == null || code_et.getText().length() < 4) {

                } else {
                    yzCode();
                }
            }
        });
        getCode_btn = (TextView) findViewById(R.id.getCode_btn);
        // Comparing from the constant side also handles a missing "source" extra, where source is
        // null.
        if ("weixinLogin".equals(source)) {
            wxJson = getIntent().getStringExtra("wxJson");
            ll_wx_nick.setVisibility(View.VISIBLE);
            try {
                // Invalid JSON or a missing "name" key throws JSONException, which is caught, so
                // the nickname row stays visible with its text unchanged.
                JSONObject jsonObject = new JSONObject(wxJson);
                String name = jsonObject.getString("name");
                tv_wx_nice.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ll_wx_nick.setVisibility(View.GONE);
        }

    }

    private void yzCode() {

        // Both values are read as they are at the moment focus leaves, and no check is made on the
        // phone number.
        String code = code_et.getText().toString();
        String account = account_et.getText().toString();

        YanZhengCode(account, code);

    }

    public void onClick(View v) {
        // Each button is told apart by its view id, and each branch returns early with a toast
        // when a check fails.
        switch (v.getId()) {
            case R.id.getCode_btn:
                if (!isChecked) {
                    ToastUtils.show(mContext, "请先同意协议后发送验证码");
                    return;
                }
                String username = account_et.getText().toString();

                if (com.blankj.utilcode.util.StringUtils.isEmpty(username)) {
                    ToastUtils.show(mContext, "手机号码不能为空！");
                    return;
                }
                // Cancelling before starting restarts the countdown from the top when the button
                // is tapped again during a countdown.
                countDownTimer.cancel();
                countDownTimer.start();
                // The countdown is already running when the request goes out; only a network error
                // stops it in getVCode.
                getVCode(username);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(mContext,YinSiActivity.class);
                intent.putExtra("url","http://app.music-school.example/musicProject/userxy.html");
                intent.putExtra("title","用户协议");
                mContext.startActivity(intent);
                break;
            case R.id.tv_xieyi1:
                intent = new Intent(mContext,YinSiActivity.class);
                intent.putExtra("url","http://app.music-school.example/musicProject/yszc.html");
                intent.putExtra("title","隐私政策");
                mContext.startActivity(intent);
                break;
            // Checks run in order: agreement, phone, both passwords present, passwords equal,
            // length at least 6, code present; for example "abc12" typed twice passes the match
            // but fails the length check (5 < 6).
            case R.id.regist_btn:
                if (!isChecked) {
                    ToastUtils.show(mContext, "请先同意协议后修改");
                    return;
                }
                username = account_et.getText().toString();
                if (com.blankj.utilcode.util.StringUtils.isEmpty(username)) {
                    ToastUtils.show(mContext, "手机号码不能为空！");
                    return;
                }
                String password = password_et.getText().toString();
                String passwordTwo = password_et_two.getText().toString();
                if (com.blankj.utilcode.util.StringUtils.isEmpty(password) || com.blankj.utilcode.util.StringUtils.isEmpty(passwordTwo)) {
                    ToastUtils.show(mContext, "密码不能为空！");
                    return;
                }

                if (!password.equals(passwordTwo)) {
                    ToastUtils.show(mContext, "两次密码不一致");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.show(mContext, "密码长度不能少于6位！");
                    return;
                }
                if (com.blankj.utilcode.util.StringUtils.isEmpty(code_et.getText().toString())) {
                    ToastUtils.show(mContext, "验证码不能为空！");
                    return;
                }

                // The dialog shown here is hidden in every setPassword callback.
                showProgress();
                setPassword(username, password);

                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Opens the progress dialog and posts the phone and code; a code above zero tints the check
     * icon, and in every case the dialog closes and the server's message is shown.
     */
    private void YanZhengCode(String username, String code) {
        showProgress();
        Map<String, String> params = new HashMap<>();

        params.put("userName", username);
        params.put("validateCode", code);
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        OkGo.<String>post("http://app.music-school.example/musicProject/phone/student/validateCodeUpdatePassword.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is wrapped in IModel.AjaxResult, and a code greater than
                        // zero is treated as success.
                        IModel.AjaxResult model = new IModel.AjaxResult(response.body());
                        if (model.getCode() > 0) {
                            //验证通过
                            iv_yanzheng_1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.main_color_new_1)));
                        }
                        hideProgress();
                        ToastUtils.show(mContext, model.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(mContext, "操作失败");
                        hideProgress();
                    }
                });
    }

    private void setPassword(String username, String password) {
        Map<String, String> params = new HashMap<>();

        params.put("userName", username);
        params.put("newPassword", password);
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        OkGo.<String>post("https://app.music-school.example/musicProject/phone/student/updatePassword.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult model = new IModel.AjaxResult(response.body());
                        // On success the stored value under CPContent.Password is replaced with an
                        // empty string and committed before the screen closes.
                        if (model.getCode() > 0) {
                            hideProgress();
                            ToastUtils.show(mContext, model.getMsg());
                            BaseApplication.editor.putString(CPContent.Password, "");
                            BaseApplication.editor.commit();//提交修改

                            finish();
                        } else {
                            ToastUtils.show(mContext, model.getMsg());
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(mContext, "操作失败");
                        hideProgress();
                    }
                });
    }

    /**
     * Posts the phone number to request a code; a server-reported failure only shows its message
     * and leaves the countdown running.
     */
    private void getVCode(String account) {
        Map<String, String> params = new HashMap<>();

        params.put("userName", account);
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        OkGo.<String>post("http://app.music-school.example/musicProject/phone/student/sendValidateCodeUpdatePassword.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult model = new IModel.AjaxResult(response.body());
                        if (model.getCode() > 0) {
                            ToastUtils.show(mContext, "发送验证码成功！");
                        } else {
                            ToastUtils.show(mContext, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(mContext, "操作失败");
                        // On a network error the countdown stops and the label is reset, so the
                        // user can request a code again at once.
                        countDownTimer.cancel();
                        if (getCode_btn != null)
                            getCode_btn.setText("获取验证码");
                    }
                });
    }

    public void showProgress() {
        try {
            // Each call creates a new dialog and overwrites the field; hideProgress dismisses only
            // the one the field holds, and any error while showing is logged and ignored.
            dialog = ProgressDialog.createDialog(this);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        // The dialog is null if showProgress never ran or its creation threw before assignment.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops tick callbacks from reaching the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
