/*
 * Ranking presenter contract; pullType picks the first or next page.
 */
package com.brisavel.edu.app.main.presenter;

import com.brisavel.edu.app.base.IPresenter;

/***
 * @Description 排行榜
 */
public interface IOrderPresenter extends IPresenter {
    void loadOrders(String pullType);
}
