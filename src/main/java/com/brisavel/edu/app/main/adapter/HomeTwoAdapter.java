/*
 * Shows the home page's functional modules in a RecyclerView and picks each row's layout from the
 * bean's layout scale. getItemViewType maps scale 1 to TOP_TYPE and scale 2 to BOTTOM_TYPE, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder branches on the
 * holder class to load a rounded Glide image and set the name. As in the other home adapters,
 * every row's view tag holds its position, and the shared onClick hands that position to the
 * registered OnItemClickListener.
 */
package com.brisavel.edu.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class HomeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList;
    private Context context;
    /**
     * Row type values are kept non-zero so they do not collide with the 0 that the default
     * getItemViewType returns for any other scale.
     */
    public static final int TOP_TYPE = 1;
    public static final int BOTTOM_TYPE = 2;
    private RequestManager glideRequest;
    public HomeTwoAdapter(List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public int getItemViewType(int position) {
        // Example: a bean with layout scale 1 becomes TOP_TYPE and is shown with
        // top_two_recyclerview; scale 2 becomes BOTTOM_TYPE and is shown with
        // top_one_recyclerview.
        if(bankList.get(position).getLayoutScale() == 1){
            return TOP_TYPE;
        }
        if(bankList.get(position).getLayoutScale() == 2){
            return BOTTOM_TYPE;
        }
        // Any other scale, say 3, falls through to the default of 0, and onCreateViewHolder then
        // takes its final else branch.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch registers the adapter as the row's click listener, so every row type reports
        // clicks through the same onClick.
        if (viewType == TOP_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_two_recyclerview, parent, false);
            TopViewHolder holder = new TopViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }else if (viewType == BOTTOM_TYPE){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_one_recyclerview, parent, false);
            BottomViewHolder holder = new BottomViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }else{
            // For an unrecognised type, the layout is the same as for TOP_TYPE, but it is wrapped
            // in the plain ViewHolder, which binds only the three layout fields and not the image
            // or label fields.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_two_recyclerview, parent, false);
            ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set before the type checks, so a row of any holder class carries its position
        // for onClick.
        holder.itemView.setTag(position);
        // Binding is chosen by holder class, not by viewType; this works because
        // onCreateViewHolder ties each type to exactly one holder class.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.topContentTv.setVisibility(View.GONE);
            topViewHolder.topTabTv.setVisibility(View.GONE);
            // A null or empty image name clears the view. Otherwise the name is appended after the
            // base path, which ends with a slash, and DiskCacheStrategy.ALL caches both the
            // fetched data and the transformed result.
            if(bankList.get(position).getIocImg()!=null && !bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://media.app.example/musicProject/" +  bankList.get(position).getIocImg())
                        .transform(new CenterCrop(),new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(topViewHolder.bgImg);
            }else{
                // Cancelling any pending request keeps a recycled row from later showing an image
                // meant for the row it showed before.
                Glide.with(context).clear(topViewHolder.bgImg);
                topViewHolder.bgImg.setImageDrawable(null);
            }

            topViewHolder.snjytTv.setText(bankList.get(position).getName());
        }else if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // Bottom rows hide the tab and title labels, leaving only the image and the name in
            // nameTv.
            bottomViewHolder.tabTv.setVisibility(View.GONE);
            bottomViewHolder.topTitleTv.setVisibility(View.GONE);

            // Same image rule as for top rows: the name is appended to the base path, and the
            // result is center-cropped and then rounded by GlideRoundTransform.
            if(bankList.get(position).getIocImg()!=null && !bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://media.app.example/musicProject/" +  bankList.get(position).getIocImg())
                        .transform(new CenterCrop(),new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(bottomViewHolder.bgImg);
            }else{
                Glide.with(context).clear(bottomViewHolder.bgImg);
                bottomViewHolder.bgImg.setImageDrawable(null);
            }

            bottomViewHolder.nameTv.setText(bankList.get(position).getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is unboxed from the Integer set during binding and gives the row's position
            // as of its last bind.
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
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.snjyt_lin)
        LinearLayout snjytLin;
        @BindView(R.id.snjyt_tv)
        TextView snjytTv;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.top_title_tv)
        TextView topTitleTv;
        @BindView(R.id.tab_tv)
        TextView tabTv;
        @BindView(R.id.home_sjyybwg_rela)
        RelativeLayout homeSjyybwgRela;
        @BindView(R.id.name_tv)
        TextView nameTv;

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
