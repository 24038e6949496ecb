/*
 * Binds flash-sale goods to cards with image, name, sale price, struck-through original price and
 * sold count, and reports card taps through an optional listener that receives the current adapter
 * position.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.FirstKillModel;

import java.util.List;

/**
 * 秒杀推荐商品（横向）：图、名称、秒杀价、原价、已抢件数。
 */
public class SpikeAdapter extends RecyclerView.Adapter<SpikeAdapter.ViewHolder> {
    private final List<FirstKillModel.ObjBean.GoodsSeckillsBean> list;
    private final Context context;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public SpikeAdapter(List<FirstKillModel.ObjBean.GoodsSeckillsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_shophort, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FirstKillModel.ObjBean.GoodsSeckillsBean bean = list.get(position);
        // The image path is appended to the server base; disk caching is off and Glide's
        // transition is skipped.
        Glide.with(context).load("http://app.example/musicProject" + bean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.img);
        holder.tvDetail.setText(bean.getName());
        holder.tvPrice.setText("￥" + bean.getFlashSalePrice());
        holder.tvOldPrice.setText("￥" + bean.getPrice());
        // The strike-through flag is OR-ed in, keeping the view's other paint flags; adding it
        // again on a recycled row changes nothing.
        holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // soldCount is an int, so a missing count reads as 已抢0件.
        holder.tvNum.setText("已抢" + bean.getSoldCount() + "件");
        // A fresh listener per bind reads the field at tap time, so a listener set after binding
        // still receives taps.
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives the row's position at tap time, which is NO_POSITION (-1)
            // if the item was just removed.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView tvNum, tvDetail, tvPrice, tvOldPrice;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_tjkc_head_img);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
