/*
 * Runs the national-defence ranking through ListPresenter, adding the list type and the search
 * word as query parameters ahead of the page.
 */
package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.INationalDefencePresenter;
import com.brisavel.edu.app.main.view.INationalDefenceView;

/***
 * @Description 国防教育排行：type 1 打靶、2 模型制作，key 按姓名搜索，限本人所在地区
 */
public class NationalDefencePresenter extends ListPresenter<OrderBean> implements INationalDefencePresenter {

    public NationalDefencePresenter(Context context, INationalDefenceView defenceView) {
        super("http://api.example/musicProject/phone/nationalDefence/findRankingList.do", OrderBean.class, defenceView);
    }

    @Override
    public void loadOrders(String pullType, int type, String key) {
        // A null key is sent as an empty string, and the type is sent as its decimal text.
        load(pullType, "type", type + "", "key", key == null ? "" : key);
    }
}
