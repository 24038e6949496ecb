/*
 * Feeds an adapter-based list with price packages, one price_item row each. Each row shows the
 * package's money amount behind a yen sign and its JyCurrency value. getView inflates a row only
 * when no view is offered for reuse. It keeps the two TextViews in a tag holder so that reused
 * rows skip the lookups.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.ReturnMoney;

import java.util.ArrayList;
import java.util.List;

public class PriceAdapter extends BaseAdapter {

    private Context context;// 上下文对象
    private List<ReturnMoney.ObjBean.SetMealDataListBean> data = new ArrayList<>();// 要绑定的数据
    private LayoutInflater inflater;// 布局加载器

    public PriceAdapter(Context content, List<ReturnMoney.ObjBean.SetMealDataListBean> data) {
        this.context = content;
        // A null list keeps the empty default, so getCount returns 0 instead of throwing.
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean, so callers that need the package must index
        // into their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is built only when there is no view to reuse; otherwise the holder saved in
        // the tag supplies the TextViews.
        if (view == null) {
            view = inflater.inflate(R.layout.price_item, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_p_name);
            holder.tv_money = (TextView)view.findViewById(R.id.tv_p_money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ReturnMoney.ObjBean.SetMealDataListBean map = data.get(position);
        // tv_name receives the money value with a yen prefix, so a money of 30 shows as "¥30".
        // tv_money receives the JyCurrency value.
        holder.tv_name.setText("¥"+map.getMoney());
        holder.tv_money.setText(""+map.getJyCurrency());

        return view;
    }

    // 列表项视图持有类
    private class ViewHolder {
        private TextView tv_name, tv_money;
    }
}
