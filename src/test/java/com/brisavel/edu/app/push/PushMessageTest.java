package com.brisavel.edu.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.push.activity.PushMsgDetailsActivity;
import com.brisavel.edu.app.push.activity.PushMsgListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushMessageTest extends AppTest {

    @Test
    public void listShowsTheUsersMessagesNewestFirstAndOpensOne() {
        login("13800000001", "pass1234");
        PushMsgListActivity list = Robolectric.buildActivity(PushMsgListActivity.class).setup().get();
        settle();
        ListView rows = list.findViewById(R.id.push_msg_listView);
        assertEquals(2, rows.getAdapter().getCount());
        android.view.View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("测评报告已生成", ((TextView) first.findViewById(R.id.push_msg_title)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PushMsgDetailsActivity.class.getName(), detail.getComponent().getClassName());
        PushMsgDetailsActivity page = Robolectric.buildActivity(PushMsgDetailsActivity.class, detail).setup().get();
        assertEquals("你的素质测评报告已生成，请在“我的”中查看。",
                ((TextView) page.findViewById(R.id.content_textView)).getText().toString());
    }

    @Test
    public void receiverDeclaredInTheManifestGetsTheBroadcast() {
        ShadowLog.clear();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.setClassName(RuntimeEnvironment.getApplication(), MyReceiver.class.getName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        assertTrue(ShadowLog.getLogsForTag("JPush ExitLoginReceiver").stream()
                .anyMatch(l -> l.msg.contains("cn.jpush.android.intent.NOTIFICATION_OPENED")));
    }
}
