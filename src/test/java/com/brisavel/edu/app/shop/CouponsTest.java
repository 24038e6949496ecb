package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.CouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** SH6: my coupons; SH7: the external shop page. */
public class CouponsTest extends AppTest {

    private static <A extends Activity> A start(Class<A> type) {
        A a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return a;
    }

    private static int count(Activity a) {
        return ((ListView) a.findViewById(R.id.rlv_coupon)).getAdapter().getCount();
    }

    @Test
    public void myCouponsListsTheCouponsIHold() {
        login("13800000001", "pass1234");
        CouponActivity a = start(CouponActivity.class);
        assertEquals(3, count(a));
        ListView list = a.findViewById(R.id.rlv_coupon);
        assertEquals("50元研学券", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aGuestHasNoCoupons() {
        assertEquals(0, count(start(CouponActivity.class)));
    }

    @Test
    public void shopPageLoadsTheExternalShop() {
        ShoppingActivity a = start(ShoppingActivity.class);
        assertEquals("商城", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(true, shadowOf((WebView) a.findViewById(R.id.wv_shopping)).getLastLoadedUrl().contains("shop_id="));
    }
}
