/*
 * Shows ScoreBean test results, one row per bean, with a background colour, a rank medal, title,
 * time, total score, test-type icons and a pass line. createView inflates scores_item and collects
 * its views into an ItemHolder. fillView first resets each conditional view to hidden and then
 * shows only what the bean calls for, so a recycled row keeps nothing from its previous bean. Row
 * clicks go to the FrgManager listener, with the bean tagged on the root view under
 * R.layout.scores_item. The constructor casts its Context to Activity to work out the title's
 * maximum width from the screen width.
 */
package com.brisavel.edu.app.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.ScoreBean;
import com.lib.utils.ScreenUtil;

public class ScoresAdapter extends BaseAdapter<ScoreBean, ScoresAdapter.ItemHolder> {
    private float titleMaxWidth;
    private FrgManager.OnItemViewClickedListener onItemViewClickedListener;
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemViewClickedListener != null)
                onItemViewClickedListener.onClicked(view);
        }
    };

    public ScoresAdapter(Context context) {
        super(context);
        //获取可以的最大宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Requires an Activity context. The value is screen width in pixels minus
        // ScreenUtil.getPixels(1, 170), computed once and applied to every title in fillView.
        titleMaxWidth = dm.widthPixels - ScreenUtil.getPixels(1, 170);
    }

    @Override
    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener onItemViewClickedListener) {
        this.onItemViewClickedListener = onItemViewClickedListener;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        convertView = mInflater.inflate(R.layout.scores_item, null);

        holder.paizi_iv = (ImageView) convertView.findViewById(R.id.paizi_iv);
        holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
        holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);

        holder.jie_iv = (ImageView) convertView.findViewById(R.id.jie_iv);
        holder.yin_iv = (ImageView) convertView.findViewById(R.id.yin_iv);

        holder.fen_tv = (TextView) convertView.findViewById(R.id.fen_tv);
        holder.testresult_tv = (TextView) convertView.findViewById(R.id.testresult_tv);

        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void fillView(final int position, ScoreBean bean, ItemHolder holder) {
        holder.rootView.setTag(R.layout.scores_item, bean);
        holder.rootView.setOnClickListener(onEnterClickListener);
        // The background colour comes from each bean rather than from the layout, so every row
        // sets its own.
        holder.rootView.setBackgroundColor(bean.getBgcolor());

        // INVISIBLE rather than GONE, so rows without a medal still keep the icon's space and the
        // rest of the row does not shift.
        holder.paizi_iv.setVisibility(View.INVISIBLE);
        // Rankings 1, 2 and 3 map to huang_pai, hui_pai and zi_pai; any other ranking leaves the
        // slot empty.
        if (bean.getRanking() == 1 || bean.getRanking() == 2 || bean.getRanking() == 3) {
            holder.paizi_iv.setVisibility(View.VISIBLE);
            if (bean.getRanking() == 1) {
                holder.paizi_iv.setImageResource(R.mipmap.huang_pai);
            } else if (bean.getRanking() == 2) {
                holder.paizi_iv.setImageResource(R.mipmap.hui_pai);
            } else if (bean.getRanking() == 3) {
                holder.paizi_iv.setImageResource(R.mipmap.zi_pai);
            }
        }
        holder.title_tv.setMaxWidth((int) titleMaxWidth);
        holder.title_tv.setText(bean.getTitle());
        holder.time_tv.setText(bean.getCreateTime());
        holder.fen_tv.setText("" + bean.getTotalScore());
        // Both type icons are hidden first. RHYTHM shows jie_iv, ACCURACY shows yin_iv,
        // COMPREHENSIVE shows both, and any other or null type shows neither.
        holder.jie_iv.setVisibility(View.GONE);
        holder.yin_iv.setVisibility(View.GONE);
        if ("RHYTHM".equals(bean.getTestPaperType())) {
            holder.jie_iv.setVisibility(View.VISIBLE);
        } else if ("ACCURACY".equals(bean.getTestPaperType())) {
            holder.yin_iv.setVisibility(View.VISIBLE);
        } else if ("COMPREHENSIVE".equals(bean.getTestPaperType())) {
            holder.jie_iv.setVisibility(View.VISIBLE);
            holder.yin_iv.setVisibility(View.VISIBLE);
        }

        // The line holds the paper's total score and pass score. A PASS or FAIL result appends its
        // label after three tabs, and any other value appends nothing. For example, total 100,
        // pass 60 and PASS give the base text with the pass label at the end.
        String tip = "总分: " + bean.getTestPaperTotalScore() + " 及格分:" + bean.getPassScore();
        if ("PASS".equals(bean.getDoPassType())) {
            tip += "\t\t\t及格";
        } else if ("FAIL".equals(bean.getDoPassType())) {
            tip += "\t\t\t不及格";
        }
        holder.testresult_tv.setText(tip);
    }


    class ItemHolder {
        View rootView;
        ImageView paizi_iv;
        TextView title_tv;
        TextView time_tv;
        ImageView jie_iv;
        ImageView yin_iv;
        TextView fen_tv;
        TextView testresult_tv;

    }
}
