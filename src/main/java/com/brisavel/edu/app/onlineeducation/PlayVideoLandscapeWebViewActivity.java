/*
 * Landscape, full-screen variant of the web page screen with no title bar.
 */
package com.brisavel.edu.app.onlineeducation;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * A server video page ("url" extra) played full screen in landscape.
 */
public class PlayVideoLandscapeWebViewActivity extends PlayVideoWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout is first built in landscape and full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the content view holding the title bar.
        hideTitleBar();
    }
}
