/*
 * Renders each test paper as a list row showing its title, a question-count and score line, icons
 * for its category, and its answer state. createView builds an ItemHolder from the inflated row,
 * and fillView fills that holder from one JieZouBean. All row clicks go through one shared
 * listener to the click listener set on the adapter. The bean travels with the clicked view as a
 * tag keyed by the row layout id.
 */
package com.brisavel.edu.app.comprehensive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

public class ZongHeListAdapter extends BaseAdapter<JieZouBean, ZongHeListAdapter.ItemHolder> {  class ItemHolder {
    View rootView;

    TextView title_tv;
    TextView tip_tv;
    ImageView enter_iv, jie_iv,img_comprehensive ,yin_iv;
    TextView state_tv;
    RelativeLayout rl_bag;

}

    public ZongHeListAdapter(Context context) {
        super(context);
    }

    /**
     * One listener instance serves every row and forwards the clicked view; clicks do nothing
     * until a listener has been set on the adapter.
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemViewClickedListener != null) {
                onItemViewClickedListener.onClicked(view);
            }
        }
    };

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = new ItemHolder();

        convertView = mInflater.inflate(R.layout.zonghe_item, null);

        itemHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
        itemHolder.tip_tv = (TextView) convertView.findViewById(R.id.tip_tv);
        itemHolder.enter_iv = (ImageView) convertView.findViewById(R.id.enter_iv);
        itemHolder.jie_iv = (ImageView) convertView.findViewById(R.id.jie_iv);
        itemHolder.yin_iv = (ImageView) convertView.findViewById(R.id.yin_iv);
        itemHolder.img_comprehensive = (ImageView) convertView.findViewById(R.id.img_comperhensive);
        itemHolder.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
        itemHolder.rl_bag = (RelativeLayout) convertView.findViewById(R.id.rl_bag);

        itemHolder.rootView = convertView;
        // The holder is stored as the view's plain tag, separate from the keyed tag that fillView
        // later sets on the same root view.
        convertView.setTag(itemHolder);

        return convertView;
    }

    @Override
    protected void fillView(int position, JieZouBean item, ItemHolder itemHolder) {

        // The bean is tagged on the row under the layout id, so the shared click listener can hand
        // the clicked paper to whoever reads that key.
        itemHolder.rootView.setTag(R.layout.zonghe_item,item);
        itemHolder.rootView.setOnClickListener(onEnterClickListener);
        itemHolder.title_tv.setText(item.getTitle());
        // For 10 questions, total 100 and pass 60, this shows "共10题，总分: 100，及格分: 60".
        itemHolder.tip_tv.setText("共" + item.getNumberTestQuestions() + "题，总分: " + item.getTotalScore() + "，及格分: " + item.getPassScore());

        // When the year-type flag is stored as true, the three category icons and the row
        // background switch to their alternate resources.
        if (SharedPreferencesUtil.getBoolean(mContext,"yeartype",false)) {
            itemHolder.jie_iv.setImageResource(R.mipmap.jie_blue);
            itemHolder.yin_iv.setImageResource(R.mipmap.yin_zi);
            itemHolder.img_comprehensive.setImageResource(R.mipmap.comprehensive_fire);
            itemHolder.rl_bag.setBackgroundResource(R.drawable.shape_10radius_yellow_bg);
        }

        // All three icons are hidden first, and then only those for the category are shown, so an
        // unrecognized category shows none. "COMPREHENSIVE" shows all three.
        itemHolder.jie_iv.setVisibility(View.GONE);
        itemHolder.yin_iv.setVisibility(View.GONE);
        itemHolder.img_comprehensive.setVisibility(View.GONE);
        String type = item.getTestQuestionScategory();
        if ("RHYTHM".equals(type)) {
            itemHolder.jie_iv.setVisibility(View.VISIBLE);
        } else if ("ACCURACY".equals(type)) {
            itemHolder.yin_iv.setVisibility(View.VISIBLE);
        }else if("COMPREHENSIVE".equals(type)){
            itemHolder.jie_iv.setVisibility(View.VISIBLE);
            itemHolder.yin_iv.setVisibility(View.VISIBLE);
            itemHolder.img_comprehensive.setVisibility(View.VISIBLE);
        }


        // Only the two known states are mapped to display text; any other value, including null,
        // is passed to setText unchanged.
        String answer = item.getStateAnswer();
        if ("IN_THE_ANSWER".equals(answer)) {
            answer = "测试中";
        } else if ("COMPLETED".equals(answer)) {
            answer = "已测试";
        }
        itemHolder.state_tv.setText(answer);




    }


}
