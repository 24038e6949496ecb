/*
 * Shows one video view at full size in a FrameLayout it creates itself. A view handed over before
 * that layout exists is kept and attached in onCreateView.
 */
package com.brisavel.edu.app.im.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brisavel.edu.app.im.base.TFragment;

/**
 * 直播间上方的大画面：显示当前主讲（老师或共享屏幕的成员）的视频
 */
public class ShareScreenTabFragmentAbs extends TFragment {
    private FrameLayout videoLayout;
    /**
     * Holds at most one view; a second call made before creation replaces the first.
     */
    private View pendingVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoLayout = new FrameLayout(inflater.getContext());
        if (pendingVideo != null) {
            addVideoView(pendingVideo);
        }
        return videoLayout;
    }

    public void addVideoView(View video) {
        if (videoLayout == null) {
            pendingVideo = video;
            return;
        }
        pendingVideo = null;
        // Only one video shows at a time, so any earlier one is removed first.
        videoLayout.removeAllViews();
        // A View can have only one parent, so it is detached from its old one first; otherwise
        // addView would throw IllegalStateException.
        if (video.getParent() != null) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        videoLayout.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
