/*
 * Binds each FaverateBean to a row with two optional sections, preferred and skilled instruments,
 * each shown only when its name list is non-empty. generateLayout lays a section's names out in
 * rows of three equal-width cells. It picks each cell's style by the cell's running position among
 * six layouts and pads a short last row with invisible cells. Clicking a row hands the row view,
 * tagged with its bean, to onItemViewClickedListener.
 */
package com.brisavel.edu.app.faverate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.faverate.bean.FaverateBean;

import java.util.List;

/**
 * 我喜欢的列表适配器
 *
 */
public class FaverateListAdapter extends BaseAdapter<FaverateBean,FaverateListAdapter.ItemHolder> {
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
     * Cells per row; getRowCount and the padding in generateLayout both depend on it.
     */
    private int column= 3;
    public FaverateListAdapter(Context context) {
        super(context);
    }

    /**
     * Cell styles chosen by a name's position within one section; position 6 and beyond falls back
     * to the first style. Example: eight names use styles 1 to 6, then style 1 twice.
     */
    private int[] layoutResids=new int[]{R.layout.view_faverate_text1
            ,R.layout.view_faverate_text2
            ,R.layout.view_faverate_text3
            ,R.layout.view_faverate_text4
            ,R.layout.view_faverate_text5
            ,R.layout.view_faverate_text6
    };

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Builds a new row on every call without using convertView.
        ItemHolder holder=new ItemHolder();
        View view = mInflater.inflate(R.layout.fragment_faverate_item, null);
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
        // A keyed tag, so the bean does not replace the holder stored as the plain tag in
        // createView; click handlers read the bean from the clicked view.
        holder.rootView.setTag(R.layout.fragment_faverate_item,obj);
        holder.rootView.setOnClickListener(onEnterClickListener);
        List<String> datas=obj.getObj().getPreferenceMusicalInstrumentsNames(); //喜好数据
        // Both sections start hidden, so a row shows only the sections that have data.
        holder.xihao_ll.setVisibility(View.GONE);
        holder.shanchang_ll.setVisibility(View.GONE);
        if(datas!=null && datas.size()>0){
            holder.xihao_ll.setVisibility(View.VISIBLE);
            // Cleared before rebuilding, so binding the same row again does not stack old rows.
            holder.xihao_container_ll.removeAllViews();
            generateLayout(holder.xihao_container_ll,datas);
        }
        List<String> scDatas=obj.getObj().getMusicalInstrumentsNames(); //擅长数据
        if(scDatas!=null && scDatas.size()>0){
            holder.shanchang_ll.setVisibility(View.VISIBLE);
            holder.shangchang_container_ll.removeAllViews();
            generateLayout(holder.shangchang_container_ll,scDatas);
        }
    }
    /**
     * 生成布局
     * @param container
     * @param datas
     */
    private void generateLayout(LinearLayout container, List<String> datas) {
        // Zero width plus weight 1 splits each row into equal thirds; the same params object is
        // reused for every cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;


        // j advances on every column slot, even past the last name, so at each check it equals row
        // * 3 + column.
        int j=0;
        int layoutIndex=0; //已添加的项数，用于选择样式
        Long rowCount= getRowCount(datas.size()); //行数
        for (int i = 0; i < rowCount; i++) {//行
            LinearLayout rowContentLayout = new LinearLayout(mContext);
            rowContentLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int p=0;p<column;p++) { //列
                if (j < datas.size()) {
                    rowContentLayout.addView(getTextItemValue(layoutIndex,datas.get(j)), params);
                    layoutIndex++;
                }
                j++;
            }
            // Pads with invisible cells, which still take space, so a last row with one name keeps
            // it at a third of the width. Example: seven names give rows of 3, 3 and 1, and the
            // last row gets two placeholders.
            if(rowContentLayout.getChildCount()<3){ //不够3个，填充空位
                int surNum=column-rowContentLayout.getChildCount();
                for (int k = 0; k < surNum; k++) {//不够3个，填充空位
                    View empView = getTextItemValue(0,"");
                    empView.setVisibility(View.INVISIBLE);
                    rowContentLayout.addView(empView, params);
                }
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
        // Ceiling of cols / 3, and zero for zero or negative input. Example: 7 gives ceil(2.33) =
        // 3 rows.
        int colsCount = 0;
        if (cols > 0) {
            colsCount = (int) Math.ceil(cols / (column * 1.0));
        }
        return Long.valueOf(colsCount);
    }

    /**
     * 获取显示的item，并设置文本
     * @param value 具体文本值
     * @return
     */
    private View getTextItemValue(int index,String value){
        if(index>= layoutResids.length){ //超出样式数量时取第一个
            index=0;
        }
        View faverate_layout = View.inflate(mContext, layoutResids[index], null);
        // Every layout in layoutResids must contain a content_tv view.
        TextView content_tv =(TextView)faverate_layout.findViewById(R.id.content_tv);
        content_tv.setText(value);
        return faverate_layout;
    }

    /**
     * 列表项点击
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view is the row root, which carries the bean under
            // R.layout.fragment_faverate_item.
            if(onItemViewClickedListener!=null){
                onItemViewClickedListener.onClicked(v);
            }
        }
    };
}
