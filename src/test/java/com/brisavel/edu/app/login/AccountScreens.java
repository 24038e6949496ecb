package com.brisavel.edu.app.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.change.MmkvCache;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The account screens, reached as the app reaches them. */
abstract class AccountScreens extends AppTest {

    static HYLoginActivity openLogin() {
        return Robolectric.buildActivity(HYLoginActivity.class).setup().get();
    }

    /** Types into the fields (id, text, id, text...), ticks the agreement box if asked, clicks the button, settles. */
    static void submit(View root, boolean agree, int button, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) ((TextView) root.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        ((CheckBox) root.findViewById(R.id.cb_xiexi)).setChecked(agree);
        root.findViewById(button).performClick();
        settle();
    }

    static void loginForm(HYLoginActivity a, String phone, String password) {
        submit(a.getWindow().getDecorView(), true, R.id.btn_login, R.id.et_user_name, phone, R.id.et_user_psw, password);
    }

    /** Starts the activity the given one started last, as the system would. */
    public static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", was " + next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String userId() {
        return new MmkvCache().getUserId();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
