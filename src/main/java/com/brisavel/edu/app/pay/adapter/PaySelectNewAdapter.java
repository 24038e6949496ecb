/*
 * Shows the plan cards and picks a layout by list position: position 0 gets a monthly card, 1 a
 * TYK card and 2 a yearly card. onCreateViewHolder inflates the layout for the type that
 * getItemViewType returns. onBindViewHolder writes the bean's title, price and serve-item names
 * into that holder's item slots and tags the row with its position. Every row's click goes to this
 * adapter's onClick, which reads that tag and passes it to the listener set through
 * setOnItemClickListener.
 */
package com.brisavel.edu.app.pay.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.PaySelectNewBean;
import com.brisavel.edu.app.widget.GradientColorTextView;

import java.util.List;

public class PaySelectNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements  View.OnClickListener  {

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder. MONTH is 0,
     * which is also the default type RecyclerView.Adapter returns.
     */
    public static final int MONTH =0;
    public static final int TYK = 1;
    public static final int YEAR = 2;
    private Context context;
    private RequestManager glideRequest;
    /**
     * The backing list is held by reference and read directly by getItemCount and
     * onBindViewHolder, so changes to it appear only after the caller notifies the adapter.
     */
    private List<PaySelectNewBean> bankList;
    /**
     * Null until setOnItemClickListener is called; while it is null, onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public PaySelectNewAdapter(List<PaySelectNewBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return MONTH;
        }else if (position == 1){
            return TYK;
        }else if (position == 2){
            return YEAR;
        }

        // The base method returns 0, so positions 3 and beyond get MONTH and use the monthly
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewTyle) {
        // Any type other than MONTH or TYK falls to the else branch and gets the yearly layout.
        if(viewTyle==MONTH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_vip_layout, parent, false);
            MonthViewHolder viewHolder = new MonthViewHolder(view);
            view.setOnClickListener(this);  //绑定监听
            return viewHolder;
        }else if(viewTyle == TYK){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_tyk_layout, parent, false);
            TYKViewHolder viewHolder = new TYKViewHolder(view);
            view.setOnClickListener(this);  //绑定监听
            return viewHolder;
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_nfhy_layout, parent, false);
            YearViewHolder viewHolder = new YearViewHolder(view);
            view.setOnClickListener(this);  //绑定监听
            return viewHolder;
        }


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        holder.itemView.setTag(i);  //将position保存在itemView的Tag中，以便点击时进行获取
        PaySelectNewBean catgory = bankList.get(i);
        // The branches test the holder's class, which onCreateViewHolder chose from the view type,
        // so each branch touches only fields its own layout has.
        if (holder instanceof MonthViewHolder){
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            viewHolder.vipType.setText(catgory.getVip_title());
            viewHolder.vipName.setText(catgory.getPriceStr());
            for (TextView slot : viewHolder.ArrayMonth) {
                slot.setText("");
            }
            // Item j goes into slot j, so serve item 0 lands in vipOne and item 6 in vipSeven;
            // each slot array holds seven views, indices 0 to 6.
            for (int j = 0; j < catgory.getServeItems().size(); j++) {
                Log.d("paynew",""+j);
                // Slots past the item count are blanked above, so no text from the layout or from
                // an earlier bind remains.
                viewHolder.ArrayMonth[j].setText(catgory.getServeItems().get(j).getServeItemName());
            }
        }else if (holder instanceof TYKViewHolder){
            TYKViewHolder viewHolder = (TYKViewHolder) holder;
            // For the TYK card, the plan title goes to tykType and the price string to tykName;
            // tykUnit keeps whatever the layout gives it.
            viewHolder.tykType.setText(catgory.getVip_title());
            viewHolder.tykName.setText(catgory.getPriceStr());
            for (int j = 0; j < catgory.getServeItems().size(); j++) {
                viewHolder.ArrayTyk[j].setText(catgory.getServeItems().get(j).getServeItemName());
            }
        }else if (holder instanceof YearViewHolder){
            YearViewHolder viewHolder = (YearViewHolder) holder;
            // The gradient labels take the title and price the same way; nfhyUnit is not written
            // here.
            viewHolder.nfhyType.setText(catgory.getVip_title());
            viewHolder.nfhyName.setText(catgory.getPriceStr());
            for (int j = 0; j < catgory.getServeItems().size(); j++) {
                viewHolder.ArrayYear[j].setText(catgory.getServeItems().get(j).getServeItemName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder, so it is the position as of the
        // row's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //创建ViewHolder
    class MonthViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_name)
        TextView vipName;
        @BindView(R.id.vip_type)
        TextView vipType;
        @BindView(R.id.vip_one)
        TextView vipOne;
        @BindView(R.id.vip_two)
        TextView vipTwo;
        @BindView(R.id.vip_three)
        TextView vipThree;
        @BindView(R.id.vip_four)
        TextView vipFour;
        @BindView(R.id.vip_five)
        TextView vipFive;
        @BindView(R.id.vip_six)
        TextView vipSix;
        @BindView(R.id.vip_seven)
        TextView vipSeven;
        /**
         * Holds the seven item slots in display order so onBindViewHolder can fill them by index
         * in a loop.
         */
        TextView[] ArrayMonth = new TextView[7];

        public MonthViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // ButterKnife.bind must run first, because before it the slot fields are still null
            // and the array would store nulls.
            ArrayMonth[0] = vipOne;
            ArrayMonth[1] = vipTwo;
            ArrayMonth[2] = vipThree;
            ArrayMonth[3] = vipFour;
            ArrayMonth[4] = vipFive;
            ArrayMonth[5] = vipSix;
            ArrayMonth[6] = vipSeven;
        }
    }

    /**
     * Holder for the TYK card; ArrayTyk orders payOne to paySeven the same way ArrayMonth orders
     * the monthly slots.
     */
    class TYKViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tyk_name)
        TextView tykName;
        @BindView(R.id.tyk_unit)
        TextView tykUnit;
        @BindView(R.id.tyk_type)
        TextView tykType;
        @BindView(R.id.pay_one)
        TextView payOne;
        @BindView(R.id.pay_two)
        TextView payTwo;
        @BindView(R.id.pay_three)
        TextView payThree;
        @BindView(R.id.pay_four)
        TextView payFour;
        @BindView(R.id.pay_five)
        TextView payFive;
        @BindView(R.id.pay_six)
        TextView paySix;
        @BindView(R.id.pay_seven)
        TextView paySeven;
        TextView[] ArrayTyk = new TextView[7];

        public TYKViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            ArrayTyk[0] = payOne;
            ArrayTyk[1] = payTwo;
            ArrayTyk[2] = payThree;
            ArrayTyk[3] = payFour;
            ArrayTyk[4] = payFive;
            ArrayTyk[5] = paySix;
            ArrayTyk[6] = paySeven;
        }
    }

    /**
     * Holder for the yearly card, whose name, unit and type labels are GradientColorTextView;
     * ArrayYear orders the seven item slots for filling by index.
     */
    class YearViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.nfhy_name)
        GradientColorTextView nfhyName;
        @BindView(R.id.nfhy_unit)
        GradientColorTextView nfhyUnit;
        @BindView(R.id.nfhy_type)
        GradientColorTextView nfhyType;

        @BindView(R.id.nhfy_one)
        TextView nhfyOne;
        @BindView(R.id.nhfy_two)
        TextView nhfyTwo;
        @BindView(R.id.nhfy_three)
        TextView nhfyThree;
        @BindView(R.id.nhfy_four)
        TextView nhfyFour;
        @BindView(R.id.nhfy_five)
        TextView nhfyFive;
        @BindView(R.id.nhfy_six)
        TextView nhfySix;
        @BindView(R.id.nhfy_seven)
        TextView nhfySeven;
        TextView[] ArrayYear = new TextView[7];

        public YearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            ArrayYear[0] = nhfyOne;
            ArrayYear[1] = nhfyTwo;
            ArrayYear[2] = nhfyThree;
            ArrayYear[3] = nhfyFour;
            ArrayYear[4] = nhfyFive;
            ArrayYear[5] = nhfySix;
            ArrayYear[6] = nhfySeven;

        }
    }

    //define interface
    public static interface OnItemClickListener {
        /**
         * Receives the clicked row view and the position read from its tag.
         */
        void onItemClick(View view,int position);
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is the list size, while layouts stay fixed by position: a list of two beans
        // shows only the monthly and TYK cards.
        return bankList.size();
    }

}
