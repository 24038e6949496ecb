/*
 * Tests the two ways of applying to teach live classes: as a teacher and as an organisation. The
 * user signs in, taps the live entry, picks a kind of application in the dialog, fills the form
 * and sends the SMS code. The stub server must then hold the application under review. The helpers
 * chain in order: choose opens the dialog and answers it, teacherForm fills the teacher screen
 * from there, and chooseSubject and takePhoto hand screen results back by hand. Each test then
 * checks the stored record and what the live entry does on the next login.
 */
package com.brisavel.edu.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.activity.FaverateActivity;
import com.brisavel.edu.app.im.activity.JiGoActivity;
import com.brisavel.edu.app.im.activity.JiGoJianJieActivity;
import com.brisavel.edu.app.im.activity.MyLiveActivity;
import com.brisavel.edu.app.im.activity.TeacherActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.test.dialog.ZhiboDialog;
import com.brisavel.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Applying to teach live classes, as a teacher or as an organisation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveApplyTest extends LiveScreens {

    /**
     * Runs before each test. allowDevices must come first so that takePhoto can write and share
     * the camera picture; signIn then accepts the privacy terms and logs the applicant in.
     */
    @Before
    public void applicant() throws ReflectiveOperationException {
        allowDevices();
        signIn("13800000002", "secret66");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Ticks 我已阅读并同意 入驻协议. */
    private static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(true);
    }

    /** Picks the subject 钢琴 on the subject screen and hands its result back. */
    private static void chooseSubject(Activity a, int button) {
        // The button starts the subject screen for a result. That intent is taken from the shadow
        // and used to start the subject screen directly.
        a.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        FaverateActivity subjects = start(FaverateActivity.class, started.intent);
        ((ViewGroup) subjects.findViewById(R.id.tags_tfl)).getChildAt(0).performClick();
        // Saving sets a result on the subject screen but delivers nothing by itself. receiveResult
        // passes that code and intent back to the form, and without it the form would never see
        // the chosen subject.
        subjects.findViewById(R.id.save_btn).performClick();
        shadowOf(a).receiveResult(started.intent, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
    }

    /** Taps the live entry as a user who hasn't applied and chooses this kind of application in the dialog it offers. */
    private static MainActivity choose(int kind) {
        // Without an earlier application the live entry shows the ZhiboDialog fragment, so its
        // view is where the radio button and continue sit.
        MainActivity main = tapLiveEntry();
        View ask = fragment(main, ZhiboDialog.class).requireView();
        ((RadioButton) ask.findViewById(kind)).setChecked(true);
        click(ask.findViewById(R.id.continue_tv));
        return main;
    }

    /** From the live entry, fills the teacher application (name, age, subject, both sides of the ID card) and asks for the SMS code. */
    private static TeacherActivity teacherForm() throws IOException {
        // The teacher form opens with the signed-in number already in the phone field.
        TeacherActivity a = follow(choose(R.id.rb_teacher), TeacherActivity.class);
        assertEquals("13800000002", text(a, R.id.et_phone));
        type(a, R.id.tv_name, "李红");
        type(a, R.id.tv_age, "30");
        chooseSubject(a, R.id.tv_xueke);
        takePhoto(a, R.id.iv_card_zhengmian, "card.jpg");
        takePhoto(a, R.id.iv_card_fanmian, "card.jpg");
        // This tap sends the SMS code. The tests read it afterwards with StubServer.lastSmsCode.
        click(a.findViewById(R.id.tv_phone));
        return a;
    }

    @Test
    public void applyToBecomeATeacherWaitsForReview() throws IOException {
        TeacherActivity a = teacherForm();
        // The right code but no ticked agreement: the screen only shows the agreement toast, and
        // no record is stored for user 1002.
        type(a, R.id.ed_yzm, StubServer.lastSmsCode("13800000002"));
        click(a.findViewById(R.id.tv_t_tj));
        assertEquals("请勾选入驻协议", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.state().find("liveTeachers", "teacherId", "1002"));

        agree(a);
        // Picks a code sure to differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000. With this wrong code the screen stays open and still stores
        // nothing.
        type(a, R.id.ed_yzm, "000000".equals(StubServer.lastSmsCode("13800000002")) ? "111111" : "000000");
        click(a.findViewById(R.id.tv_t_tj));
        assertFalse(a.isFinishing());
        assertNull(StubServer.state().find("liveTeachers", "teacherId", "1002"));

        // The real code with the agreement ticked: the form closes and the record appears.
        type(a, R.id.ed_yzm, StubServer.lastSmsCode("13800000002"));
        click(a.findViewById(R.id.tv_t_tj));
        assertTrue(a.isFinishing());
        // The stored record holds the review status, an uploaded ID photo path under /upload/, and
        // subject s1 from the first tag chosen.
        JSONObject t = StubServer.state().find("liveTeachers", "teacherId", "1002");
        assertEquals("审核中", t.getString("auditStatus"));
        assertTrue(t.getString("idCardPhotoObverseUrl").startsWith("/upload/"));
        assertEquals("s1", t.getJSONArray("subjects").getJSONObject(0).getString("subjectsId"));
        // After logging in again, the live entry no longer offers the dialog. It shows the review
        // status as a toast.
        login("13800000002", "secret66");
        tapLiveEntry();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());

        // a rejected application may be sent again, and is under review again
        t.put("auditStatus", "申请驳回");
        // With the record marked rejected, the whole teacher form is filled and sent again from
        // the live entry, and the same record goes back under review.
        login("13800000002", "secret66");
        a = teacherForm();
        agree(a);
        type(a, R.id.ed_yzm, StubServer.lastSmsCode("13800000002"));
        click(a.findViewById(R.id.tv_t_tj));
        assertTrue(a.isFinishing());
        assertEquals("审核中", StubServer.state().find("liveTeachers", "teacherId", "1002").getString("auditStatus"));
        login("13800000002", "secret66");
        tapLiveEntry();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyAsAnOrganisationWaitsForReview() throws IOException {
        // The organisation form does not fill the phone field, so both phone numbers are typed.
        JiGoActivity a = follow(choose(R.id.rb_jg), JiGoActivity.class);
        type(a, R.id.tv_name, "琴声艺术中心");
        type(a, R.id.tv_person, "李红");
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.tv_person_lx, "王芳");
        type(a, R.id.et_phone_lx, "13900000002");
        type(a, R.id.ed_intro, "少儿钢琴培训");
        // Sent before a subject and the licence photo are given, so the screen answers with the
        // empty-parameter toast.
        a.findViewById(R.id.tv_t_tj).performClick();
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());

        chooseSubject(a, R.id.tv_xueke);
        takePhoto(a, R.id.iv_card, "jgcard.jpg");
        click(a.findViewById(R.id.tv_phone));
        // The code is typed but the agreement is not ticked, so nothing is stored under owner
        // 1002.
        type(a, R.id.ed_yzm, StubServer.lastSmsCode("13800000002"));
        click(a.findViewById(R.id.tv_t_tj));
        assertEquals("请勾选入驻协议", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.state().find("liveOrganizations", "ownerId", "1002"));
        agree(a);
        // The typed code is still in its field, so ticking the agreement and sending again is
        // enough.
        click(a.findViewById(R.id.tv_t_tj));
        assertTrue(a.isFinishing());
        JSONObject org = StubServer.state().find("liveOrganizations", "ownerId", "1002");
        assertEquals("琴声艺术中心", org.getString("organizationName"));
        assertEquals("审核中", org.getString("auditStatus"));

        // once approved, the owner's live entry leads to the dashboard and the organisation page of the organisation
        org.put("auditStatus", "审核通过");
        // With the organisation approved, the live entry opens the dashboard instead of the
        // dialog. The dashboard shows the organisation name and zero fans, and lay_jg leads to the
        // organisation page with the introduction typed earlier.
        login("13800000002", "secret66");
        MyLiveActivity mine = follow(tapLiveEntry(), MyLiveActivity.class);
        assertEquals("琴声艺术中心", text(mine, R.id.tv_mylive_name));
        assertEquals("0", text(mine, R.id.tv_fan_num));
        click(mine.findViewById(R.id.lay_jg));
        JiGoJianJieActivity page = follow(mine, JiGoJianJieActivity.class);
        assertEquals("琴声艺术中心", text(page, R.id.tv_jg_name));
        assertEquals("少儿钢琴培训", text(page, R.id.tv_jg_jieshao));
    }
}
