/*
 * Shows home-page modules in a RecyclerView where the position decides the look. Positions 0 and 1
 * get a rounded image, a name and a label tinted from the data. Position 2 gets a single-item
 * layout with an image and a name, and later positions get a holder that receives no data.
 * getItemViewType picks the type and onCreateViewHolder inflates the matching layout, making the
 * adapter the click handler. onBindViewHolder writes the position into the view tag, which onClick
 * passes to the listener.
 */
package com.brisavel.edu.app.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.lib.utils.StringUtils;

import java.util.List;

public class HomeOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list, read directly by getItemCount and by every bind, and never copied.
     */
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private RequestManager glideRequest;

    //2个顶部的view
    public static final int TOP_TYPE = -1;

    //1个顶部的view
    public static final int BOTTOM_TYPE = -2;

    public HomeOneAdapter(List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to TOP_TYPE, 2 to BOTTOM_TYPE, and every later position to the
        // superclass default of 0. For example, five modules give types -1, -1, -2, 0, 0, and the
        // negative constants keep the two special types from clashing with that 0.
        if (position < 2) {
            return TOP_TYPE;
        } else if (position == 2) {
            return BOTTOM_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fallback branch inflates the same layout as TOP_TYPE but wraps it in ViewHolder,
        // whose fields cover only three of its views.
        if (viewType == TOP_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_two_recyclerview, parent, false);
            TopViewHolder vh = new TopViewHolder(v);
            v.setOnClickListener(this);
            return vh;
        } else if (viewType == BOTTOM_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_one_recyclerview, parent, false);
            BottomViewHolder vh = new BottomViewHolder(v);
            v.setOnClickListener(this);
            return vh;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_two_recyclerview, parent, false);
            ViewHolder vh = new ViewHolder(v);
            v.setOnClickListener(this);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set before any branch, so every holder type, including the plain ViewHolder,
        // reports its position on click.
        holder.itemView.setTag(position);

        // Dispatch is by holder class rather than by position, so it follows whatever
        // onCreateViewHolder produced. Plain ViewHolder instances match neither branch and keep
        // their inflated content.
        if (holder instanceof TopViewHolder) {
            TopViewHolder myHolder = (TopViewHolder) holder;
            // An image is requested only for a non-null, non-empty path, and without one bgImg is
            // left as it is.
            if (bankList.get(position).getIocImg() != null && !bankList.get(position).getIocImg().equals("")) {
                Glide.with(context)
                        .load("http://app.example/musicProject/" + bankList.get(position).getIocImg()).transform(new CenterCrop(), new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(((TopViewHolder) holder).bgImg);
            }
            myHolder.snjytTv.setText(bankList.get(position).getName());
            // mutate() gives this view its own drawable state, so recoloring one label does not
            // recolor other views using the same background resource. The cast requires the
            // top_tab_tv background to be a GradientDrawable, or it throws ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) myHolder.top_tv.getBackground().mutate();
            // When StringUtils.isEmpty reports the color as empty, the current fill is kept.
            // Otherwise the value must be in a form Color.parseColor accepts, such as a hex string
            // starting with '#', or it throws IllegalArgumentException.
            if (!StringUtils.isEmpty(bankList.get(position).getModelLabelBackgroundColor())) {
                gradientDrawable.setColor(Color.parseColor(bankList.get(position).getModelLabelBackgroundColor()));
            }
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder myHolder = (BottomViewHolder) holder;
            if (bankList.get(position).getIocImg() != null && !bankList.get(position).getIocImg().equals("")) {
                // Uses the same load chain as the top branch: fixed base address plus path,
                // center-crop then rounded corners, full disk caching and no fade-in.
                Glide.with(context).load("http://app.example/musicProject/" + bankList.get(position).getIocImg())
                        .transform(new CenterCrop(), new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(((BottomViewHolder) holder).bgImg);
            }
            // Only the name is set here, and this adapter never writes topTitleTv or tabTv.
            myHolder.nameTv.setText(bankList.get(position).getName());

        }

    }

    @Override
    public void onClick(View v) {
        // Forwards the position stored in the tag at the last bind, and clicks are ignored while
        // no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener, and null turns forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for positions 0 and 1. ButterKnife fills all five annotated fields in the
     * constructor, so each id must exist in top_two_recyclerview.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.snjyt_lin)
        LinearLayout snjytLin;
        @BindView(R.id.snjyt_tv)
        TextView snjytTv;
        @BindView(R.id.top_tab_tv)
        TextView top_tv;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;
        @BindView(R.id.bg_img)
        ImageView bgImg;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 2, bound to the six views of top_one_recyclerview.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_title_tv)
        TextView topTitleTv;
        @BindView(R.id.tab_tv)
        TextView tabTv;
        @BindView(R.id.home_sjyybwg_rela)
        RelativeLayout homeSjyybwgRela;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for positions from 3 on. It binds three views of top_two_recyclerview, and
     * onBindViewHolder writes none of them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.snjyt_lin)
        LinearLayout snjytLin;
        @BindView(R.id.snjyt_tv)
        TextView snjytTv;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
