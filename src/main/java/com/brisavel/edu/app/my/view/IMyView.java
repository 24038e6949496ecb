/*
 * View for the personal page: besides the progress calls, it takes a rank summary, favourite
 * instrument names with a count, and three pass rates.
 */
package com.brisavel.edu.app.my.view;

import com.brisavel.edu.app.base.IView;

public interface IMyView extends IView {
    void showProgress();

    void hideProgress();

    /**
     * 总分、测评次数（0 表示没有成绩）、排名
     */
    void setRankInfo(String totalScore, int testTimes, String ranking);

    /**
     * 擅长的乐器及数量
     */
    void setFaverates(String[] names, String number);

    /**
     * 音准、节奏、综合的通过率
     */
    void setPassPercenter(double yinzhun, double jiezou, double zonghe);
}
