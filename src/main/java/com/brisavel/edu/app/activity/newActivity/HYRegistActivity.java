/*
 * Runs the student registration screen. It checks the phone account, two matching passwords, a
 * verification code and optional school and class fields, then posts them to the registration
 * endpoint. On success it saves the returned user, opens MainActivity, sets result 1000 for the
 * caller and finishes. Requesting a code sends the account to the send-code endpoint and restarts
 * a countdown that rewrites the code button's label. The code request and registration are both
 * refused until the agreement checkbox is ticked. When launched from either WeChat source, a row
 * shows the nickname taken from the wxJson extra.
 */
package com.brisavel.edu.app.activity.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CPContent;
import com.brisavel.edu.app.bean.CePingBean;
import com.brisavel.edu.app.main.MainActivity;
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

public class HYRegistActivity extends BaseActivity {

    EditText account_et;
    EditText password_et;
    EditText password_et_two;
    Button regist_btn;
    TitileLayout titleView;
    EditText code_et;
    TextView getCode_btn;
    private ProgressDialog dialog;
    /**
     * Created in onCreate after initView, restarted by each successful code request, and cancelled
     * in onDestroy.
     */
    private MCountDownTimer countDownTimer;
    private EditText banji_et,xuexiao_et;
    /**
     * Launch source read from the intent. It decides whether the WeChat nickname row is shown.
     */
    private String source;
    /**
     * Mirrors the agreement checkbox and starts false.
     */
    private boolean isChecked=false;


    private LinearLayout ll_wx_nick;
    private TextView tv_wx_nice;
    /**
     * Set only for the two WeChat sources. The JSON is expected to carry a "name" field.
     */
    private String wxJson;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(HYRegistActivity.this)
                .statusBarColor(R.color.bg_blue)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_hyregist);
        mContext = this;
        ButterKnife.bind(this);
        source = getIntent().getStringExtra("source");
        initView();

        // The listener null-checks getCode_btn because ticks can arrive after the views are
        // unavailable.
        countDownTimer = new MCountDownTimer();
        countDownTimer.setOnCountDownListener(new MCountDownTimer.OnCountDownListener() {
            @Override
            public void onStop() {
                // When the countdown ends, the button gets back its plain request label.
                if (null != getCode_btn) {
                    getCode_btn.setText("获取验证码");
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (null != getCode_btn) {
                    getCode_btn.setText("获取验证码");
                    String content = String.format("发送中(%s)", millisUntilFinished);
                    getCode_btn.setText(content);
                }
            }
        });

    }

    /**
     * The timer is cancelled before super.onDestroy so no tick runs against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds the form views, hides the title bar's right action and makes the left action close the
     * screen.
     */
    private void initView() {
        titleView = (TitileLayout) findViewById(R.id.titleView);
        CheckBox cb_xiexi = findViewById(R.id.cb_xiexi);
        // The lambda parameter shadows the field, so the field is written through
        // HYRegistActivity.this.
        cb_xiexi.setOnCheckedChangeListener((buttonView, isChecked) -> HYRegistActivity.this.isChecked=isChecked);
        ll_wx_nick = (LinearLayout) findViewById(R.id.ll_wx_nick);
        tv_wx_nice = (TextView) findViewById(R.id.tv_wx_nice);
        account_et = (EditText) findViewById(R.id.account_et);
        password_et_two = (EditText) findViewById(R.id.password_et_two);
        password_et = (EditText) findViewById(R.id.password_et);
        regist_btn = (Button) findViewById(R.id.regist_btn);
        banji_et = (EditText) findViewById(R.id.banji_et);
        xuexiao_et = (EditText) findViewById(R.id.xuexiao_et);
        code_et = (EditText) findViewById(R.id.code_et);
        getCode_btn = (TextView) findViewById(R.id.getCode_btn);

        titleView.hideRight();

        titleView.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                HYRegistActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });

        // For either WeChat source, the nickname row is shown. A malformed wxJson or a missing
        // "name" is caught and printed, leaving the row visible with its existing text.
        if("weixinLogin".equals(source)||"dialogWeixinLogin".equals(source)){
            wxJson = getIntent().getStringExtra("wxJson");

            ll_wx_nick.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(wxJson);
                String name = jsonObject.getString("name");
                tv_wx_nice.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            ll_wx_nick.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches clicks by view id. The code request and registration are both gated by the
     * agreement flag.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCode_btn:
                if (!isChecked){
                    ToastUtils.show(mContext,"请先同意协议后发送验证码");
                    return;
                }
                String account = account_et.getText().toString();
                // Only emptiness is checked here. The account text is sent to getVCode as the
                // userName.
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show(mContext, "手机号码不能为空！");
                    return;
                }

                getVCode(account);

                break;
            case R.id.tv_xieyi:
                Intent xieyiIntent = new Intent(mContext, YinSiActivity.class);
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
            case R.id.regist_btn:

                // Validation runs in order: agreement, account, both passwords non-empty,
                // passwords equal, length of at least 6, code, then school and class length. The
                // first failure shows a toast and stops.
                if (!isChecked){
                    ToastUtils.show(mContext,"请先同意协议后注册");
                    return;
                }

                String account_1 = account_et.getText().toString();
                if (StringUtils.isEmpty(account_1)) {
                    ToastUtils.show(mContext, "手机号码不能为空！");
                    return;
                }

                String password = password_et.getText().toString();
                String password1 = password_et_two.getText().toString();
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(password1)) {
                    ToastUtils.show(mContext, "密码不能为空！");
                    return;
                }
                if (!password.equals(password1)) {
                    ToastUtils.show(mContext, "两次密码不一致");
                    return;
                }

                // Matching passwords can still fail this check. For example, "12345" typed twice
                // passes the equality check but is refused because its length is 5.
                if (password.length() < 6) {
                    ToastUtils.show(mContext, "密码长度不能少于6位！");
                    return;
                }
                String code = code_et.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "验证码不能为空！");
                    return;
                }
                //班级 学校
                String xuexiao = xuexiao_et.getText().toString();
                String banji = banji_et.getText().toString();
                // School and class are optional. Empty passes, and only values over 50 characters
                // are refused.
                if (!StringUtils.isEmpty(xuexiao)&&xuexiao.length()>50){
                    ToastUtils.show(mContext, "学校长度不能大于50个字符！");
                    return;
                }
                if (!StringUtils.isEmpty(banji)&&banji.length()>50){
                    ToastUtils.show(mContext, "班级长度不能大于50个字符！");
                    return;
                }

                // The dialog is shown here and dismissed in regist's callbacks.
                showProgress();
                regist(account_1, password, code,xuexiao,banji);

                break;
            default:
                break;
        }
    }

    /**
     * Posts the form fields with client public parameters. The endpoint path comes from a
     * CPContent instance's RegistURL appended to the base address.
     */
    private void regist(String userName, String password,
                        String validateCode,String school,String banji) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("userName", userName);
        map.put("password", password);
        map.put("validateCode", validateCode);
        map.put("school", school);
        map.put("studentClassName", banji);
        String registUrl = "https://app.musicstudy.example/musicProject/"
                + new CPContent().RegistURL;

        map.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));
        OkGo.<String>post(registUrl).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                // A code above zero means success. Otherwise the server's message is shown.
                if (result.getCode() > 0) {
                    CePingBean cePingBean = com.alibaba.fastjson.JSONObject.toJavaObject(result.getData(), CePingBean.class);
                    CPContent.saveUser(cePingBean);

                    hideProgress();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("source", "login");
                    mContext.startActivity(intent);
                    // Result 1000 tells HYLoginActivity, which started this screen with request
                    // code 1000, to finish and open MainActivity.
                    HYRegistActivity.this.setResult(1000, new Intent());
                    HYRegistActivity.this.finish();
                } else {
                    ToastUtils.show(mContext, result.getMsg());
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
     * Sends the account to the code endpoint without a progress dialog. Only onSuccess is
     * overridden in this callback.
     */
    private void getVCode(String userName) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("userName", userName);
        String sendValidateCodeUrl = "http://app.musicstudy.example/musicProject/phone/student/sendValidateCode.do";

        map.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));
        OkGo.<String>post(sendValidateCodeUrl).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                if (result.getCode() > 0) {
                    // cancel before start makes a repeated successful request restart the
                    // countdown from the beginning rather than run a second one.
                    countDownTimer.cancel();
                    countDownTimer.start();
                    ToastUtils.show(mContext, "发送验证码成功！");
                } else {
                    ToastUtils.show(mContext, result.getMsg());
                }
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
     * Dismisses only the latest dialog, and does nothing if none was assigned.
     */
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }



}
