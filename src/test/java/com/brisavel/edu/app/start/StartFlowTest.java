package com.brisavel.edu.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.GuideActivity;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.login.WelcomeActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job S1: launcher -> guide -> privacy consent -> main screen. */
public class StartFlowTest extends AppTest {

    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        settle();
        return welcome;
    }

    @Test
    public void firstStartWalksGuideAndConsentToMain() {
        // the app keeps its preferences in a static field, so a first start is set explicitly
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", false);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", false);
        Intent guide = next(launch(), GuideActivity.class);
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        g.findViewById(R.id.btn_start).performClick();
        Intent privacy = next(g, PrivacyActivity.class);
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        p.findViewById(R.id.btn_yes).performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(p, "xieyi", false));
        Intent welcome = next(p, WelcomeActivity.class);
        Activity w = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        settle();
        next(w, MainActivity.class);
        // a later start with consent given goes straight to the main screen
        next(launch(), MainActivity.class);
    }

    @Test
    public void decliningConsentLeavesWithoutIt() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", false);
        Intent privacy = next(launch(), PrivacyActivity.class);
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        p.findViewById(R.id.btn_no).performClick();
        assertTrue(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getBoolean(p, "xieyi", false));
    }
}
