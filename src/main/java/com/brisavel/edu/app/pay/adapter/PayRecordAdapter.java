/*
 * Shows each payment record as a list row: BaseQuickAdapter inflates item_pay_record for every row
 * and calls convert to fill the row from its bean.
 */
package com.brisavel.edu.app.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.PayRecordBean;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {


    public PayRecordAdapter() {
        super(R.layout.item_pay_record);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordBean item) {
        // The amount is shown as a charge, so an order money of 30 is displayed as "-30元".
        helper.setText(R.id.tv_validate, item.getVipMemberName())
                .setText(R.id.tv_money, "-"+item.getOrderMoney() + "元")
                .setText(R.id.tv_time, item.getCreateTime());
    }




}
