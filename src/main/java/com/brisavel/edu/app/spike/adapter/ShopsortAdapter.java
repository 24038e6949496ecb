/*
 * Fills grid cells for a category's goods with image, name, member price and price, finding the
 * views on every bind because no holder is kept.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.ShopSort;

import java.util.List;

/**
 * 分类下的商品（网格）：图、名称、会员价、售价。
 */
public class ShopsortAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, read directly; changes to it need notifyDataSetChanged.
     */
    private final List<ShopSort.ObjBean> list;
    private final LayoutInflater inflater;

    public ShopsortAdapter(Context context, List<ShopSort.ObjBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        if (convertView == null) convertView = inflater.inflate(R.layout.shopsearch_item, parent, false);
        ShopSort.ObjBean bean = list.get(position);
        // imgUrl is appended directly to the server base, so the path is expected to start with a
        // slash; disk caching is off and dontAnimate skips Glide's transition.
        Glide.with(context).load("http://app.example/musicProject" + bean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into((ImageView) convertView.findViewById(R.id.img_left));
        ((TextView) convertView.findViewById(R.id.tv_context)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_hk)).setText("会员价 ¥" + bean.getMemberPrice());
        ((TextView) convertView.findViewById(R.id.tv_text_price)).setText("¥" + bean.getPrice());
        // Prices are shown as the server's text, without formatting.
        return convertView;
    }
}
