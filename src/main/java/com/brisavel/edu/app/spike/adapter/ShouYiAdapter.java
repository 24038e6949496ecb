/*
 * Binds earnings records to rows showing day, amount in yuan, status, operation type and time.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.spike.mode.MyShouyiModel;

import java.util.List;

/**
 * 我的收益记录列表
 */
public class ShouYiAdapter extends RecyclerView.Adapter<ShouYiAdapter.Holder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list, read on each bind and count.
     */
    private final List<MyShouyiModel.ObjBean.ListBean> list;

    public ShouYiAdapter(Context context, List<MyShouyiModel.ObjBean.ListBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mLayoutInflater.inflate(R.layout.logistics_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyShouyiModel.ObjBean.ListBean data = list.get(position);
        holder.tv_time.setText(data.getDay());
        // The amount is shown as received with the yuan sign appended, for example 12.50 becomes
        // 12.50元.
        holder.tv_money.setText(data.getAmount() + "元");
        // Only the exact value SUCCESS reads as success; any other value, null included, shows
        // failure.
        holder.tv_status.setText("SUCCESS".equals(data.getTransactionStatus()) ? "成功" : "失败");
        // Likewise WITHDRAW shows withdrawal and every other type shows commission.
        holder.tv_type.setText("WITHDRAW".equals(data.getOperationType()) ? "提现" : "佣金");
        holder.tv_clitime.setText(data.getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        TextView tv_time, tv_type, tv_money, tv_status, tv_clitime;

        Holder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_type = view.findViewById(R.id.tv_type);
            tv_money = view.findViewById(R.id.tv_money);
            tv_status = view.findViewById(R.id.tv_status);
            // The field tv_clitime is bound to the view id tv_cltime.
            tv_clitime = view.findViewById(R.id.tv_cltime);
        }
    }
}
