package com.brisavel.edu.app.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.stub.server.StubServer;
import com.lib.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.Predicate;

/** Helpers of the live-class tests: a user who accepted the privacy terms and logged in, screens, rows, texts, devices. */
abstract class LiveScreens extends AppTest {

    static void signIn(String phone, String password) {
        Robolectric.buildActivity(PrivacyActivity.class).setup().get().findViewById(R.id.btn_yes).performClick();
        login(phone, password);
    }

    /** Grants camera, microphone and storage; FileProvider keeps its roots in a static cache, built for another test's storage. */
    static void allowDevices() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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

    /** First view under root that matches. */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the photo view, chooses 拍照 and lets the camera (a device) write the picture the screen then uploads. */
    static void takePhoto(Activity a, int view, String fileName) throws IOException {
        a.findViewById(view).performClick();
        ListView items = (ListView) find(latestDialog(), v -> v instanceof ListView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(Utils.getTakePhotoPath(), fileName))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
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
