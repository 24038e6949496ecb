/*
 * Lists flash-sale goods in one RecyclerView using three row kinds: a vertical card with a sale
 * progress bar, a horizontal card with a buy button, and a single placeholder row when the list is
 * null or empty. getItemViewType picks the kind from each bean's typeItem, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it by holder class. Row clicks and
 * horizontal button clicks both report the position stored in a view tag to one
 * OnItemClickListener. The vertical card's progress width is set by updatePercent, posted to the
 * main thread after each bind.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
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
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.FirstKillModel;
import com.brisavel.edu.app.widget.RoundCornerImageView;

import java.util.List;
import java.util.Locale;

public class ShopNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    // 确定三种不同的布局
    private int NOTVIEW = 2;
    /**
     * These view-type codes must match between getItemViewType and onCreateViewHolder. VERVIEW is
     * 0, the same value the default view type returns.
     */
    private int HORVIEW = 1;
    private int VERVIEW = 0;
    /**
     * May be null or empty; getItemCount and getItemViewType then fall back to one placeholder
     * row.
     */
    private List<FirstKillModel.ObjBean.RecommendGoodsBean> list;
    private Context mContext;
    private RecyclerView myRecy;
    private RequestManager glideRequest;
    //点击事件
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 主线程Handler
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 传入数据
    public ShopNewAdapter(Context mContext, List<FirstKillModel.ObjBean.RecommendGoodsBean> list, RecyclerView myRecy) {
        this.mContext = mContext;
        this.list = list;
        this.myRecy = myRecy;
    }

    /**
     * 根据不同的位置返回不同的Item
     */
    @Override
    public int getItemViewType(int position) {
        // The placeholder check comes first, because position 0 of an empty list would otherwise
        // be read from the list.
        if (list == null || list.size() == 0)
            return NOTVIEW;
        if (list.get(position).getTypeItem() == 1) {
            return HORVIEW;
        } else if (list.get(position).getTypeItem() == 0) {
            return VERVIEW;
        } else {
            // The default type is 0, which equals VERVIEW, so any typeItem other than 1 or 0 is
            // also shown as a vertical card.
            return super.getItemViewType(position);
        }
    }

    /**
     * 绑定布局
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The final else covers VERVIEW and any unknown type, matching the fallback in
        // getItemViewType.
        if (viewType == HORVIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_spike_recyclerview, parent, false);
            HorViewHold myHolder = new HorViewHold(view);
            view.setOnClickListener(this);
            return myHolder;
        } else if (viewType == NOTVIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noresult_view, parent, false);
            // The placeholder gets no click listener, so its row never reaches onClick.
            return new NullViewHold(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
            VerViewHold myHolder = new VerViewHold(view);
            view.setOnClickListener(this);
            return myHolder;
        }

    }

    /**
     * Vertical sale card. pBotIv is the full-width track, and pCoverIv is resized to show how much
     * has sold.
     */
    class VerViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.img_left)
        ImageView imgLeft;
        @BindView(R.id.tv_context)
        TextView tvContext;
        @BindView(R.id.p_bot_iv)
        ImageView pBotIv;
        @BindView(R.id.p_cover_iv)
        RoundCornerImageView pCoverIv;
        @BindView(R.id.progress_layout)
        RelativeLayout progressLayout;
        @BindView(R.id.tv_jd)
        TextView tvJd;
        @BindView(R.id.tv_hk)
        TextView tvHk;
        @BindView(R.id.tv_jf)
        TextView tvJf;
        @BindView(R.id.ll_hk)
        LinearLayout llHk;
        @BindView(R.id.tv_text_price)
        TextView tvTextPrice;
        @BindView(R.id.tv_text_priceold)
        TextView tvTextPriceold;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public VerViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Horizontal card. tvBtn has its own click listener, set in onBindViewHolder, apart from the
     * row's.
     */
    class HorViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.left)
        View left;
        @BindView(R.id.item_tjkc_head_img)
        ImageView itemTjkcHeadImg;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public HorViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 绑定数据
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VerViewHold) {
            final VerViewHold myHolder = (VerViewHold) holder;
            // Corner radius in dp for the progress cover, set again on every bind.
            float thumb = 5f;
            myHolder.pCoverIv.setRadiusDp(thumb);
            final FirstKillModel.ObjBean.RecommendGoodsBean item = list.get(position);
            Glide.with(mContext)
                    .load("http://media.example/files" + item.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(myHolder.imgLeft);
            myHolder.tvContext.setText(item.getName());
            myHolder.tvTextPrice.setText("¥"+item.getFlashSalePrice());
            myHolder.tvTextPriceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myHolder.tvTextPriceold.setText("¥" + item.getPrice());
            // The sold percentage uses integer division and stays 0 when totalCount is 0, which
            // avoids dividing by zero. Example: 37 sold of 120 gives 3700 / 120 = 30.
            int x = 0;
            if(item.getTotalCount()!=0)
            {
                x = item.getSoldCount() * 100 / item.getTotalCount();
            }

            // 100 or more marks the item sold out, with a grey filled button. Otherwise the button
            // shows the grab label in grey text.
            if (x >= 100) {
                myHolder.tvBtn.setText("已抢完");
                myHolder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.text_white));
                myHolder.tvBtn.setBackgroundResource(R.drawable.bd_grey_shi);
            } else {
                myHolder.tvBtn.setText("抢");
                myHolder.tvBtn.setBackgroundResource(R.drawable.bd_grey);
                myHolder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
            final int finalX = x;
            // Runs updatePercent in a later main-thread message instead of inside this bind.
            // finalX copies x because the anonymous Runnable needs an effectively final value.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //更新进度
                    updatePercent(finalX, (VerViewHold) holder);
                }
            });
            // Position tag read by the adapter's onClick when the whole card is tapped.
            holder.itemView.setTag(position);
        } else if (holder instanceof HorViewHold) {
            // Same image base URL and no-disk-cache loading as the vertical card, but this row
            // shows the flash-sale price only.
            glideRequest = Glide.with(mContext);
            glideRequest.load("http://media.example/files" + list.get(position).getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(((HorViewHold) holder).itemTjkcHeadImg);
            ((HorViewHold) holder).tvDetail.setText(list.get(position).getName());
            ((HorViewHold) holder).tvPrice.setText("￥" + list.get(position).getFlashSalePrice());
            ((HorViewHold) holder).tvBtn.setTag(position);
            ((HorViewHold) holder).tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button reports its own position tag, so a button tap and a row tap both
                    // deliver the same position.
                    if (mOnItemClickListener != null) {
                        //注意这里使用getTag方法获取数据
                        mOnItemClickListener.onItemClick(v, (int) v.getTag());
                    }
                }
            });
            // Tags the row itself, so taps outside the button go through the adapter's onClick
            // with the same position.
            holder.itemView.setTag(position);
        }else if(holder instanceof NullViewHold){
            ((NullViewHold) holder).noresultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Placeholder holder. Binding only makes its text view visible.
     */
    class NullViewHold extends RecyclerView.ViewHolder {

        @BindView(R.id.noresult_view)
        TextView noresultView;

        public NullViewHold(View inflate) {
            super(inflate);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取总的数量
     */
    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row from getItemViewType has a
        // slot.
        if (list == null || list.size() == 0)
            return 1;
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Shared by both card kinds through their row views. The tag must hold an Integer, or the
        // cast fails.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 进度
     */
    public void updatePercent(int x, VerViewHold myHolder) {
        // Formats the percent at least two characters wide: 5 becomes " 5%" and 100 becomes
        // "100%".
        myHolder.tvJd.setText("进度" + String.format(Locale.CHINA, "%2d%%", x));

        // The cover width keeps the finished share of the track. Example: a 200px track at x = 50
        // gives 200 - (int)(0.5 * 200) = 100px. A track not yet laid out reports width 0, which
        // yields a 0-wide cover.
        int backIvWidth = myHolder.pBotIv.getWidth();

        //动态设置前面盖着的Iv的宽度值
        ViewGroup.LayoutParams coverIvLayoutParams = myHolder.pCoverIv.getLayoutParams();
        //根据百分比算出来前面Iv的宽度（1.0f - x / 100.0f = 未完成部分占背景Iv宽的百分比）
        coverIvLayoutParams.width = backIvWidth - (int) ((1.0f - x / 100.0f) * backIvWidth);

        //将变化的属性值设置到控件中
        myHolder.pCoverIv.setLayoutParams(coverIvLayoutParams);
        // Requests a redraw after the new width is applied.
        myHolder.pCoverIv.postInvalidate();
    }

    /**
     * Receives the clicked view and the row position taken from its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Replaces any earlier listener. Passing null silences both click paths.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
