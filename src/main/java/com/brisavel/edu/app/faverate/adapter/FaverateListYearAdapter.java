/*
 * Binds each FaverateBean to a row with optional preferred and skilled instrument sections, each
 * shown only when its name list is non-empty. Both sections are built the same way: names go into
 * rows of up to three equal-width cells 100 dp tall, each cell taken from view_faverate_year. Cell
 * text shrinks to 12 sp when the section has three or more names. A short last row gets no
 * placeholders, so its cells widen to share the full row. Clicking a row passes the row view,
 * tagged with its bean, to onItemViewClickedListener.
 */
package com.brisavel.edu.app.faverate.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.faverate.bean.FaverateBean;
import com.lib.utils.ScreenUtil;

import java.util.List;

/**
 * 我喜欢的列表适配器
 *
 */
public class FaverateListYearAdapter extends BaseAdapter<FaverateBean,FaverateListYearAdapter.ItemHolder> {
    /**
     * Stored as the row's plain tag in createView; fillView receives it to reach the section
     * containers.
     */
    class ItemHolder{
        View rootView;
        LinearLayout xihao_ll;//喜好区域
        LinearLayout xihao_container_ll;//喜好动态内容
        LinearLayout shanchang_ll;//擅长容器
        LinearLayout shangchang_container_ll;

    }
    /**
     * Cells per row, used by getRowCount and by both section builders.
     */
    private int column= 3;
    public FaverateListYearAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Builds a new row on every call without using convertView.
        ItemHolder holder=new ItemHolder();
        View view = mInflater.inflate(R.layout.fragment_faverate_yearitem, null);
        holder.xihao_container_ll=(LinearLayout)view.findViewById(R.id.xihao_container_ll);
        holder.shangchang_container_ll=(LinearLayout)view.findViewById(R.id.shangchang_container_ll);
        holder.xihao_ll=(LinearLayout)view.findViewById(R.id.xihao_ll);
        holder.shanchang_ll=(LinearLayout)view.findViewById(R.id.shanchang_ll);
        holder.rootView=view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void fillView(int position, FaverateBean obj, ItemHolder holder) {
        // A keyed tag, so the bean does not replace the holder stored as the plain tag; click
        // handlers read the bean from the clicked view.
        holder.rootView.setTag(R.layout.fragment_faverate_yearitem,obj);
        holder.rootView.setOnClickListener(onEnterClickListener);
        List<String> datas=obj.getObj().getPreferenceMusicalInstrumentsNames(); //喜好数据
        // Both sections start hidden, so only those with data become visible.
        holder.xihao_ll.setVisibility(View.GONE);
        holder.shanchang_ll.setVisibility(View.GONE);
        if(datas!=null && datas.size()>0){
            holder.xihao_ll.setVisibility(View.VISIBLE);
            // Cleared before rebuilding, so binding again does not stack old rows.
            holder.xihao_container_ll.removeAllViews();
            generateLayout(holder.xihao_container_ll,datas);
        }
        List<String> scDatas=obj.getObj().getMusicalInstrumentsNames(); //擅长数据
        if(scDatas!=null && scDatas.size()>0){
            holder.shanchang_ll.setVisibility(View.VISIBLE);
            holder.shangchang_container_ll.removeAllViews();
            // generateLayoutSC builds the skilled section with the same steps as generateLayout.
            generateLayoutSC(holder.shangchang_container_ll,scDatas);
        }
    }
    /**
     * 生成布局
     * @param container
     * @param datas
     */
    private void generateLayout(LinearLayout container, List<String> datas) {
        // Zero width with weight 1 shares the row width among the cells actually added, and each
        // cell is 100 dp tall; one params object serves every cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,  ScreenUtil.dpToPxInt(mContext, 100));
        params.weight = 1;

        // j advances on every column slot, so at each check it equals row * 3 + column.
        int j=0;
        Long rowCount= getRowCount(datas.size()); //行数
        for (int i = 0; i < rowCount; i++) {//行
            LinearLayout rowContentLayout = new LinearLayout(mContext);
            rowContentLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int p=0;p<column;p++) { //列
                if (j < datas.size()) {
                    // The section's size, not the cell's position, decides the text size.
                    LinearLayout weightLayout= getTextItemValue(i,datas.get(j),datas.size());
                    // Columns 0 and 2 center the content both ways; column 1 centers it only
                    // horizontally.
                    if(p%2==0){
                        weightLayout.setGravity(Gravity.CENTER);
                    }else {
                        weightLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    // Params are set on the cell itself, so addView keeps them.
                    weightLayout.setLayoutParams(params);
                    rowContentLayout.addView(weightLayout);
                }
                j++;
            }
            // Rows are not padded. With four names the second row holds one cell that fills the
            // whole width.
            container.addView(rowContentLayout);
        }
    }

    /**
     * 生成擅长
     * @param container
     * @param datas
     */
    private void generateLayoutSC(LinearLayout container, List<String> datas) {
        // Same params, column-parity gravity and unpadded last row as generateLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,  ScreenUtil.dpToPxInt(mContext, 100));
        params.weight = 1;

        int j=0;
        Long rowCount= getRowCount(datas.size()); //行数
        for (int i = 0; i < rowCount; i++) {//行
            LinearLayout rowContentLayout = new LinearLayout(mContext);
            rowContentLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int p=0;p<column;p++) { //列
                if (j < datas.size()) {
                    LinearLayout weightLayout= getTextItemValueSC(i,datas.get(j),datas.size());
                    if(p%2==0){
                        weightLayout.setGravity(Gravity.CENTER);
                    }else {
                        weightLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    weightLayout.setLayoutParams(params);
                    rowContentLayout.addView(weightLayout);
                }
                j++;
            }
            container.addView(rowContentLayout);
        }
    }

    /**
     * 计算可分的行数
     * @param cols
     * @return
     */
    private Long getRowCount(int cols) {
        // Ceiling of cols / 3, and zero for zero or negative input. Example: 4 names give
        // ceil(1.33) = 2 rows.
        int colsCount = 0;
        if (cols > 0) {
            colsCount = (int) Math.ceil(cols / (column * 1.0));
        }
        return Long.valueOf(colsCount);
    }
    /**
     * 每一项 LinearLayout
     * @param index
     * @param value
     * @return
     */
    private LinearLayout getTextItemValue(int index, String value,int num){
        // Inflated without a parent; the layout must contain rl_year_fav and content_tv.
        View faverate_layout = View.inflate(mContext, R.layout.view_faverate_year, null);
        LinearLayout content_ll =(LinearLayout)faverate_layout.findViewById(R.id.rl_year_fav);
        TextView content_tv =(TextView)faverate_layout.findViewById(R.id.content_tv);
        // Example: with two names the text keeps its layout size; with three or more it is set to
        // 12 sp.
        if(num>=3){
            content_tv.setTextSize(12f);
        }
        content_tv.setText(value);
        // Returns the rl_year_fav layout, not the inflated root; the caller then sets its gravity
        // and params.
        return content_ll;
    }

    /**
     * Same inflation and text-size rule as getTextItemValue, for the skilled section.
     */
    private LinearLayout getTextItemValueSC(int index, String value,int num){
        View faverate_layout = View.inflate(mContext, R.layout.view_faverate_year, null);
        LinearLayout content_ll =(LinearLayout)faverate_layout.findViewById(R.id.rl_year_fav);
        TextView content_tv =(TextView)faverate_layout.findViewById(R.id.content_tv);
        if(num>=3){
            content_tv.setTextSize(12f);
        }
        content_tv.setText(value);
        return content_ll;
    }

    /**
     * 列表项点击
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands over the row root, which carries the bean under
            // R.layout.fragment_faverate_yearitem.
            if(onItemViewClickedListener!=null){
                onItemViewClickedListener.onClicked(v);
            }
        }
    };
}
