/*
 * Stores and reads single values in one private SharedPreferences file named by FILENAME, and
 * commits each write at once. The String methods reach the file through the application instance
 * from BaseApplication. The boolean and float methods use the caller's Context instead. Both paths
 * open the same file by name, so a value written through one path can be read back through the
 * other.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisavel.edu.app.base.BaseApplication;

public class SPUnit {

    private static final String FILENAME = "mydata";

    /*添加*/
    public static void putString(String key, String value) {
        SharedPreferences mydata = BaseApplication.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mydata.edit();
        edit.putString(key, value);
        // commit() writes to disk synchronously on the calling thread, so the value is persisted
        // by the time this returns.
        edit.commit();
    }

    /* 取出数据*/
    public static String getString(String key, String value) {
        SharedPreferences mydata = BaseApplication.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // The second argument is only a default, returned when key has no entry.
        return mydata.getString(key, value);
    }

    /*添加*/
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences mydata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mydata.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /* 取出数据*/
    public static boolean getBoolean(Context context, String key, boolean value) {
        SharedPreferences mydata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        return mydata.getBoolean(key, value);
    }
    /*添加*/
    public static void putFloat(Context context, String key, float value) {
        SharedPreferences mydata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mydata.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    /* 取出数据*/
    public static float getFloat(Context context, String key, float value) {
        SharedPreferences mydata = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        return mydata.getFloat(key, value);
    }
}
