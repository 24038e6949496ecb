/*
 * Checks the coupon list's rows and their status badge, and that the shop page loads a web URL
 * carrying a shop_id parameter.
 */
package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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
        // A coupon that is still valid hides its status image. Row 2 is expired and shows the
        // coupon_ygq drawable, which is checked by its resource id.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_status).getVisibility());
        ImageView expired = row(list, 2).findViewById(R.id.img_status);
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals(R.mipmap.coupon_ygq, shadowOf(expired.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shopPageLoadsTheExternalShop() {
        // The shop page is opened without logging in.
        ShoppingActivity a = start(ShoppingActivity.class);
        assertEquals("商城", text(a, R.id.title_tv));
        assertEquals(true, shadowOf((WebView) a.findViewById(R.id.wv_shopping)).getLastLoadedUrl().contains("shop_id="));
    }
}
