/*
 * Draws a row of plan tabs, one per bean, each showing the bean's VIP title, with the selected tab
 * enlarged and underlined. The selected index is kept in selected; setSelected changes it and
 * rebinds every row. Clicks reach onClick, which passes the row's tagged position to the listener.
 * The adapter does not change selected on a click by itself.
 */
package com.brisavel.edu.app.pay.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;

import java.util.List;

public class PayTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements  View.OnClickListener  {

    private Context context;
    private List<PaySelectNewBean> bankList;
    /**
     * Index of the highlighted tab, 0 by default; a value outside the list highlights no row.
     */
    private int selected = 0;
    private OnItemClickListener mOnItemClickListener = null;

    public PayTitleAdapter(List<PaySelectNewBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    public void setSelected(int selected){
        this.selected = selected;
        // notifyDataSetChanged rebinds all rows, so the previous tab returns to the normal style
        // and the new one takes the selected style. For example, setSelected(2) makes row 2 18sp
        // in order_se with its line shown, and every other row 16sp gray.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyle) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_select_item, parent, false);
        PayViewHold viewHolder = new PayViewHold(view);
        view.setOnClickListener(this);  //绑定监听
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        holder.itemView.setTag(i);  //将position保存在itemView的Tag中，以便点击时进行获取
        PaySelectNewBean catgory = bankList.get(i);
        PayViewHold viewHolder = (PayViewHold) holder;
        viewHolder.tvHsvName.setText(catgory.getVip_title());
        if (selected == i){
            viewHolder.tvHsvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.tvHsvName.setTextColor(context.getResources().getColor(R.color.order_se));
            viewHolder.viewHsvLine.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvHsvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tvHsvName.setTextColor(context.getResources().getColor(R.color.text_gray));
            // INVISIBLE rather than GONE hides the line while it still takes up its space in the
            // layout.
            viewHolder.viewHsvLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the bound position in onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //创建ViewHolder
    class PayViewHold extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_hsv_name)
        TextView tvHsvName;
        @BindView(R.id.view_hsv_line)
        View viewHsvLine;
        @BindView(R.id.relay_tyk)
        RelativeLayout relayTyk;

        public PayViewHold(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

}
