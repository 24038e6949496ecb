/*
 * Holds one exam question's result for display: its id, number, scores, text, audio link, a type
 * string, a view type, recorded timing data and, for rhythm questions, the student's and reference
 * audio, image links and answer types. Nearly every member is a plain getter or setter. The one
 * computed accessor, getLongStuTimeJson, parses the stored timing text into numbers and rewrites
 * the field as it does so.
 */
package com.brisavel.edu.app.test.bean;

import com.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamResultBean {
    /**
     * Position value stored as given; nothing in this class derives it.
     */
    private int number;
    //题目id
    private String id;
    //题目小分
    private float score;
    /**
     * Whole-number score kept alongside the float score; the two are set independently and never
     * reconciled here.
     */
    private int subjectScore;
    //题目题目
    private String title;
    //题目内容
    private String content;
    //音频地址
    private String audioAddress;
    //题目数据时间记录json
    private String stuTimeJson = new String();
    /**
     * Int view type, stored and returned unchanged; no value is interpreted here.
     */
    private int viewType;
    //题目类型识别
    private String dtype;
    //节奏测试 学生答题的音频路径
    private String studentAnswerAudioUrl;
    //节奏测试 图片地址
    private String pzFileUrl;
    //节奏测试 参考音频路径
    private String contrastToneaudioAddress;
    //节奏测试 答案类型(节奏测试才有此答案)
    private String answerType;
    //节奏测试 学生答题的答案类型
    private String studentAnswerType;
    //节奏测试 参照音频图片
    private String paragraphFileUrl;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudioAddress() {
        return audioAddress;
    }

    public void setAudioAddress(String audioAddress) {
        this.audioAddress = audioAddress;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getStudentAnswerAudioUrl() {
        return studentAnswerAudioUrl;
    }

    public void setStudentAnswerAudioUrl(String studentAnswerAudioUrl) {
        this.studentAnswerAudioUrl = studentAnswerAudioUrl;
    }

    public String getPzFileUrl() {
        return pzFileUrl;
    }

    public void setPzFileUrl(String pzFileUrl) {
        this.pzFileUrl = pzFileUrl;
    }

    public String getContrastToneaudioAddress() {
        return contrastToneaudioAddress;
    }

    public void setContrastToneaudioAddress(String contrastToneaudioAddress) {
        this.contrastToneaudioAddress = contrastToneaudioAddress;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getStudentAnswerType() {
        return studentAnswerType;
    }

    public void setStudentAnswerType(String studentAnswerType) {
        this.studentAnswerType = studentAnswerType;
    }

    public String getParagraphFileUrl() {
        return paragraphFileUrl;
    }

    public void setParagraphFileUrl(String paragraphFileUrl) {
        this.paragraphFileUrl = paragraphFileUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getStuTimeJson() {
        return stuTimeJson;
    }

    public void setStuTimeJson(String stuTimeJson) {
        this.stuTimeJson = stuTimeJson;
    }


    /**
     * Parses a bracketed, comma-separated list of whole numbers, e.g. "[120,450,900]" becomes
     * [120, 450, 900]. Null gives an empty list, and empty items are skipped, so "[5,,7]" gives
     * [5, 7].
     */
    public List<Long> getLongStuTimeJson() {
        List<Long> longs = new ArrayList<>();
        if(stuTimeJson!=null){
            // Writes the bracket-free text back into the field, so after this call getStuTimeJson
            // returns "120,450,900" rather than the original text; repeated calls still parse the
            // same numbers.
            stuTimeJson = stuTimeJson.replace("[","").replace("]","");
            String [] json = stuTimeJson.split(",");

            for (int i = 0; i < json.length; i++) {
                String s = json[i];
                // Long.parseLong accepts only digits with an optional sign. In "[1, 2]" the item "
                // 2" throws NumberFormatException, which is not caught here.
                if(!StringUtils.isEmpty(s)){
                    long alone = Long.parseLong(s);
                    longs.add(alone);
                }
            }
        }
        return longs;
    }

    /**
     * Int score, separate from the float returned by getScore.
     */
    public int getSubjectScore() {
        return subjectScore;
    }

    public void setSubjectScore(int subjectScore) {
        this.subjectScore = subjectScore;
    }
}
