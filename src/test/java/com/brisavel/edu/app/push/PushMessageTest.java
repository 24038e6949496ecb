/*
 * Checks push messages two ways. The list screen shows the logged-in user's messages and opens one
 * on click. A JPush NOTIFICATION_OPENED broadcast aimed at MyReceiver reaches it, which is proven
 * by the log line it writes under the tag checked below.
 */
package com.brisavel.edu.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.push.activity.PushMsgDetailsActivity;
import com.brisavel.edu.app.push.activity.PushMsgListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushMessageTest extends AppTest {

    @Test
    public void listShowsTheUsersMessagesNewestFirstAndOpensOne() {
        login("13800000001", "pass1234");
        PushMsgListActivity list = start(PushMsgListActivity.class);
        ListView rows = list.findViewById(R.id.push_msg_listView);
        // Two messages are listed with the newest in row 0, and clicking that row opens its
        // details page.
        assertEquals(2, rows.getAdapter().getCount());
        View first = row(rows, 0);
        assertEquals("测评报告已生成", text(first, R.id.push_msg_title));
        first.performClick();
        PushMsgDetailsActivity page = follow(list, PushMsgDetailsActivity.class);
        assertEquals("你的素质测评报告已生成，请在“我的”中查看。",
                text(page, R.id.content_textView));
    }

    @Test
    public void receiverDeclaredInTheManifestGetsTheBroadcast() {
        // Clearing earlier logs ensures the match below can only come from this broadcast.
        ShadowLog.clear();
        // Setting both the package and the class makes the broadcast explicit, so it is delivered
        // to the receiver declared in the manifest. Settle lets it run before the logs are read.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.setClassName(RuntimeEnvironment.getApplication(), MyReceiver.class.getName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        assertTrue(ShadowLog.getLogsForTag("JPush ExitLoginReceiver").stream()
                .anyMatch(l -> l.msg.contains("cn.jpush.android.intent.NOTIFICATION_OPENED")));
    }
}
