/*
 * Supplies a RecyclerView adapter for lists that use one item layout: onCreateViewHolder inflates
 * resourceId into a plain holder, and onBindViewHolder hands that holder, the list element and its
 * position to the subclass's convert to fill the views.
 */
package com.brisavel.edu.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：每行用 resourceId 布局，子类在 convert 中绑定数据
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseRecyclerViewHolder> {
    protected final Context context;
    protected final int resourceId;
    protected final List<T> listData;

    public BaseRecyclerViewAdapter(Context context, int resourceId, List<T> listData) {
        this.context = context;
        this.resourceId = resourceId;
        this.listData = listData;
    }

    protected abstract void convert(BaseRecyclerViewHolder viewHolder, T item, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the item gets its layout params, but with attachToRoot false,
        // because RecyclerView attaches the item view itself.
        return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(resourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        convert(holder, listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a row and
        // listData.get is not reached.
        return listData == null ? 0 : listData.size();
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
