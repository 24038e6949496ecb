/*
 * Holds two small static helpers: one reads the app's version name from the PackageManager, and
 * one turns a float into text with at most two decimals.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.DecimalFormat;

public class Common {

    /**
     * 当前应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            // versionName can be null in the package info, so both the null case and a lookup
            // failure end up returning "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 最多保留两位小数：87.60 -> "87.6"，90.0 -> "90"
     */
    public static String fromatNumber(float number) {
        // The pattern rounds to two places and drops trailing zeros, for example 3.456 gives
        // "3.46" and 0.5 gives "0.5". DecimalFormat uses the default locale's symbols, so the
        // decimal separator can differ by locale.
        return new DecimalFormat("0.##").format(number);
    }
}
