// Stand-in for WheelView's ArrayWheelAdapter (com.wx.wheelview, not served on Maven Central): written from this app's call sites.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Holds the items a WheelView shows; each is shown as its text. */
public class ArrayWheelAdapter extends ArrayAdapter<Object> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
