/*
 * Shows followed users in a RecyclerView. It reuses FanDateAdapter's ViewHolder and the item_fan
 * layout, so both lists show name, intro, follow label and avatar the same way. Only the follow
 * button is clickable. Its tag carries the adapter position, which onClick passes to the listener.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.AttentionModel;

import java.util.List;

/**
 * 我的关注列表：点关注按钮（ll_right）回调 OnItemClickListener
 */
public class AttentionAdapter extends RecyclerView.Adapter<FanDateAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<AttentionModel.ObjBean> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public AttentionAdapter(Context context, List<AttentionModel.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public FanDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FanDateAdapter.ViewHolder holder = new FanDateAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fan, parent, false));
        // The adapter itself is the click listener, set once when the holder is created rather
        // than on every bind.
        holder.llRight.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(FanDateAdapter.ViewHolder holder, int position) {
        AttentionModel.ObjBean model = list.get(position);
        // The tag is set again on each bind because holders are recycled; without this, a stale
        // tag would report the row the view showed earlier.
        holder.llRight.setTag(position);
        holder.bind(context, model.getNikeName(), model.getRealName(), model.getIntroduce(), model.getFollowStatus(), model.getHeadPortrait());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
