/*
 * Shows followers in a RecyclerView and defines the ViewHolder that AttentionAdapter reuses. The
 * whole row and its follow button both report taps to one listener with the same adapter position,
 * so the listener tells them apart by the View it receives. Binding picks the name to show, turns
 * the follow status into a label and loads the avatar with Glide.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.FanModel;

import java.util.List;

/**
 * 我的粉丝列表：点关注按钮（ll_right）或整行都回调 OnItemClickListener，由 view 区分
 */
public class FanDateAdapter extends RecyclerView.Adapter<FanDateAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<FanModel.ObjBean> list;
    private OnItemClickListener onItemClickListener;

    public FanDateAdapter(Context context, List<FanModel.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fan, parent, false));
        // One adapter-wide listener serves both views. It is set once at creation, while the tags
        // are refreshed on each bind.
        holder.itemView.setOnClickListener(this);
        holder.llRight.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FanModel.ObjBean fan = list.get(position);
        // Both views carry the position because either one can be the view that was clicked.
        holder.itemView.setTag(position);
        holder.llRight.setTag(position);
        holder.bind(context, fan.getNikeName(), fan.getRealName(), fan.getIntroduce(), fan.getFollowStatus(), fan.getHeadPortrait());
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

    /**
     * Looks up the item_fan child views once per holder; bind fills them for one person.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvIntroduce;
        final TextView tvFollow;
        final View llRight;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntroduce = itemView.findViewById(R.id.tv_introduce);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            llRight = itemView.findViewById(R.id.ll_right);
        }

        /**
         * A non-empty nickname wins, and a null or empty one falls back to the real name. Only the
         * exact string 0 counts as not followed, so null, 1 or any other value shows the followed
         * label.
         */
        void bind(Context context, String nikeName, String realName, String introduce, String followStatus, String head) {
            tvName.setText(nikeName != null && nikeName.length() > 0 ? nikeName : realName);
            tvIntroduce.setText(introduce);
            tvFollow.setText("0".equals(followStatus) ? "关注" : "已关注");
            // The default avatar is shown while the image loads.
            Glide.with(context).load(head).placeholder(R.mipmap.touxiang_default_icon).into(ivHead);
        }
    }
}
