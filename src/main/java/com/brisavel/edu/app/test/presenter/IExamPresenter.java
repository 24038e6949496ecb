package com.brisavel.edu.app.test.presenter;

import com.brisavel.edu.app.base.IPresenter;

/***
 * @Description 考试页面
 * @Class IExamPresenter.java
 */
public interface IExamPresenter extends IPresenter{
    /***
     * 加载下一页数据
     */
    void loadQuestions(String pullType, String rhythmTestId);

    /***
     * 生成考试记录
     */
    void createTestRecords(String rhythmTestId);
}
