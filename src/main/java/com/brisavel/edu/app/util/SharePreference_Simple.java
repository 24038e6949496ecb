/*
 * Wraps one private SharedPreferences file, chosen by the name given to the constructor, with
 * write, read, remove and clear calls that each commit immediately.
 */
package com.brisavel.edu.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreference_Simple {
	
	private SharedPreferences sp;
	
	
	public SharePreference_Simple(Context app, String model) {
		sp = app.getSharedPreferences(model, Context.MODE_PRIVATE);
	}
	
	/**
	 * 清空本文件内的偏好设置
	 */
	public void clean() {
		this.sp.edit().clear().commit();
	}

	public void addStringData(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void addIntData(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public String getData(String key) {
		// A missing key reads as "" here, as "0" from getDataNum and as 0 from getDataInt.
		return sp.getString(key, "");
	}

	public String getDataNum(String key) {
		return sp.getString(key, "0");
	}

	public int getDataInt(String key) {
		return sp.getInt(key, 0);
	}
	
	public void removeData(String key){	
		sp.edit().remove(key).commit();
	}
}
