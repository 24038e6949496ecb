/*
 * On any broadcast it receives, it creates a WeChat API instance without an app id and then
 * registers the app's WeChat id with it.
 */
package com.brisavel.edu.app.pay.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
	}
}
