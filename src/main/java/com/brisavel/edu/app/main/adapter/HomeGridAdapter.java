/*
 * Fills a RecyclerView with menu entries, one item per element of the supplied list, each showing
 * a rounded icon loaded by Glide and a title. onCreateViewHolder sizes every item to a quarter of
 * the screen width and registers the adapter itself as the item's click handler. onBindViewHolder
 * stores the position in the view's tag, which onClick reads back and passes to the listener set
 * through setOnItemClickListener. The list is held by reference, not copied, so changes to it need
 * a matching notify call before the RecyclerView shows them.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.util.GlideRoundTransform;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list, read directly by getItemCount and by every bind, so it must not be null.
     */
    private List<NewHomeBean.ObjBean.HomePageMenuBaseDataListBean> bankList;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private RequestManager glideRequest;


    public HomeGridAdapter(List<NewHomeBean.ObjBean.HomePageMenuBaseDataListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homegrid, parent, false);
        TopViewHolder vh = new TopViewHolder(v);
        // Four items per screen width
        int margin = ScreenUtils.getScreenWidth() / 4;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Integer division: on a 1080-pixel-wide screen each item is 270 px wide, and any leftover
        // pixels stay unused.
        layoutParams.width = margin;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
        // The adapter is the single listener for every item, and items are told apart by the tag
        // set in onBindViewHolder.
        v.setOnClickListener(this);
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind because recycled views move between positions, and
        // onClick relies on it.
        holder.itemView.setTag(position);

        TopViewHolder myHolder = (TopViewHolder) holder;
        // A load starts only for a non-null, non-empty icon path. The path is appended to a fixed
        // base address, the image is center-cropped and then rounded, and both the source and the
        // transformed image are cached on disk.
        if (bankList.get(position).getIconImg() != null && !bankList.get(position).getIconImg().equals("")) {
            Glide.with(context)
                    .load("http://app.example/musicProject" + bankList.get(position).getIconImg()).transform(new CenterCrop(), new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(((TopViewHolder) holder).ivImag);
        } else {
            // Clearing cancels any pending Glide request for this recycled view, so an earlier
            // item's icon cannot arrive late. The drawable is then emptied.
            Glide.with(context).clear(myHolder.ivImag);
            myHolder.ivImag.setImageDrawable(null);
        }
        myHolder.tvOne.setText(bankList.get(position).getTitle());
    }


    @Override
    public void onClick(View v) {
        // The listener gets the position stored at the last bind, not one queried from the
        // RecyclerView at click time. With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns click forwarding off.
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
     * Holds the three views of item_homegrid. ButterKnife fills the annotated fields in the
     * constructor, so they can be used as soon as the holder exists.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;
        @BindView(R.id.iv_imag)
        ImageView ivImag;
        @BindView(R.id.tv_one)
        TextView tvOne;


        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
