/*
 * Sets each plan row's background image from the bean's date state and vip_number, and hides both
 * text views so only the picture shows. BaseQuickAdapter inflates item_pay_select and calls
 * convert once per row.
 */
package com.brisavel.edu.app.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.PaySelectBean;

public class PaySelectAdapter extends BaseQuickAdapter<PaySelectBean, BaseViewHolder> {


    public PaySelectAdapter() {
        super(R.layout.item_pay_select);

    }

    @Override
    protected void convert(BaseViewHolder helper, PaySelectBean item) {
        String vipDateState = item.getVipDateState();
        int vip_number = item.getVip_number();
        // The "YEARCOMPANY" state picks the one-year or three-year image by vip_number; every
        // other state gets the experience image.
        if (vipDateState.equals("YEARCOMPANY")){
            if (vip_number == 1){
                helper.setBackgroundRes(R.id.img_pay_select_bg, R.mipmap.vip_year_one);
            }else if (vip_number == 3){
                helper.setBackgroundRes(R.id.img_pay_select_bg, R.mipmap.vip_year_three);
            }

        }else {
            helper.setBackgroundRes(R.id.img_pay_select_bg, R.mipmap.vip_experience);
        }

        helper.setVisible(R.id.tv_validate, false)
                .setVisible(R.id.tv_money, false);
    }




}
