package com.brisavel.edu.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;

import org.robolectric.shadows.ShadowWebView;

/** Screens of the home area reached as the app reaches them: MainActivity after the guide and the consent. */
abstract class HomeScreens extends AppTest {

    static int currentTab(MainActivity main) {
        return ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mainViewpager)).getCurrentItem();
    }

    static String webText(Activity a) {
        ShadowWebView w = shadowOf((WebView) a.findViewById(R.id.about_wv));
        if (w.getLastLoadData() != null) return w.getLastLoadData().data;
        return w.getLastLoadDataWithBaseURL() == null ? "" : w.getLastLoadDataWithBaseURL().data;
    }
}
