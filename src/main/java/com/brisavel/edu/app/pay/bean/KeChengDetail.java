/*
 * Describes one course section: its name, its curriculum id and the ChapterBean list shown under
 * it. The list is stored by reference, so changes made through the getter also change this bean.
 */
package com.brisavel.edu.app.pay.bean;

import java.util.List;

public class KeChengDetail {
    private String courseName;
    private String curriculumId;
    private List<ChapterBean> courseChaptersDataList;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public List<ChapterBean> getCourseChaptersDataList() {
        return courseChaptersDataList;
    }

    public void setCourseChaptersDataList(List<ChapterBean> courseChaptersDataList) {
        this.courseChaptersDataList = courseChaptersDataList;
    }
}
