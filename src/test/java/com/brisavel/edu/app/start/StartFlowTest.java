/*
 * Checks the launch path: the launcher intent must name WelcomeActivity, and the stored flags
 * first and xieyi decide where it leads. With both false, the user goes through the three-page
 * guide and privacy consent, back through WelcomeActivity, to the main screen, and a later launch
 * goes straight to main. With first true and no consent, the privacy screen comes first, and
 * declining it saves nothing.
 */
package com.brisavel.edu.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.GuideActivity;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.login.WelcomeActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Launcher -> guide -> privacy consent -> main screen. */
public class StartFlowTest extends AppTest {

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is read from the manifest, so this fails if another activity becomes
        // the launcher.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return start(WelcomeActivity.class, launcher);
    }

    @Test
    public void firstStartWalksGuideAndConsentToMain() {
        // the app keeps its preferences in a static field, so a first start is set explicitly
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", false);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", false);
        // With first and xieyi both false, the welcome screen leads to the guide.
        GuideActivity g = follow(launch(), GuideActivity.class);
        // three guide pages, each a colour of its own
        BGABanner pages = g.findViewById(R.id.banner);
        // Each page background must be a ColorDrawable, and the three colours must all differ.
        assertEquals(3, pages.getViews().stream().map(v -> ((ColorDrawable) v.getBackground()).getColor()).distinct().count());
        // 开始体验 shows only once the guide is paged to its last page
        assertEquals(View.GONE, g.findViewById(R.id.btn_start).getVisibility());
        // The banner gets a fixed size of 1080 by 900 before it is paged.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 900);
        // Page 3 is one past the last index, and the banner is expected to end on page 2.
        for (int page = 1; page <= 3; page++) pages.getViewPager().setCurrentItem(page, false);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, g.findViewById(R.id.btn_start).getVisibility());
        g.findViewById(R.id.btn_start).performClick();
        PrivacyActivity p = follow(g, PrivacyActivity.class);
        p.findViewById(R.id.btn_yes).performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(p, "xieyi", false));
        follow(follow(p, WelcomeActivity.class), MainActivity.class);
        // a later start with consent given goes straight to the main screen
        follow(launch(), MainActivity.class);
    }

    @Test
    public void decliningConsentLeavesWithoutIt() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", false);
        // With first true and xieyi false, the app goes to consent without the guide.
        PrivacyActivity p = follow(launch(), PrivacyActivity.class);
        p.findViewById(R.id.btn_no).performClick();
        // Declining finishes the privacy screen, starts nothing and leaves xieyi false.
        assertTrue(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getBoolean(p, "xieyi", false));
    }
}
