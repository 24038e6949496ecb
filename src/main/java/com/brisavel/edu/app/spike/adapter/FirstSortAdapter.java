/*
 * Lists first-level category names and marks one row, by index, as selected.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.SortModel;

import java.util.List;

/**
 * 商品分类（左侧一级分类），选中项高亮。
 */
public class FirstSortAdapter extends BaseAdapter {
    /**
     * The caller's list itself; after changing it the caller must notify the adapter.
     */
    private final List<SortModel.ObjBean.GoodsTypesBean> list;
    private final LayoutInflater inflater;
    /**
     * Starts at 0, so the first category is highlighted until changed.
     */
    private int selectItem = 0;

    public FirstSortAdapter(Context context, List<SortModel.ObjBean.GoodsTypesBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index; the highlight moves after the next notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_first_sort, parent, false);
        TextView name = convertView.findViewById(R.id.tv_sort_name);
        name.setText(list.get(position).getName());
        // Set on every bind, false included, so a recycled row loses an earlier highlight.
        convertView.setSelected(position == selectItem);
        return convertView;
    }
}
