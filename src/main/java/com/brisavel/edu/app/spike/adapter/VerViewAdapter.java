/*
 * Shows a list of transaction records as a vertical timeline in a RecyclerView. onCreateViewHolder
 * inflates one row layout per holder, and Holder looks up that row's views once. onBindViewHolder
 * then picks which left-side timeline segment to show from the row's position and fills the date,
 * amount, status, type and time text from the record at that index. getItemCount and
 * onBindViewHolder both read the same list.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.ProcessModel;

import java.util.List;

public class VerViewAdapter extends RecyclerView.Adapter<VerViewAdapter.Holder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept as passed, not copied.
     */
    private List<ProcessModel.ObjBean.StudentTransactionRecordDatasBean> bean;

    public VerViewAdapter(Context context, List<ProcessModel.ObjBean.StudentTransactionRecordDatasBean> bean) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.bean = bean;
    }

    /*
     * create view holder（controll data load） with view
     */
    @Override
    public VerViewAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        return new VerViewAdapter.Holder(mLayoutInflater.inflate(R.layout.logistics_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VerViewAdapter.Holder holder, int position) {
        // The first row shows rl_left, the last shows rl_left_bottom, and any other shows
        // rl_left_center. With a single record, position 0 takes the first branch, so it gets the
        // top segment. Every branch sets all three views so a recycled holder never keeps the
        // previous row's segment.
        if (position == 0) {
            holder.rl_left.setVisibility(View.VISIBLE);
            holder.rl_left_bottom.setVisibility(View.GONE);
            holder.rl_left_center.setVisibility(View.GONE);
        } else if (position == bean.size() - 1) {
            holder.rl_left.setVisibility(View.GONE);
            holder.rl_left_center.setVisibility(View.GONE);
            holder.rl_left_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.rl_left.setVisibility(View.GONE);
            holder.rl_left_center.setVisibility(View.VISIBLE);
            holder.rl_left_bottom.setVisibility(View.GONE);
        }
        //set data(update)
        ProcessModel.ObjBean.StudentTransactionRecordDatasBean data = bean.get(position);
        holder.tv_time.setText(data.getDay());
        // The amount is followed by the 元 suffix, so an amount of 12.5 shows as "12.5元".
        holder.tv_money.setText(data.getAmount() + "元");
        String transactionStatus = data.getTransactionStatus();
        String operationType = data.getOperationType();
        // Only the exact string "SUCCESS" shows 成功 (success), and any other status shows 失败
        // (failure).
        holder.tv_status.setText(transactionStatus.equals("SUCCESS") ? "成功" : "失败");
        // Only "WITHDRAW" shows 提现 (withdrawal), and every other operation type is labelled 佣金
        // (commission).
        holder.tv_type.setText(operationType.equals("WITHDRAW") ? "提现" : "佣金");
        // tv_time shows getDay while this view shows getTime.
        holder.tv_clitime.setText(data.getTime());
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /*
     * 每一个item的控件处理、实例化
     */
    public static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_line, iv_status;
        TextView tv_time;
        TextView tv_type;
        TextView tv_money;
        TextView tv_status;
        TextView tv_clitime;
        RelativeLayout rl_left;
        RelativeLayout rl_left_center;
        RelativeLayout rl_left_bottom;

        Holder(View view) {
            super(view);
            iv_line = view.findViewById(R.id.iv_line);
            iv_status = view.findViewById(R.id.iv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_type = view.findViewById(R.id.tv_type);
            tv_money = view.findViewById(R.id.tv_money);
            tv_status = view.findViewById(R.id.tv_status);
            tv_clitime = view.findViewById(R.id.tv_cltime);
            rl_left = view.findViewById(R.id.rl_left);
            rl_left_center = view.findViewById(R.id.rl_left_center);
            rl_left_bottom = view.findViewById(R.id.rl_left_bottom);
        }
    }
}
