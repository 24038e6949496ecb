/*
 * Gives static access to two lazily cached SharedPreferences handles. userInfo is opened from the
 * file name and mode of whichever call first finds it null; sp is opened on the private file
 * "banyan". The methods taking CONFIGNAME all go through userInfo and share the static editor,
 * while putX/getX go through sp. Each handle is kept for the life of the process once set.
 */
package com.brisavel.edu.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Once set, later calls reuse this handle and ignore their own CONFIGNAME and configMode, so
     * getValue with "a" and then with "b" reads both from "a".
     */
    public static SharedPreferences userInfo;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences sp;

    //根据key获取SharedPreferences对应的内容
    public static String getValue(String CONFIGNAME, Context context, String key, int configMode) {
        if (userInfo == null) {
            userInfo = context.getSharedPreferences(CONFIGNAME, configMode);
        }
        // Returns null, not an empty string, when key is absent.
        return userInfo.getString(key, null);
    }

    //根据key获取SharedPreferences对应的boolean
    public static boolean getValueBoolean(String CONFIGNAME, Context context, String key, int configMode) {
        if (userInfo == null) {
            userInfo = context.getSharedPreferences(CONFIGNAME, configMode);
        }
        // An absent key reads as false.
        return userInfo.getBoolean(key, false);

    }

    //根据key获取SharedPreferences对应的内容
    public static String getValueString(String CONFIGNAME, Context context, String key, int configMode) {
        if (userInfo == null) {
            userInfo = context.getSharedPreferences(CONFIGNAME, configMode);
        }
        return userInfo.getString(key, null);
    }

    public static SharedPreferences getSharedPreferences(Activity context, String CONFIGNAME, int configMode) {
        if (userInfo == null) {
            userInfo = context.getSharedPreferences(CONFIGNAME, configMode);
        }
        return userInfo;
    }

    public static void setUserSPValue(Activity context, String CONFIGNAME, int configMode, String key, String value) {
        if (userInfo == null) {
            // getSharedPreferences also assigns userInfo, so both branches end with an editor on
            // the same cached file.
            editor = getSharedPreferences(context, CONFIGNAME, configMode).edit();
        } else {
            editor = userInfo.edit();
        }
        editor.putString(key, value);
        editor.commit();
    }

    public static void cleanSP(Activity context, String CONFIGNAME, int configMode) {
        if (userInfo == null) {
            editor = getSharedPreferences(context, CONFIGNAME, configMode).edit();
        } else {
            editor = userInfo.edit();
        }
        // clear() removes every key in the cached userInfo file, not only the keys written through
        // this class.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存String
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        // Besides the null case, the handle is fetched again whenever the file currently holds no
        // entries; with the same name this opens the same "banyan" file again.
        if (sp == null || sp.getAll().size() == 0) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        return sp.getString(key, defValue);
    }

    /**
     * 保存布尔值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取布尔法值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defValue);
    }

    /**
     * 保存int类型的整数
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 获取int类型的整数
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("banyan", Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }


}
