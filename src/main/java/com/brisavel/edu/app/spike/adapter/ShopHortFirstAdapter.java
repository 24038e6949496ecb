/*
 * Shows a horizontal strip of hot goods, three cards per screen width, each with a square picture,
 * a name and a price. onCreateViewHolder inflates a card and sizes it from the screen width.
 * onBindViewHolder fills it from bankList and tags the card with its position. One shared click
 * handler reads that tag back and passes it to the registered OnItemClickListener. getItemCount
 * and every bind index the same list.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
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

public class ShopHortFirstAdapter extends RecyclerView.Adapter<ShopHortFirstAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Holds the data source for count, binding and click positions; the setter and constructor
     * both replace this reference.
     */
    private List<NewHomeBean.ObjBean.GoodsHotBean> bankList = new ArrayList<>();
    private Context context;
    private RequestManager glideRequest;

    /**
     * 刷新数据
     */
    public void setBankList(List<NewHomeBean.ObjBean.GoodsHotBean> bankList) {
        // Only swaps the reference; no notify call is made here. A null list makes getItemCount
        // throw.
        this.bankList = bankList;
    }

    public ShopHortFirstAdapter(List<NewHomeBean.ObjBean.GoodsHotBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_shophort, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        //每行显示三个Item，图片为正方形
        int itemWidth = (int) ((ScreenUtils.getScreenWidth() - ScreenUtil.dpToPx(context, 30.0F)) / 3.0F);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);

        // The picture gets the card width as both width and height, which keeps it square.
        ViewGroup.LayoutParams headImgImage = viewHolder.itemTjkcHeadImg.getLayoutParams();
        headImgImage.width = itemWidth;
        headImgImage.height = itemWidth;

        viewHolder.itemTjkcHeadImg.setLayoutParams(headImgImage);

        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Picture paths from the bean are appended to a fixed base URL. Disk caching is off, so
        // each bind loads the image again.
        glideRequest = Glide.with(context);
        glideRequest.load("http://media.example/files" + bankList.get(position).getImgs())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(viewHolder.itemTjkcHeadImg);
        viewHolder.tvDetail.setText(bankList.get(position).getName());
        viewHolder.tvPrice.setText("￥" + bankList.get(position).getPrice());
        // This strip never shows an old price or a count, so both views are hidden on every bind,
        // including recycled cards.
        viewHolder.tvOldPrice.setVisibility(View.GONE);
        viewHolder.tvNum.setVisibility(View.GONE);
        // Read back in onClick. It must be set on each bind, because recycled views would
        // otherwise report a stale position.
        viewHolder.itemView.setTag(position);

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return bankList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The tag is cast straight to int.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tjkc_head_img)
        ImageView itemTjkcHeadImg;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Null until setOnItemClickListener is called; both click paths check for it.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
