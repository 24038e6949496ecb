package com.brisavel.edu.app.exam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.stub.server.StubServer;
import com.lib.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The exam screens reached as the app reaches them: MainActivity, tab 2 (测评), its three entries. */
abstract class ExamScreens extends AppTest {

    /** Logs in, grants the phone-state permission the exam pages ask for, and marks the first-use guides as seen. */
    static String loginAs(String phone, String password) {
        String id = login(phone, password);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        for (String g : new String[]{"guide_yinzhun_one", "guide_jiezou_one", "guide_zonghe_one", "guide_jiezou_two", "guide_phythm", "guide_accuracy"})
            PreferencesUtils.putBoolean(app, g, true);
        return id;
    }

    /** MainActivity on tab 2, the assessment area. */
    static MainActivity assessmentTab() {
        MainActivity main = startMain();
        clickTab(main, 2);
        idle();
        return main;
    }

    /** Settles requests and lets frames and posted work run. */
    static void idle() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    /** A tap, then idle(). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    static <V extends View> V view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return text(f.requireView(), id);
    }

    /** The row view of the fragment's list. */
    static View row(Fragment f, int position) {
        return row((ListView) view(f, R.id.listView), position);
    }

    static int rows(Fragment f) {
        return ((ListView) view(f, R.id.listView)).getAdapter().getCount();
    }

    /** Lets the media player know the question clips (the player device plays them for half a second). */
    static void clips(String... names) {
        for (String n : names)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.brisavel.example/musicProject/audio/" + n + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static JSONObject row(String table, String field, Object value) {
        return StubServer.state().find(table, field, value);
    }

    /** The newest test record of the student on the paper. */
    static JSONObject record(String studentId, String paperId) {
        JSONObject last = null;
        for (JSONObject r : StubServer.state().table("testRecords"))
            if (r.getString("studentId").equals(studentId) && r.getString("testPaperId").equals(paperId)) last = r;
        return last;
    }

    static JSONObject detail(JSONObject record, String questionId) {
        for (JSONObject d : StubServer.state().table("testRecordDetails"))
            if (d.getString("recordId").equals(record.getString("id")) && d.getString("questionId").equals(questionId)) return d;
        return null;
    }
}
