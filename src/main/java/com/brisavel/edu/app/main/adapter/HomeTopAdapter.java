/*
 * Presents a list of home-page beans in a RecyclerView, one top_two_recyclerview row per bean,
 * each showing a rounded, center-cropped image loaded through Glide and the bean's name. Every row
 * view gets the adapter itself as its click listener. onBindViewHolder records the row position in
 * the view tag, and onClick reads that tag back to hand a position to the registered
 * OnItemClickListener. The list passed to the constructor is stored, not copied, and getItemCount
 * reads its size on each call.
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

public class HomeTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<NewHomeBean.ObjBean.ZxjyYsszcpBaseDataListBean> bankList;
    private Context context;
    private RequestManager glideRequest;
    public HomeTopAdapter(List<NewHomeBean.ObjBean.ZxjyYsszcpBaseDataListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_two_recyclerview, parent, false);
            TopViewHolder holder = new TopViewHolder(view);
            // One adapter-wide listener serves all rows; the row is identified later from the
            // view's tag, not from the holder.
            view.setOnClickListener(this);
            return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is boxed into an Integer tag on every bind, so a recycled view always
        // carries the position of its latest bind; onClick depends on this tag being present.
        holder.itemView.setTag(position);
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Both the tab and content labels are hidden on each bind, so a row shows only the
            // image and the name in snjytTv.
            topViewHolder.topContentTv.setVisibility(View.GONE);
            topViewHolder.topTabTv.setVisibility(View.GONE);

            // A null or empty image name clears the image. Otherwise a name like "a/b.png" is
            // fetched from ".../musicProject/a/b.png".
            if(bankList.get(position).getIocImg()!=null && !bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://media.app.example/musicProject/" +  bankList.get(position).getIocImg())
                        .transform(new CenterCrop(),new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(topViewHolder.bgImg);
            } else {
                // Clearing cancels any Glide request still pending on this recycled view, so an
                // image from an earlier row cannot land here later; the drawable is then nulled so
                // the view shows nothing.
                Glide.with(context).clear(topViewHolder.bgImg);
                topViewHolder.bgImg.setImageDrawable(null);
            }

            topViewHolder.snjytTv.setText(bankList.get(position).getName());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is unboxed from the Integer stored during binding, so this gives the
            // position the row had when it was last bound.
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

    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.top_tab_tv)
        TextView topTabTv;
        @BindView(R.id.top_content_tv)
        TextView topContentTv;
        @BindView(R.id.snjyt_lin)
        LinearLayout snjytLin;
        @BindView(R.id.snjyt_tv)
        TextView snjytTv;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;

        public TopViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated HomeTopAdapter$TopViewHolder_ViewBinding, which
            // fills every @BindView field, so the inflated layout must contain all six ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row click callback; position is the adapter position recorded in the view tag at the last
     * bind.
     */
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
