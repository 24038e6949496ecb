/*
 * Shows subject tabs in a RecyclerView, one layout_type_item cell per entry, sized so that four
 * cells share the screen width. The adapter tracks one selected position: setSelected updates it
 * and rebinds every cell. onBindViewHolder draws the selected cell larger and shows its indicator
 * image. Taps on a cell go to onClick, which reports the view and its tagged position to the
 * listener. Calling setSelected after a tap is left to that listener.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.SubjectModel;
import com.lib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoListAdapter extends RecyclerView.Adapter<ZhiBoListAdapter.ViewHolder> implements View.OnClickListener {
    private List<SubjectModel.ObjBean> bankList = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first tab is highlighted before any setSelected call. A value outside
     * the list highlights no cell.
     */
    private int selected=0;

    public ZhiBoListAdapter(List<SubjectModel.ObjBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Each cell gets a quarter of the screen width left after a 20 dp margin. On a 1080 px
        // screen where 20 dp is 60 px, w = (1080 - 60) / 4 = 255 px.
        int w = (int) ((ScreenUtils.getScreenWidth() - ScreenUtil.dpToPx(context, 20)) / 4f);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
        // One listener per cell view is enough here, because the current position comes from the
        // tag rather than from a captured variable.
        view.setOnClickListener(this);
        return holder;
    }

    public void setSelected(int selected){
        this.selected = selected;
        // A full refresh is used because both the previously and the newly selected cells must be
        // redrawn.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       holder.tvTimer.setText(bankList.get(position).getText());
        // The selected cell uses 18 sp text and a visible indicator. Other cells use 15 sp and
        // INVISIBLE, which keeps the indicator's space so the cells do not shift.
        if (selected == position){
            holder.tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.tvDesc.setVisibility(View.VISIBLE);
        }else {
            holder.tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvDesc.setVisibility(View.INVISIBLE);
        }
        // The tag is set on every bind, so onClick reports the cell's current position after
        // recycling.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.tv_desc)
        ImageView tvDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list as given, so callers must notify the adapter after changing
        // it.
        return bankList.size();
    }

    //暴露接口，实现点击事件
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
