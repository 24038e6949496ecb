/*
 * Binds a list of YueQIBean items into RecyclerView rows that each show a title and a description,
 * and passes row clicks to one optional listener. onCreateViewHolder inflates the layout id given
 * to the constructor and makes the adapter itself the click handler of every row. onBindViewHolder
 * fills the two text views and stores the position in the row's tag, and onClick reads that tag
 * back as the clicked position. The list is kept by reference, so setmList or outside edits show
 * only after a notify call.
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
import com.brisavel.edu.app.bean.YueQIBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class YueQiAdapter extends RecyclerView.Adapter<YueQiAdapter.MyViewHoler> implements View.OnClickListener {
    private List<YueQIBean> list;
    public List<YueQIBean> getmList() {
        return list;
    }
    public void setmList(List<YueQIBean> mList) {
        this.list = mList;
    }
    private Context mContext;
    private int ResourceID;
    private ImageLoader imageLoader;
    public YueQiAdapter(Context content, int ResourceID, List<YueQIBean> mList) {
        this.mContext = content;
        this.list = mList;
        this.ResourceID = ResourceID;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoler holer, int i) {
        YueQIBean myCustomerBean = list.get(i);
        holer.tv_title.setText(myCustomerBean.getText());
        holer.tv_des.setText(myCustomerBean.getDes());
        // The tag holds the position at bind time, and onClick casts it back to int, so a row must
        // be bound before a click on it can be reported.
        holer.itemView.setTag(i);
    }

    @NonNull
    @Override
    public MyViewHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //实例化view
        View view = LayoutInflater.from(mContext).inflate(this.ResourceID, null);
        // The adapter is the single listener for every row, so the only thing that tells rows
        // apart is the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        MyViewHoler holer = new MyViewHoler(view);
        return holer;
    }

    @Override
    public int getItemCount() {
        //返回数据条目数量
        return list.size();
    }



    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.OnItemClick(view, (int) view.getTag());
        }
    }

    //自定义接口，用于回调点击事件
    public  interface OnRecycleViewItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnRecycleViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecycleViewItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    class MyViewHoler extends RecyclerView.ViewHolder {
        public MyViewHoler(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_des=view.findViewById(R.id.tv_des);
        }

        TextView tv_title;
        TextView tv_des;
    }
}
