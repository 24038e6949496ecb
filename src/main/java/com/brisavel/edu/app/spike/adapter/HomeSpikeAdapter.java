/*
 * RecyclerView adapter for flash-sale goods. Each row is sized to a third of the screen width less
 * 30dp and shows the item's image, name, sale price and struck-through regular price, with its
 * position stored as a tag. Clicks on the row and on tvBtn both read that tag and pass it to the
 * single OnItemClickListener, if one is set.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.lib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */
public class HomeSpikeAdapter extends RecyclerView.Adapter<HomeSpikeAdapter.ViewHolder> implements View.OnClickListener{
    private List<NewHomeBean.ObjBean.GoodsSeckillsBean> bankList = new ArrayList<>();

    private Context context;
    private RequestManager glideRequest;

    public HomeSpikeAdapter(List<NewHomeBean.ObjBean.GoodsSeckillsBean> banks, Context context) {
        this.bankList = banks;
        this.context = context;
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new items after this adapter is
     * notified of the change.
     */
    public void setBankList(List<NewHomeBean.ObjBean.GoodsSeckillsBean> banks) {
        this.bankList = banks;
    }

    @Override
    public HomeSpikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.item_home_spike_recyclerview, parent, false);
        HomeSpikeAdapter.ViewHolder holder = new HomeSpikeAdapter.ViewHolder(view);

        ViewGroup.LayoutParams params =  view.getLayoutParams();  //获取控件当前布局，如RelativeLayout、LinearLayout等
        // Example: a 1080 px screen and 30dp at density 3 (90 px) give (1080 - 90) / 3 = 330 px
        // per row, with a 330 px square image.
        int width = (int)((ScreenUtils.getScreenWidth() - ScreenUtil.dpToPx(context, 30.0F))/3.0F);
        params.width = width;        //修改控件宽度px为单位
        view.setLayoutParams(params);

        ViewGroup.LayoutParams headParams =  holder.itemTjkcHeadImg.getLayoutParams();
        headParams.width = width;
        headParams.height = width;
        holder.itemTjkcHeadImg.setLayoutParams(headParams);
        // Row clicks go to this adapter's onClick, which reads the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        /**
         * 通过Glide设置网络图片
         */
        glideRequest = Glide.with(context);
        // The URL is the fixed prefix plus the item's imgUrl; DiskCacheStrategy.NONE keeps the
        // image out of Glide's disk cache.
        glideRequest.load("http://app.example/musicProject" + bankList.get(position).getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate().into(holder.itemTjkcHeadImg);
        holder.tvDetail.setText(bankList.get(position).getName());
        holder.tvPrice.setText("￥" + bankList.get(position).getFlashSalePrice());
        holder.tv_price_yuan.setText("￥" + bankList.get(position).getPrice());
        // 设置price文字中间横线
        holder.tv_price_yuan.getPaint().setFlags(holder.tv_price_yuan.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvBtn.setTag(position);
        // A fresh listener is attached at every bind; it reads the position from the tag set just
        // above.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //这里利用回调来给RecyclerView设置点击事件
                    mOnItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        holder.itemView.setTag(position);
    }

    /**
     * Null until setOnItemClickListener is called; while null, clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(HomeSpikeAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setBankList must not be null, since it is stored as
        // given.
        return bankList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind; tvDesc is bound but not written in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tjkc_head_img)
        ImageView itemTjkcHeadImg;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_yuan)
        TextView tv_price_yuan;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
