/*
 * Shows a list of menu entries in a RecyclerView, one caidan_item row per entry, with the entry's
 * menu name and a background chosen by its select flag. The whole list is replaced through
 * setData, which triggers a full rebind. Row taps go to a listener that the caller registers with
 * setOnItemClickListener.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.CanDanBean;

import java.util.ArrayList;
import java.util.List;

public class CaiDanAdapter extends RecyclerView.Adapter<CaiDanAdapter.ViewHolder> {
    private Context             context;
    /**
     * Starts as an empty list, so getItemCount returns 0 when the constructor receives null.
     */
    private List<CanDanBean>    data=new ArrayList<>();
    private LayoutInflater      inflater;
    private OnItemClickListener onItemClickListener;
    public CaiDanAdapter(Context context, ArrayList<CanDanBean> data) {
        this.context = context;
        if (data!=null){
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and redraws every row; later changes to that list appear
     * only after another notify call.
     */
    public void setData(List<CanDanBean> data){
        this.data=data;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.caidan_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CanDanBean canDanBean = data.get(position);
        viewHolder.tv_name.setText(canDanBean.getMenuName());
        // Selected entries get lan_13_con_shape and all others get gray_13_con_shape. Both
        // branches set the background because a recycled holder still carries the previous row's
        // background.
        if (canDanBean.isSelect()){
            viewHolder.re_1.setBackgroundResource(R.drawable.lan_13_con_shape);
        }else{
            viewHolder.re_1.setBackgroundResource(R.drawable.gray_13_con_shape);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the position captured when the row was last bound, not a position
                // looked up at click time.
                onItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the name text view and the background view once per inflated row, so each rebind
     * skips those searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final View     re_1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            re_1 = itemView.findViewById(R.id.re_1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
