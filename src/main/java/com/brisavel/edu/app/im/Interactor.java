/*
 * Pairs a live-room member account with a NIM surface renderer and a capture type. The renderer is
 * created from the given context when the member is constructed. The capture type can change
 * later. Detaching takes the renderer out of whatever ViewGroup holds it, so the same renderer can
 * be added to another layout.
 */
package com.brisavel.edu.app.im;

import android.content.Context;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

/**
 * 直播间里一个有画面的成员：账号、画面渲染控件和采集方式（0 摄像头，1 屏幕）
 */
public class Interactor {
    private final String account;
    private final AVChatSurfaceViewRenderer renderer;
    private int capturerType;

    public Interactor(String account, Context context, int capturerType) {
        this.account = account;
        this.renderer = new AVChatSurfaceViewRenderer(context);
        this.capturerType = capturerType;
    }

    public String getAccount() {
        return account;
    }

    public AVChatSurfaceViewRenderer getRenderer() {
        return renderer;
    }

    public int getCapturerType() {
        return capturerType;
    }

    public void setCapturerType(int capturerType) {
        this.capturerType = capturerType;
    }

    public void removeFromParent() {
        // getParent is null when the renderer was never added or was already removed, so a second
        // call does nothing.
        ViewGroup parent = (ViewGroup) renderer.getParent();
        if (parent != null) {
            parent.removeView(renderer);
        }
    }

    public void release() {
        removeFromParent();
    }
}
