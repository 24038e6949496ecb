/*
 * Feeds a RecyclerView from a list of home page module beans, giving each of three layout scales
 * its own item layout. getItemViewType maps a bean's layout scale to a type constant.
 * onCreateViewHolder inflates the matching layout and holder and makes this adapter the item's
 * click listener. onBindViewHolder fills that holder from the bean at the same position. Top and
 * bottom rows load the bean's icon through Glide with a center crop and rounded corners and show
 * its name, while title rows show its header title. Clicks reach the OnItemClickListener with the
 * position stored as the view's tag.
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
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import java.util.List;

public class HomeThreeYearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener runs. Clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * Backing list, kept by reference and indexed directly by adapter position.
     */
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList;
    /**
     * View types chosen by getItemViewType. Title_TYPE is 0, matching the value
     * RecyclerView.Adapter returns by default.
     */
    public static final int TOP_TYPE = 1;
    public static final int BOTTOM_TYPE = 2;
    public static final int Title_TYPE = 0;

    private RequestManager glideRequest;

    public HomeThreeYearAdapter(List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList,
                                Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout scale 2 maps to TOP_TYPE, 1 to BOTTOM_TYPE and 0 to Title_TYPE. Each test fetches
        // the bean again, so no position may hold null.
        if (bankList.get(position).getLayoutScale() == 2) {
            return TOP_TYPE;
        } else if (bankList.get(position).getLayoutScale() == 1) {
            return BOTTOM_TYPE;
        } else if (bankList.get(position).getLayoutScale() == 0){
            return Title_TYPE;
        }
        // The inherited default is 0, which equals Title_TYPE. A scale of 5, for example, yields
        // the title layout.
        return super.getItemViewType(position);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Scale 2 rows get top_two_recyclerview with a TopViewHolder, scale 1 rows
        // top_one_recyclerview with a BottomViewHolder, and title rows home_yeartop with a
        // ViewHolder. Each layout must contain every id its holder binds.
        if (viewType == TOP_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_two_recyclerview, parent, false);
            viewHolder = new TopViewHolder(view);
            // The adapter listens on the items of all three types, title rows included. onClick
            // identifies the row only by its tag.
            view.setOnClickListener(this);
        } else if (viewType == BOTTOM_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_one_recyclerview, parent, false);
            viewHolder = new BottomViewHolder(view);
            view.setOnClickListener(this);
        } else if (viewType == Title_TYPE){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_yeartop, parent, false);
            viewHolder = new ViewHolder(view);
            view.setOnClickListener(this);
        } else {
            return null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Written on every bind because recycled views change position. onClick casts it back to
        // Integer.
        holder.itemView.setTag(position);
        if (holder instanceof TopViewHolder) {
            final TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Secondary texts are hidden on each bind, so a top row shows only its image and name.
            topViewHolder.topContentTv.setVisibility(View.GONE);
            topViewHolder.topTabTv.setVisibility(View.GONE);
            // Loads only when the image name is non-null and non-empty, appended to a fixed base
            // address. CenterCrop is applied before rounding. DiskCacheStrategy.ALL caches both
            // the source and the transformed image.
            if (bankList.get(position).getIocImg()!=null&&!bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://app.example/musicProject/"+bankList.get(position).getIocImg())
                        .transform(new CenterCrop(), new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(topViewHolder.bgImg);
            }
            topViewHolder.snjytTv.setText(bankList.get(position).getName());
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // Tab and top title are hidden on every bind, leaving the image and name visible.
            bottomViewHolder.tabTv.setVisibility(View.GONE);
            bottomViewHolder.topTitleTv.setVisibility(View.GONE);
            // Same icon rule as the top rows: a non-empty image name is loaded with crop and
            // rounding.
            if (bankList.get(position).getIocImg()!=null&&!bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://app.example/musicProject/"+bankList.get(position).getIocImg())
                        .transform(new CenterCrop(), new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(bottomViewHolder.bgImg);
            }
            SharedPreferencesUtil.getBoolean(context, "yeartype", false);
            // Bottom rows here show the bean's name, not its header title.
            bottomViewHolder.nameTv.setText(bankList.get(position).getName());

        }

        else if (holder instanceof ViewHolder) {
            ViewHolder headerViewHolder = (ViewHolder) holder;
            // Title rows show the bean's header title.
            headerViewHolder.tvJyyf.setText(bankList.get(position).getHeaderTitle());
        }

    }

    @Override
    public void onClick(View v) {
        // Forwards only when a listener is set. The position is the tag from the view's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }

    }

    /**
     * Replaces any previous listener. Null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked item view and the position tagged on it.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list on every call.
        return bankList.size();
    }

    /**
     * Holder for TOP_TYPE rows. ButterKnife.bind fills its fields through the matching
     * _ViewBinding class and throws if an id is missing.
     */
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

    /**
     * Holder for BOTTOM_TYPE rows, binding six views of top_one_recyclerview.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ll_main)
        LinearLayout ll_main;


        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for title rows, with a single text view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_jyyf)
        TextView tvJyyf;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
