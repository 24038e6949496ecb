// Stand-in for Tencent Bugly CrashReport (native libBugly_Native.so, can't load under Robolectric): calls succeed, nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setDeviceID(String deviceId) {
            return this;
        }
    }
}
