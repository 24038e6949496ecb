/*
 * Walks one service order from the home screen. The 研学 more link fills a list inside the main
 * screen, and its first row opens the service page. The buy sheet's item and coupon choices then
 * decide the amounts sent to the pay screen.
 */
package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;

/** The home 研学 "more" list, a service's page and an order for one of its items with a held coupon. */
public class ServeOrderTest extends ShopScreens {

    @Test
    public void serviceListOpensAServiceThatIsOrderedWithACoupon() {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_eyxz_gd_tv));
        // The list fills inside MainActivity itself, so its rows are counted there.
        assertEquals(2, count(main, R.id.listfragment));
        clickRow(main, R.id.listfragment, 0);
        EyxzContentActivity page = follow(main, EyxzContentActivity.class);
        assertEquals("故宫音乐研学一日营", text(page, R.id.eyxz_content_title_tv));
        assertEquals("¥380.00", text(page, R.id.content_money_tv));

        click(page.findViewById(R.id.content_buy_linear));
        Dialog sheet = sheet();
        RadioGroup coupons = sheet.findViewById(R.id.rg_yh), items = sheet.findViewById(R.id.rg);
        assertEquals("the held 研学 coupon applies, not the ones for goods", 2, coupons.getChildCount());
        assertEquals(4, items.getChildCount());
        // Picking the third of four items raises the order to 680.00 from the ¥380.00 the page
        // showed.
        items.getChildAt(2).performClick();
        coupons.getChildAt(0).performClick();
        click(sheet.findViewById(R.id.buy_lay));
        Intent pay = next(page);
        assertEquals("eyxz", pay.getStringExtra("type"));
        PayDetail.ObjBean order = ((PayDetail) pay.getSerializableExtra("detail")).getObj();
        assertEquals("680.00", order.getOrderAmount());
        // The held coupon takes 50.00 off, so 680.00 becomes 630.00. The coupon row is marked USED
        // as soon as the order is placed.
        assertEquals("630.00", order.getPayableAmount());
        assertEquals("USED", StubServer.state().find("studentCashCoupons", "id", "1").getString("couponState"));
    }
}
