package com.brisavel.edu.app.bean;

/**
 * 测量列表行：a 为 "0" 表示未测量，"1" 表示测量中
 */
public class Bean {
    private String a;

    public String getA() { return a; }
    public void setA(String a) { this.a = a; }
}
