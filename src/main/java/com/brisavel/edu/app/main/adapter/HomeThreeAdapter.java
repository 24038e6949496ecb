/*
 * Feeds a RecyclerView from a list of home page module beans. getItemViewType maps each bean's
 * layout scale to one of three type constants. onCreateViewHolder inflates an item view and makes
 * this adapter its click listener. onBindViewHolder fills the holder from the bean at that
 * position, loading the bean's icon through Glide with a center crop and rounded transform. Each
 * bound item view carries its position as a tag, which onClick hands to the registered
 * OnItemClickListener.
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

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import java.util.List;

public class HomeThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called. Clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * Backing data is kept by reference, not copied, and positions index straight into it. The
     * caller must notify the adapter after changing the list.
     */
    private List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList;
    /**
     * Type constants returned by getItemViewType. Title_TYPE is 0, the same value
     * RecyclerView.Adapter returns by default.
     */
    public static final int TOP_TYPE = 1;
    public static final int BOTTOM_TYPE = 2;
    public static final int Title_TYPE = 0;

    private RequestManager glideRequest;

    public HomeThreeAdapter(List<NewHomeBean.ObjBean.HomePageFunctionalModuleListBean> bankList,
                            Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout scale 2 gives TOP_TYPE, 1 gives BOTTOM_TYPE and 0 gives Title_TYPE. Each test
        // reads the bean again, so every valid position must hold a non-null bean.
        if (bankList.get(position).getLayoutScale() == 2) {
            return TOP_TYPE;
        } else if (bankList.get(position).getLayoutScale() == 1) {
            return BOTTOM_TYPE;
        } else if (bankList.get(position).getLayoutScale() == 0){
            return Title_TYPE;
        }
        // The inherited default returns 0, equal to Title_TYPE. A bean with layout scale 3, for
        // example, gets the title type.
        return super.getItemViewType(position);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // every item uses the bottom layout, whatever its view type
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_one_recyclerview, parent, false);
        // The inflated layout must contain every id BottomViewHolder binds, or ButterKnife.bind in
        // its constructor throws.
        RecyclerView.ViewHolder viewHolder = new BottomViewHolder(view);
        // The adapter itself listens on every item. onClick tells items apart only by the position
        // tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Written on each bind rather than at creation, because a recycled view moves between
        // positions. onClick casts this tag to Integer, so it must stay an Integer.
        holder.itemView.setTag(position);
        // Branches on the holder's class, not on the view type number.
        if (holder instanceof TopViewHolder) {
            final TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Both secondary text views are hidden on every bind, so a top row shows only its
            // image and name.
            topViewHolder.topContentTv.setVisibility(View.GONE);
            topViewHolder.topTabTv.setVisibility(View.GONE);
            // The icon loads only when the bean's image name is non-null and non-empty, appended
            // to a fixed base address. CenterCrop runs before the rounding transform.
            // DiskCacheStrategy.ALL keeps both the fetched source and the transformed result on
            // disk.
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
            // Same icon rule as top rows: a non-null, non-empty image name is appended to the base
            // address and loaded with crop and rounding.
            if (bankList.get(position).getIocImg()!=null&&!bankList.get(position).getIocImg().equals("")){
                Glide.with(context)
                        .load("http://app.example/musicProject/"+bankList.get(position).getIocImg())
                        .transform(new CenterCrop(), new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(bottomViewHolder.bgImg);
            } else {
                // With no icon, the pending Glide request for this view is cancelled and the image
                // emptied. Otherwise a recycled holder would keep showing the icon of the row it
                // displayed before.
                Glide.with(context).clear(bottomViewHolder.bgImg);
                bottomViewHolder.bgImg.setImageDrawable(null);
            }
            SharedPreferencesUtil.getBoolean(context, "yeartype", false);
            // Title and content are blanked on each bind for the same reuse reason: a recycled
            // holder would otherwise keep earlier text.
            bottomViewHolder.tvContent.setText("");
            bottomViewHolder.tvTitle.setText("");

            // Bottom rows show the bean's header title in the name field.
            bottomViewHolder.nameTv.setText(bankList.get(position).getHeaderTitle());

        }

        else if (holder instanceof ViewHolder) {
            LogUtils.d("GGG 3");
            ViewHolder headerViewHolder = (ViewHolder) holder;
            // Title rows show the bean's header title in their single text view.
            headerViewHolder.tvJyyf.setText(bankList.get(position).getHeaderTitle());
        }

    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a listener is set. The position passed on is the one tagged at the
        // view's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());

        }

    }

    /**
     * Replaces any earlier listener. Passing null turns click forwarding off.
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
        // Read straight from the shared list, so it changes as soon as the caller changes the
        // list.
        return bankList.size();
    }

    /**
     * Holder for the top row views. ButterKnife.bind fills its fields through
     * HomeThreeAdapter$TopViewHolder_ViewBinding and throws if an id is missing.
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
     * Holder for the ten views of top_one_recyclerview. ButterKnife.bind fills them through the
     * matching _ViewBinding class.
     */
    public static  class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.top_title_tv)
        TextView topTitleTv;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_play)
        RelativeLayout rlPlay;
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
     * Holder for title rows, with one text view filled by ButterKnife.bind.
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
