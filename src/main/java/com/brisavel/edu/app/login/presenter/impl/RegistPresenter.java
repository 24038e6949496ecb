/*
 * Drives registration, password reset and WeChat binding from one IRegistView, checking input
 * locally before calling a RegistModel. The model reports back through listener interfaces
 * implemented here: onGetVCodeResult for code requests, onResult for registration,
 * onVerfyUpdatePassword for the reset code check and onUpdatePasswordFinish for the new password.
 * One MCountDownTimer limits code requests: it starts only after a successful send and is
 * cancelled when registration or the code check succeeds, or when cancelCountDown is called.
 */
package com.brisavel.edu.app.login.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.login.model.IRegistModel;
import com.brisavel.edu.app.login.model.impl.RegistModel;
import com.brisavel.edu.app.login.presenter.IRegistPresenter;
import com.brisavel.edu.app.login.view.IRegistView;
import com.lib.utils.MCountDownTimer;
import com.lib.utils.StringUtils;
import com.lib.utils.ToastUtils;

public class RegistPresenter implements IRegistPresenter, IModel.OnModelCallbackListener,
        IRegistModel.OnGetVCodeCallbackListener, IRegistModel.OnVerfyUpdatePasswordListener,
        IRegistModel.OnUpdatePasswordFinishListener {

    private final Context context;
    private final IRegistView registView;
    private final IRegistModel registModel;
    /**
     * Shared by every flow; its tick and stop callbacks drive the resend button text and enabled
     * state.
     */
    private final MCountDownTimer countDownTimer = new MCountDownTimer();

    public RegistPresenter(Context context, IRegistView registView) {
        this.context = context;
        this.registView = registView;
        registModel = new RegistModel(this);
        registModel.setOnGetVCodeCallbackListener(this);
        registModel.setOnVerfyUpdatePasswordListener(this);
        registModel.setOnUpdatePasswordFinishListener(this);
        countDownTimer.setOnCountDownListener(new MCountDownTimer.OnCountDownListener() {
            @Override
            public void onTick(long seconds) {
                // Each tick shows the remaining seconds and keeps the button disabled; onStop
                // restores the label and enables it again.
                registView.setCountDown(String.format("%s秒后重发", seconds), false);
            }

            @Override
            public void onStop() {
                registView.setCountDown("获取验证码", true);
            }
        });
    }

    private boolean checkPhone(String phone) {
        // Only length is checked after trimming: " 13800138000 " trims to 11 characters and
        // passes, while a 10-character number fails.
        if (StringUtils.isBlank(phone) || phone.trim().length() != 11) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkPassword(String password) {
        // At least 6 characters, counted without trimming: "abc12" (5) fails, "abc123" passes.
        if (StringUtils.isBlank(password) || password.length() < 6) {
            ToastUtils.show(context, "请输入大于等于6位的密码");
            return false;
        }
        return true;
    }

    private boolean checkVCode(String vCode) {
        if (StringUtils.isBlank(vCode)) {
            ToastUtils.show(context, "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void getVCode(int type) {
        String phone = registView.getAccount();
        if (!checkPhone(phone)) return;
        // The button is disabled while the request is in flight; onGetVCodeResult either starts
        // the countdown or enables it again.
        registView.setCountDown("发送中", false);
        registModel.getVCode(phone.trim(), type);
    }

    @Override
    public void onGetVCodeResult(Object data, int code, String msg) {
        ToastUtils.show(context, msg);
        // On failure the countdown never starts, so the button is restored at once for a retry.
        if (code > 0) {
            countDownTimer.start();
        } else {
            registView.setCountDown("获取验证码", true);
        }
    }

    @Override
    public void regist() {
        String phone = registView.getAccount();
        // Checks run in the order phone, password, code and stop at the first failure, so only one
        // toast appears.
        if (!checkPhone(phone) || !checkPassword(registView.getPassword()) || !checkVCode(registView.getVCode())) return;
        registView.showProgress();
        // The password is sent untrimmed while phone and code are trimmed.
        registModel.regist(phone.trim(), registView.getPassword(), registView.getVCode().trim());
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        registView.hideProgress();
        // Toasted before the outcome check, so success messages are shown too.
        ToastUtils.show(context, msg, "注册失败");
        if (code > 0 && data != null) {
            // Stopping the countdown on success ends its updates to the view.
            countDownTimer.cancel();
            registView.result(code, msg);
        }
    }

    @Override
    public void next() {
        String phone = registView.getAccount();
        // First reset step: only phone and code are checked here; the new password is sent later
        // through updatePassword.
        if (!checkPhone(phone) || !checkVCode(registView.getVCode())) return;
        registView.showProgress();
        registModel.verfyUpdatePasswordVCode(phone.trim(), registView.getVCode().trim());
    }

    @Override
    public void bindWeChat() {
        String phone = registView.getAccount();
        if (!checkPhone(phone) || !checkVCode(registView.getVCode())) return;
        registView.showProgress();
        registModel.bindPhoneCode(phone.trim(), registView.getVCode().trim());
    }

    @Override
    public void onVerfyUpdatePassword(int code, String msg) {
        registView.hideProgress();
        ToastUtils.show(context, msg);
        // Success cancels the countdown and passes the result to the view; on failure the
        // countdown keeps running.
        if (code > 0) {
            countDownTimer.cancel();
            registView.result(code, msg);
        }
    }

    @Override
    public void updatePassword(String account) {
        // The new password is read through getAccount and compared with getPassword as its
        // confirmation; the account to update comes from the caller.
        String password = registView.getAccount();
        if (!checkPassword(password)) return;
        // A mismatch such as "abc123" against "abc124" stops before any request.
        if (!password.equals(registView.getPassword())) {
            ToastUtils.show(context, "两次输入的密码不一致");
            return;
        }
        registView.showProgress();
        registModel.updatePassword(account, password);
    }

    @Override
    public void onUpdatePasswordFinish(int code, String msg) {
        registView.hideProgress();
        ToastUtils.show(context, msg, "操作失败");
        if (code > 0) {
            registView.result(code, msg);
        }
    }

    @Override
    public void cancelCountDown() {
        countDownTimer.cancel();
    }

    @Override
    public void cancelAllRequest(String... tags) {
        registModel.cancelAllRequest(tags);
    }
}
