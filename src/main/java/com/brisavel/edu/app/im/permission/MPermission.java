/*
 * Runtime permission request for a Fragment, built as with, then addRequestCode and permissions,
 * then request. If every permission is already held, request calls the @OnMPermissionGranted
 * handler at once; otherwise it asks the system. The fragment must forward its result to
 * onRequestPermissionsResult, which picks the granted, never-ask-again or denied handler. Handlers
 * are found by reflection on the fragment's declared methods and matched by the request code in
 * their annotation.
 */
package com.brisavel.edu.app.im.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brisavel.edu.app.im.permission.annotation.OnMPermissionDenied;
import com.brisavel.edu.app.im.permission.annotation.OnMPermissionGranted;
import com.brisavel.edu.app.im.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：结果回调到 Fragment 上以 @OnMPermissionGranted / Denied / NeverAskAgain 标注且请求码相同的方法
 */
public class MPermission {
    private final Fragment fragment;
    /**
     * Stays 0 unless addRequestCode is called, and must equal the value() of the handler
     * annotations for them to be found.
     */
    private int requestCode;
    /**
     * Must be set before request, since getDeniedPermissions iterates over it.
     */
    private String[] permissions;

    private MPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // Only the permissions still missing are requested: with CAMERA held and RECORD_AUDIO not,
        // a one-item request is made.
        List<String> denied = getDeniedPermissions(fragment, permissions);
        if (denied.isEmpty()) {
            invoke(fragment, OnMPermissionGranted.class, requestCode);
        } else {
            // The outcome arrives in the fragment's own onRequestPermissionsResult, which has to
            // pass it to the static method below.
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i of each describes the same
        // permission.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            invoke(fragment, OnMPermissionGranted.class, requestCode);
        } else if (getNeverAskAgainPermissions(fragment, denied.toArray(new String[0])).isEmpty()
                || !invoke(fragment, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(fragment, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Checks each permission against the fragment's context; requireContext throws when the
     * fragment is not attached.
     */
    public static List<String> getDeniedPermissions(Fragment fragment, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Keeps the denied permissions for which the system would still show a rationale, that is,
     * those that can be asked for again.
     */
    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Fragment fragment, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(fragment, permissions)) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * The complement within the denied set: denied permissions without a rationale, which after a
     * request are read as never-ask-again.
     */
    public static List<String> getNeverAskAgainPermissions(Fragment fragment, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(fragment, permissions)) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    private static boolean invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // Only methods declared on the concrete class are searched, in no fixed order, and only
        // the first match for the code is called.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation a = method.getAnnotation(type);
            // Reads value() from whichever annotation type was requested; -1 stands for a method
            // without it, which the null check below also excludes.
            int code = a instanceof OnMPermissionGranted ? ((OnMPermissionGranted) a).value()
                    : a instanceof OnMPermissionDenied ? ((OnMPermissionDenied) a).value()
                    : a instanceof OnMPermissionNeverAskAgain ? ((OnMPermissionNeverAskAgain) a).value() : -1;
            if (a != null && code == requestCode) {
                try {
                    // Allows private handler methods to be called.
                    method.setAccessible(true);
                    // Called with no arguments, so a handler must declare no parameters.
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    // An exception thrown inside the handler arrives wrapped and is rethrown as
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                // true tells onRequestPermissionsResult that a handler ran, so it can decide
                // whether to fall back.
                return true;
            }
        }
        return false;
    }
}
