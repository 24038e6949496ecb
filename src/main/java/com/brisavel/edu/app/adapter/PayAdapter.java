/*
 * Fills a comparison table with one table row per list element and three columns, taken from
 * PayData's putong, oneYear and overDay values. Row 0 is drawn as a header with tinted column
 * backgrounds and its values shown as plain text. Every other row clears its texts, then maps
 * certain marker values to an icon background, a styled badge or a grey dash, and falls back to
 * the raw value. Each call inflates a fresh row view.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.PayData;

import java.util.List;

public class PayAdapter extends BaseAdapter {
    private final List<PayData> mList;
    private final Context context;

    public PayAdapter(Context context, List<PayData> list) {
        this.context = context;
        mList = list;
    }

    public void setList(List<PayData> list) {

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is ignored and a new row is inflated each time. The body-row
        // branches below therefore start from the layout's defaults and need not undo a header
        // row's colors. The holder stored in the tag is never read back.
        Hondler hondler = new Hondler();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, null);
        hondler.tv_putong = convertView.findViewById(R.id.tv_putong);
        hondler.ll_putong = convertView.findViewById(R.id.ll_putong);
        hondler.ll_one_year = convertView.findViewById(R.id.ll_one_year);
        hondler.ll_chijiu = convertView.findViewById(R.id.ll_chijiu);
        hondler.tv_one_year = convertView.findViewById(R.id.tv_one_year);
        hondler.tv_chijiu = convertView.findViewById(R.id.tv_chijiu);
        convertView.setTag(hondler);
        PayData data = mList.get(position);
        // Position 0 only: header background colors, with the three values shown as plain text.
        if (position == 0) {
            hondler.ll_putong.setBackgroundResource(R.color._ebf1fe);
            hondler.ll_one_year.setBackgroundResource(R.color._ffead9);
            hondler.ll_chijiu.setBackgroundResource(R.color._ebf1fe);
            hondler.tv_putong.setText(data.getPutong());
            hondler.tv_one_year.setText(data.getOneYear());
            hondler.tv_chijiu.setText(data.getOverDay());
        } else {
            // Texts are cleared first, so a cell whose value matches a marker such as duihao shows
            // only its background and no marker text.
            hondler.tv_putong.setText("");
            hondler.tv_one_year.setText("");
            hondler.tv_chijiu.setText("");
            // In the first column only the exact value —— is shown, in grey; any other value
            // leaves the cell empty.
            if ("——".equals(data.getPutong())) {
                hondler.tv_putong.setText("——");
                hondler.tv_putong.setTextColor(context.getColor(R.color._c5c6c5));
            }
            // Padding is reset to zero because only the vip badge adds padding, 10 px on each
            // side.
            hondler.tv_one_year.setPadding(0, 0, 0, 0);
            // Example: a oneYear value of vip becomes the text VIP on the
            // white_5_cheng_line_con_shape background with 10 px padding; an unmatched value is
            // shown as text on white.
            if ("duihao".equals(data.getOneYear())) {
                hondler.tv_one_year.setBackgroundResource(R.mipmap.cz_duigou);
            } else if ("vip".equals(data.getOneYear())) {
                hondler.tv_one_year.setBackgroundResource(R.drawable.white_5_cheng_line_con_shape);
                hondler.tv_one_year.setText("VIP");
                hondler.tv_one_year.setTextColor(context.getColor(R.color._f1ad91));
                hondler.tv_one_year.setPadding(10, 10, 10, 10);
            } else {
                hondler.tv_one_year.setText(data.getOneYear());
                hondler.tv_one_year.setBackgroundResource(R.color.white);
            }
            hondler.tv_chijiu.setPadding(0, 0, 0, 0);
            // This column matches duihaoh, not the duihao used by the middle column, before
            // applying the same cz_duigou background.
            if ("duihaoh".equals(data.getOverDay())) {
                hondler.tv_chijiu.setBackgroundResource(R.mipmap.cz_duigou);
            } else if ("dashi".equals(data.getOverDay())) {
                hondler.tv_chijiu.setBackgroundResource(R.drawable.white_5_cheng_line_con_shape);
                hondler.tv_chijiu.setText("大师课");
                hondler.tv_chijiu.setTextColor(context.getColor(R.color._eec240));
                hondler.tv_chijiu.setPadding(10, 10, 10, 10);
            } else if ("mianguanggao".equals(data.getOverDay())) {
                hondler.tv_chijiu.setText("超级免广告");
                hondler.tv_chijiu.setTextColor(context.getColor(R.color._81848c));
            } else {
                hondler.tv_chijiu.setBackgroundResource(R.color.white);
                hondler.tv_chijiu.setText(data.getOverDay());
            }
            // Body rows give the middle column the ff_6ef color while the outer two columns stay
            // white.
            hondler.ll_putong.setBackgroundResource(R.color.white);
            hondler.ll_one_year.setBackgroundResource(R.color.ff_6ef);
            hondler.ll_chijiu.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    private class Hondler {
        public TextView tv_putong;
        public View ll_putong;
        public View ll_one_year;
        public View ll_chijiu;
        public TextView tv_one_year;
        public TextView tv_chijiu;
    }
}
