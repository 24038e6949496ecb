/*
 * Turns group names carrying the GROUP prefix into Android permissions and asks for any not yet
 * granted. isGranted checks against the application context, so it works without an activity.
 * permission answers at once when all are held. Otherwise it registers a one-off launcher on the
 * activity's result registry, launches it, and on the result unregisters it and re-checks
 * everything before calling onGranted or onDenied.
 */
package com.brisavel.edu.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.brisavel.edu.app.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按权限组（"MDroidS.permission-group.XXX"）检查和申请运行时权限
 */
public class PermissionManager {
    private static final String GROUP = "MDroidS.permission-group.";
    /**
     * Grows with each request so every registration key differs and two requests in flight do not
     * collide.
     */
    private static int requestCount;

    public interface OnPermissionGrantCallback {
        void onGranted();

        void onDenied();
    }

    private static List<String> permissions(String... groups) {
        List<String> list = new ArrayList<>();
        for (String group : groups) {
            // The prefix is cut by length without checking it, so a group shorter than GROUP
            // throws StringIndexOutOfBoundsException. Unknown names add nothing.
            switch (group.substring(GROUP.length())) {
                case "READ_PHONE_STATE":
                    list.add(Manifest.permission.READ_PHONE_STATE);
                    break;
                case "MICROPHONE":
                    list.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case "CAMERA":
                    list.add(Manifest.permission.CAMERA);
                    break;
                case "STORAGE":
                    // STORAGE has no break and falls into ALBUM, so it adds both write and read
                    // storage, while ALBUM adds read only.
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                case "ALBUM":
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
        }
        return list;
    }

    public static boolean isGranted(String... groups) {
        Context context = BaseApplication.getInstance();
        for (String permission : permissions(groups)) {
            // An empty list, from no groups or only unknown ones, passes the loop and yields true.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限组，结果回调 callback（context 须为 ComponentActivity）
     */
    public static void permission(Context context, OnPermissionGrantCallback callback, String... groups) {
        if (isGranted(groups)) {
            callback.onGranted();
            return;
        }
        // A one-slot array lets the lambda reach the launcher it is being created with, since a
        // local assigned later could not be captured.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The cast throws ClassCastException unless context is a ComponentActivity. Registering
        // straight on the registry, with no lifecycle owner, is why the callback must unregister
        // itself.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("PermissionManager" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // The result map is ignored and every permission is re-checked, so onGranted
                    // needs all of them, including any granted earlier.
                    if (isGranted(groups)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions(groups).toArray(new String[0]));
    }
}
