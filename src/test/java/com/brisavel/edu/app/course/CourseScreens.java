package com.brisavel.edu.app.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;

import java.time.Duration;

/** Course screens reached as the app reaches them: MainActivity (its tabs and fragments) and the activities they start. */
abstract class CourseScreens extends AppTest {

    /** Taps the home menu entry with this title and returns the fragment it opened over MainActivity. */
    static <T extends Fragment> T menu(MainActivity main, String title, Class<T> type) {
        RecyclerView grid = main.findViewById(R.id.home_recycle_grid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (withText(row(grid, i), title) != null) {
                clickItem(grid, i);
                return fragment(main, type);
            }
        }
        throw new AssertionError("no home menu entry " + title);
    }

    static String loadedUrl(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }
}
