/*
 * Shows purchase packages in a RecyclerView. Each item has a price in yuan and a currency amount,
 * and items whose bean is flagged as selected are highlighted. The adapter is itself the click
 * listener of every item: the bind step stores the position in the item view's tag, and onClick
 * reads it back and forwards it to the registered OnRecycleViewItemClickListener. Selection is
 * read only from the beans, so the caller changes the flags and refreshes the adapter to move the
 * highlight.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.ReturnMoney;

import java.util.List;

public class PayMaoneyAdapter extends RecyclerView.Adapter<PayMaoneyAdapter.RecycelItem> implements View.OnClickListener {
    private final Context mContext;
    private final List<ReturnMoney.ObjBean.SetMealDataListBean> mList;
    private OnRecycleViewItemClickListener mOnItemClickListener;

    public PayMaoneyAdapter(Context context, List<ReturnMoney.ObjBean.SetMealDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnRecycleViewItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped. The tag read here is the
        // Integer written in onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(v, (int) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecycelItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_pay_money_item, null);
        RecycelItem MH = new RecycelItem(view);
        return MH;
    }

    @Override
    public void onBindViewHolder(@NonNull RecycelItem holder, int position) {
        ReturnMoney.ObjBean.SetMealDataListBean setMealListBean = mList.get(position);
        // Example: a money value of 30 shows as 30元.
        holder.real_pay_money.setText(setMealListBean.getMoney() + "元");
        // Concatenating with an empty string hands setText a String, so a numeric value is never
        // taken as a resource id by setText(int).
        holder.tv_jinyin_money.setText("" + setMealListBean.getJyCurrency());
        // Both texts and the background are set in each branch, because a recycled holder keeps
        // the previous item's colors.
        if (setMealListBean.isSelector()) {
            holder.tv_jinyin_money.setTextColor(Color.parseColor("#ffffff"));
            holder.real_pay_money.setTextColor(Color.parseColor("#ffffff"));
            holder.re_item.setBackgroundResource(R.drawable.jian_bian_btn_shape);
        } else {

            holder.tv_jinyin_money.setTextColor(Color.parseColor("#323232"));
            holder.real_pay_money.setTextColor(Color.parseColor("#929292"));
            holder.re_item.setBackgroundResource(R.drawable._eee_shape);
        }
        // The tag is rewritten on every bind, so it holds the position the view shows now, not the
        // one it was created for.
        holder.re_item.setTag(position);
        holder.re_item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecycelItem extends RecyclerView.ViewHolder {
        private RelativeLayout re_item;
        private TextView tv_jinyin_money;
        private TextView real_pay_money;

        public RecycelItem(@NonNull View itemView) {
            super(itemView);
            tv_jinyin_money = itemView.findViewById(R.id.tv_jinyin_money);
            real_pay_money = itemView.findViewById(R.id.real_pay_money);
            re_item = itemView.findViewById(R.id.re_item);
        }
    }

    public interface OnRecycleViewItemClickListener {
        void OnItemClick(View view, int data);
    }
}
