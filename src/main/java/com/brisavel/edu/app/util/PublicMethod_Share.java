/*
 * Sends shares through the system text share sheet. Each public method picks the title,
 * description and link, reading the last two from SHARE_MSG_DATA where needed. All of them funnel
 * into share, which joins the non-empty, non-repeated parts into one text. share targets a given
 * app when it is installed and otherwise opens the chooser.
 */
package com.brisavel.edu.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：标题、描述和链接通过系统分享发出，描述和链接取自 SHARE_MSG_DATA
 */
public class PublicMethod_Share {

    /**
     * type 0 资讯/轮播/模块，1 测评结果/服务，2 推荐应用（链接为 id，可为空）
     */
    public static void UMengContent(String id, Context context, String title, int type) {
        // Only type 2 uses id, as the link with no description. Every other type ignores id and
        // reads both from preferences.
        if (type == 2) {
            share(context, null, title, null, id);
        } else {
            SharePreference_Simple sp = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
            share(context, null, title, sp.getData(PublicFinal_Constant.shareSubTitle), sp.getData(PublicFinal_Constant.shareContentUrl));
        }
    }

    /**
     * platform：wechat 微信好友，wechatq 朋友圈，sina 微博
     */
    public static void UMengContentGood(Context context, String platform, String title, String imgUrl, int type) {
        SharePreference_Simple sp = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
        // Only "sina" selects Weibo. Every other value, null included, selects WeChat.
        String pkg = "sina".equals(platform) ? "com.sina.weibo" : "com.tencent.mm";
        share(context, pkg, title, sp.getData(PublicFinal_Constant.shareSubTitle), sp.getData(PublicFinal_Constant.shareContentUrl));
    }

    public static void UMengContentUrl(Context context, String title) {
        SharePreference_Simple sp = new SharePreference_Simple(context, PublicFinal_Constant.SHARE_MSG_DATA);
        // Shares title and the stored link only, with no description.
        share(context, null, title, null, sp.getData(PublicFinal_Constant.shareContentUrl));
    }

    private static void share(Context context, String pkg, String title, String text, String url) {
        StringBuilder content = new StringBuilder();
        for (String s : new String[]{title, text, url}) {
            // A part is skipped if empty or already contained in the text. Because this is a
            // substring check, a title "Sale" drops a description "Sale" or "Sal", while
            // description "Sale now" is still added, giving "Sale\nSale now".
            if (!TextUtils.isEmpty(s) && content.indexOf(s) < 0) {
                content.append(content.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content.toString());
        // setPackage returns the intent. If nothing in that app resolves, the package is cleared
        // so the share falls back to the chooser instead of failing.
        if (pkg != null && intent.setPackage(pkg).resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        // The chooser appears only when no target app is set. A resolved package starts directly.
        Intent start = intent.getPackage() != null ? intent : Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            // Starting from a non-Activity context requires a new task.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
    }
}
