package com.brisavel.edu.app.onlineeducation;

/**
 * The learning record of one course ("studentId", "curriculumId" extras): the server page.
 */
public class LearningRecordsDetailActivity extends PlayVideoWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://app.example/musicProject/phone/curriculum/learningRecordsDetailsUI.do?studentId="
                + getIntent().getStringExtra("studentId") + "&curriculumId=" + getIntent().getStringExtra("curriculumId");
    }

    @Override
    protected String getPageTitle() {
        return "学习详情";
    }
}
