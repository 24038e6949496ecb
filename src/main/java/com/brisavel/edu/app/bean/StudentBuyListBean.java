package com.brisavel.edu.app.bean;

/**
 * 讲师收益页的一条直播记录（queryHistoryLiveRecordingList.do）
 */
public class StudentBuyListBean extends MyTeacherLiveBean {
}
