/*
 * Shows saved addresses in a RecyclerView, one row per entry with name, phone and address. Click
 * handlers are attached once per holder when it is created, and both the row and its edit text
 * report to the single listener passed in, which must not be null.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.ListAddressDetail;
import com.brisavel.edu.app.im.adapter.FanDateAdapter;

import java.util.List;

/**
 * 收货地址列表：点击整行选择地址，点击"编辑"(tv_bianji)编辑地址，都回调给同一个监听
 */
public class ListAddressAdapter extends RecyclerView.Adapter<ListAddressAdapter.Holder> {
    private final LayoutInflater inflater;
    private final List<ListAddressDetail.ObjBean> list;
    private final FanDateAdapter.OnItemClickListener listener;

    public ListAddressAdapter(Context context, List<ListAddressDetail.ObjBean> list, FanDateAdapter.OnItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(inflater.inflate(R.layout.item_list_address, parent, false));
        // The position is read when the tap happens, so it matches the row's current place even
        // after items move; the view passed tells the listener whether the row or the edit text
        // was tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        holder.tv_bianji.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Binding only fills text; the handlers set at creation stay attached across recycling.
        ListAddressDetail.ObjBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_phone.setText(bean.getPhone());
        holder.tv_addr.setText(bean.getAddr());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_phone, tv_addr, tv_bianji;

        Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_addr = view.findViewById(R.id.tv_addr);
            tv_bianji = view.findViewById(R.id.tv_bianji);
        }
    }
}
