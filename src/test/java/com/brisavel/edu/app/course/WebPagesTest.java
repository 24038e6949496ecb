/*
 * Each test logs in as student 1001 again and switches MainActivity to a tab, tab 1 or tab 4,
 * through mainOnTab. It then taps one entry and follows the activity that entry starts. The check
 * is that the activity's WebView last loaded the server page for that student, and the page title
 * where one is shown.
 */
package com.brisavel.edu.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.fruittree.FruitTreeActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.onlineeducation.LearningRecordsActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoWebViewActivity;

import org.junit.Test;

/** Online classroom, orchard, learning records: server pages opened from the tabs. */
public class WebPagesTest extends CourseScreens {

    private static MainActivity mainOnTab(int tab) {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        clickTab(main, tab);
        return main;
    }

    @Test
    public void instrumentTabOpensTheOnlineClassroom() {
        MainActivity main = mainOnTab(1);
        main.findViewById(R.id.rl_jita).performClick();
        PlayVideoWebViewActivity web = follow(main, PlayVideoWebViewActivity.class);
        assertEquals("学习课程", text(web, R.id.tv_title));
        // Only the end of the loaded URL is compared, so the check holds whatever server address
        // the page starts with.
        assertTrue(loadedUrl(web, R.id.web_view).endsWith("/phone/curriculum/curriculumListUI.do?studentId=1001"));
    }

    @Test
    public void mineTabOpensTheOrchardOfTheStudent() {
        MainActivity main = mainOnTab(4);
        main.findViewById(R.id.re_apple).performClick();
        FruitTreeActivity tree = follow(main, FruitTreeActivity.class);
        // The orchard page is loaded into wv_shopping, not web_view, and carries studentId=1001.
        assertTrue(loadedUrl(tree, R.id.wv_shopping).endsWith("/phone/studentMusicTree/detailsUI.do?studentId=1001"));
    }

    @Test
    public void mineTabOpensTheLearningRecordsOfTheStudent() {
        MainActivity main = mainOnTab(4);
        main.findViewById(R.id.ll_xuefen_music).performClick();
        LearningRecordsActivity records = follow(main, LearningRecordsActivity.class);
        assertEquals("学习记录", text(records, R.id.tv_title));
        assertTrue(loadedUrl(records, R.id.web_view).endsWith("/phone/curriculum/learningRecordsUI.do?studentId=1001"));
    }
}
