/*
 * Lists payment plans in a RecyclerView. Each card shows a fixed special-offer label, the current
 * price, the plan title, and a period taken from the part after the slash in the bean's price
 * string. Cards whose bean reports isSelect get the highlighted backgrounds. A tap on a card goes
 * to the OnItemClickListener with the bound position, and setData swaps the list and redraws every
 * item.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {
    /**
     * Stays an empty list when the constructor receives null, so getItemCount returns 0 until
     * setData is called.
     */
    private List<PaySelectNewBean> data=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;

    public PayTypeAdapter(Context context, List<PaySelectNewBean> data) {
        this.context = context;
        if (data!=null){
            this.data=data;
        }
        inflater=LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and rebinds every visible item.
     */
    public void setData(List<PaySelectNewBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the card keeps its root's
        // layout parameters inside the RecyclerView; the inflater field is not used here.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_type_item,parent,false));
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PaySelectNewBean paySelectNewBean=data.get(position);
        // The period is the second slash-separated part of priceStr. For example, 12.9/month gives
        // month, while a string with no slash leaves it empty, as does any value
        // StringUtils.isEmpty reports as empty. Parts after the second are ignored.
        String priceStr = paySelectNewBean.getPriceStr();
        String []monthPriceStr = null;
        String month = "" ;
        if (!StringUtils.isEmpty(priceStr)) {
            monthPriceStr = priceStr.split("/");
            if (monthPriceStr.length >= 2) {
                month = monthPriceStr[1];
            }
        }
        // These views get the same values on every bind, so a recycled holder is fully reset; the
        // price text size is fixed at 36 sp.
        holder.tv_tehui.setText("特惠");
        holder.tv_yang.setVisibility(View.VISIBLE);
        holder.tv_money.setText(""+paySelectNewBean.getVip_currentPrice());
        holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,36);
        // Both backgrounds are set in each branch, so a recycled holder never keeps a previous
        // selection.
        if (paySelectNewBean.isSelect()){
            holder.tv_nianxian2.setBackgroundResource(R.drawable._ef7_8_con_shape);
            holder.re_1.setBackgroundResource(R.drawable._ffe9dc_8_con_shape);
        }else {
            holder.tv_nianxian2.setBackgroundResource(R.drawable._e4e4_8_con_shape);
            holder.re_1.setBackgroundResource(R.drawable.white_8_con_shape);
        }
        holder.tv_nianxian2.setText(paySelectNewBean.getVip_title());
        holder.tv_nianxian.setText(""+month);
        // The listener captures this bind's position. One must be set before the first tap,
        // because it is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view,position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_tehui;
        private RelativeLayout re_1;
        private LinearLayout ll_nianxian;
        private final TextView tv_yang;
        private final TextView tv_money;
        private final TextView tv_nianxian;
        private final TextView tv_nianxian2;

        public ViewHolder(View view) {
            super(view);
            tv_tehui = view.findViewById(R.id.tv_tehui);
            re_1 = view.findViewById(R.id.re_1);
            ll_nianxian = view.findViewById(R.id.ll_nianxian);
            tv_yang = view.findViewById(R.id.tv_yang);
            tv_money = view.findViewById(R.id.tv_money);
            tv_nianxian = view.findViewById(R.id.tv_nianxian);
            tv_nianxian2 = view.findViewById(R.id.tv_nianxian2);
        }
    }
}
