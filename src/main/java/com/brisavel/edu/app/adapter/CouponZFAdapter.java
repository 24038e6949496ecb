/*
 * Feeds a ListView with the cash coupons of a detail response, reusing coupon_item rows through a
 * holder kept in each view's tag. Each row shows the amount, the name with the amount text
 * removed, the expiry time and a status label. The label depends on whether the coupon can still
 * be claimed. In both branches the status image gets a resource but is set to GONE.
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
import com.brisavel.edu.app.bean.EyxzDetailBean;

import java.util.List;

public class CouponZFAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    List<EyxzDetailBean.ObjBean.CashCouponsBean> list;

    public CouponZFAdapter(Context context, List<EyxzDetailBean.ObjBean.CashCouponsBean> list) {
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
        // Returns the boxed position rather than the coupon bean.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView = null;
        if (view == null) {
            // Inflates against the ListView without attaching, so the row keeps its layout
            // parameters. Child lookups happen only here, and later binds reuse the tagged holder.
            view = inflater.inflate(R.layout.coupon_item, viewGroup, false);
            holderView = new HolderView();
            holderView.startTime = (TextView) view.findViewById(R.id.tv_starttime);
            holderView.endTime = (TextView) view.findViewById(R.id.tv_endtime);
            holderView.money = (TextView) view.findViewById(R.id.tv_money);
            holderView.tv_statue = (TextView) view.findViewById(R.id.tv_type);
            holderView.img_type = (ImageView) view.findViewById(R.id.img_status);
            holderView.tv_Name = (TextView) view.findViewById(R.id.tv_Name1);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        EyxzDetailBean.ObjBean.CashCouponsBean couponModel=list.get(i);
        holderView.money.setText(couponModel.getMoney());
        // Appending an empty string turns the amount into text, and replace then removes every
        // occurrence of it from the name. For example, amount 20 and name "20 yuan coupon" give "
        // yuan coupon".
        String name=couponModel.getName().replace(couponModel.getMoney()+"","");
        holderView.tv_Name.setText(name);
        holderView.endTime.setText(couponModel.getExpirationTime());
        // Coupons that can still be claimed get one fixed label, and the rest get the other. Both
        // branches write the label because recycled rows keep their earlier text.
        if (couponModel.isCanGet()){
            holderView.img_type.setVisibility(View.GONE);
            holderView.img_type.setImageResource(R.mipmap.coupon_ygq);
            holderView.tv_statue.setText("立即领取");
        }else{
            holderView.img_type.setVisibility(View.GONE);
            holderView.img_type.setImageResource(R.mipmap.coupon_ysy);
            holderView.tv_statue.setText("已领取");
        }
        return view;
    }

    private class HolderView {
        private TextView startTime;
        private TextView endTime;
        private TextView money;
        private TextView tv_statue;
        private TextView tv_Name;
        private ImageView img_type;
    }
}
