/*
 * Lists flash-sale sessions by start time and state and highlights the selected index; taps are
 * only reported, and the owner moves the highlight with setSelected.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.FirstKillModel;

import java.util.List;

/**
 * 秒杀场次（横向）：开始时间 + 状态，选中的一项高亮。
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {
    /**
     * The caller's list, read directly.
     */
    private final List<FirstKillModel.ObjBean.FlashSaleRuleDatasBean> list;
    private final Context context;
    /**
     * Index of the highlighted session; 0 highlights the first one by default.
     */
    private int selected = 0;
    private OnItemClickListener onItemClickListener;

    public TimeAdapter(List<FirstKillModel.ObjBean.FlashSaleRuleDatasBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Redraws all rows so the old highlight clears as well: going from 0 to 2 rebinds both row 0
     * and row 2.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spike_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FirstKillModel.ObjBean.FlashSaleRuleDatasBean bean = list.get(position);
        holder.tvTime.setText(bean.getStartTime());
        holder.tvState.setText(bean.getStateStr());
        // Set to false on the other rows too, so recycled views keep no stale highlight.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // A tap does not change selected itself; the listener must call setSelected for the
            // highlight to follow.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime, tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
