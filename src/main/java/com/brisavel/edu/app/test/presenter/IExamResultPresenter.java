package com.brisavel.edu.app.test.presenter;

import com.brisavel.edu.app.base.IPresenter;

/***
 * @Description 我的考级(成绩)
 * @Class IExamResultPresenter.java
 */
public interface IExamResultPresenter extends IPresenter {

    /***
     * 加载下一页数据
     */
    void loadResults(String pullType, String rhythmTestRecordId);

}
