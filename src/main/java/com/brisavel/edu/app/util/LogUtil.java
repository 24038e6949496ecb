/*
 * Wraps android.util.Log at each level, all gated by one switch. Each message is split into chunks
 * of at most 2000 characters. Each chunk is logged under the tag with its chunk index appended, so
 * long text is not cut off by logcat's line limit. The one-argument forms use the tag "LogUtil".
 */
package com.brisavel.edu.app.util;

import android.util.Log;

/**
 * LogUtil 日志输出
 * 
 */
public class LogUtil {

	/**
	 * When false, every method here returns without logging anything.
	 */
	private static boolean isPrintLog = true;
	/**
	 * 打印日志最大长度
	 */
	private static int LOG_MAXLENGTH = 2000;

	public static void v(String log) {
		v("LogUtil", log);
	}

	/**
	 * A 4500-character log goes out as tag0 [0,2000), tag1 [2000,4000) and tag2 [4000,4500). The
	 * loop stops after 100 chunks, so text past 200000 characters is dropped. An empty log gives
	 * one empty chunk under tag0. A null log throws NullPointerException at length().
	 */
	public static void v(String tag, String log) {
		if (isPrintLog) {

			int strLength = log.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.v(tag + i, log.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.v(tag + i, log.substring(start, strLength));
					break;
				}
			}

		}
	}

	public static void d(String log) {
		d("LogUtil", log);
	}

	/**
	 * Same chunking as v, at debug level.
	 */
	public static void d(String tag, String log) {
		if (isPrintLog) {
			int strLength = log.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.d(tag + i, log.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.d(tag + i, log.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void i(String log) {
		i("LogUtil", log);
	}

	/**
	 * Same chunking as v, at info level.
	 */
	public static void i(String tag, String log) {
		if (isPrintLog) {
			int strLength = log.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.i(tag + i, log.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.i(tag + i, log.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void w(String log) {
		w("LogUtil", log);
	}

	/**
	 * Same chunking as v, at warning level.
	 */
	public static void w(String tag, String log) {
		if (isPrintLog) {
			int strLength = log.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.w(tag + i, log.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.w(tag + i, log.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void e(String log) {
		e("LogUtil", log);
	}

	/**
	 * Same chunking as v, at error level.
	 */
	public static void e(String tag, String log) {
		if (isPrintLog) {
			int strLength = log.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.e(tag + i, log.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.e(tag + i, log.substring(start, strLength));
					break;
				}
			}
		}
	}
}
