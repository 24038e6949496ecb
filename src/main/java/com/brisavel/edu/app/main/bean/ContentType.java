/*
 * Content-type values; VIDEO marks articles opened in the video player.
 */
package com.brisavel.edu.app.main.bean;

/**
 * 文章内容类型
 */
public interface ContentType {
    String VIDEO = "VIDEO";
}
