/*
 * Shows search terms as rows in a RecyclerView. Tapping a row goes to this class's own click
 * listener, while the delete icon goes to the position listener inherited from the base adapter,
 * so the two actions can be handled by different code.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;

import java.util.List;

/**
 * Search history rows: tapping a row searches it again, the delete icon removes it.
 */
public class SeachRecordAdapter extends BaseRecycleAdapter<String, SeachRecordAdapter.Holder> {
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Copies the given list into the adapter's own list; a null list leaves it empty.
     */
    public SeachRecordAdapter(List<String> datas, Context context) {
        this.context = context;
        if (datas != null) this.datas.addAll(datas);
    }

    /**
     * Replaces every row with the new terms and redraws; passing null would fail in addAll.
     */
    public void updata(List<String> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.search_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(datas.get(position));
        // Both handlers read the position at tap time and do nothing when their listener is unset.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.delete.setOnClickListener(v -> {
            if (rvItemOnclickListener != null) rvItemOnclickListener.RvItemOnclick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_record);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
