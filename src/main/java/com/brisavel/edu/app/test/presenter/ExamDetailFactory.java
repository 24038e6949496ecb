/*
 * Chooses the detail fragment for an exam question from its dtype. Judge and singing questions
 * both get AccuracyDetailFragment, and rhythm questions get RhythmDetailFragment. The item is
 * attached to the fragment as the serializable "examBean" argument. One instance is created
 * eagerly and returned by getInstance.
 */
package com.brisavel.edu.app.test.presenter;

import android.os.Bundle;

import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.test.AccuracyDetailFragment;
import com.brisavel.edu.app.test.RhythmDetailFragment;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.test.bean.QuestionType;

public class ExamDetailFactory {
    private ExamDetailFactory() {
    }

    private static ExamDetailFactory factory = new ExamDetailFactory();

    public static ExamDetailFactory getInstance() {
        return factory;
    }

    public BaseFragment getDetailPage(ExamBean item) {
        BaseFragment detail = null;
        String dtype = item.getDtype();
        if (QuestionType.isJudge(dtype))//判断题
            detail = new AccuracyDetailFragment();
        else if (QuestionType.isSinging(dtype))//唱歌题
            detail = new AccuracyDetailFragment();
        else if (QuestionType.isRhythm(dtype))//节奏题
            detail = new RhythmDetailFragment();

        Bundle options = new Bundle();
        options.putSerializable("examBean", item);
        // An unmatched dtype leaves detail null, and null is returned, so callers must check the
        // result.
        if (detail != null)
            detail.setArguments(options);
        return detail;
    }
}
