/*
 * Receives WeChat SDK callbacks for this app: each intent that starts or reaches this activity is
 * handed to the SDK, which calls onResp with the payment outcome. The outcome is posted on
 * EventBus as a WxRsultEvent, a successful payment is also sent as the app-local broadcast
 * "weixinPaySuccess", and the screen closes after any response.
 */
package com.brisavel.edu.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisavel.edu.app.pay.bean.WxRsultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：发出 WxRsultEvent（errCode 为 0 时成功），成功时另发广播 weixinPaySuccess
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // handleIntent returns false when the intent carries no SDK message, so no callback will
        // come and the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered when the running
        // instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are reported; any other response type goes straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxRsultEvent event = new WxRsultEvent();
            event.setWxPaySuccess(resp.errCode == BaseResp.ErrCode.ERR_OK);
            EventBus.getDefault().post(event);
            if (event.isWxPaySuccess()) {
                // setPackage limits delivery to receivers inside this app.
                sendBroadcast(new Intent("weixinPaySuccess").setPackage(getPackageName()));
            }
        }
        finish();
    }
}
