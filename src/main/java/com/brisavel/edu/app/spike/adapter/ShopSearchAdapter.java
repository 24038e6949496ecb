/*
 * Feeds a ListView of search results, one row per SearchShop.ObjBean, with picture, name and
 * price. getView inflates a row only when no recycled view is given, caches its four child views
 * in a ViewHolder stored as the row tag, and refills them on every call. The count and every bind
 * read the data list given to the constructor.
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
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.spike.mode.SearchShop;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so a null list makes getCount throw.
     */
    private List<SearchShop.ObjBean> data = new ArrayList<>();
    private ICacheUser cacheUser;
    private LayoutInflater inflater;
    public ShopSearchAdapter(Context context, List<SearchShop.ObjBean> data) {
        this.context = context;
        this.data = data;
        cacheUser = new MmkvCache();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers wanting the bean must index data
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are found once. A recycled row takes its views from the tag instead.
        if (convertView == null)
        {
            // Inflated with no parent, so the layout params of the root are not applied from the
            // list.
            convertView = inflater.inflate(R.layout.shopsearch_item, null);

            viewHolder = new ViewHolder();
            viewHolder.iv = convertView.findViewById(R.id.img_left);
            viewHolder.tv_context = convertView
                    .findViewById(R.id.tv_context);
            viewHolder.tv_text_hk = convertView
                    .findViewById(R.id.tv_hk);
            viewHolder.tv_price = convertView
                    .findViewById(R.id.tv_text_price);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchShop.ObjBean group=data.get(position);
        Glide.with( context)
                .load("http://media.example/files" + group.getGoodsImg())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(viewHolder.iv);
        viewHolder.tv_context.setText(group.getGoodsSkuName());
        // Cleared on every bind so a recycled row never keeps text from an earlier item.
        viewHolder.tv_text_hk.setText("");
        viewHolder.tv_price.setText("¥ "+group.getGoodsPrice());

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder
    {
        private ImageView iv;
        private TextView tv_context;
        private TextView tv_text_hk;
        private TextView tv_price;
    }
    //点击事件
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Only stores the listener; no code in this adapter calls it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
