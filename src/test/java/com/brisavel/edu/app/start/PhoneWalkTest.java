package com.brisavel.edu.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.GuideActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.login.WelcomeActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The first start on a phone of 360 by 740 dp, drawn with native graphics and followed by touch only: guide, consent,
 * the home tab's search, the other tabs, the log-in sheet and the Mine tab. Each control touched must have a size, lie inside its
 * window and take the touch.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends AppTest {

    @Test
    public void firstStartByTouch() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", false);
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "xieyi", false);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GuideActivity guide = follow(start(WelcomeActivity.class, launcher), GuideActivity.class);
        View pages = guide.findViewById(R.id.banner);
        swipeLeft(pages);
        swipeLeft(pages);
        tap(guide.findViewById(R.id.btn_start));
        PrivacyActivity consent = follow(guide, PrivacyActivity.class);
        tap(consent.findViewById(R.id.btn_yes));
        MainActivity main = follow(follow(consent, WelcomeActivity.class), MainActivity.class);

        tap(main.findViewById(R.id.tv_home_seach));
        View search = main.findViewById(R.id.search_title);
        type(main.findViewById(R.id.edt_home_search), "钢琴");
        tap(search.findViewById(R.id.titleLayLeft));
        assertFalse(search.isShown());
        ViewGroup bar = main.findViewById(R.id.mainTabBarView);
        for (int tab = 1; tab < 4; tab++) {
            tap(bar.getChildAt(tab));
            assertTrue(bar.getChildAt(tab).isSelected());
        }
        tap(bar.getChildAt(4));
        View sheet = dialog();
        type(sheet.findViewById(R.id.et_user_name), "13800000001");
        type(sheet.findViewById(R.id.et_user_psw), "pass1234");
        tap(sheet.findViewById(R.id.cb_xiexi));
        tap(sheet.findViewById(R.id.btn_login));
        assertEquals("1001", new MmkvCache().getUserId());

        tap(bar.getChildAt(4));
        assertTrue(bar.getChildAt(4).isSelected());
        tap(main.findViewById(R.id.re_kefu));
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
    }

    private static void type(View field, String text) {
        tap(field);
        ((TextView) field).setText(text);
    }

    /** Lays every window out and draws it, as the screen would, so positions and scrolling are real. */
    private static void frame() {
        settle();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getWidth() == 0) continue;
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 3; i++) {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
                root.draw(new Canvas(screen));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
        }
        settle();
    }

    /** Where the view shows inside its window; fails if it has no size or doesn't lie whole inside the window. */
    private static Rect onScreen(View v) {
        frame();
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        String name = v.getResources().getResourceEntryName(v.getId() > 0 ? v.getId() : android.R.id.content);
        assertTrue(name + " is shown", v.isShown());
        assertTrue(name + " has a size: " + r, v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " lies inside its window: " + r, new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r));
        return r;
    }

    /** Touches the middle of the view in its window; fails unless the touch reaches the view or a view inside it. */
    private static void tap(View v) {
        Rect r = onScreen(v);
        boolean[] reached = new boolean[1];
        listen(v, (view, e) -> {
            reached[0] = true;
            return false;
        });
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(v.getRootView(), MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        listen(v, null);
        assertTrue("the touch reaches " + v.getResources().getResourceEntryName(v.getId() > 0 ? v.getId() : android.R.id.content), reached[0]);
        frame();
    }

    /** Sets the touch listener on the view and on each view inside it. */
    private static void listen(View v, View.OnTouchListener l) {
        v.setOnTouchListener(l);
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) listen(g.getChildAt(i), l);
    }

    /** Drags a finger from the right edge of the view to its left. */
    private static void swipeLeft(View v) {
        Rect r = onScreen(v);
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, r.right - 10, r.centerY());
        for (int x = r.right - 30; x > r.left + 10; x -= 30) touch(v.getRootView(), MotionEvent.ACTION_MOVE, x, r.centerY());
        touch(v.getRootView(), MotionEvent.ACTION_UP, r.left + 10, r.centerY());
        frame();
    }

    private static long downTime;

    private static void touch(View root, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
