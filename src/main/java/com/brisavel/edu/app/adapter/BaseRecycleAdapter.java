package com.brisavel.edu.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list adapters holding their rows in a list; rows report taps through RvItemOnclickListener.
 */
public abstract class BaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> datas = new ArrayList<>();
    protected RvItemOnclickListener rvItemOnclickListener;

    public interface RvItemOnclickListener {
        void RvItemOnclick(int position);
    }

    public void setRvItemOnclickListener(RvItemOnclickListener listener) {
        rvItemOnclickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
