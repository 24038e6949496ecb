/*
 * Binds product rows in a RecyclerView: each row shows an image, the name, the sold count and the
 * price of one entry, and a tap is passed to an optional listener with the row's position.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.adapter.FanDateAdapter;
import com.brisavel.edu.app.spike.mode.ShopSort;

import java.util.List;

/**
 * 爆品专区 / 自学者 商品列表：图、名称、已售件数、售价。
 */
public class MustBuyGoodAdapter extends RecyclerView.Adapter<MustBuyGoodAdapter.ViewHolder> {
    private final Context context;
    private final List<ShopSort.ObjBean> list;
    /**
     * May stay null; taps are then ignored.
     */
    private FanDateAdapter.OnItemClickListener onItemClickListener;

    public MustBuyGoodAdapter(Context context, List<ShopSort.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(FanDateAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shopsearch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopSort.ObjBean bean = list.get(position);
        // The entry's image path is appended to a fixed base address, so it must be a path, not a
        // full address. Disk caching is off, so a fetched image is not stored on the device's
        // disk, and dontAnimate swaps images without a fade on recycled rows.
        Glide.with(context).load("http://app.example/musicProject" + bean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.img);
        holder.tvName.setText(bean.getName());
        // Prefixes are fixed labels; the count and the price are shown as given, with no number
        // formatting.
        holder.tvSold.setText("已售" + bean.getSoldCount());
        holder.tvPrice.setText("¥" + bean.getPrice());
        // Set on every bind, replacing the previous handler; the position is read at tap time so
        // it stays current after list changes.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView tvName, tvSold, tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_left);
            tvName = itemView.findViewById(R.id.tv_context);
            tvSold = itemView.findViewById(R.id.tv_hk);
            tvPrice = itemView.findViewById(R.id.tv_text_price);
        }
    }
}
