/*
 * Reuses the parent page screen, putting a default museum address and title into the intent when
 * the caller supplied none.
 */
package com.brisavel.edu.app.my.view;

import android.content.Intent;
import android.os.Bundle;

import com.brisavel.edu.app.activity.YinSiActivity;

/**
 * 世界音乐博物馆及课程详情网页：extras "url"、"title"；没有 url 时打开博物馆首页
 */
public class SjyybwgActivity extends YinSiActivity {
    private static final String MUSEUM_URL = "http://app.example/musicProject/jyWap/sjyybwg.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", MUSEUM_URL);
        }
        if (intent.getStringExtra("title") == null) {
            intent.putExtra("title", "世界音乐博物馆");
        }
        // The defaults are written onto the same Intent before the parent's creation runs, so they
        // are present if the parent reads the extras there.
        super.onCreate(savedInstanceState);
    }
}
