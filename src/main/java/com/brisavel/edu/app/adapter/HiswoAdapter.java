/*
 * Binds a list of writerHisModel records into RecyclerView rows inflated from hiswo_item, one
 * record per position. The constructor keeps the caller's list, or an empty one when given null.
 * onCreateViewHolder inflates a row and looks up its six text views once. onBindViewHolder then
 * copies order number, service name, amount, employee, verification time and student into those
 * views. The item count follows the list size, so changes to the held list only show once the
 * adapter is notified.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.writerHisModel;

import java.util.ArrayList;
import java.util.List;

public class HiswoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list so a null constructor argument leaves getItemCount at zero instead
     * of failing on size.
     */
    private List<writerHisModel> data = new ArrayList<>();
    private LayoutInflater inflater;


    public HiswoAdapter(Context context,List<writerHisModel> data) {
        this.context = context;
        // A null list is ignored; otherwise the caller's own list object is held by reference, so
        // edits made through it change what this adapter shows.
        if(data != null){
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row's layout params come from the
        // RecyclerView while attaching the row stays the RecyclerView's job.
        return new ViewHolder(inflater.inflate(R.layout.hiswo_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        writerHisModel model = data.get(i);

        holder.tv_no.setText(model.getOrderNo());
        holder.tv_name.setText(model.getServeName());
        // The amount gets a leading yuan sign by string concatenation, e.g. an amount of 12.5
        // shows as "¥12.5".
        holder.tv_money.setText("¥"+model.getOrderAmount());
        holder.tv_maijia.setText(model.getEmployee());
        holder.tv_time.setText(model.getVerificationTime());
        // Student may be null, so the text falls back to an empty string instead of calling
        // toString on null; this also clears text left over from a recycled row.
        holder.tv_wop.setText(model.getStudent() == null ? "" : model.getStudent().toString());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once, when the holder is created, so each bind skips repeated
     * findViewById lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_no;// 编号
        private TextView tv_name;// 商品名称
        private TextView tv_money;//  金额
        private TextView tv_maijia;//  买家
        private TextView tv_time;//  时间
        private TextView tv_wop;//  作品

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.hiswo_no);
            tv_name = itemView.findViewById(R.id.hiswo_name);
            tv_money = itemView.findViewById(R.id.hiswo_money);
            tv_maijia = itemView.findViewById(R.id.hiswo_maijia);
            tv_time = itemView.findViewById(R.id.hiswo_time);
            tv_wop = itemView.findViewById(R.id.hiswo_per);

        }

    }


}
