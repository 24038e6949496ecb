/*
 * Exercises the settings screens reached from the Mine tab and checks each change in two places:
 * the server's user row and the user that MmkvCache holds locally. Small helpers open the settings
 * fragment, fill the one-field input dialog, fill the password dialog, and pick a region row by
 * name. The tests edit the nickname, school and password, replace the avatar from an album pick,
 * walk the region levels down to a district, and bind a new phone number on the second account.
 */
package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.BindPhoneActivity;
import com.brisavel.edu.app.my.Choose_City_Activity;
import com.brisavel.edu.app.my.EditPhotoActivity;
import com.brisavel.edu.app.my.bean.Region_Bean;
import com.brisavel.edu.app.my.fragment.SettingFragment;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Profile fields and password, avatar, region, phone binding. */
public class EditProfileTest extends ProfileScreens {

    /**
     * Tapping the settings icon shows SettingFragment inside MainActivity. The fragment's root
     * view is where the field rows are looked up.
     */
    private static View settings(MainActivity main) {
        click(mine(main).findViewById(R.id.iv_set));
        return fragment(main, SettingFragment.class).getView();
    }

    /**
     * Works on whatever dialog is showing. It fills the first EditText found, since the predicate
     * accepts any, then presses the button found by its confirm label.
     */
    private static void input(String text) {
        View d = dialog();
        find(d, EditText.class, e -> true).setText(text);
        click(withText(d, "确定"));
    }

    /**
     * The password dialog is a fragment found by its PasswordDialog tag. Both new-password fields
     * get the same value, so only the old password decides the outcome.
     */
    private static void password(MainActivity main, String old, String fresh) {
        View d = main.getSupportFragmentManager().findFragmentByTag("PasswordDialog").getView();
        ((EditText) d.findViewById(R.id.oldpassword_et)).setText(old);
        ((EditText) d.findViewById(R.id.newpassword_et)).setText(fresh);
        ((EditText) d.findViewById(R.id.confirmpassword_et)).setText(fresh);
        click(d.findViewById(R.id.ok_btn));
    }

    @Test
    public void editFieldsAndPassword() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        View set = settings(main);
        click(set.findViewById(R.id.modify_nickname_rl));
        input("明明");
        // The nickname is stored both on the server row, under the field nikeName, and in the
        // locally cached user.
        assertEquals("明明", user("1001").getString("nikeName"));
        assertEquals("明明", new MmkvCache().getUser().getNikeName());
        click(set.findViewById(R.id.modify_school_tv));
        // A single space counts as empty, so the school is rejected and the server keeps its
        // seeded value.
        input(" ");
        assertEquals("学校不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("实验小学", user("1001").getString("school"));

        click(set.findViewById(R.id.modify_password_tv));
        // A wrong old password leaves the stored password unchanged. The dialog can still be found
        // by its tag for the second attempt.
        password(main, "wrong99", "newpass1");
        assertEquals("旧密码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("pass1234", user("1001").getString("password"));
        password(main, "pass1234", "newpass1");
        assertEquals("newpass1", user("1001").getString("password"));
    }

    @Test
    public void changeAvatarFromAlbum() throws Exception {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        click(settings(main).findViewById(R.id.modify_photo_tv));
        EditPhotoActivity edit = follow(main, EditPhotoActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.photo_iv));
        ListView items = find(dialog(), ListView.class, l -> true);
        // Row 1 of the chooser dialog starts the album pick, and its started intent is answered
        // below.
        clickRow(items, 1);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // A real 20x20 JPEG is written to a temp file, so the upload has actual image bytes to
        // send.
        File photo = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picker's reply carries the chosen paths as a string list under "result". Settle
        // waits until the upload has been handled.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        settle();
        String head = user("1001").getString("headPortrait");
        // The server stores the avatar under /upload/head/ with the user id first. Passing the
        // path as the message shows the actual value if the check fails.
        assertTrue(head, head.startsWith("/upload/head/1001_"));
        assertEquals(head, new MmkvCache().getUser().getHeadPortrait());
    }

    /**
     * Clicks the first row whose Region_Bean name matches. Throwing when no row matches keeps a
     * missing region from passing silently.
     */
    private static void pick(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((Region_Bean) lv.getAdapter().getItem(i)).getName().equals(name)) {
                clickRow(lv, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void chooseRegion() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        click(settings(main).findViewById(R.id.rl_modify_region));
        Choose_City_Activity city = follow(main, Choose_City_Activity.class);
        ListView lv = city.findViewById(R.id.lv_center_city_region);
        // 北京市 is listed at two successive levels, so it is picked twice before the district. The
        // last pick finishes the screen.
        pick(lv, "北京市");
        pick(lv, "北京市");
        pick(lv, "朝阳区");
        assertTrue(city.isFinishing());
        assertEquals("朝阳区", user("1001").getString("regionName"));
        assertEquals("朝阳区", new MmkvCache().getUser().getRegionName());
    }

    @Test
    public void bindAPhoneNumber() {
        // The second account is used so that 13800000001, already bound to the first account, is
        // refused.
        login("13800000002", "secret66");
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.account_et)).setText("13800000001");
        click(bind.findViewById(R.id.getCode_btn));
        assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.account_et)).setText("13900000077");
        click(bind.findViewById(R.id.getCode_btn));
        ((EditText) bind.findViewById(R.id.code_et)).setText(StubServer.lastSmsCode("13900000077"));
        click(bind.findViewById(R.id.next_btn));
        assertEquals("13900000077", user("1002").getString("phone"));
    }
}
