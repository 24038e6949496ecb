package com.brisavel.edu.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Screens of the home area reached as the app reaches them: MainActivity after the guide and the consent. */
abstract class HomeScreens extends AppTest {

    /** Logs in through the app's log-in screen and forgets the screens that started. */
    static String loginAs(String phone, String password) {
        String id = login(phone, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return id;
    }

    static MainActivity startMain() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The fragment of this type added last. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T last = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) last = type.cast(f);
        return last;
    }

    static int currentTab(MainActivity main) {
        return ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mainViewpager)).getCurrentItem();
    }

    static void clickTab(MainActivity main, int index) {
        ((android.view.ViewGroup) main.findViewById(R.id.mainTabBarView)).getChildAt(index).performClick();
        settle();
    }

    static void clickItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Starts the activity the given one started last, as the system would. */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + next);
        }
        A a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    static String webText(Activity a) {
        ShadowWebView w = shadowOf((WebView) a.findViewById(R.id.about_wv));
        if (w.getLastLoadData() != null) return w.getLastLoadData().data;
        return w.getLastLoadDataWithBaseURL() == null ? "" : w.getLastLoadDataWithBaseURL().data;
    }
}
