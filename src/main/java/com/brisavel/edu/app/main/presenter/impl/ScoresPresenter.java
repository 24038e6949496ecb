/*
 * Feeds the score-record screen through ListPresenter with ScoreBean rows and nothing beyond the
 * student id and paging.
 */
package com.brisavel.edu.app.main.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.main.bean.ScoreBean;
import com.brisavel.edu.app.main.presenter.IScoresPresenter;
import com.brisavel.edu.app.main.view.IScoresView;

/***
 * @Description 成绩单：分页加载当前学生的测试记录
 */
public class ScoresPresenter extends ListPresenter<ScoreBean> implements IScoresPresenter {

    public ScoresPresenter(Context context, IScoresView scoresView) {
        super("http://api.example/musicProject/phone/rhythmTestRecord/findTestRecordList.do", ScoreBean.class, scoresView);
    }

    @Override
    public void loadScores(String pullType) {
        // pulldown reloads page 1; any other value asks for the page after the last one loaded.
        load(pullType);
    }
}
