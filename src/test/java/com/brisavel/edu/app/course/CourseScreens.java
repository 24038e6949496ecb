package com.brisavel.edu.app.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Course screens reached as the app reaches them: MainActivity (its tabs and fragments) and the activities they start. */
abstract class CourseScreens extends AppTest {

    static MainActivity startMain() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Opens a fragment over MainActivity the way the home menu does (FrgManager.add). */
    static <T extends Fragment> T open(MainActivity main, T fragment, String tag) {
        new FrgManager(main).add(fragment, tag);
        settle();
        return fragment;
    }

    /** Starts the activity the given one started last, as the system would. */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + next);
        A a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    static String loadedUrl(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    static void clickItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }
}
