/*
 * Checks the Mine tab's profile and score fields, its links to the service, help and about pages,
 * and the app update flow from the version dialog to the install intent. The update test raises
 * the server's versionName so an update is offered. It hands the app's bindService a hand-built
 * UpdateService and waits for the install activity. The download must leave a readable APK zip in
 * the files directory, and the test then restores the default locale.
 */
package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.activity.newActivity.KeFuActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.AboutActivity;
import com.brisavel.edu.app.version.UpdateService;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;
import java.util.zip.ZipFile;

/** The Mine tab, customer service, help / about pages, the app update. */
public class MineTabTest extends ProfileScreens {

    @Test
    public void mineTabShowsProfileAndScores() {
        login("13800000001", "pass1234");
        View mine = mine(startMain());
        assertEquals("王小明", text(mine, R.id.tv_name));
        assertEquals("20", text(mine, R.id.tv_ceping_fen));
        assertEquals("1", text(mine, R.id.tv_ceping_zhang));
        assertEquals("1", text(mine, R.id.tv_zongfen));
        assertEquals("吉他", text(mine, R.id.tv_shanchang));
    }

    @Test
    public void customerServiceHelpAndAbout() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        View mine = mine(main);
        click(mine.findViewById(R.id.re_kefu));
        KeFuActivity kefu = follow(main, KeFuActivity.class);
        assertEquals("周一至周五 9:00-18:00", text(kefu, R.id.tv_work_time));
        // The help entry opens YinSiActivity with a title extra and a URL ending in the help page.
        click(mine.findViewById(R.id.re_help));
        YinSiActivity help = follow(main, YinSiActivity.class);
        assertEquals("帮助", help.getIntent().getStringExtra("title"));
        assertTrue(help.getIntent().getStringExtra("url").endsWith("/jyWap/help.html"));
        click(mine.findViewById(R.id.re_about));
        follow(main, AboutActivity.class);
    }

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma while the download reports its progress
        StubServer.state().object("appVersion").put("versionName", "99.0.0");
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its DownloadBinder registered, so the app's
        // bindService call is connected to this instance.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.new DownloadBinder());
        click(mine(main).findViewById(R.id.re_bbgx));
        click(dialog().findViewById(R.id.bt_dialog_sure));
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), bound.getComponent().getClassName());
        // The test calls onBind itself, using the intent the app bound with.
        service.onBind(bound);
        // The install screen is started only once the download is done, so the test polls for it
        // rather than checking once.
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must open as a zip and contain version.txt, which shows the whole body
        // was written.
        try (ZipFile apk = new ZipFile(new File(app.getFilesDir(), "update_app.apk"))) {
            assertTrue(apk.getEntry("version.txt") != null);
        }
        // Restoring the saved locale keeps the German default from reaching later tests.
        Locale.setDefault(locale);
    }
}
