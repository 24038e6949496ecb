package com.brisavel.edu.app.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;

import java.time.Duration;

/** Course screens reached as the app reaches them: MainActivity (its tabs and fragments) and the activities they start. */
abstract class CourseScreens extends AppTest {

    /** Opens a fragment over MainActivity the way the home menu does (FrgManager.add). */
    static <T extends Fragment> T open(MainActivity main, T fragment, String tag) {
        new FrgManager(main).add(fragment, tag);
        settle();
        return fragment;
    }

    static String loadedUrl(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }
}
