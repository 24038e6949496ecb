/*
 * Binds JieZouBean test entries into list rows through the project BaseAdapter's createView and
 * fillView hooks. Each row shows a title, a question-count and score line, and an answer state. A
 * shared preference decides whether the title gets an icon and the row a yellow background. Row
 * clicks go to the base class's onItemViewClickedListener, with the row's bean attached to the
 * clicked view.
 */
package com.brisavel.edu.app.accuracy.adapter;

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

public class YinZhunListAdapter extends BaseAdapter<JieZouBean,YinZhunListAdapter.ItemHolder> {


    public YinZhunListAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates a new yinzhun_item on each call and stores its holder in the tag.
     */
    @Override
    protected View createView(int position, View view, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        view = mInflater.inflate(R.layout.yinzhun_item, null);
        holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
        holder.rl_bag = (RelativeLayout) view.findViewById(R.id.rl_bag);
        holder.tip_tv = (TextView) view.findViewById(R.id.tip_tv);
        holder.enter_iv = (ImageView) view.findViewById(R.id.enter_iv);
        holder.state_tv = (TextView) view.findViewById(R.id.state_tv);
        holder.rootView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void fillView(int position, JieZouBean data, ItemHolder holder) {
        // The bean is tagged under the layout id as key, so whoever handles the click can call
        // getTag(R.layout.yinzhun_item) on the view to learn which entry was pressed.
        holder.rootView.setTag(R.layout.yinzhun_item, data);
        holder.rootView.setOnClickListener(onEnterClickListener);

        holder.title_tv.setText(data.getTitle());

        // Only when "yeartype" is true does the title get the yin_zi icon on its right with 3dp
        // padding, along with the yellow rounded background.
        boolean isyin = SharedPreferencesUtil.getBoolean(mContext, "yeartype", false);
        if (isyin) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yin_zi);
            // setCompoundDrawables draws with the drawable's own bounds, so without these bounds
            // the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.title_tv.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(mContext, 3));
            holder.title_tv.setCompoundDrawables(null, null, drawable, null);
            holder.rl_bag.setBackgroundResource(R.drawable.shape_10radius_yellow_bg);
        }
        // Example: 20 questions, 100 total and 60 to pass give "共20题，总分: 100，及格分: 60".
        holder.tip_tv.setText("共" + data.getNumberTestQuestions() + "题，总分: " + data.getTotalScore() + "，及格分: " + data.getPassScore());

        String stateAnswer = data.getStateAnswer();
        // IN_THE_ANSWER becomes 测试中 and COMPLETED becomes 已测试. Any other value is shown unchanged.
        if ("IN_THE_ANSWER".equals(stateAnswer)) {
            stateAnswer = "测试中";
        } else if ("COMPLETED".equals(stateAnswer)) {
            stateAnswer = "已测试";
        }
        holder.state_tv.setText(stateAnswer);
    }

    class ItemHolder {
        View rootView;
        TextView title_tv;
        TextView tip_tv;
        TextView state_tv;
        ImageView enter_iv;
        RelativeLayout rl_bag;
    }

    View.OnClickListener onEnterClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener registered on the base adapter, row clicks are ignored.
            if(onItemViewClickedListener!=null){
                onItemViewClickedListener.onClicked(v);
            }
        }
    };
}
