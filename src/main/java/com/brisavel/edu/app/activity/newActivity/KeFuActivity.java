/*
 * Shows customer-service contact details fetched from the server and lets the user either phone
 * the service number or copy a chat ID and open the com.tencent.mm app. onCreate binds the views
 * and calls initData, whose response fills the two text views and replaces the phone field that
 * call() later dials. Dialling needs CALL_PHONE: onClick dials at once when it is already granted,
 * and otherwise onRequestPermissionsResult dials after the user grants it. onDestroy cancels the
 * request by its tag and dismisses the progress dialog.
 */
package com.brisavel.edu.app.activity.newActivity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.KeFuBean;
import com.brisavel.edu.app.util.ClientPublicParamUtil;
import com.brisavel.edu.app.util.PermissionUtil;
import com.lib.utils.widget.ProgressDialog;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.DialogUtil;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class KeFuActivity extends BaseActivity {
    /**
     * Used until a successful response in initData overwrites it. call() strips "(", ")" and "-",
     * so "(0000)12345678" is dialled as "000012345678".
     */
    private String phone = "(0000)12345678";
    private String weixinId = "wx_demo001";
    /**
     * Must match the code checked in onRequestPermissionsResult, or a granted request never leads
     * to call().
     */
    private int REQUEST_CALL_PERMISSION = 10111;
    private TextView tv_content;
    private TextView tv_work_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_fu);
        mContext = this;
        TitileLayout titileLayout = findViewById(R.id.titleView);
        tv_content = findViewById(R.id.tv_content);
        titileLayout.hideRight();
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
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
        // Both text views must be bound before initData, because its success callback writes to
        // them.
        tv_work_time = findViewById(R.id.tv_work_time);
        initData();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_call) {//打电话
            PermissionUtil.read_phone_state(this, 1520);
            // If the permission is missing, checkReadPermission starts the asynchronous request
            // and returns false. The call then happens only from onRequestPermissionsResult.
            if (checkReadPermission("android.permission.CALL_PHONE", REQUEST_CALL_PERMISSION)) {
                call();
            }
        } else if (view.getId() == R.id.tbn_jump_weixin) {//跳转微信
            // The ID is copied before the launch, so it stays on the clipboard even when the app
            // is missing.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", weixinId);
            clipboard.setPrimaryClip(clip);
            try {
                // 打开微信主界面
                Intent localIntent = new Intent(Intent.ACTION_MAIN);
                // An explicit component fails with ActivityNotFoundException when the package is
                // not installed, and the catch below turns that into a toast.
                ComponentName cn = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // A new task is needed because the launched activity belongs to another app.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setComponent(cn);
                startActivity(localIntent);
                ToastUtils.show(mContext, "已复制微信号" + weixinId);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void laqiKeFu() {
        ToastUtils.show(this, "需要注册");
        WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
    }

    private void call() {
        if (!StringUtils.isEmpty(phone)) {
            // 去掉号码中的括号和连字符
            final String finalReplace = phone.replace("(", "").replace(")", "").replace("-", "");
            // The dialog shows the number as stored, while ACTION_CALL dials the stripped number
            // without going through the dialer.
            DialogUtil.showConfirmDialog(mContext, "提示", "您确定给" + phone + "打电话吗?", new DialogUtil.OnDialogListener<Void>() {
                @Override
                public void onPositiveButtonClick(Void aVoid) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalReplace));
                    startActivity(intent);
                }
                @Override
                public void onNegativeButtonClick(Void aVoid) {
                }
            });
        } else {
            ToastUtils.show(mContext, "未获取到客服电话");
        }
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it requests the
     * permission and returns false right away, because the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            result = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only a grant in the first slot leads to call(); a denial or an empty result shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                // Permission Denied 必须申请的权限被拒绝了
                Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shared by showProgress and hideProgress; each showProgress replaces the reference.
     */
    private ProgressDialog dialog;

    /**
     * Any exception while creating or showing the dialog is printed and swallowed, so the request
     * still goes ahead.
     */
    public void showProgress() {
        try {
            dialog = ProgressDialog.createDialog(mContext);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The null check covers a hide with no earlier show, such as from onDestroy.
     */
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same tag as initData's request, so a pending request is cancelled with the
        // activity.
        OkGo.getInstance().cancelTag("KE_FU_URL");
        hideProgress();
        super.onDestroy();
    }
    private void initData() {
        // The dialog is dismissed in both onSuccess and onError.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("clientPublicParam", ClientPublicParamUtil.getPublicParams(mContext));
        ((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post("http://api.example/musicProject/phone/onlineService/customerServiceMsg.do")
                .params(params))
                .tag("KE_FU_URL"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        // Only a positive code updates the screen; otherwise the views and the
                        // phone field stay as they were.
                        if (ajaxResult.getCode() > 0) {
                            try {
                                // The data is written back to a JSON string so fastjson can bind
                                // it to KeFuBean. A failure partway, such as a null bean, is
                                // caught and leaves any fields already set.
                                KeFuBean keFuBean  = JSON.parseObject(JSON.toJSONString(ajaxResult.getData()), KeFuBean.class);
                                tv_work_time.setText(keFuBean.getServiceTime());
                                // From here on, call() dials the server's number instead of the
                                // default.
                                phone = keFuBean.getCustomerServicePhone();
                                tv_content.setText(keFuBean.getContent());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideProgress();
                    }
                });
    }
}
