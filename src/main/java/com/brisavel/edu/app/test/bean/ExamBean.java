/*
 * One test question, carrying its id, order number, title, content, score, type, two audio
 * addresses and its answer list. It is Serializable so it can be passed whole between screens, and
 * Cloneable so a working copy can be made. The copy is shallow, so the copy and the original share
 * the same answers list. isClickedBean is a public flag that the class itself never sets.
 */
package com.brisavel.edu.app.test.bean;

import com.brisavel.edu.app.main.bean.AnswerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 试题
 */
public class ExamBean implements Serializable, Cloneable {
    private String id;
    /**
     * As an int it defaults to 0 when not set.
     */
    private int number;
    private String title;
    private String content;
    /**
     * Held as a float. Formatting for display is left to callers, for example Common.fromatNumber
     * turns 87.6 into "87.6".
     */
    private float score;
    private String dtype;
    private String audioAddress;
    private String contrastToneaudioAddress;
    /**
     * The setter stores and the getter returns the same list reference, with no copy.
     */
    private List<AnswerBean> answers;
    /** 从列表中点击进入的题目（clone 后置为 true） */
    public boolean isClickedBean;

    /**
     * Object.clone copies fields one by one. Primitives and string references are duplicated, but
     * the answers list object is shared, so changing an answer through the clone also changes the
     * original. The exception cannot occur because the class implements Cloneable, so it is
     * rethrown as AssertionError instead of being declared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getAudioAddress() {
        return audioAddress;
    }

    public void setAudioAddress(String audioAddress) {
        this.audioAddress = audioAddress;
    }

    public String getContrastToneaudioAddress() {
        return contrastToneaudioAddress;
    }

    public void setContrastToneaudioAddress(String contrastToneaudioAddress) {
        this.contrastToneaudioAddress = contrastToneaudioAddress;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }
}
