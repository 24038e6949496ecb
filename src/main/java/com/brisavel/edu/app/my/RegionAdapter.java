/*
 * Shows each region's name in the platform's one-line item layout and uses region ids as item ids.
 */
package com.brisavel.edu.app.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.my.bean.Region_Bean;

import java.util.List;

/**
 * 地区选择列表，每行显示地区名称
 */
public class RegionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Region_Bean> list;

    public RegionAdapter(Context context, List<Region_Bean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on;
            // recycled rows skip inflation.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
