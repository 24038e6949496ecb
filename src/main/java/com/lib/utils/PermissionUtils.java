/*
 * Checks and requests the camera and external-storage permissions for one activity.
 * verfiyCamarePermission starts a request under code 4 when any of them is missing, and the
 * activity later passes the grant array it receives in onRequestPermissionsResult to hasAllGrants.
 */
package com.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请，结果回到activity的onRequestPermissionsResult
 */
public class PermissionUtils {
	/**
	 * 相机及文件存储权限的请求码
	 */
	public static final int REQUEST_CODE_CAMERA = 4;

	private final Activity activity;
	private final Context context;

	public PermissionUtils(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 相机及文件存储权限都已授予时返回true；否则申请缺少的权限（请求码4）并返回false
	 */
	public boolean verfiyCamarePermission() {
		String[] permissions = { Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			// Each permission is checked on its own so that only the ones not yet granted are
			// requested, and the returned grant array covers only those.
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return true;
		}
		// The request is asynchronous, so false here means the answer is still pending, not that
		// it was refused.
		activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_CAMERA);
		return false;
	}

	/**
	 * 所有权限都已授予（结果为空时返回false）
	 */
	public boolean hasAllGrants(int[] grantResults) {
		// The platform hands back empty arrays when a request is interrupted, so that case counts
		// as not granted.
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
