/*
 * Logs the action of each received push broadcast at debug level, together with the text
 * printBundle returns for its extras. It does nothing else with the intent.
 */
package com.brisavel.edu.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 推送消息的广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush ExitLoginReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[ExitLoginReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
    }

    private static String printBundle(Bundle bundle) {
        return "";
    }
}
