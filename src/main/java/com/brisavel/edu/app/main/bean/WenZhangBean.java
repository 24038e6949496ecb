/*
 * Article detail response: a status string, plus an obj holding the article body and a flag saying
 * whether the article must be bought first.
 */
package com.brisavel.edu.app.main.bean;

/**
 * 文章详情（/phone/article/articleDetails.do）
 */
public class WenZhangBean {
    public String status;
    public ObjBean obj;

    public String getStatus() { return status; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        public String content;
        public boolean needBuy;

        public String getContent() { return content; }
        public boolean isNeedBuy() { return needBuy; }
    }
}
