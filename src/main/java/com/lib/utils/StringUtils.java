/*
 * Null-tolerant string checks and concatenation.
 */
package com.lib.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null 或长度为0
	 */
	public static boolean isEmpty(CharSequence str) {
		// A string of spaces is not empty here, while isBlank treats it as blank.
		return str == null || str.length() == 0;
	}

	/**
	 * null 或只含空白字符
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 两个字符串相等（都为null也算相等）
	 */
	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}

	/**
	 * 前缀加上值，值为null时只显示前缀
	 */
	public static String getString(String prefix, String value) {
		// A null part counts as "", e.g. (null, "5") gives "5" and ("Total: ", null) gives "Total:
		// ".
		return (prefix == null ? "" : prefix) + (value == null ? "" : value);
	}
}
