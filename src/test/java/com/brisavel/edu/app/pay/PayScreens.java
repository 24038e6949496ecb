package com.brisavel.edu.app.pay;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Payment screens (WeChat's SDK reports its app missing here; Alipay's answers unpaid). */
abstract class PayScreens extends AppTest {

    /** Screens left open by a test stay subscribed to the app-wide event bus: start each test with a fresh one. */
    @After
    public void freshEventBus() throws ReflectiveOperationException {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static boolean toastShown(String text) {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest row of a server table. */
    static JSONObject newest(String table) {
        List<JSONObject> rows = StubServer.state().table(table);
        return rows.get(rows.size() - 1);
    }

    /** A finger tap on a list row (the list reacts to touches, not to clicks). */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
