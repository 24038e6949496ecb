package com.brisavel.edu.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.stub.server.StubServer;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;

/** Shop screens reached as the app reaches them (home cards, lists, product page). */
abstract class ShopScreens extends AppTest {

    /** ButterKnife ignores clicks until its static re-enable runnable runs; one left queued by an earlier test never runs. */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** settle(), then also waits until the okhttputils stand-in (its own client) has no call left, and settles again. */
    static void settleAll() {
        settle();
        try {
            Field f = OkHttpUtils.class.getDeclaredField("client");
            f.setAccessible(true);
            OkHttpClient c = (OkHttpClient) f.get(null);
            if (c != null) await(() -> c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        settleAll();
        return a;
    }

    /** Starts the activity the given one started last, as the system would. */
    public static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + next);
        return start(type, next);
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static int count(Activity a, int listId) {
        View v = a.findViewById(listId);
        return v instanceof RecyclerView r ? r.getAdapter().getItemCount() : ((AdapterView<?>) v).getAdapter().getCount();
    }

    static void clickRow(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The buy sheet (a bottom sheet dialog holding the item and coupon choices). */
    static Dialog sheet() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(com.brisavel.edu.app.R.id.buy_lay) != null) return d;
        throw new AssertionError("buy sheet not shown");
    }

    static List<JSONObject> table(String name) {
        return StubServer.state().table(name);
    }
}
