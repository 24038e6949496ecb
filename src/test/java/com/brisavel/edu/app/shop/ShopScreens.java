/*
 * Helpers shared by the shop tests on top of AppTest. They read the next started intent, count and
 * tap list rows, find the buy sheet and read stub server tables.
 */
package com.brisavel.edu.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.stub.server.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Shop screens reached as the app reaches them (home cards, lists, product page). */
abstract class ShopScreens extends AppTest {

    static Intent next(Activity from) {
        // getNextStartedActivity removes the intent it returns. Each call gives the next one, or
        // null once none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    static int count(Activity a, int listId) {
        View v = a.findViewById(listId);
        // RecyclerViews are counted through their adapter, and any other view is cast to
        // AdapterView. A view of another type throws, and an id that is not found ends in a
        // NullPointerException.
        return v instanceof RecyclerView r ? r.getAdapter().getItemCount() : ((AdapterView<?>) v).getAdapter().getCount();
    }

    static void clickRow(Activity a, int listId, int position) {
        clickRow((AdapterView<?>) a.findViewById(listId), position);
    }

    /** The buy sheet (a bottom sheet dialog holding the item and coupon choices). */
    static Dialog sheet() {
        // Dismissed dialogs stay in the shown list, so isShowing filters them out. The first open
        // dialog that holds buy_lay is taken as the sheet.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(com.brisavel.edu.app.R.id.buy_lay) != null) return d;
        throw new AssertionError("buy sheet not shown");
    }

    static List<JSONObject> table(String name) {
        return StubServer.state().table(name);
    }
}
