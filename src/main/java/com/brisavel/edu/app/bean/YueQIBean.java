/*
 * Holds one grid item's text and description, both as settable strings.
 */
package com.brisavel.edu.app.bean;

/**
 * 乐器页网格项
 */
public class YueQIBean {
    private String text;
    private String des;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
}
