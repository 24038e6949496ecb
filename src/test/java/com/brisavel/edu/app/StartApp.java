/*
 * Finds the app's launch intent through the package manager, opens that activity, then keeps
 * opening whatever activity the current screen started, for up to five hops. open turns each
 * intent into a running activity by loading the class it names. print walks the final screen's
 * view tree and writes one indented line for each visible view that has a resource id or is a
 * TextView.
 */
package com.brisavel.edu.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

/**
 * The start command (README): starts the server stand-in and the launcher activity that the manifest declares, follows
 * the screens it opens by itself, and prints what the last one shows. Not a test: surefire runs it only by name.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = open(intent);
        // The walk stops at five follow-ups even if screens keep starting others, and ends early
        // at the first screen that starts nothing.
        for (int i = 0; i < 5; i++) {
            // Takes the next intent this screen started and has not handed out yet; null means it
            // started none, and the screen already open is the one printed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = open(next);
        }
        System.out.println("== screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("== start " + intent.getComponent().getClassName());
        // Class.forName yields Class<?>, so the cast to an Activity subclass is unchecked; the
        // intent is passed on so its extras reach the started screen.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * An INVISIBLE or GONE view is skipped together with its whole subtree, and each level of
     * children is indented two more spaces.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of zero or below, such as View.NO_ID, keep an empty name. An id with no entry in
            // the resources makes getResourceEntryName throw, and the raw number is shown with '#'
            // instead, e.g. "#12".
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = "#" + v.getId();
        }
        // Even an empty TextView yields the two quote marks, so every visible TextView is printed,
        // with or without an id.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
