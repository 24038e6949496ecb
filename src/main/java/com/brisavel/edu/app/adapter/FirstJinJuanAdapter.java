/*
 * Feeds a ListView with category names and paints one row as selected: blue text on white for it,
 * grey text on a light grey background for the rest.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.SortJJModel;

import java.util.List;

/**
 * Gold-paper category list on the left of MoreJinjuanActivity; the selected row is highlighted.
 */
public class FirstJinJuanAdapter extends BaseAdapter {
    private List<SortJJModel.ObjBean> data;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is selected before any call.
     */
    private int selectItem;

    public FirstJinJuanAdapter(Context context, List<SortJJModel.ObjBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index; rows repaint after the list redraws, for instance after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates only otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.first_jinjuan_item, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.tv_sort_name);
        tv.setText(data.get(position).getText());
        boolean selected = position == selectItem;
        // Both colors are set in either case, because a recycled row still carries the look of the
        // row it showed before.
        tv.setTextColor(Color.parseColor(selected ? "#0097FF" : "#4C4C4C"));
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return convertView;
    }
}
