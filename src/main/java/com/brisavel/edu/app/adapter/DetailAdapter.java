/*
 * Lists course chapters in a ListView. Each row comes from a map of string keys to loosely typed
 * values: chapterName, duration, viewingType, viewingAuth, price and isSelector. isSelector
 * switches the row between a highlighted and a plain color scheme. viewingType chooses among a
 * free label, a paid label and a fallback label; for paid chapters viewingAuth decides between a
 * buy button and a bought marker. Buy-button taps go to the constructor's listener along with the
 * row position.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;

import java.util.List;
import java.util.Map;

public class DetailAdapter extends BaseAdapter {

    private final Context        mContext;
    private       List<Map<String, Object>> mList;
    private final LayoutInflater mInflater;
    /**
     * Returns the live list held by the adapter, so edits to it change the rows shown after the
     * next refresh.
     */
    public List<Map<String, Object>> getmList() {
        return mList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must trigger a redraw.
     */
    public void setmList(List<Map<String, Object>> mList) {
        this.mList = mList;
    }

    public DetailAdapter(Context context, List<Map<String, Object>> list, IAdapterLisner adapterLisner) {
        mContext = context;
        this.mList = list;
        this.adapterLisner = adapterLisner;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Receives buy-button taps; only the constructor sets it.
     */
    private IAdapterLisner adapterLisner;

    public interface IAdapterLisner{
        void  AdapterBtnClick(View view,int i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Hondle hondler;
        // Each row is inflated once and its views are cached in a Hondle stored as the tag. Reused
        // rows read the holder back instead of searching the view tree again.
        if (convertView==null){
            hondler=new Hondle();
            // Inflated with a null parent, so the root layout parameters from detail_item are not
            // applied against the ListView.
            convertView= mInflater.inflate(R.layout.detail_item,null);
            hondler.tv_title=convertView.findViewById(R.id.tv_title);
            hondler.tv_price=convertView.findViewById(R.id.tv_price);
            hondler.tv_shichang=convertView.findViewById(R.id.tv_shichang);
            hondler.ll_all=convertView.findViewById(R.id.ll_all);
            hondler.tv_type=convertView.findViewById(R.id.tv_type);
            hondler.tv_time=convertView.findViewById(R.id.tv_time);
            hondler.btn_pay=convertView.findViewById(R.id.btn_pay);
            hondler.tv_yigoumai=convertView.findViewById(R.id.tv_yigoumai);
            convertView.setTag(hondler);
        }else{
            hondler= (Hondle) convertView.getTag();
        }
        Map<String, Object> item = mList.get(position);

        // Each map must hold a Boolean under isSelector. The cast unboxes it, so a missing key or
        // a non-Boolean value throws here.
        boolean isSelector= (boolean) item.get("isSelector");
        if(isSelector){
            hondler.ll_all.setBackgroundColor(Color.parseColor("#f9f9f9"));
            hondler.tv_title.setTextColor(Color.parseColor("#43bc60"));
            hondler.tv_time.setTextColor(Color.parseColor("#43bc60"));
            hondler.tv_shichang.setTextColor(Color.parseColor("#43bc60"));
        }else{
            hondler.ll_all.setBackgroundColor(Color.WHITE);
            hondler.tv_title.setTextColor(Color.parseColor("#484848"));
            hondler.tv_time.setTextColor(Color.parseColor("#5d5d5d"));
            hondler.tv_shichang.setTextColor(Color.parseColor("#5d5d5d"));
        }
        // The listener is set again on every bind, so a recycled button reports the position of
        // the row it now shows.
        hondler.btn_pay.setOnClickListener(view -> adapterLisner.AdapterBtnClick(view,position));
        hondler.tv_title.setText(item.get("chapterName")+"");
        hondler.tv_time.setText(item.get("duration")+"");
        // Appending an empty string turns a missing entry into "null", which matches neither
        // literal and falls into the last branch instead of throwing.
        String viewingType= item.get("viewingType")+"";
        if (viewingType.equals("FREEADMISSION")){
            hondler.tv_type.setText("免费");
            hondler.tv_type.setBackgroundResource(R.mipmap.blue_helf_shape);
            hondler.tv_price.setVisibility(View.GONE);
            hondler.tv_yigoumai.setVisibility(View.GONE);
            hondler.btn_pay.setVisibility(View.GONE);
        }else if (viewingType.equals("PAYPAYMENT")){
            // without a viewingAuth entry the chapter counts as already bought
            boolean viewingAuth= true;
            if (item.get("viewingAuth")!=null){
                viewingAuth = (boolean) item.get("viewingAuth");
            }
            // A bought chapter hides the buy button and shows the bought marker; an unbought one
            // does the reverse.
            if (viewingAuth){
                hondler.btn_pay.setVisibility(View.GONE);
                hondler.tv_yigoumai.setVisibility(View.VISIBLE);
            }else{
                hondler.btn_pay.setVisibility(View.VISIBLE);
                hondler.tv_yigoumai.setVisibility(View.GONE);
            }
            hondler.tv_type.setText("付费");
            hondler.tv_price.setVisibility(View.VISIBLE);
            // The price is joined by string concatenation, so a missing price entry prints as
            // "null".
            hondler.tv_price.setText("小节单价：￥"+item.get("price"));
            hondler.tv_type.setBackgroundResource(R.mipmap.hy_red_helf_shape);
        }else{
            hondler.tv_type.setText("会员");
            hondler.tv_type.setBackgroundResource(R.mipmap.hy_red_helf_shape);
            hondler.tv_price.setVisibility(View.VISIBLE);
            hondler.tv_price.setText("小节单价：￥"+item.get("price"));
            hondler.tv_yigoumai.setVisibility(View.GONE);
            hondler.btn_pay.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Hondle{
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_price;
        public TextView tv_shichang;
        public TextView tv_type;
        public TextView btn_pay;
        public TextView tv_yigoumai;
        public View ll_all;
    }
}
