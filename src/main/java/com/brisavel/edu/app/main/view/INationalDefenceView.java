/*
 * Fixes the national-defence list view to OrderBean rows for ListPresenter.
 */
package com.brisavel.edu.app.main.view;

import com.brisavel.edu.app.main.bean.OrderBean;

public interface INationalDefenceView extends IListView<OrderBean> {
}
