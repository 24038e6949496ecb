package com.brisavel.edu.app.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.WoDeFragment;
import com.brisavel.stub.server.StubServer;
import com.lib.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Helpers of the live-class tests: a user who accepted the privacy terms and logged in, devices, photos, follows. */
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

    /** Taps the photo view, chooses 拍照 and lets the camera (a device) write the picture the screen then uploads. */
    static void takePhoto(Activity a, int view, String fileName) throws IOException {
        a.findViewById(view).performClick();
        ListView items = find(dialog(), ListView.class, l -> true);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(Utils.getTakePhotoPath(), fileName))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
    }

    /**
     * Taps 直播 on the old Mine tab (my.fragment.WoDeFragment), hosted in MainActivity as the app hosts its tab pages;
     * MainActivity itself now shows MyNewFragment, which has no live entry.
     */
    static MainActivity tapLiveEntry() {
        MainActivity main = startMain();
        WoDeFragment mine = new WoDeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        settle();
        click(mine.requireView().findViewById(R.id.lay_zhibo));
        return main;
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
