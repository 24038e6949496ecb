/*
 * Keeps the signed-in account name, the token and a privacy flag in a private SharedPreferences
 * file named "jinyin". Typed static save and get pairs are built on shared string and boolean
 * helpers. Each call reopens the preferences through DemoCache's context, so that context has to
 * be available before any of these methods run.
 */
package com.brisavel.edu.app.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisavel.edu.app.im.util.DemoCache;

/**
 * 用户信息缓存
 */
public class AuthPreferences {

    private final static String KEY_USER_ACCOUNT = "account";

    private final static String KEY_USER_TOKEN = "token";
    private final static String KEY_PRIVACY = "privacy";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void savePrivacy(Boolean privacy) {
        saveBoolean(KEY_PRIVACY, privacy);
    }

    public static Boolean getPrivacy() {
        return getBoolean(KEY_PRIVACY);
    }

    //share preference----------------------------------------------

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    private static void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static String getString(String key) {
        // Returns null for a key that was never saved.
        return getSharedPreferences().getString(key, null);
    }

    private static Boolean getBoolean(String key) {
        // A flag that was never saved reads as false.
        return getSharedPreferences().getBoolean(key, false);
    }

    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("jinyin", Context.MODE_PRIVATE);
    }
}
