package com.brisavel.edu.app.profile;


import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** Helpers for the profile area's tests: log-in, following started screens, finding views and dialogs. */
abstract class ProfileScreens extends AppTest {

    static JSONObject user(String id) {
        return StubServer.state().find("users", "id", id);
    }

    /** Opens the Mine tab (tab 4) and returns its view. */
    static View mine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.mainTabBarView)).getChildAt(4).performClick();
        settle();
        return fragment(main, MyNewFragment.class).getView();
    }

    static <A extends Activity> A start(Class<A> type) {
        A a = Robolectric.buildActivity(type).setup().get();
        settle();
        return a;
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test((T) root)) return (T) root;
        if (root instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type, test);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view showing exactly this text, or null. */
    static TextView text(View root, String text) {
        return find(root, TextView.class, t -> text.contentEquals(t.getText()));
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        return d.getWindow().getDecorView();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
