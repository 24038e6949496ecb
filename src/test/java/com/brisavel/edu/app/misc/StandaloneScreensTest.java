/*
 * Opens screens that need no log-in and checks each one alone. The measure list toggles only the
 * tapped row's button, the instrument list holds 14 entries and closes on back, and the two web
 * screens load their pages. The income and notice screens hide their search area and close on
 * back, and three more screens just open without finishing. Screens start either through AppTest's
 * start or directly with Robolectric.buildActivity(...).setup().
 */
package com.brisavel.edu.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.ListviewAvitivity;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.LuBoActivity;
import com.brisavel.edu.app.activity.PlayVedioActivity;
import com.brisavel.edu.app.activity.SelectFeatListActivity;
import com.brisavel.edu.app.activity.WebViewActivity;
import com.brisavel.edu.app.im.activity.InComeActivity;
import com.brisavel.edu.app.im.activity.LiveTZActivity;
import com.brisavel.edu.app.pay.fragment.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StandaloneScreensTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so this
     * helper only suits rows on screen, such as 0 and 1 here.
     */
    private static String button(RecyclerView rv, int row) {
        return text(rv.findViewHolderForAdapterPosition(row).itemView, R.id.button);
    }

    @Test
    public void measureListTogglesTheTappedRow() {
        RecyclerView rv = start(ListviewAvitivity.class).findViewById(R.id.record_result_tv);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("测量", button(rv, 0));
        // Tapping row 1 flips its label to the stop text while row 0 keeps the measure text, so
        // the toggle belongs to one row and not to the whole list.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button));
        assertEquals("停止", button(rv, 1));
        assertEquals("测量", button(rv, 0));
    }

    @Test
    public void featListShowsInstrumentsAndBackCloses() {
        SelectFeatListActivity a = start(SelectFeatListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("吉他", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_type));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webScreensLoadTheirPages() {
        String url = "http://app.brisavel.example/musicProject/video.html";
        // The page URL goes in as the url extra and must come back unchanged as the WebView's last
        // loaded URL.
        PlayVedioActivity v = Robolectric.buildActivity(PlayVedioActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) v.findViewById(R.id.webView)).getLastLoadedUrl());
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // WebViewActivity gets no extras; only the page name at the end of the URL it loads is
        // checked, not the host.
        assertTrue(shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/yszc.html"));
        w.findViewById(R.id.titleLayLeft).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void incomeAndNoticeScreensShowTitleAndGoBack() {
        InComeActivity in = Robolectric.buildActivity(InComeActivity.class).setup().get();
        assertEquals("我的收益", text(in, R.id.tv_title));
        assertEquals(View.INVISIBLE, in.findViewById(R.id.ll_seach).getVisibility());
        in.findViewById(R.id.ll_back).performClick();
        assertTrue(in.isFinishing());
        LiveTZActivity tz = Robolectric.buildActivity(LiveTZActivity.class).setup().get();
        assertEquals(View.INVISIBLE, tz.findViewById(R.id.ll_seach).getVisibility());
        tz.findViewById(R.id.ll_back).performClick();
        assertTrue(tz.isFinishing());
    }

    @Test
    public void plainScreensOpen() {
        for (Class<? extends Activity> c : java.util.List.of(LuBoActivity.class, PayResultActivity.class,
                com.czt.mp3recorder.MainActivity.class)) {
            // setup() drives each screen through create, start and resume; it passes only if none
            // of them finishes itself on the way.
            assertFalse(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
