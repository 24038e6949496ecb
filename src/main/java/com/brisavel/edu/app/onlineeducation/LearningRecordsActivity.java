package com.brisavel.edu.app.onlineeducation;

import com.brisavel.edu.app.change.MmkvCache;

/**
 * My learning records (学习记录 / 学分): the server page of the logged-in student's courses.
 */
public class LearningRecordsActivity extends PlayVideoWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://app.example/musicProject/phone/curriculum/learningRecordsUI.do?studentId=" + new MmkvCache().getUserId();
    }

    @Override
    protected String getPageTitle() {
        return "学习记录";
    }
}
