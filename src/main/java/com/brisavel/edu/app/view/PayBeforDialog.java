/*
 * Shows a bottom-sheet membership offer and starts payment from it. On opening, it fetches the
 * price list for the cached student id, keeps the first entry, and writes that entry's current
 * price into the offer text and the confirm button. Confirm needs the agreement radio button
 * checked and a loaded entry, then opens PayDialog with that entry. Closing this sheet, or
 * finishing the payment sheet, reports through DialogCloseLinstner, so setOnclickLisner must be
 * called before either button is tapped.
 */
package com.brisavel.edu.app.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.OnSoftKeyBoardChangeListener;
import com.brisavel.edu.app.bean.SoftKeyBoardListener;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayBeforDialog implements View.OnClickListener {

    private View inflate;

    private BottomSheetDialog bsd1;
    DialogCloseLinstner mdialogLinstner;

    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;

    private Context mContext;
    private RadioButton rb_1;

    private Button btn_confirm;
    private TextView tv_money_text;

    /**
     * Price-list endpoint; initData sends it the studentId query parameter and reads the reply as
     * an AjaxResult.
     */
    private final String VIP_198 = "http://app.example/musicProject/phone/vipMember/vip198.do";

    /**
     * Stays null until initData's request succeeds; the confirm branch of onClick checks for that
     * before opening PayDialog.
     */
    private PaySelectNewBean mPaySelectBean;
    private boolean isSuccess;
    private ProgressDialog dialog;

    /**
     * The GET is asynchronous, so its callbacks run after showLoginDialog returns and write into
     * views that initView must already have bound.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        String studentID = cacheUser.getUserId();
        params.put("studentId", studentID);
        OkGo.<String>get(VIP_198)//
                .params(params)//
                .tag("VIP_198")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult res = new IModel.AjaxResult(response.body());
                        // A positive code counts as success. The data array is re-serialized and
                        // parsed as PaySelectNewBean items, and it must hold at least one entry
                        // because only index 0 is used. With a current price of 99, the text reads
                        // "99元，畅享艺术素质测评服务" and the button reads "￥99确认协议并开通".
                        if (res.getCode() > 0) {
                            String list = JSON.toJSONString(res.getJSONArrayData());
                            ArrayList<PaySelectNewBean> listbean = (ArrayList<PaySelectNewBean>) JSON.parseArray(list, PaySelectNewBean.class);
                            isSuccess = true;
                            mPaySelectBean = listbean.get(0);
                            tv_money_text.setText(mPaySelectBean.getVip_currentPrice() + "元，畅享艺术素质测评服务");
                            btn_confirm.setText("￥" + mPaySelectBean.getVip_currentPrice() + "确认协议并开通");

                        } else {
                            ToastUtils.show(mContext, "开小差了，请稍后重试！");
                            isSuccess = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show(mContext, "开小差了，请稍后重试！");
                        isSuccess = false;
                    }
                });
    }

    /**
     * Callers get back the inflated content view. mContext is stored before initData so that the
     * request's error toasts have a context; the sheet is shown before this returns.
     */
    public View showLoginDialog(Context mContext) {
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        cacheUser = new MmkvCache();
        inflate = LayoutInflater.from(mContext).inflate(R.layout.pay_befor_dialog, null);
        this.mContext = mContext;
        initView(inflate);
        initData();

        bsd1 = new BottomSheetDialog(this.mContext, R.style.BottomSheetEdit);
        // Runs after layout, once the sheet container added by setContentView and show exists. A
        // non-hideable sheet with a 5500 px peek height opens fully expanded and cannot be dragged
        // away.
        inflate.post(() -> {
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) bsd1.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(5500);
        });

        bsd1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bsd1.setContentView(inflate);
        // Clears the sheet container's background so the inflated layout's own background is what
        // shows.
        bsd1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        //触摸外边dialog不消失
        bsd1.setCanceledOnTouchOutside(false);
        bsd1.show();
        // Both keyboard callbacks only write log lines; the dialog's layout is not changed by
        // them.
        SoftKeyBoardListener.setListener(bsd1, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                Log.e("soufkeyboard", "键盘弹出");
            }

            @Override
            public void keyBoardHide() {
                Log.e("soufkeyboard", "键盘收起");
            }
        });
        return inflate;
    }

    private void initView(View inflate) {
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        rb_1 = inflate.findViewById(R.id.rb_1);
        tv_money_text = inflate.findViewById(R.id.tv_money_text);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }

    public void setOnclickLisner(DialogCloseLinstner listner) {
        this.mdialogLinstner = listner;
    }


    /**
     * The close button dismisses the sheet and reports false; the confirm button may open the
     * payment sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                bsd1.dismiss();
                mdialogLinstner.closeLinstner(false);
            }
            break;
            case R.id.btn_confirm: {
                // The agreement check runs first, so an unchecked box is reported even while
                // prices are still loading.
                if (!rb_1.isChecked()) {
                    ToastUtils.show(mContext, "请同意协议后再试");
                    return;
                }
                // price data not loaded (yet), nothing to pay for
                if (mPaySelectBean == null) {
                    ToastUtils.show(mContext, "开小差了，请稍后重试！");
                    return;
                }
                PayDialog payDialog = new PayDialog(mPaySelectBean);
                // When the payment sheet closes, its result is passed on to this dialog's listener
                // and this sheet is dismissed as well, so both sheets close together.
                payDialog.setOnclickLisner(new PayDialog.DialogCloseLinstner() {
                    @Override
                    public void closeLinstner(boolean result) {
                        mdialogLinstner.closeLinstner(result);
                        bsd1.dismiss();
                    }
                });
                payDialog.showLoginDialog(mContext);
            }
            break;
            default:
                break;
        }
    }

    public interface DialogCloseLinstner {
        void closeLinstner(boolean result);
    }


    /**
     * Any exception from creating or showing the progress dialog is printed and swallowed; dialog
     * then keeps whatever it last held.
     */
    public void showProgress() {
        try {
            dialog = ProgressDialog.createDialog(mContext);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度条
     */
    public void hideProgress() {
        // Does nothing if showProgress never created a dialog.
        if (dialog != null)
            dialog.dismiss();
    }


    public void dismiss() {
        bsd1.dismiss();
    }

    /**
     * Receives WxRsultEvent while this object is registered with EventBus; the body is empty, so
     * the event has no effect here.
     */
    @Subscribe
    public void event(WxRsultEvent event) {

    }


}
