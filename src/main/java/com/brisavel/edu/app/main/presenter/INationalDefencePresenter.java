package com.brisavel.edu.app.main.presenter;

import com.brisavel.edu.app.base.IPresenter;

/***
 * @Description 国防教育排行（type 1 打靶，2 模型制作；key 为搜索词）
 */
public interface INationalDefencePresenter extends IPresenter {
    void loadOrders(String pullType, int type, String key);
}
