/*
 * Holds the app IDs, keys and secrets for the WeChat, Weibo and Umeng services as public static
 * strings. They are not final, so any code may reassign them at runtime.
 */
package com.brisavel.edu.app.util;

public class Constant_Third_ID {
    //微信相关
    public static String weixin_app_id = "YOUR_WEIXIN_APP_ID";
    public static String weixin_app_secret = "YOUR_WEIXIN_APP_SECRET";
    //微博相关
    public static String weibo_app_key =  "YOUR_WEIBO_APP_KEY";
    public static String weibo_app_secret =  "YOUR_WEIBO_APP_SECRET";
    //umeng
    public static String umeng_appKey = "YOUR_UMENG_APP_KEY";
    public static String umeng_appSecret;
}
