/*
 * Runs a withdrawal screen for the current user. On every resume it loads the withdrawable balance
 * and an agreement link, checks the typed amount against that balance as it changes, requests a
 * validation code, and posts the withdrawal. The field source, read from the launching Intent,
 * picks one of two parallel flows: when it equals "zhibo" a real-name row is shown, and different
 * endpoints and parameter names are used for the balance and the withdrawal. GetDate writes
 * maxMoney and AliValue, which the amount watcher and the submit check read. InitView must run
 * before any request because it creates cacheUser and spUtil.
 */
package com.brisavel.edu.app.spike;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.my.BindPhoneActivity;
import com.brisavel.edu.app.spike.mode.AgreementUrl;
import com.brisavel.edu.app.spike.mode.TiXianModel;
import com.brisavel.edu.app.spike.mode.YuEModel;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SoftKeyboardUtil;
import com.brisavel.edu.app.util.StringUtil;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.MCountDownTimer;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindCardActivity extends AppCompatActivity {


    /**
     * Agreement tick state; it starts ticked, the llMycheck row flips it, and submission is
     * refused while it is false.
     */
    private boolean isCheck = true;
    @BindView(R.id.ll_realName)
    LinearLayout ll_realName;
    @BindView(R.id.tx_title)
    TitileLayout txTitle;
    @BindView(R.id.img_left1)
    ImageView imgLeft1;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.rb_zf)
    RadioButton rbZf;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.lay_tj)
    LinearLayout layTj;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.etname)
    EditText etName;
    @BindView(R.id.tv_userdesc)
    TextView tvUserdesc;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_zf)
    RelativeLayout rlZf;
    @BindView(R.id.ig_check)
    ImageView igCheck;
    @BindView(R.id.ll_mycheck)
    LinearLayout llMycheck;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.tv_max)
    TextView tvMax;

    /**
     * Sent as accountType with the withdrawal. The shown listeners only ever set "ALIPAY", and
     * GetDate sets the radio buttons by testing it against "WECHAT".
     */
    private String accountType = "ALIPAY";

    private MCountDownTimer countDownTimer;
    private Context context;

    private ICacheUser cacheUser;
    private SharePreference_Simple spUtil;
    /**
     * Withdrawable balance as text, written by GetDate. It stays "0.00" until a successful reply
     * arrives, so before then the submit check compares the amount against "0.00".
     */
    private String maxMoney = "0.00";
    /**
     * Set by GetURL; ShowDialog returns without opening anything while this or its obj is null.
     */
    private AgreementUrl modelUrl;
    /**
     * Value of the Intent extra "source". When the extra is absent this is null,
     * "zhibo".equals(null) is false, and the default flow is used.
     */
    private String source;

    /**
     * Created when the field is initialised, from the application instance, so it exists before
     * onCreate runs; the shown code uses it only to test whether the WeChat client is installed.
     */
    private IWXAPI msgAPI= WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Constant_Third_ID .weixin_app_id);
    /**
     * When non-empty, GetDate copies this into etAccount and moves the cursor to its end.
     */
    private String open_id;
    private String union_id;
    private String nick_name;
    private String iconurl;
    private ProgressDialog dialog;
    private String ThirdName;
    /**
     * Numeric copy of maxMoney, refreshed in GetDate; the amount watcher compares against it.
     */
    private double AliValue=0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_bind_card);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view and each of them is required.
        ButterKnife.bind(this);
        source=getIntent().getStringExtra("source");

        SoftKeyboardUtil.hideSoftKeyboard(this);
        // InitView creates spUtil and cacheUser, so it has to run before the login_type check
        // below and before onResume sends requests that read the user id.
        InitView();
        // For login_type 2 with no stored phone, the phone-binding screen opens on top of this
        // one. This activity is not finished, so the user comes back here afterwards.
        if (spUtil.getDataInt("login_type") == 2) {
            if (StringUtils.isEmpty(cacheUser.getUser().getPhone())) {
                startActivity(new Intent(context, BindPhoneActivity.class));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the balance and the agreement link are reloaded
        // after returning from another screen such as phone binding.
        GetDate();
        GetURL();
    }

    private void GetURL() {
        PostRequest request = (PostRequest) OkGo
                .post("http://app.service.example/musicProject/phone/studentTransactionRecord/getUserAgreementUrl.do").tag("getUserAgreementUrl");
        // The body is parsed into AgreementUrl. A parse failure is only printed and modelUrl keeps
        // its old value, so the agreement dialog stays closed until a later resume succeeds.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d("urlcont1", response.body());
                    modelUrl= JSON.parseObject(response.body(), AgreementUrl.class);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {


                if (response!=null){

                    Log.d("error",response.message()!=null?response.message():"空指针");
                }
            }
        });
    }

    private void InitView() {
        if ("zhibo".equals(source)) {
            ll_realName.setVisibility(View.VISIBLE);
        } else {
            ll_realName.setVisibility(View.GONE);
        }
        countDownTimer = new MCountDownTimer();
        // Both callbacks check btnCode for null because a tick or stop can still arrive after the
        // view fields have been cleared.
        countDownTimer.setOnCountDownListener(new MCountDownTimer.OnCountDownListener() {
            @Override
            public void onStop() {
                if (btnCode != null) {
                    btnCode.setText("获取验证码");
                    btnCode.setClickable(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the button and puts the timer's value into the label; a tick
                // with 42000 gives 发送中(42000).
                if (btnCode != null) {
                    btnCode.setText("获取验证码");
                    btnCode.setClickable(false);
                    String message = String.format("发送中(%s)", millisUntilFinished);
                    btnCode.setText(message);
                }
            }
        });
        cacheUser=new MmkvCache();
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);

        // Updates tvMax while the amount is typed; it only changes the label and does not block
        // submission.
        etInput.addTextChangedListener(new TextWatcher() {
            String message = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                message =
                        charSequence.toString();
                // Empty text leaves tvMax as it was. With a balance of "50.00", AliValue is 50.0:
                // typing 30 or 50 shows the available-balance line, and typing 60 shows the
                // over-limit message.
                if (!StringUtils.isEmpty(message)){
                    if (StringUtil.getDoubleStr(message) <= AliValue) {
                      tvMax.setText("可用余额"+maxMoney+"元");
                    } else {
                        tvMax.setText("超过可提现余额");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txTitle.hideRight();
        txTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });

        // Tapping this row only shows a toast; the selection and accountType stay as they are.
        rlWx.setOnClickListener(view -> {
          ToastUtils.show(BindCardActivity.this,"暂时无法使用");
        });

        // The account field is cleared so that text typed earlier is not sent under the newly
        // chosen type.
        rlZf.setOnClickListener(view -> {
            rbZf.setChecked(true);
            rbWx.setChecked(false);
            etAccount.setText("");
            accountType="ALIPAY";
        });

        // CompoundButton calls this on every change of checked state, including setChecked calls
        // from code, so unchecking rbWx also shows the toast.
        rbWx.setOnCheckedChangeListener((compoundButton, b) -> {
            ToastUtils.show(BindCardActivity.this,"暂时无法使用");
        });
        // Acts only when the button becomes checked. Calling rbZf.setChecked(true) inside does not
        // call the listener again, because the state does not change.
        rbZf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rbZf.setChecked(true);
                    rbWx.setChecked(false);
                    accountType="ALIPAY";
                    etAccount.setText("");
                }
            }
        });


       // Flips isCheck and swaps the tick icon to match, so the icon always shows the state that
       // submission reads.
       llMycheck.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(isCheck){
                   isCheck=false;
                   igCheck.setBackgroundResource(R.mipmap.g_unselect);
               }else {
                   isCheck=true;
                   igCheck.setBackgroundResource(R.mipmap.g_select);
               }
           }
       });

        tvUserdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog();
            }
        });

        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetYZ();
            }
        });
        // The checks run in a fixed order and stop at the first failure with a toast: empty
        // amount, amount above maxMoney, empty account, empty code, agreement not ticked, and
        // then, only in the "zhibo" flow, an empty real name.
        layTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount =etInput.getText().toString();
                if (StringUtils.isEmpty(etInput.getText().toString())){
                    ToastUtils.show(context,"提取金额不能为空");
                    return;
                }
                // For example, "50.01" against a maxMoney of "50.00" is refused and "50.00"
                // passes, because only a strictly greater value fails.
                if (StringUtil.getDoubleStr(amount) > StringUtil.getDoubleStr(maxMoney)) {
                    ToastUtils.show(context,"提取金额不能超过最大值");
                    return;
                }

                if (StringUtils.isEmpty(etAccount.getText().toString())){
                    ToastUtils.show(context,"账号不能为空");
                    return;
                }

                if (StringUtils.isEmpty(etCard.getText().toString())){
                    ToastUtils.show(context,"验证码不能为空");
                    return;
                }

                if (!isCheck){
                    ToastUtils.show(context,"请勾选用户协议");
                    return;
                }
                if ("zhibo".equals(source)) {
                    if (StringUtils.isEmpty(etName.getText().toString())) {
                        ToastUtils.show(context, "真实姓名不能为空");
                        return;
                    }
                }
                SoftKeyboardUtil.hideSoftKeyboard(BindCardActivity.this);
                // etName is passed in both flows, but getTiXian sends it only when source is
                // "zhibo".
                getTiXian(etName.getText().toString(),amount,etAccount.getText().toString()
                        ,etCard.getText().toString());
            }
        });

    }

    /**
     * Shows the loading overlay, then posts the "zhibo" variant, which sends the amount as
     * withdrawJyCurrencySum and adds realName, or the default variant, which sends it as amount.
     * studentId, accountType, accountNum and validateCode are sent in both.
     */
    private void getTiXian(String realStr, String inMoney, String account, String code) {

        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        String tag = "";
        if ("zhibo".equals(source)) {
            params.put("studentId", cacheUser.getUserId());
            params.put("withdrawJyCurrencySum", inMoney);
            params.put("accountType", accountType);
            params.put("accountNum", account);
            params.put("validateCode", code);
            params.put("realName", realStr);
            url = "https://app.service.example/musicProject/phone/jyCurrencyWithdrawRecord/applyWithdrawal.do";
            tag = "Withdrawa2";
        } else {
            params.put("studentId", cacheUser.getUserId());
            params.put("amount", inMoney);
            params.put("accountType", accountType);
            params.put("accountNum", account);
            params.put("validateCode", code);
            url = "https://app.service.example/musicProject/phone/studentWithdrawRecord/doStudentWithdrawal.do";
            tag = "Withdrawal";
        }

        PostRequest request = (PostRequest) ((PostRequest) OkGo
                .post(url)
                .tag(tag)).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    loadingV.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response.body());
                    String status = jsonObject.getString("status");

                    // Success needs status "success" and a non-empty maxMoney, and then the screen
                    // closes. Any other status toasts the server's text stored under "massage".
                    if (maxMoney != null && maxMoney.length() > 0 && ("success").equals(status)) {

                        com.blankj.utilcode.util.ToastUtils.showShort("提现成功");
                        finish();
                    } else {

                        com.blankj.utilcode.util.ToastUtils.showShort(jsonObject.getString("massage"));
                    }
                } catch (
                        Exception e) {
                    // A body that is not JSON, or that lacks "status" or "massage", ends here,
                    // since org.json getString throws for a missing key. The overlay was already
                    // hidden on the first line of the try.
                    e.printStackTrace();
                    com.blankj.utilcode.util.ToastUtils.showShort("提现结果异常，请稍后查询提现记录");
                }

            }

            @Override
            public void onError(Response<String> response) {


                if (response!=null){

                    Log.d("error",response.message()!=null?response.message():"空指针");
                }
                // On a network failure the overlay is hidden and a retry toast is shown; the
                // screen stays open with its inputs kept.
                loadingV.setVisibility(View.GONE);
                com.blankj.utilcode.util.ToastUtils.showShort("提现失败，请稍后重试");
            }
        });
    }

    /**
     * Requests a validation code for the current user. On status "success" the countdown is
     * cancelled and started again, so a countdown already running begins from the start. The
     * server message is toasted whatever the status.
     */
    private void GetYZ() {

        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", cacheUser.getUserId());
        PostRequest request = (PostRequest) ((PostRequest) OkGo
                .post("http://app.service.example/musicProject/phone/studentWithdrawRecord/sendStudentWithdrawalValidateCode.do")
                .tag("ValidateCode")).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    loadingV.setVisibility(View.GONE);
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    if (ajaxResult.getStatus().equals("success")) {

                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort(ajaxResult.getMsg());
                } catch (
                        Exception e) {
                    // A parse failure only prints the trace; no countdown starts, so the button
                    // stays clickable, and no toast is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {

                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
                loadingV.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is stopped only when the activity is closing. On an ordinary pause it
        // keeps running, so the button is still disabled when the user returns.
        if (isFinishing()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        }
    }

    /**
     * Opens the agreement page from modelUrl in a WebView inside an AlertDialog; tapping the
     * bottom row dismisses it.
     */
    private void ShowDialog(){
        // 协议地址尚未加载成功时不弹出
        if (modelUrl == null || modelUrl.getObj() == null) {
            return;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title= (TextView)v.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策");
        WebView web= (WebView)v.findViewById(R.id.wv_Url);
        web.loadUrl(modelUrl.getObj().getUserAgreementUrl());
        LinearLayout btn_bottom= (LinearLayout)v.findViewById(R.id.ll_btn_bottom);
        // show() is called first, and the window attributes are replaced afterwards.
        final Dialog dialog = new AlertDialog.Builder(context).setView(v).show();
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        // The window size comes from the screen size and is cut down to an int: on a 1080x1920
        // screen the dialog is 864 by 1152 pixels.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度
        lp.width = (int) (ScreenUtils.getScreenWidth()*0.8); // 宽度
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.6); // 高度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Loads the withdrawable balance from the endpoint of the current flow; both flows use the tag
     * "EarningsPage". On "success", maxMoney takes the balance field, or "0.00" if reading it
     * throws, for example when obj is null. Any other status leaves the previous maxMoney.
     */
    private void GetDate() {
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", cacheUser.getUserId());
        String url = "";
        String tag = "";
        if ("zhibo".equals(source)) {
            url = "http://app.service.example/musicProject/phone/myJyCurrency/queryMyJyCurrency.do ";
            tag = "EarningsPage";
        } else {
            url = "http://app.service.example/musicProject/phone/studentAccount/getStudentWithdrawalPageData.do";
            tag = "EarningsPage";
        }
        PostRequest request = (PostRequest) ((PostRequest) OkGo
                .post(url)
                .tag(tag)).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    loadingV.setVisibility(View.GONE);
                    // The two flows return different shapes: YuEModel with getBalance and
                    // TiXianModel with getAvailableBalance.
                    if ("zhibo".equals(source)) {
                        YuEModel model = JSON.parseObject(response.body(), YuEModel.class);
                        if (model.getStatus().equals("success")) {

                            try {
                                maxMoney = model.getObj().getBalance();
                            } catch (Exception e) {
                                maxMoney = "0.00";
                            }
                        }
                    } else {
                        TiXianModel model = JSON.parseObject(response.body(), TiXianModel.class);
                        if (model.getStatus().equals("success")) {

                            try {
                                maxMoney = model.getObj().getAvailableBalance();
                            } catch (Exception e) {
                                maxMoney = "0.00";
                            }
                        }

                    }
                    // AliValue, the hint and tvMax are refreshed from maxMoney even when the
                    // status was not "success", so they show the last known value.
                    AliValue = StringUtil.getDoubleStr(maxMoney);
                    etInput.setHint("可用余额" + maxMoney + "元");
                    tvMax.setText("可用余额" + maxMoney + "元");
                    // The radio buttons are reset from accountType on every load. For "WECHAT"
                    // with the client installed, etAccount is filled from open_id, or getUserInfo
                    // runs when open_id is empty; without the client only a toast appears.
                    if (accountType.equals("WECHAT")) {
                        rbWx.setChecked(true);
                        rbZf.setChecked(false);
                        ThirdName="Weixin";
                        if (msgAPI.isWXAppInstalled()) {

                            if (StringUtils.isEmpty(open_id)) {
                                getUserInfo();
                            } else {
                                etAccount.setText(open_id);
                                etAccount.setSelection(open_id.length());
                            }
                        }else{
                            Toast.makeText(context, "未检测到微信客户端，无法调起微信登录", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        rbWx.setChecked(false);
                        rbZf.setChecked(true);
                    }
                } catch (
                        Exception e) {
                    // A parse failure or a null status ends here with only a trace; the overlay
                    // was already hidden on the first line of the try.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {

                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
                // A failed balance load keeps the previous maxMoney, AliValue and labels.
                loadingV.setVisibility(View.GONE);
            }
        });
    }

    private void getUserInfo(){

    }
}
