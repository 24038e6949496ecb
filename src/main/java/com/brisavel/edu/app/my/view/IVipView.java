/*
 * View for membership status that toggles progress and displays the card text it is given.
 */
package com.brisavel.edu.app.my.view;

import com.brisavel.edu.app.base.IView;

public interface IVipView extends IView {
    void showProgress();

    void hideProgress();

    void showVIPCard(String vipCard);
}
