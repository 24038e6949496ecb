/*
 * Fills a ListView with gift records, one row for each ZengSongBean, showing the goods name, a
 * formatted creation time and a delivery status. getView reuses recycled rows through a Hondler
 * holder kept in the view tag. It maps the status string to one of three labels, and only
 * delivered records show the courier name and number row. The list is held by reference and can be
 * replaced with setmList.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.ZengSongBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class ZengSongAdapter extends BaseAdapter {
    private final Context mContent;
    private List<ZengSongBean> os;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final SimpleDateFormat sdf;

    public List<ZengSongBean> getmList() {
        return os;
    }

    public void setmList(List<ZengSongBean> mList) {
        this.os = mList;
    }

    public ZengSongAdapter(Context mContent, List<ZengSongBean> os) {
        this.mContent = mContent;
        this.os = os;
        inflater = LayoutInflater.from(mContent);
        imageLoader = ImageLoader.getInstance();
        // The pattern gives a fixed 19-character text, from a four-digit year down to two-digit
        // seconds, in the default locale and time zone.
        sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }


    @Override
    public int getCount() {
        return os.size();
    }

    @Override
    public Object getItem(int i) {
        return os.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler hondler;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the holder tag, so later calls skip findViewById.
        if (view == null) {
            hondler = new Hondler();
            view = inflater.inflate(R.layout.zeng_song_item, null);
            hondler.state=view.findViewById(R.id.tv_state);
            hondler.ll_danhao=view.findViewById(R.id.ll_danhao);
            hondler.yi=view.findViewById(R.id.yi);
            hondler.danhao=view.findViewById(R.id.danhao);
            hondler.tv_goods_name=view.findViewById(R.id.tv_goods_name);
            hondler.tv_time=view.findViewById(R.id.tv_time);
            view.setTag(hondler);
        } else {
            hondler = (Hondler) view.getTag();
        }
        ZengSongBean o = os.get(i);
        String status = o.getStatus();
        // status must not be null, because a switch on a null String throws NullPointerException;
        // any value other than the two named cases falls to the default label.
        switch (status){
            case "TO_RECEIVE":
                hondler.state.setText("待领取");
                // Every branch sets the courier row's visibility, so a recycled row that last
                // showed a delivered record does not keep its tracking number visible.
                hondler.ll_danhao.setVisibility(View.GONE);
                break;
            case "ALREADY_DELIVERED":
                hondler.state.setText("已发货");
                hondler.ll_danhao.setVisibility(View.VISIBLE);
                hondler.danhao.setText(o.getCourierNumber());
                hondler.yi.setText(o.getCourierName());
                break;
            default:
                hondler.state.setText("待发货");
                hondler.ll_danhao.setVisibility(View.GONE);
                break;
        }
        hondler.tv_goods_name.setText(o.getGiftName());
        hondler.tv_time.setText(sdf.format(o.getCreateTime()));
        return view;
    }

    private class Hondler {
        public TextView state;
        public LinearLayout ll_danhao;
        public TextView yi;
        public TextView danhao;
        public TextView tv_goods_name;
        public TextView tv_time;
    }
}
