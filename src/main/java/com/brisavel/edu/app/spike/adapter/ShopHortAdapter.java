/*
 * RecyclerView adapter for recommended flash-sale goods. Each row shows the item's image, name,
 * sale price, struck-through old price and formatted sold count, and stores its position as a tag
 * on the row view. Row clicks reach this adapter's onClick, which passes that position to the
 * registered OnItemClickListener, if any.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.FirstKillModel;
import com.brisavel.edu.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */
public class ShopHortAdapter extends RecyclerView.Adapter<ShopHortAdapter.ViewHolder> implements View.OnClickListener{
    private List<FirstKillModel.ObjBean.RecommendGoodsBean> bankList = new ArrayList<>();

    private Context context;
    private RequestManager glideRequest;

    public ShopHortAdapter(List<FirstKillModel.ObjBean.RecommendGoodsBean> banks, Context context) {
        this.bankList = banks;
        this.context = context;
    }

    /**
     * Stores the reference only; the RecyclerView needs a notify call to show the new list.
     */
    public void setBankList(List<FirstKillModel.ObjBean.RecommendGoodsBean> banks) {
        this.bankList = banks;
    }

    @Override
    public ShopHortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.item_home_shophort, parent, false);
        ShopHortAdapter.ViewHolder holder = new ShopHortAdapter.ViewHolder(view);
        // The adapter itself is the click listener of every row it creates.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        /**
         * 通过Glide设置网络图片
         */
        glideRequest = Glide.with(context);
        // The URL is the fixed prefix plus imgUrl, kept out of Glide's disk cache.
        glideRequest.load("http://app.example/musicProject" + bankList.get(position).getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate().into(holder.itemTjkcHeadImg);
        holder.tvDetail.setText(bankList.get(position).getName());
        holder.tvPrice.setText("￥" + bankList.get(position).getFlashSalePrice());
        holder.tvOldPrice.setText("￥" + bankList.get(position).getPrice());
        // 设置price文字中间横线
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvNum.setText("销量" + StringUtil.formatTosepara(bankList.get(position).getSoldCount()));
        // Read back in onClick; without it the int cast there fails.
        holder.itemView.setTag(position);
    }

    /**
     * Null until setOnItemClickListener is called; while null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(ShopHortAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list stored by the constructor or setBankList must not be null.
        return bankList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind when the holder is created in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tjkc_head_img)
        ImageView itemTjkcHeadImg;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
