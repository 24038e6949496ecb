package com.brisavel.edu.app.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.change.MmkvCache;

import org.robolectric.shadows.ShadowToast;

/** The account screens, reached as the app reaches them. */
abstract class AccountScreens extends AppTest {

    /** Types into the fields (id, text, id, text...), ticks the agreement box if asked, clicks the button, settles. */
    static void submit(View root, boolean agree, int button, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) ((TextView) root.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        ((CheckBox) root.findViewById(R.id.cb_xiexi)).setChecked(agree);
        click(root.findViewById(button));
    }

    static void loginForm(HYLoginActivity a, String phone, String password) {
        submit(a.getWindow().getDecorView(), true, R.id.btn_login, R.id.et_user_name, phone, R.id.et_user_psw, password);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String userId() {
        return new MmkvCache().getUserId();
    }
}
