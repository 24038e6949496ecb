/*
 * Shows the same writerHisModel rows as HiswoAdapter, but through a BaseAdapter for list-style
 * views, with the hiswo_item layout. getView inflates a row only when no recycled view is offered.
 * A new row's six text views go into a ViewHolder stored as the view's tag, and a reused row reads
 * that tag back. Either way the fields are then filled from the record at the given position, and
 * the row count is the list size.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.writerHisModel;

import java.util.ArrayList;
import java.util.List;

public class HiswoLAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty by default so a null constructor argument yields zero rows.
     */
    private List<writerHisModel> data = new ArrayList<>();
    private LayoutInflater inflater;


    public HiswoLAdapter(Context context,List<writerHisModel> data) {
        this.context = context;
        if(data != null){
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item, not the writerHisModel, so a caller wanting the
        // record has to read it from the list it passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so they change whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is nothing to recycle; the else branch relies on every
        // recycled view carrying the holder tag set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hiswo_item, parent, false);
            holder = new ViewHolder();

            holder.tv_no = convertView.findViewById(R.id.hiswo_no);
            holder.tv_name = convertView.findViewById(R.id.hiswo_name);
            holder.tv_money = convertView.findViewById(R.id.hiswo_money);
            holder.tv_maijia = convertView.findViewById(R.id.hiswo_maijia);
            holder.tv_time = convertView.findViewById(R.id.hiswo_time);
            holder.tv_wop = convertView.findViewById(R.id.hiswo_per);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        writerHisModel model = data.get(i);
        holder.tv_no.setText(model.getOrderNo());
        holder.tv_name.setText(model.getServeName());
        // The amount is shown with a leading yuan sign, e.g. 30 becomes "¥30".
        holder.tv_money.setText("¥"+model.getOrderAmount());
        holder.tv_maijia.setText(model.getEmployee());
        holder.tv_time.setText(model.getVerificationTime());
        // Every field is set on each call because a recycled row still shows the previous record's
        // text; a null student becomes empty text.
        holder.tv_wop.setText(model.getStudent() == null ? "" :model.getStudent().toString());

        return convertView;
    }

    /**
     * Plain holder kept in the row view's tag between getView calls.
     */
    private class ViewHolder{
        private TextView tv_no;// 编号
        private TextView tv_name;// 商品名称
        private TextView tv_money;//  金额
        private TextView tv_maijia;//  买家
        private TextView tv_time;//  时间
        private TextView tv_wop;//  作品
    }

}
