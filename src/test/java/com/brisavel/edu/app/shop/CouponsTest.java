package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.CouponActivity;

import org.junit.Test;

/** My coupons; the external shop page. */
public class CouponsTest extends AppTest {

    @Test
    public void myCouponsListsTheCouponsIHold() {
        login("13800000001", "pass1234");
        ListView list = start(CouponActivity.class).findViewById(R.id.rlv_coupon);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("50元研学券", text(row(list, 0), R.id.tv_type));
    }

    @Test
    public void shopPageLoadsTheExternalShop() {
        ShoppingActivity a = start(ShoppingActivity.class);
        assertEquals("商城", text(a, R.id.title_tv));
        assertEquals(true, shadowOf((WebView) a.findViewById(R.id.wv_shopping)).getLastLoadedUrl().contains("shop_id="));
    }
}
