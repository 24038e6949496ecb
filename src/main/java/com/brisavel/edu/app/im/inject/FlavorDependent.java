/*
 * Supplies build-flavor IM settings from one shared instance: a fixed flavor name, an attachment
 * parser that returns null for every input, and an empty application-create hook.
 */
package com.brisavel.edu.app.im.inject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 与打包渠道相关的云信配置：本应用没有自定义消息附件，也没有额外的初始化
 */
public class FlavorDependent {
    private static final FlavorDependent instance = new FlavorDependent();

    public static FlavorDependent getInstance() {
        return instance;
    }

    public String getFlavorName() {
        return "jinyin";
    }

    public MsgAttachmentParser getMsgAttachmentParser() {
        // A null result for every attachment means no message is decoded into a custom attachment
        // type.
        return attach -> null;
    }

    public void onApplicationCreate() {
    }
}
