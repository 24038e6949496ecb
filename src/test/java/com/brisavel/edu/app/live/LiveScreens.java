package com.brisavel.edu.app.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Helpers of the live-class tests: a user who accepted the privacy terms and logged in, screens, rows, texts. */
abstract class LiveScreens extends AppTest {

    static void signIn(String phone, String password) {
        Robolectric.buildActivity(PrivacyActivity.class).setup().get().findViewById(R.id.btn_yes).performClick();
        login(phone, password);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Lets a screen lay out again (one frame). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static boolean follows(String studentId, String teacherId) {
        return StubServer.state().table("follows").stream()
                .anyMatch(f -> f.getString("studentId").equals(studentId) && f.getString("teacherId").equals(teacherId));
    }
}
