/*
 * Shows a ranking list of OrderBean rows in two layouts: VIEW_TYPE_1 beans use the top-item
 * layout, and all others use the normal item layout, which has a medal image. from_which is fixed
 * at construction and picks the score shown in fen_tv: 1 uses getTotalScore, 2 uses
 * getTargetScoring and 3 uses getScore. For 2 and 3 it also gives medals by list position on top
 * of those given by the bean's num. createView inflates the layout for the row's type and saves
 * the score views' original colour lists, and fillView restores those colours before applying
 * medal colours. Row clicks reach the FrgManager listener, with the bean tagged on the root view.
 */
package com.brisavel.edu.app.main.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.OrderBean;
import com.lib.utils.widget.CircleImageView;

public class OrdersAdapter extends BaseAdapter<OrderBean, OrdersAdapter.ItemHolder> {
    /**
     * getItemViewType returns OrderBean.getViewType unchanged, so beans may only use 0 or 1, the
     * two types getViewTypeCount reports.
     */
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    private FrgManager.OnItemViewClickedListener onItemViewClickedListener;
    private final int viewCount = 2;
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemViewClickedListener != null)
                onItemViewClickedListener.onClicked(view);
        }
    };
    /**
     * Read in fillView to choose the score source and the position-based medal rule; any value
     * other than 1, 2 or 3 sets no score text.
     */
    int from_which;

    public OrdersAdapter(Context context, int from_which) {
        super(context);
        this.from_which = from_which;
    }

    @Override
    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener onItemViewClickedListener) {
        this.onItemViewClickedListener = onItemViewClickedListener;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Type-0 rows, the normal layout, are reported to the list as disabled; only VIEW_TYPE_1
        // rows count as enabled.
        return getItemViewType(position) != VIEW_TYPE_0;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        // The layout follows the view type; jiangpai_iv is looked up only in the normal layout, so
        // it is null in holders of VIEW_TYPE_1 rows.
        if (getItemViewType(position) == VIEW_TYPE_1) {
            convertView = mInflater.inflate(R.layout.orders_top_item, null);
        } else {
            convertView = mInflater.inflate(R.layout.orders_item, null);
            holder.jiangpai_iv = (ImageView) convertView.findViewById(R.id.jiangpai_iv);
        }
        holder.order_num_tv = (TextView) convertView.findViewById(R.id.order_num_tv);
        holder.photo_iv = (CircleImageView) convertView.findViewById(R.id.photo_iv);

        holder.username_tv = (TextView) convertView.findViewById(R.id.username_tv);
        holder.fen_tv = (TextView) convertView.findViewById(R.id.fen_tv);
        holder.fen_tip_tv = (TextView) convertView.findViewById(R.id.fen_tip_tv);
        // The colour lists from the freshly inflated layout are kept so fillView can reset a
        // recycled row that a medal row had coloured.
        holder.fenColors = holder.fen_tv.getTextColors();
        holder.fenTipColors = holder.fen_tip_tv.getTextColors();

        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void fillView(final int position, OrderBean bean, ItemHolder holder) {
        // The bean is tagged under R.layout.jiezou_item; the click receiver must read it back with
        // that same key.
        holder.rootView.setTag(R.layout.jiezou_item, bean);
        holder.rootView.setOnClickListener(onEnterClickListener);
        // Only normal rows get medals from num; top rows keep their layout's own look.
        if (bean.getViewType() != OrdersAdapter.VIEW_TYPE_1) {
            holder.jiangpai_iv.setVisibility(View.GONE);
            holder.order_num_tv.setVisibility(View.VISIBLE);
            holder.fen_tv.setTextColor(holder.fenColors);
            holder.fen_tip_tv.setTextColor(holder.fenTipColors);
            // num is parsed as an int on each check, so a non-numeric value throws
            // NumberFormatException. For example, num "2" hides order_num_tv, shows jiangpai_iv
            // with hui_pai and gives both score views the second colour.
            if (Integer.parseInt(bean.getNum()) == 1 || Integer.parseInt(bean.getNum()) == 2 || Integer.parseInt(bean.getNum()) == 3) {
                holder.order_num_tv.setVisibility(View.GONE);
                holder.jiangpai_iv.setVisibility(View.VISIBLE);
                if (Integer.parseInt(bean.getNum()) == 1) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.huang_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#04aef6"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#04aef6"));
                } else if (Integer.parseInt(bean.getNum()) == 2) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.hui_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#03c6f3"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#03c6f3"));
                } else if (Integer.parseInt(bean.getNum()) == 3) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.zi_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#4bf0f1"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#4bf0f1"));
                }
            }
        }

        // For from_which 1, only the total score is set, and the num-based medals from above stay
        // as they are.
        if (from_which == 1) {
            holder.fen_tv.setText(bean.getTotalScore() + "");
        } else if (from_which == 2) {
            holder.fen_tv.setText(bean.getTargetScoring() + "");
            // The first three positions get medals by position and override the num-based result
            // above. For example, position 0 always gets huang_pai and the first colour, whatever
            // num holds.
            if (position == 0 || position == 1 || position == 2) {
                holder.jiangpai_iv.setVisibility(View.VISIBLE);
                holder.order_num_tv.setVisibility(View.GONE);
                if (position == 0) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.huang_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#04aef6"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#04aef6"));
                } else if (position == 1) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.hui_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#03c6f3"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#03c6f3"));
                } else if (position == 2) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.zi_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#4bf0f1"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#4bf0f1"));
                }
            }
        } else if (from_which == 3) {
            holder.fen_tv.setText(bean.getScore() + "");
            if (position == 0 || position == 1 || position == 2) {
                holder.jiangpai_iv.setVisibility(View.VISIBLE);
                holder.order_num_tv.setVisibility(View.GONE);
                if (position == 0) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.huang_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#04aef6"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#04aef6"));
                } else if (position == 1) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.hui_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#03c6f3"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#03c6f3"));
                } else if (position == 2) {
                    holder.jiangpai_iv.setImageResource(R.mipmap.zi_pai);
                    holder.fen_tv.setTextColor(Color.parseColor("#4bf0f1"));
                    holder.fen_tip_tv.setTextColor(Color.parseColor("#4bf0f1"));
                }
            }
        }

        // The number is always written, even when order_num_tv has been hidden for a medal row.
        holder.order_num_tv.setText(bean.getNum() + "");
        // The head portrait is loaded through the base class's displayPhoto.
        displayPhoto(bean.getHeadPortrait(), holder.photo_iv);
        holder.username_tv.setText(bean.getDisplayName());
    }


    class ItemHolder {
        View rootView;
        CircleImageView photo_iv;
        TextView username_tv;
        TextView fen_tv;
        TextView fen_tip_tv;
        ImageView jiangpai_iv;
        TextView order_num_tv;
        ColorStateList fenColors;
        ColorStateList fenTipColors;

    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 and 1) so the list recycles views
        // only within the same layout.
        return viewCount;
    }
}
