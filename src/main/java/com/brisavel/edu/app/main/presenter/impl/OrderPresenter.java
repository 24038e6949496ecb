/*
 * Feeds the ranking screen through ListPresenter with OrderBean rows and no extra parameters;
 * loadOrders passes pullType straight to load.
 */
package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.IOrderPresenter;
import com.brisavel.edu.app.main.view.IOrdersView;

/***
 * @Description 排行榜：按测评总分分页加载排名，首页首行为我的排名
 */
public class OrderPresenter extends ListPresenter<OrderBean> implements IOrderPresenter {

    public OrderPresenter(Context context, IOrdersView ordersView) {
        // Rows are parsed as OrderBean, the same row type the national-defence list uses.
        super("http://api.example/musicProject/phone/rhythmTestRecord/findRankingList.do", OrderBean.class, ordersView);
    }

    @Override
    public void loadOrders(String pullType) {
        load(pullType);
    }
}
