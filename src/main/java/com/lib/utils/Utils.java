/*
 * Helpers for app file directories, input parsing, ListView measuring and resolving a Uri to a
 * file path; the directory getters create their directory before returning its absolute path.
 */
package com.lib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 常用工具：路径、手机号校验、ListView高度等
 */
public class Utils {
	private static final String ROOT_DIR = "eduapp";
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 外部存储上应用目录下的子目录，不存在时创建
	 */
	private static String getDir(String name) {
		// The directory sits under the shared external storage root as eduapp/<name>, e.g.
		// getDir("cache") gives the absolute path of eduapp/cache there.
		File dir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR + File.separator + name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * ACache 的缓存目录
	 */
	public static String getCachePath() {
		return getDir("cache");
	}

	/**
	 * 拍照图片的保存目录
	 */
	public static String getTakePhotoPath() {
		return getDir("photo");
	}

	/**
	 * 录音文件的保存目录
	 */
	public static String getAudioPath(Context context) {
		// getExternalFilesDir returns null when external storage is unavailable, and the
		// recordings then go to an audio directory in internal app storage.
		File dir = context.getExternalFilesDir("audio");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "audio");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 中国大陆11位手机号
	 */
	public static boolean isMobile(String phone) {
		// Trims first, then needs a 1, a digit from 3 to 9 and nine more digits: " 13812345678 "
		// passes, while "12812345678" and "1381234567" fail.
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	/**
	 * 转成整数，空或非数字时为0
	 */
	public static int passInt(String str) {
		if (StringUtils.isBlank(str)) {
			return 0;
		}
		try {
			// " 42 " gives 42, while "4.2" and values beyond the int range throw
			// NumberFormatException and give 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * ListView所有子项高度、分割线及上下内边距之和
	 */
	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		// Once the list has a width, rows are measured at most as wide as its content area; before
		// layout they get an unspecified width.
		int widthSpec = listView.getWidth() > 0
				? View.MeasureSpec.makeMeasureSpec(listView.getWidth() - listView.getPaddingLeft()
						- listView.getPaddingRight(), View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing no convertView makes the adapter build each row anew, and every row is
			// measured with an unspecified height.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			total += item.getMeasuredHeight();
		}
		// Dividers sit only between rows: three 50 px rows, 2 px dividers and 8 px top and bottom
		// padding give 150 + 4 + 16 = 170.
		return total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
	}

	/**
	 * 由Uri得到文件的真实路径，查不到时返回null
	 */
	public static String getRealFilePathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// A Uri with no scheme, or a file Uri, already holds the path.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		String path = null;
		// Only content Uris are queried for the media DATA column; any other scheme, an empty
		// result or a missing column gives null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return path;
	}
}
