/*
 * Steps through the application's current list of exam questions. The position of the next
 * question is kept in shared preferences under "current_answer_index", not only in memory.
 * getFirst, getNext and getItem each store the index that follows the item they return. getNext
 * and hasNext read the index back from preferences, so the position outlives this instance;
 * clearIndex resets it to 0.
 */
package com.brisavel.edu.app.test.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.main.presenter.IExamQuestionPresenter;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.lib.utils.PreferencesUtils;

import java.util.List;

/***
 * @Description 答题
 * @Class ExamQuestionPresenter.java
 */
public class ExamQuestionPresenter implements IExamQuestionPresenter {
    private List<ExamBean> list;
    private int index = 0;
    private Context context;

    public ExamQuestionPresenter(Context context) {
        this.context = context;
        list = BaseApplication.getInstance().getCurrentExamQuestions();
    }

    @Override
    public ExamBean getFirst() {
        if (list.size() > 0) {
            // Serves the first item, so the next position to store is always 1.
            index = 1;
            saveIndex();
            return list.get(0);
        }
        return null;
    }

    @Override
    public ExamBean getNext() {
        // The stored value is the index of the next item, so a stored 2 returns item 2 and stores
        // 3. Callers should check hasNext first, because an index at or past the end makes get
        // throw.
        index = getIndex();
        ExamBean bean = list.get(index);

        index++;
        saveIndex();
        return bean;
    }

    @Override
    public ExamBean getItem(int position) {
        ExamBean bean = list.get(position);
        // Choosing item 4 stores 5, so getNext continues with the question after the chosen one.
        index = position + 1;
        saveIndex();
        return bean;
    }

    @Override
    public ExamBean getLast() {
        if (list.size() > 0) {
            // getLast does not read or change the stored index.
            return list.get(list.size() - 1);
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        index = getIndex();
        return index < list.size();
    }

    @Override
    public boolean hasQuestions() {
        return list.size() > 0;
    }

    @Override
    public void clearIndex() {
        // Only the stored value is reset, not the in-memory field; getNext reads the stored value
        // again and so starts from item 0.
        PreferencesUtils.putInt(context, "current_answer_index", 0);
    }


    private void saveIndex() {
        PreferencesUtils.putInt(context, "current_answer_index", index);
    }

    private int getIndex() {
        return PreferencesUtils.getInt(context, "current_answer_index", 0);
    }
}
