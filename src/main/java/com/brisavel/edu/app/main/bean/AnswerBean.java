/*
 * Serializable holder for one exam answer option, pairing an option id with its display text.
 */
package com.brisavel.edu.app.main.bean;

import java.io.Serializable;

/**
 * 试题的选项（ExamBean.answers）
 */
public class AnswerBean implements Serializable {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
