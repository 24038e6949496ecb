/*
 * Holds fixed web page addresses: feedback and help pages, plus the two pages PrivacyActivity
 * shows.
 */
package com.brisavel.edu.app.change;

public class GlobalConstant {
    //投诉建议
    public static final String jianyiURL = "http://app.edu-music.example/musicProject/jyWap/feedback.html";
    //帮助中心
    public static final String helpURL = "http://app.edu-music.example/musicProject/jyWap/help.html";
    /**
     * PrivacyActivity loads this page first in its WebView and labels it as the privacy policy.
     */
    public static final String urlYs = "http://app.edu-music.example/musicProject/yszc.html";
    /**
     * PrivacyActivity opens this page under the user-agreement title.
     */
    public static final String urlXy = "http://app.edu-music.example/musicProject/userxy.html";
}
