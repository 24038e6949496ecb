package com.brisavel.edu.app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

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

public class RemainingScreensTest extends AppTest {

    private static String button(RecyclerView rv, int row) {
        return ((Button) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.button)).getText().toString();
    }

    @Test
    public void measureListTogglesTheTappedRow() {
        ListviewAvitivity a = Robolectric.buildActivity(ListviewAvitivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.record_result_tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("测量", button(rv, 0));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("停止", button(rv, 1));
        assertEquals("测量", button(rv, 0));
    }

    @Test
    public void featListShowsInstrumentsAndBackCloses() {
        SelectFeatListActivity a = Robolectric.buildActivity(SelectFeatListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("吉他", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type)).getText().toString());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webScreensLoadTheirPages() {
        String url = "http://app.brisavel.example/musicProject/video.html";
        PlayVedioActivity v = Robolectric.buildActivity(PlayVedioActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) v.findViewById(R.id.webView)).getLastLoadedUrl());
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/yszc.html"));
        w.findViewById(R.id.titleLayLeft).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void incomeAndNoticeScreensShowTitleAndGoBack() {
        InComeActivity in = Robolectric.buildActivity(InComeActivity.class).setup().get();
        assertEquals("我的收益", ((TextView) in.findViewById(R.id.tv_title)).getText().toString());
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
            assertFalse(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
