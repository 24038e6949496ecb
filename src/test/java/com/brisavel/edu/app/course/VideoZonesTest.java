/*
 * Opens the 视频专区 and 考级 video zones one after the other from the same MainActivity through
 * CourseScreens.menu. It checks each zone's list size, and that the second promo video opens in a
 * landscape web player with that video's URL.
 */
package com.brisavel.edu.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.widget.ListView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoLandscapeWebViewActivity;
import com.brisavel.edu.app.videoxc.VideoKJFragment;
import com.brisavel.edu.app.videoxc.VideoXcFragment;

import org.junit.Test;

/** The video zones, opened from the home menu, list their own videos; a video plays full screen in landscape. */
public class VideoZonesTest extends CourseScreens {

    @Test
    public void videoZonesListTheirVideosAndPlayOne() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        ListView promo = menu(main, "视频专区", VideoXcFragment.class).getView().findViewById(R.id.listView);
        assertEquals(2, promo.getAdapter().getCount());
        // Row 1 is the second promo video, and its player page is loaded with id=v2.
        row(promo, 1).performClick();
        PlayVideoLandscapeWebViewActivity play = follow(main, PlayVideoLandscapeWebViewActivity.class);
        assertTrue(loadedUrl(play, R.id.web_view).endsWith("/phone/videoPropagandaPhone/playVideoUI.do?id=v2"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());

        // The home menu is used again on the same MainActivity; the 考级 zone lists one video.
        ListView exam = menu(main, "考级", VideoKJFragment.class).getView().findViewById(R.id.listView);
        assertEquals(1, exam.getAdapter().getCount());
    }
}
