/*
 * Adapter on BaseQuickAdapter for a list of strings using the given layout; convert binds nothing,
 * so every row shows the layout exactly as inflated.
 */
package com.brisavel.edu.app.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MainAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
