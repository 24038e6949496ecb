/*
 * Lists BalanceModel records in a RecyclerView as yue_item rows showing the user name, pay string,
 * pay state and creation time beside a fixed unit label. It extends the raw RecyclerView.Adapter
 * type, so onBindViewHolder casts back to its private ViewHolder. Rows have no click handling.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.BalanceModel;

import java.util.ArrayList;
import java.util.List;

public class YueAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so a null list passed to the constructor still gives a count of zero.
     */
    private List<BalanceModel> data = new ArrayList<>();

    public YueAdapter(Context con, List<BalanceModel> data) {
        context = con;
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.yue_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder myViewHolder = (ViewHolder) holder;
        BalanceModel model = data.get(position);
        // The unit text never changes but is set again on every bind.
        myViewHolder.tv_unit.setText("元");
        myViewHolder.tv_name.setText(model.getUserName());
        myViewHolder.tv_money.setText(model.getPayJsonStr());
        myViewHolder.tv_yue.setText(model.getPayState());
        myViewHolder.tv_time.setText(model.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_money;
        private TextView tv_unit;
        private TextView tv_yue;
        private TextView tv_time;


        public ViewHolder(View itemView) {
            super(itemView);
            // The view IDs carry a yue_ prefix that the field names drop.
            tv_name = itemView.findViewById(R.id.yue_name);
            tv_money = itemView.findViewById(R.id.yue_money);
            tv_unit = itemView.findViewById(R.id.yue_unit);
            tv_yue = itemView.findViewById(R.id.yue_yue);
            tv_time = itemView.findViewById(R.id.yue_time);
        }
    }
}
