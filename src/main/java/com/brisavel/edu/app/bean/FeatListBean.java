/*
 * Holds one selectable item whose only value is its type text, set at construction.
 */
package com.brisavel.edu.app.bean;

/**
 * 特长（乐器）选择列表项
 */
public class FeatListBean {
    private String type;

    public FeatListBean(String type) { this.type = type; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
