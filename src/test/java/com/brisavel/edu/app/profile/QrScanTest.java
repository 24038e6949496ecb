/*
 * Covers staff write-off of a paid order by a scanned code, the write-off history and its search,
 * and member registration from a scanned code. A scan is simulated by typing text into
 * CaptureActivity's field and pressing done. The scan helper keeps the intent the scanner started
 * in resultIntent, so the result screen's code can be fed back to the scanner, which passes it on
 * to the page that opened it. Staff status comes from organizationEmployeeId on user 1002, set
 * before login.
 */
package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.HiswoActivity;
import com.brisavel.edu.app.activity.ScanResultActivity;
import com.brisavel.edu.app.activity.WriterOffActivity;
import com.brisavel.edu.app.login.FirstActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.zxing.activity.CaptureActivity;
import com.brisavel.stub.server.AccountRoutes;
import com.brisavel.stub.server.StubServer;
import com.lib.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Staff write-off of a paid order by its QR code and the write-off history; member registration by code. */
public class QrScanTest extends ProfileScreens {
    /**
     * The scanned text is a verification URL for orderId 900, matching the order inserted by the
     * first test.
     */
    private static final String CODE = "http://api.example/musicProject/phone/organizationServeVerification/doVerification.do?orderId=900";

    /**
     * Set by scan and used afterwards to hand the result screen's code back to the scanner that
     * started it.
     */
    private Intent resultIntent;

    /** Scans the code on the scanner stand-in; returns the result screen the scanner opened. */
    private ScanResultActivity scan(CaptureActivity capture, String text) {
        ((EditText) capture.findViewById(R.id.capture_text_et)).setText(text);
        click(capture.findViewById(R.id.capture_done_btn));
        // Peeking leaves the intent queued, so follow can still open the same result screen.
        resultIntent = shadowOf(capture).peekNextStartedActivity();
        return follow(capture, ScanResultActivity.class);
    }

    @Test
    public void staffVerifiesAPaidOrderOnce() {
        // Giving user 1002 an employee id makes the account staff, and it must be set before
        // logging in.
        user("1002").put("organizationEmployeeId", "e1");
        // Order 900 starts as PAID, which is the state a write-off accepts. The order carries the
        // first account's phone as the student's.
        StubServer.state().insert("serveOrders", new JSONObject().fluentPut("id", "900").fluentPut("orderNo", "SO20240601000900")
                .fluentPut("orderName", "暑期研学营 标准班").fluentPut("orderAmount", "1999.00").fluentPut("organizationServeId", "g1")
                .fluentPut("studentPhone", "13800000001").fluentPut("orderStateType", "PAID"));
        login("13800000002", "secret66");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WriterOffActivity writeOff = start(WriterOffActivity.class);
        // Staff see the scan entry. The non-staff case in historySearchAndNonStaff sees it GONE.
        assertEquals(View.VISIBLE, writeOff.findViewById(R.id.lay_scan).getVisibility());

        click(writeOff.findViewById(R.id.lay_scan));
        Intent scanIntent = shadowOf(writeOff).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        ScanResultActivity result = scan(capture, CODE);
        // Result code 11886 marks a completed write-off, and the server's order moves to
        // VERIFICATION_DONE.
        assertEquals(11886, shadowOf(result).getResultCode());
        assertEquals("VERIFICATION_DONE", StubServer.state().find("serveOrders", "id", "900").getString("orderStateType"));

        // Feeding 11886 back to the scanner finishes it. Its result intent is then passed to the
        // write-off page, which opens the history.
        shadowOf(capture).receiveResult(resultIntent, 11886, null);
        assertTrue(capture.isFinishing());
        shadowOf(writeOff).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        HiswoActivity history = follow(writeOff, HiswoActivity.class);
        ListView lv = history.findViewById(R.id.rlv_wohis);
        // The history now has two entries, with the new order in row 0.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("SO20240601000900", text(row(lv, 0), R.id.hiswo_no));

        // A fresh scanner built from the same intent scans the order again. The result screen
        // shows the already-verified message and stays open instead of returning.
        CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        ScanResultActivity twice = scan(again, CODE);
        assertEquals("该订单已核销", text(twice, R.id.text));
        assertTrue(!twice.isFinishing());
    }

    @Test
    public void historySearchAndNonStaff() {
        user("1002").put("organizationEmployeeId", "e1");
        login("13800000002", "secret66");
        HiswoActivity history = start(HiswoActivity.class);
        ListView lv = history.findViewById(R.id.rlv_wohis);
        // One seeded record is listed before the search. Searching for an order number that does
        // not exist empties the list.
        assertEquals(1, lv.getAdapter().getCount());
        ((EditText) history.findViewById(R.id.edt_home_search)).setText("不存在的订单");
        click(history.findViewById(R.id.search_rightbtn));
        assertEquals(0, lv.getAdapter().getCount());

        // Logging in again as 13800000001, which has no employee id, hides the scan entry.
        login("13800000001", "pass1234");
        WriterOffActivity writeOff = start(WriterOffActivity.class);
        assertEquals(View.GONE, writeOff.findViewById(R.id.lay_scan).getVisibility());
    }

    @Test
    public void tripPageRegistersAMemberByCode() {
        login("13800000002", "secret66");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FirstActivity trip = start(FirstActivity.class);
        // The stand-in keeps no usable member code; this test hands one out, as the back office would.
        StubServer.state().table("memberCodes").add(new JSONObject().fluentPut("code", "YX2024A001").fluentPut("days", 365));
        // The bad code goes first, so membership can be checked as still absent before the valid
        // code is used.
        for (String code : new String[]{"YX0000BAD", "YX2024A001"}) {
            click(trip.findViewById(R.id.titleLayRight));
            Intent scanIntent = shadowOf(trip).getNextStartedActivity();
            assertEquals("扫码注册会员", scanIntent.getStringExtra("title"));
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
            ((EditText) capture.findViewById(R.id.capture_text_et)).setText(code);
            click(capture.findViewById(R.id.capture_done_btn));
            // The scanner's result intent is passed back to the trip page, which submits the code.
            // Settle waits for that request.
            shadowOf(trip).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
            settle();
            if (code.endsWith("BAD")) {
                assertEquals("无效的会员码", ShadowToast.getTextOfLatestToast());
                assertFalse(AccountRoutes.isVip(StubServer.state(), "1002"));
            }
        }
        assertTrue(AccountRoutes.isVip(StubServer.state(), "1002"));
        // After a successful registration, the page stores "1" under the FirstActivity preference
        // and moves on to MainActivity.
        assertEquals("1", PreferencesUtils.getString(trip, "FirstActivity"));
        follow(trip, MainActivity.class);
    }
}
