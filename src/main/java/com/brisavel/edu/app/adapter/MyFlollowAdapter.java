/*
 * Fills a ListView with followed people: a display name, an introduction, a fixed followed label
 * and a head image for each entry.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.MyFollowBean;

import java.util.List;

/**
 * 我关注的老师列表
 */
public class MyFlollowAdapter extends BaseAdapter {
    private final Context context;
    private final List<MyFollowBean> list;

    public MyFlollowAdapter(Context context, List<MyFollowBean> list) {
        this.context = context;
        this.list = list;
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
        // Inflates only when no recycled row is given; the views are looked up again on every call
        // since there is no holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fan, parent, false);
        }
        // The name shown is the nickname when it is non-null and non-empty, else the real name;
        // for a nickname of "" the real name shows.
        MyFollowBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNikeName() != null && bean.getNikeName().length() > 0 ? bean.getNikeName() : bean.getRealName());
        ((TextView) convertView.findViewById(R.id.tv_introduce)).setText(bean.getIntroduce());
        ((TextView) convertView.findViewById(R.id.tv_follow)).setText("已关注");
        // The placeholder image shows while the head image loads.
        Glide.with(context).load(bean.getHeadPortrait()).placeholder(R.mipmap.touxiang_default_icon)
                .into((ImageView) convertView.findViewById(R.id.iv_head));
        return convertView;
    }
}
