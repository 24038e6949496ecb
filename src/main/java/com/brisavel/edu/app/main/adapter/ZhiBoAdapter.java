/*
 * Binds live-broadcast items to RecyclerView rows that show a cover image, a title and a state
 * label. Each row's position is stored in its view tag during binding, and one click handler, the
 * adapter itself, reads the tag back and forwards it to the registered OnItemClickListener.
 */
package com.brisavel.edu.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.lib.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页直播横向列表，点击项通过OnItemClickListener回调位置
 */
public class ZhiBoAdapter extends RecyclerView.Adapter<ZhiBoAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; callers must notify the adapter after changing it.
     */
    private final List<NewHomeBean.ObjBean.LiveListBean> bankList;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public ZhiBoAdapter(List<NewHomeBean.ObjBean.LiveListBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zhibo, parent, false);
        // One listener serves all rows; the position comes from the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewHomeBean.ObjBean.LiveListBean item = bankList.get(position);
        // Reset on every bind so a recycled row reports its new position.
        holder.itemView.setTag(position);
        if (!StringUtils.isBlank(item.getCoverUrl())) {
            ImageLoader.getInstance().displayImage(item.getCoverUrl(), holder.imgLeft);
        } else {
            // Cancelling the pending load before clearing stops an earlier cover from appearing
            // late on a recycled row.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgLeft);
            holder.imgLeft.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.getTitle());
        String state = item.getLiveNoticeState();
        // Known server state codes map to display labels; any other value is shown unchanged.
        if ("LIVING_NOT_STARTED".equals(state)) {
            state = "直播未开始";
        } else if ("LIVING_UNDERWAY".equals(state)) {
            state = "直播中";
        } else if ("LIVING_END".equals(state)) {
            state = "已结束";
        }
        holder.tvType.setText(state);
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgLeft;
        final TextView tvTitle, tvType;

        ViewHolder(View v) {
            super(v);
            imgLeft = v.findViewById(R.id.img_left);
            tvTitle = v.findViewById(R.id.tv_title);
            tvType = v.findViewById(R.id.tv_type);
        }
    }
}
