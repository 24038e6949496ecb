/*
 * Lists live-class entries in a RecyclerView, and each item_class row shows a rounded cover image
 * and a title. Clicks on the whole row go to the adapter's onClick. onClick passes the view and
 * the position saved as the row's tag to the listener set by setOnItemClickListener. The list is
 * kept by reference and read on every bind.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.LiveInfo;
import com.brisavel.edu.app.util.GlideRoundTransform;

import java.util.List;

public class TeacherClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener  {
    private List<LiveInfo.ObjBean> bankList;
    private Context context;

    public TeacherClassAdapter(List<LiveInfo.ObjBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
        TopViewHolder tvHodler = new TopViewHolder(view);
        // The click listener is attached here once per row view and again on every bind. The
        // position tag that onClick reads exists only after the first bind.
        view.setOnClickListener(this);
        return tvHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Storing the position on each bind keeps the tag correct after the row is recycled for
        // another item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        TopViewHolder myHolder = (TopViewHolder) holder;
        // Only a non-empty cover URL containing "http" is loaded. Unlike the teacher list, there
        // is no base-URL fallback here.
        if (bankList.get(position).getCoverUrl().length()>0&&bankList.get(position).getCoverUrl().contains("http")){
            Glide.with(context).load(bankList.get(position).getCoverUrl()).transform(new CenterCrop(), new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(myHolder.bgImg);
        } else {
            // Clearing the Glide request and the drawable keeps a recycled row from showing, or
            // later receiving, the previous item's cover.
            Glide.with(context).clear(myHolder.bgImg);
            myHolder.bgImg.setImageDrawable(null);
        }

        myHolder.tvZbJg.setText(bankList.get(position).getTitle());

    }



    @Override
    public void onClick(View view) {

        // With no listener set the tap is ignored. The int cast depends on the tag set while
        // binding.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.tv_zb_jg)
        TextView tvZbJg;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    //暴露接口，实现点击事件
    private TeacherClassAdapter.OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(TeacherClassAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
