/*
 * Checks the course centre screen (KeChengActivity) against the StubServer data. The first test
 * reaches it from the main screen's more-courses link. It checks category labels and list sizes,
 * filters by one category, then opens a new course and inspects the intent. The second test starts
 * the screen directly, without letting the main looper run. It taps a category before the menu
 * reply has come in, then runs a keyboard search and checks that both lists are filtered.
 */
package com.brisavel.edu.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.KeChengActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.view.SjyybwgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The course centre from the home page's "more courses", a category tab, a course. */
public class CourseCentreTest extends CourseScreens {

    @Test
    public void courseCentreListsCoursesByCategoryAndOpensOne() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        main.findViewById(R.id.home_tjkc_gd_tv).performClick();
        KeChengActivity kc = follow(main, KeChengActivity.class);
        assertEquals("钢琴入门", text(kc, R.id.tv_youke1));
        assertEquals("民谣吉他弹唱", text(kc, R.id.tv_jita1));
        assertEquals("吉他", text(kc, R.id.tv_yueli));
        RecyclerView news = kc.findViewById(R.id.rv_new_kecheng);
        assertEquals(2, news.getAdapter().getItemCount());

        // Choosing the 吉他 category hides the ll_other block and leaves one course in the liked
        // list.
        click(kc.findViewById(R.id.tv_yueli));
        assertEquals(View.GONE, kc.findViewById(R.id.ll_other).getVisibility());
        assertEquals(1, ((RecyclerView) kc.findViewById(R.id.rv_like_kecheng)).getAdapter().getItemCount());

        // The started intent is only inspected, not opened. Its URL carries studentId=1001, the id
        // of the account logged in above, and curriculumId k1 of the first new course.
        clickItem(news, 0);
        Intent course = shadowOf(kc).getNextStartedActivity();
        assertEquals(SjyybwgActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getStringExtra("url").endsWith("/phone/curriculum/curriculumDetailsUI.do?studentId=1001&curriculumId=k1"));
    }

    @Test
    public void tabTappedBeforeTheMenuArrivesThenKeyboardSearchFiltersTheCourses() {
        login("13800000001", "pass1234");
        // shown, but the main looper has not run yet: the menu's reply has not arrived when 钢琴 is tapped
        KeChengActivity kc = Robolectric.buildActivity(KeChengActivity.class).create().start().resume().get();
        click(kc.findViewById(R.id.tv_youke));
        EditText search = kc.findViewById(R.id.et_search);
        search.setText("钢琴");
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor-action listener as the
        // keyboard's search key would. settle() follows so the filtered replies arrive before the
        // counts are read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("the new course matching 钢琴", 1, ((RecyclerView) kc.findViewById(R.id.rv_new_kecheng)).getAdapter().getItemCount());
        assertEquals("no 少儿合唱 chapter matches", 0, ((RecyclerView) kc.findViewById(R.id.rv_like_kecheng)).getAdapter().getItemCount());
    }
}
