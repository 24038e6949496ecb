/*
 * Sizes a ListView to its full content height so that it does not scroll on its own, using
 * Utils.getTotalHeightofListView.
 */
package com.lib.utils;

import android.view.ViewGroup;
import android.widget.ListView;

/**
 * View 工具
 */
public class ViewUtils {

	/**
	 * 把ListView的高度设为所有子项高度之和，用于嵌在ScrollView中的ListView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView.getAdapter() == null) {
			return;
		}
		// The list must already have layout params, which it gets by belonging to a parent, before
		// this is called.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = Utils.getTotalHeightofListView(listView);
		listView.setLayoutParams(params);
	}
}
