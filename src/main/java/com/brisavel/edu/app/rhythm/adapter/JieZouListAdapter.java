/*
 * Renders each JieZouBean as a row with its title, its question count and scores, and its answer
 * state. Row clicks go to the click listener inherited from BaseAdapter. createView inflates a row
 * and keeps its child views in an ItemHolder. fillView binds the bean and stores it on the row
 * under the layout id, so a click handler can read it back. When the "yeartype" preference is
 * true, the title gets a trailing icon and the row a yellow rounded background.
 */
package com.brisavel.edu.app.rhythm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.ScreenUtil;

public class JieZouListAdapter extends BaseAdapter<JieZouBean, JieZouListAdapter.ItemHolder> {
    public JieZouListAdapter(Context pContext) {
        super(pContext);
    }

    /**
     * One listener is shared by all rows and passes the clicked row view on. The receiver reads
     * the bean from that view's tag, and clicks are ignored while no listener is set.
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemViewClickedListener!=null){
                onItemViewClickedListener.onClicked(v);
            }

        }
    };

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        // The incoming convertView is replaced with a freshly inflated row, with no parent
        // attached.
        convertView = mInflater.inflate(R.layout.jiezou_item, null);
        holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
        holder.tip_tv = (TextView) convertView.findViewById(R.id.tip_tv);
        holder.enter_iv = (ImageView) convertView.findViewById(R.id.enter_iv);
        holder.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
        holder.rl_bag=(RelativeLayout) convertView.findViewById(R.id.rl_bag);
        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }
    @Override
    protected void fillView(final int position, JieZouBean bean, ItemHolder holder) {
        // Anyone reading this bean back must use R.layout.jiezou_item as the tag key.
        holder.rootView.setTag(R.layout.jiezou_item,bean);
        if(SharedPreferencesUtil.getBoolean(mContext, "yeartype",false)){//有年课
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.yin_zi);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The 3dp gap between title and icon is converted to pixels for the current screen
            // density.
            holder.title_tv.setCompoundDrawablePadding((int)ScreenUtil.dpToPx(mContext, 3));
            holder.title_tv.setCompoundDrawables(null,null,drawable,null);
            holder.rl_bag.setBackgroundResource(R.drawable.shape_10radius_yellow_bg);
        }

        holder.rootView.setOnClickListener(onEnterClickListener);
        holder.title_tv.setText(bean.getTitle());
        // A bean with 10 questions, total 100 and pass mark 60 shows "共10题，总分: 100，及格分: 60".
        holder.tip_tv.setText("共" + bean.getNumberTestQuestions() + "题，总分: " + bean.getTotalScore() + "，及格分: " + bean.getPassScore());
        String stateAnswer=bean.getStateAnswer();
        // Only the two known state codes are translated; any other value is shown unchanged.
        if("IN_THE_ANSWER".equals(stateAnswer)){
            stateAnswer="测试中";
        }else if("COMPLETED".equals(stateAnswer)){
            stateAnswer="已测试";
        }
        holder.state_tv.setText(stateAnswer);
    }

    /**
     * Holds a row's child views so fillView can bind data without looking them up again.
     */
    class ItemHolder {
        View rootView;
        TextView title_tv;
        TextView tip_tv;
        TextView state_tv;
        ImageView enter_iv;
        RelativeLayout rl_bag;
    }
}
