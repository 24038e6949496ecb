/*
 * Tests the 喜好 page opened from the home menu through CourseScreens.menu. chosen reads the saved
 * choices from the first item of the list adapter. openSettings taps setting_tv and returns the
 * settings tag container, and tag taps one tag in it. Each test changes tags or StubServer tables,
 * taps save_btn, and then checks the list, a toast, the settings fragment or the
 * studentPreferences row.
 */
package com.brisavel.edu.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.faverate.FaverateSettingFragment;
import com.brisavel.edu.app.faverate.bean.FaverateBean;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My interests, opened from the home menu, and choosing them (three at most). */
public class InterestsTest extends CourseScreens {

    /**
     * Reads adapter item 0 on each call, so after a save and a refresh the same ListView shows the
     * new choices.
     */
    private static List<String> chosen(ListView list) {
        return ((FaverateBean) list.getAdapter().getItem(0)).getObj().getPreferenceMusicalInstrumentsNames();
    }

    private static LinearLayout openSettings(MainActivity main, FaverateFragment list) {
        click(list.getView().findViewById(R.id.setting_tv));
        return fragment(main, FaverateSettingFragment.class).getView().findViewById(R.id.container_ll);
    }

    /**
     * Tag groups are looked up by the ids 1, 2, 3…, one above their index. For example, tag(tags,
     * 1, 0) taps the first child of the view with id 2.
     */
    private static void tag(LinearLayout tags, int group, int position) {
        ((android.view.ViewGroup) tags.findViewById(group + 1)).getChildAt(position).performClick();
    }

    @Test
    public void interestsAreShownAndChanged() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        FaverateFragment list = menu(main, "喜好", FaverateFragment.class);
        ListView rows = list.getView().findViewById(R.id.listView);
        // The student starts with 钢琴 chosen and 吉他 listed as an instrument.
        assertEquals(List.of("钢琴"), chosen(rows));
        assertEquals(List.of("吉他"), ((FaverateBean) rows.getAdapter().getItem(0)).getObj().getMusicalInstrumentsNames());

        LinearLayout tags = openSettings(main, list);
        assertEquals(3, tags.getChildCount());
        tag(tags, 0, 0);
        tag(tags, 1, 0);
        // After tapping the first tag of each of the three groups and saving, exactly [小提琴, 二胡] is
        // chosen.
        tag(tags, 2, 0);
        click(fragment(main, FaverateSettingFragment.class).getView().findViewById(R.id.save_btn));
        // Advances the main looper by 1300 ms before the list is read again, so the refresh,
        // posted with a delay, has run.
        waitMs(1300);
        assertEquals(List.of("小提琴", "二胡"), chosen(rows));
    }

    @Test
    public void moreThanThreeInterestsAreNotSaved() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        LinearLayout tags = openSettings(main, menu(main, "喜好", FaverateFragment.class));
        tag(tags, 0, 1);
        tag(tags, 1, 0);
        tag(tags, 2, 0);
        click(fragment(main, FaverateSettingFragment.class).getView().findViewById(R.id.save_btn));
        // This selection is refused with a toast, and the server row keeps only in1.
        assertEquals("最多选择3个喜好！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("in1"), StubServer.state().find("studentPreferences", "studentId", "1001").getJSONArray("preferenceIds"));
    }

    @Test
    public void aFailedSaveKeepsTheSettingsOpen() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        openSettings(main, menu(main, "喜好", FaverateFragment.class));
        // Deleting instrument in1 makes the save fail with 乐器不存在, and the settings fragment stays
        // visible.
        StubServer.state().table("instruments").removeIf(i -> i.getString("id").equals("in1"));
        click(fragment(main, FaverateSettingFragment.class).getView().findViewById(R.id.save_btn));
        waitMs(1300);
        assertEquals("乐器不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(main, FaverateSettingFragment.class).isVisible());
    }

    @Test
    public void savingWithNoInstrumentsShownKeepsTheChosenOnes() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        // With no categories the settings page has no tag groups, and saving leaves the stored
        // choice [in1] as it was.
        StubServer.state().table("instrumentCategories").clear();
        assertEquals(0, openSettings(main, menu(main, "喜好", FaverateFragment.class)).getChildCount());
        click(fragment(main, FaverateSettingFragment.class).getView().findViewById(R.id.save_btn));
        assertEquals(List.of("in1"), StubServer.state().find("studentPreferences", "studentId", "1001").getJSONArray("preferenceIds"));
    }
}
