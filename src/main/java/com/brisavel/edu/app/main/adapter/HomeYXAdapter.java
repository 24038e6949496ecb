/*
 * Lists organisation-service beans in a RecyclerView, using one home_yx_item row per bean with a
 * rounded Glide image, a name and a served-people count. There is only one row type, so every
 * holder is a BottomViewHolder. Each bind writes the row position into the view tag, and the
 * shared onClick passes it to the registered OnItemClickListener when one is set.
 */
package com.brisavel.edu.app.main.adapter;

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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.util.GlideRoundTransform;

import java.util.List;

public class HomeYXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<NewHomeBean.ObjBean.OrganizationServeHomeDataListBean> bankList;
    private Context context;
    private RequestManager glideRequest;
    public HomeYXAdapter(List<NewHomeBean.ObjBean.OrganizationServeHomeDataListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No viewType check is made: every row inflates home_yx_item, which is why
            // onBindViewHolder can cast without testing.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_yx_item, parent, false);
            BottomViewHolder holder = new BottomViewHolder(view);
            view.setOnClickListener(this);
            return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position tag is refreshed on every bind, so onClick reports the position as of the
        // row's latest bind.
        holder.itemView.setTag(position);
        NewHomeBean.ObjBean.OrganizationServeHomeDataListBean item = bankList.get(position);
        BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;

        // Unlike the other home adapters, the image path is appended with no slash after the base,
        // so "/x.jpg" gives ".../musicProject/x.jpg". DiskCacheStrategy.RESOURCE caches only the
        // transformed image, not the original download.
        if(item.getImgs()!=null && !item.getImgs().equals("")) {
            Glide.with(context)
                    .load("http://media.app.example/musicProject" + item.getImgs())
                    .transform(new CenterCrop(),new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(bottomViewHolder.zrcsImg);
        } else {
            // Clearing first cancels a request that may still be loading into this recycled view,
            // then the drawable is nulled so the row shows no image.
            Glide.with(context).clear(bottomViewHolder.zrcsImg);
            bottomViewHolder.zrcsImg.setImageDrawable(null);
        }

        bottomViewHolder.zrcsName.setText(item.getName());
        // Concatenating with "" turns the value into text, e.g. 12 becomes "12". Passing a bare
        // int to setText would instead be read as a string resource id.
        bottomViewHolder.zrcsNumTv.setText(item.getServePeopleNumber()+"");
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is unboxed from the Integer written in onBindViewHolder, so the reported
            // position is the one from the row's last bind.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.zrcs_img)
        ImageView zrcsImg;
        @BindView(R.id.zrcs_name)
        TextView zrcsName;
        @BindView(R.id.zrcs_num_tv)
        TextView zrcsNumTv;
        @BindView(R.id.zrcs_lin)
        LinearLayout zrcsLin;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * item 点击事件
         *
         * @param v        点击view
         * @param position 点击位置
         */
        void onItemClick(View v, int position);

    }
}
