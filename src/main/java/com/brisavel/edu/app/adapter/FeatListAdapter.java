/*
 * Binds FeatListBean items through BaseQuickAdapter, which inflates the caller-given layout for
 * each row and calls convert. convert writes only each item's type into tv_type.
 */
package com.brisavel.edu.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.FeatListBean;

import java.util.List;

public class FeatListAdapter extends BaseQuickAdapter<FeatListBean, BaseViewHolder> {

    public FeatListAdapter(int layoutResId, @Nullable List<FeatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatListBean item) {
       helper.setText(R.id.tv_type,item.getType());
    }
}
