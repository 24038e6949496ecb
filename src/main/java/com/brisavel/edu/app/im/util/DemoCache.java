/*
 * Process-wide static holders for the application Context and the current IM account, plus
 * one-time image loader setup. Both values are null until their setters run and are shared by
 * every caller.
 */
package com.brisavel.edu.app.im.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 云信相关的全局缓存：应用 Context 和当前登录的云信账号
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not kept alive.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * setContext must run first, because the loader's default configuration is built from context.
     */
    public static void initImageLoaderKit() {
        // The isInited check skips setup on later calls.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
