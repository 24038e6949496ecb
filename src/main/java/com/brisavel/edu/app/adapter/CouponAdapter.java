/*
 * Feeds a ListView with coupon rows built from CouponModel entries. Inflated coupon_zf rows are
 * reused through a holder stored in each view's tag. Each row shows the coupon's amount, name and
 * expiry time, plus a status stamp chosen from the coupon state string.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.CouponModel;

import java.util.List;

public class CouponAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    List<CouponModel> list;

    public CouponAdapter(Context context, List<CouponModel> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the boxed position, not the CouponModel, so callers must look the model up in
        // their own list.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position, so ids are not stable across list changes.
        return arg0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView = null;
        // A fresh row is inflated and its child views are looked up once. A recycled row skips the
        // lookups and reads the holder back from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.coupon_zf, viewGroup, false);
            holderView = new HolderView();
            holderView.startTime = (TextView) view.findViewById(R.id.tv_starttime);
            holderView.endTime = (TextView) view.findViewById(R.id.tv_endtime);
            holderView.money = (TextView) view.findViewById(R.id.tv_money);
            holderView.tv_statue = (TextView) view.findViewById(R.id.tv_type);
            holderView.img_type = (ImageView) view.findViewById(R.id.img_status);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        CouponModel couponModel=list.get(i);
        holderView.money.setText(couponModel.getMoney());
        holderView.tv_statue.setText(couponModel.getName());
        holderView.endTime.setText(couponModel.getExpirationTime());
            // The state string picks the stamp: "EXPIRED" shows coupon_ygq, "USED" shows
            // coupon_ysy, and any other value, including null, hides the image. Calling equals on
            // the literal keeps a null state from throwing. Every branch sets visibility, so a
            // recycled row never keeps an old stamp.
            if ("EXPIRED".equals(couponModel.getCouponState())){
                holderView.img_type.setVisibility(View.VISIBLE);
                holderView.img_type.setImageResource(R.mipmap.coupon_ygq);
            }else if ("USED".equals(couponModel.getCouponState())){
                holderView.img_type.setVisibility(View.VISIBLE);
                holderView.img_type.setImageResource(R.mipmap.coupon_ysy);
            }else{
                holderView.img_type.setVisibility(View.GONE);
            }
        return view;
    }

    private class HolderView {
        private TextView startTime;
        private TextView endTime;
        private TextView money;
        private TextView tv_statue;
        private ImageView img_type;
    }
}
