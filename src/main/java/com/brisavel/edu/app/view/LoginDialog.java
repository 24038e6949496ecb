/*
 * Shows a bottom-sheet login dialog that signs a student in with phone number and password,
 * requests an SMS code, or starts WeChat authorization. showLoginDialog must run first: it creates
 * the storage helpers, the WeChat API handle, the countdown timer and the views that onClick and
 * the network callbacks use later. A password login posts the credentials and stores the returned
 * user in several local stores. It then posts a VIP check, and any successful reply to that check
 * calls the close listener with a null user. The flags isMiMa and isZhengYan persist between
 * clicks and decide which controls show and whether the password is masked.
 */
package com.brisavel.edu.app.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.CPContent;
import com.brisavel.edu.app.bean.CePingBean;
import com.brisavel.edu.app.bean.OnSoftKeyBoardChangeListener;
import com.brisavel.edu.app.bean.SoftKeyBoardListener;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.util.ClientPublicParamUtil;
import com.brisavel.edu.app.util.Constant_Third_ID;
import com.lib.utils.NetWorkUtils;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SPUnit;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.MCountDownTimer;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginDialog implements View.OnClickListener {
    /**
     * Set through setOnclickLisner. The X button and the VIP-check success path call it without a
     * null check, so it must be set before either can happen.
     */
    DialogCloseLinstner mdialogLinstner;
    private Context mContext;
    private EditText et_user_name;
    private Button btn_mima_login;
    private EditText et_user_psw;
    private Button btn_login;
    private Button btn_regist;
    private BottomSheetDialog bottomSheetDialog;
    private  View inflate;
    private ProgressDialog dialog;
    private Button getCode_btn;
    private ImageView iv_psw;
    /**
     * True means password mode, with the login button and eye icon shown. btn_mima_login flips it,
     * and btn_login calls login() only while it is true.
     */
    private boolean isMiMa=true;
    /**
     * Decides what the next eye tap does: when true the tap masks the password, when false it
     * reveals it. Each tap inverts it, and requesting a code masks the field and sets it to true.
     */
    private boolean isZhengYan=false;
    private ImageView iv_zhengyan;
    private View ll_bottom;
    /**
     * Restarted after each successful code request; its callbacks rewrite getCode_btn's label.
     */
    private MCountDownTimer countDownTimer;
    /**
     * Mirrors the agreement checkbox; btn_login refuses to proceed while it is false.
     */
    private boolean isChecked;
    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;
    private IWXAPI msgAPI;

    /**
     * Order matters: the helpers and the timer exist before initView wires the click handlers, and
     * the window's design_bottom_sheet container is looked up only after setContentView has
     * wrapped the content in it. Returns the inflated root so callers can reach its views.
     */
    public View showLoginDialog(Context mContext) {
         spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        cacheUser = new MmkvCache();
        msgAPI = WXAPIFactory.createWXAPI(mContext, Constant_Third_ID.weixin_app_id, false);
        // Registers the app id so that msgAPI.sendReq in the WeChat branch is sent under this id.
        msgAPI.registerApp(Constant_Third_ID.weixin_app_id);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.hy_login_dialog, null);
        this.mContext = mContext;
        this.countDownTimer = new MCountDownTimer();
        this.countDownTimer.setOnCountDownListener(new MCountDownTimer.OnCountDownListener() {
            @Override
            public void onStop() {
                // Puts the label back once the countdown ends.
                if (getCode_btn != null) getCode_btn.setText("获取验证码");
            }

            @Override
            public void onTick(long millis) {
                if (getCode_btn != null) {
                    getCode_btn.setText("获取验证码");
                    String showText = String.format("发送中(%s)", millis);
                    getCode_btn.setText(showText);
                }
            }
        });

        initView(inflate);
        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetEdit);

        // Deferred with post so the sheet's behavior is fetched after the dialog is shown and laid
        // out. With setHideable(false) and setCanceledOnTouchOutside(false), neither a swipe nor
        // an outside tap closes the sheet; only the dismiss calls in this class do.
        inflate.post(() -> {
            // 让弹出框的高度撑到屏幕顶部
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            behavior.setHideable(false);
            // 设置弹出的高度
            behavior.setPeekHeight(5500);
        });
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input fields stay in
        // view.
        bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomSheetDialog.setContentView(inflate);
        // Clears the container background so that only the inflated layout's own background is
        // drawn.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        SoftKeyBoardListener.setListener(bottomSheetDialog, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                Log.e("soufkeyboard", "键盘弹出");
                ll_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide() {
                Log.e("soufkeyboard", "键盘收起");
                ll_bottom.setVisibility(View.VISIBLE);
            }
        });

        return inflate;
    }

    /**
     * Binds the views and sends every clickable one to onClick. The agreement checkbox instead
     * writes straight into isChecked.
     */
    private void initView(View view) {
        et_user_name = view.findViewById(R.id.et_user_name);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_weixin_login).setOnClickListener(this);

        et_user_psw  = view.findViewById(R.id.et_user_psw);
        CheckBox cb_xiexi = view.findViewById(R.id.cb_xiexi);

        cb_xiexi.setOnCheckedChangeListener((buttonView, isChecked1) -> isChecked = isChecked1);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        btn_mima_login = view.findViewById(R.id.btn_mima_login);
        view.findViewById(R.id.btn_forget_password).setOnClickListener(this);
        getCode_btn = view.findViewById(R.id.getCode_btn);
        getCode_btn.setOnClickListener(this);
        iv_psw = view.findViewById(R.id.iv_psw);
        btn_login = view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        btn_regist = view.findViewById(R.id.btn_regist);
        btn_regist.setOnClickListener(this);
        btn_mima_login.setOnClickListener(this);
        iv_zhengyan = view.findViewById(R.id.iv_zhengyan);
        iv_zhengyan.setOnClickListener(this);
        view.findViewById(R.id.tv_xieyi1).setOnClickListener(this);
        view.findViewById(R.id.tv_xieyi).setOnClickListener(this);
    }

    public void setOnclickLisner(DialogCloseLinstner mdialogLinstner) {
        this.mdialogLinstner = mdialogLinstner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            if (!isChecked) {
                ToastUtils.show(mContext, "请先同意协议后登录哦");
                return;
            }
            // The name must be non-blank and at least 8 characters long. For example, a 7-digit
            // entry gets the length toast, while an 11-digit mobile number goes on to login().
            if (!StringUtils.isBlank(et_user_name.getText().toString()) && et_user_name.getText().toString().length() >= 8) {
                if (isMiMa){
                    login();
                }else {
                    ToastUtils.show(mContext, "验证码没有接口，添加接口后我再做");

                }
            } else {
                ToastUtils.show(mContext, "请输入你的手机号必须大于8位");
            }
        }else if (id== R.id.iv_close){
            bottomSheetDialog.dismiss();
            // Passes a new empty User, while the login path later passes null, so the listener can
            // tell a manual close from a finished login.
            mdialogLinstner.closeLinstner(new User());
        }else if (id == R.id.iv_weixin_login) {
            Log.i("111", "+++点击了吗");
            // Checks the connection before building the request; with no network only a toast is
            // shown.
            if (NetWorkUtils.isNetworkConnected(mContext)) {
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for user-info authorization, and the state string is
                // echoed back with WeChat's response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_weixin_login";
                msgAPI.sendReq(req);
            } else {
                Toast.makeText(mContext, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        } else if (id== R.id.btn_forget_password){
            // Opens the activity by its explicit class name and tags the launch with source
            // "login".
            ComponentName componentName =   new ComponentName("com.brisavel.edu.app","com.brisavel.edu.app.activity.newActivity.ForgetPasswordActivity");
            Intent intent =new Intent();
            intent.setComponent(componentName);
            intent.putExtra("source","login");
            mContext.startActivity(intent);

        }else if (id== R.id.getCode_btn){
            // Requesting a code masks the field and moves the cursor to the end before the phone
            // number is validated.
            et_user_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_user_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_user_psw.setSelection(et_user_psw.getText().toString().length());
            isZhengYan=true;

            String phone_number = et_user_name.getText().toString();
            if (StringUtils.isEmpty(phone_number)) {
                ToastUtils.show(mContext, "手机号码不能为空");
                return;
            }
            // Requires exactly 11 characters, which is stricter than the 8-character minimum on
            // btn_login. A 10-digit number stops here and no request is sent.
            if (phone_number.length() != 11) {
                ToastUtils.show(mContext, "手机号格式不正确");
                return;
            }
            getVCode(phone_number);

        }else if(id== R.id.btn_forget_password){

        }else if(id== R.id.btn_regist){
            ComponentName componentName =   new ComponentName("com.brisavel.edu.app","com.brisavel.edu.app.activity.newActivity.HYRegistActivity");
            Intent intent =new Intent();
            intent.setComponent(componentName);
            intent.putExtra("source","dialogLogin");
            mContext.startActivity(intent);

        }else if(id== R.id.tv_xieyi){
                Intent i = new Intent(mContext, YinSiActivity.class);
                i.putExtra("url", "http://app.example/musicProject/userxy.html");
                i.putExtra("title", "用户协议");
                mContext.startActivity(i);
        }else if(id== R.id.tv_xieyi1){
            Intent i = new Intent(mContext, YinSiActivity.class);
            i.putExtra("url", "http://app.example/musicProject/yszc.html");
            i.putExtra("title", "隐私政策");
            mContext.startActivity(i);
        }else if (id== R.id.iv_zhengyan){
            // Swaps the icon and input type together. Resetting the selection afterwards keeps the
            // cursor at the end, because changing the input type can move it.
            if (isZhengYan){
                iv_zhengyan.setImageResource(R.mipmap.biyan);

                et_user_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_user_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }else {
                iv_zhengyan.setImageResource(R.mipmap.zhengyan);
                //设置为正常的文本格式
                et_user_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_user_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            et_user_psw.setSelection(et_user_psw.getText().toString().length());

            isZhengYan=!isZhengYan;


        }else if (id== R.id.btn_mima_login){
            // Switches between password and code modes by toggling which controls are visible. The
            // button text names the other mode, the one a tap will switch to.
            isMiMa=!isMiMa;
            if (isMiMa){
                btn_login.setVisibility(View.VISIBLE);
                getCode_btn.setVisibility(View.GONE);
                iv_zhengyan.setVisibility(View.VISIBLE);
                iv_psw.setVisibility(View.VISIBLE);
                et_user_psw.setHint("请输入你的密码");
                btn_mima_login.setText("快捷登录");

            }else {
                btn_login.setVisibility(View.GONE);
                iv_zhengyan.setVisibility(View.GONE);
                getCode_btn.setVisibility(View.VISIBLE);
                iv_psw.setVisibility(View.GONE);
                et_user_psw.setHint("请输入验证码");
                btn_mima_login.setText("密码登录");

            }
        }

    }
    /**
     * Posts the phone number plus the client public parameters. The progress dialog is shown
     * before the request and hidden in both callbacks.
     */
    private void getVCode(String mobilePhone) {
        Map<String, String> params = new HashMap<String, String>();
        // uname 登录的名称
        params.put("userName", mobilePhone);
        new CPContent();
        showProgress();
        //  客户端公共参数
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        PostRequest request = OkGo.<String>post("http://app.example/musicProject/phone/student/sendValidateCode.do").params(params);

        request.execute(new StringCallback() {

            public void onSuccess(Response<String> response1) {

                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response1.body());
                int result = ajaxResult.getCode();
                hideProgress();
                // A code greater than 0 counts as success. Cancelling before starting makes a
                // repeated request restart the countdown from the beginning instead of overlapping
                // it.
                if (result > 0) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                    ToastUtils.show(mContext, "发送验证码成功！");
                } else {
                    // On failure the server's message is shown as it is, and the timer is not
                    // started.
                    ToastUtils.show(mContext, ajaxResult.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response1) {
                // Only hides the progress dialog, so the user gets no message on this path.
                super.onError(response1);
                hideProgress();
            }
        });
    }
    /**
     * Rejects passwords shorter than 6 characters, so "12345" stops here without any network call.
     * The phone number has already been checked in onClick.
     */
    private void login() {
        if (StringUtils.isBlank(et_user_psw.getText().toString()) || et_user_psw.getText().toString().length() < 6) {
            ToastUtils.show(mContext,"请输入大于等于6位的密码");
            return;
        }
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        // uname 登录的名称
        params.put("userName", et_user_name.getText().toString());
        // 登录密码
        params.put("password", et_user_psw.getText().toString());
        //  客户端公共参数
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));

        PostRequest params1 = OkGo.<String>post("https://app.example/musicProject/phone/student/studentLogon.do").params(params);
        params1.execute(new StringCallback() {
            public void onSuccess(Response<String> response1) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response1.body());
                Log.d("user",response1.body());
                // A code greater than 0 means the credentials were accepted, and data holds the
                // user fields.
                if (ajaxResult.getCode() > 0) {
                    // The same data is parsed twice: as CePingBean for CPContent and the login
                    // flag, and as User for MmkvCache and the class and student-number
                    // preferences.
                    CePingBean userBean = JSONObject.toJavaObject(ajaxResult.getData(), CePingBean.class);
                    System.out.println(ajaxResult.getData().toString());
                    User user = JSONObject.toJavaObject(ajaxResult.getData(), User.class);
                    SPUnit.putString("oldpasswor",et_user_psw.getText().toString());

                    if (userBean != null) {
                        userBean.setLoginName(et_user_name.getText().toString());
                        userBean.setPassword(et_user_psw.getText().toString());
                        CPContent.saveUser(userBean);
                        // commit writes synchronously, so the login flag is stored before the VIP
                        // check starts.
                        BaseApplication.editor.putBoolean(CPContent.IS_LOGIN, true);
                        BaseApplication.editor.commit();
                        //登录成功标识
                        spUtil.addIntData("login_type", 1);
                        // 增加缓存

                        cacheUser.saveUser(user);
                        PreferencesUtils.putString(mContext,
                                "student_class_key",
                                user.getStudentClass());
                        PreferencesUtils.putString(mContext,
                                "student_xuehao_key",
                                user.getStudentNumber());

                        // Chains the VIP check. The close listener is called from its success
                        // callback, not from here.
                        getDate(user);

                    } else {
                        ToastUtils.show(mContext,"操作失败:huoYunBean数据转换失败,"+userBean);
                        hideProgress();
                    }
                    // The sheet is dismissed after any reply with a positive code, whether or not
                    // parsing worked. A non-positive code leaves it open for another try.
                    bottomSheetDialog.dismiss();
                } else {
                    ToastUtils.show(mContext,ajaxResult.getMsg());
                }
                hideProgress();
            }

            @Override
            public void onError(Response<String> response1) {
                // On a transport error the body is shown in the toast, and the sheet is dismissed
                // without calling the close listener.
                String data = response1.body();
                ToastUtils.show(mContext,"操作失败:" + data);
                hideProgress();
                bottomSheetDialog.dismiss();
            }
        });
    }




    /**
     * Posts the logged-in student's id to the VIP check. The "EarningsPage" tag groups the request
     * so OkGo can cancel it by that tag.
     */
    private void getDate(User user) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", user.getId());
        PostRequest<String> params =
                (PostRequest<String>) ((PostRequest<String>) OkGo.<String>post("http://app.example/musicProject/phone/vipMember/checkVipMember.do")
                        .tag("EarningsPage"))
                        .params(map);

        params.execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    // Only a "success" status reads msg, isVipMember and showUI from data. showUI
                    // "newYear" sets yeartype to true, and any other value sets it to false.
                    if (ajaxResult.getStatus().equals("success")) {
                        String msg = ajaxResult.getData().getString("msg");
                        boolean isVipMember = ajaxResult.getData().getBoolean("isVipMember");
                        String showUI = ajaxResult.getData().getString("showUI");
                        if (showUI.equals("newYear")){
                            SharedPreferencesUtil.putBoolean(mContext, "yeartype",true);
                        }else{
                            SharedPreferencesUtil.putBoolean(mContext, "yeartype",false);
                        }
                        PreferencesUtils.putString(mContext, "msig", msg);
                        PreferencesUtils.putBoolean(mContext, "isVip", isVipMember);
                        PreferencesUtils.putString(mContext, "showUI", showUI);
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort(ajaxResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called on every successful HTTP reply, even when the status was not "success",
                // with null as the user.
                mdialogLinstner.closeLinstner(null);
            }

            @Override
            public void onError(Response<String> response) {
                // This path only logs and shows a toast; the close listener is not told.
                if (response != null) {
                    android.util.Log.d("error", response.message() != null ? response.message() : "空指针");
                    com.blankj.utilcode.util.ToastUtils.showShort("登录失败");
                }
            }
        });
    }

    /**
     * Each call creates a new dialog and overwrites the field, so hideProgress can dismiss only
     * the most recent one.
     */
    public void showProgress() {
        try {
            dialog = ProgressDialog.createDialog(mContext);
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface  DialogCloseLinstner {
        void closeLinstner(User user);
    }
    // SHA1 fingerprint of the app's signing certificate, as colon-separated hex
    private String sHA1(Context context) {
        // Reads the first signature of this package and digests its bytes. It returns null if the
        // package or the algorithm cannot be found.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "FF" rather than
                // "FFFFFFFF". Single digits get a leading zero, so 0x0A becomes "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon: 20 SHA-1 bytes give 40 hex digits plus 19 separators, 59
            // characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void dismiss() {
        // Closes the sheet without calling the close listener, unlike the X button.
        bottomSheetDialog.dismiss();
    }
}
