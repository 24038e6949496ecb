// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static LoginInfo loginInfo;

    public static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        loginInfo = info;
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        return clazz.cast(services.computeIfAbsent(clazz, c -> {
            try {
                return c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no NIM service " + c.getName(), e);
            }
        }));
    }

    /** The account logged in by init, or null; used by the AVChat stand-in. */
    public static synchronized String getCurrentAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }
}
