/*
 * Drives the product page against the stub server, whose data supplies every price, count and id
 * asserted here. Each test logs in first, then opens the page from the flash-sale list or directly
 * through product(). The tests check both what the screens show and which rows serveOrders and
 * studentCashCoupons hold afterwards.
 */
package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.CouponZFActivity;
import com.brisavel.edu.app.activity.PayDetailActivity;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.edu.app.spike.SpikeDetailActivity;
import com.brisavel.edu.app.spike.SpikeNewActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A product page, its coupons, sharing and placing an (unpaid) order. */
public class ProductOrderTest extends ShopScreens {

    /** The product page as a list row opens it. */
    static SpikeDetailActivity product(String goodId, String itemId, String seckillId) {
        // These four extras are the ones a list row sends. The sold-out test passes an empty
        // seckill id and then expects the member-price label rather than the flash-sale one.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpikeDetailActivity.class)
                .putExtra("goodId", goodId).putExtra("goodsItemId", itemId).putExtra("goodsSeckillId", seckillId).putExtra("type", "pay");
        return start(SpikeDetailActivity.class, i);
    }

    /**
     * Taps the buy bar and returns the open dialog that holds buy_lay; sheet() fails the test if
     * no such dialog is shown.
     */
    private static Dialog openSheet(SpikeDetailActivity d) {
        click(d.findViewById(R.id.content_buy_linear));
        return sheet();
    }

    @Test
    public void memberClaimsACouponAndOrdersTheFlashSaleItem() {
        login("13800000001", "pass1234");
        SpikeNewActivity sale = start(SpikeNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpikeNewActivity.class));
        clickRow(sale, R.id.lv_list, 0);
        SpikeDetailActivity d = follow(sale, SpikeDetailActivity.class);
        assertEquals("秒杀价:", text(d, R.id.userType));
        assertEquals("99.00", text(d, R.id.youhui));
        click(d.findViewById(R.id.content_share_img));
        // The share title carries the commission a friend would get, which is 5.00 for this item.
        assertEquals("选择要分享的平台\n分享后好友可得佣金5.00", text(dialog(), R.id.tv_share_title));

        // The intent is only peeked, so follow() can still take it. It is kept so it can be handed
        // back below as the coupon screen's result.
        d.findViewById(R.id.tclay_goyh).performClick();
        Intent toCoupons = shadowOf(d).peekNextStartedActivity();
        CouponZFActivity coupons = follow(d, CouponZFActivity.class);
        assertEquals(1, count(coupons, R.id.rlv_coupon));
        clickRow(coupons, R.id.rlv_coupon, 0);
        assertEquals("恭喜宝宝，领取优惠券成功", ShadowToast.getTextOfLatestToast());
        // Claiming writes a row that ties student 1001 to coupon c1.
        assertTrue(table("studentCashCoupons").stream().anyMatch(c -> "1001".equals(c.getString("studentId")) && "c1".equals(c.getString("cashCouponId"))));
        // The product page gets RESULT_OK on the intent that opened the coupon screen. settle()
        // runs before the sheet opens, so the page has handled that result first.
        shadowOf(d).receiveResult(toCoupons, Activity.RESULT_OK, null);
        settle();

        Dialog sheet = openSheet(d);
        RadioGroup offered = sheet.findViewById(R.id.rg_yh);
        // Two children are expected when only the claimed coupon qualifies, and that coupon is the
        // first child.
        assertEquals("only the claimed coupon applies (others are for other goods or expired)", 2, offered.getChildCount());
        assertEquals("10元乐器券", ((TextView) offered.getChildAt(0)).getText().toString());
        offered.getChildAt(0).performClick();
        click(sheet.findViewById(R.id.buy_lay));
        Intent pay = next(d);
        assertEquals(PayDetailActivity.class.getName(), pay.getComponent().getClassName());
        PayDetail.ObjBean order = ((PayDetail) pay.getSerializableExtra("detail")).getObj();
        assertEquals("99.00", order.getOrderAmount());
        // The coupon comes off the order amount: 99.00 less 10 gives 89.00 payable.
        assertEquals("89.00", order.getPayableAmount());
        JSONObject row = StubServer.state().find("serveOrders", "id", order.getOrderId());
        // WAIT holds because the order is only placed, not paid.
        assertEquals("WAIT", row.getString("orderStateType"));
        assertEquals(4, StubServer.state().find("goodsSeckills", "id", "k1").getIntValue("soldCount"));
    }

    @Test
    public void checkingTheSecondPackageShowsItsPrice() {
        login("13800000001", "pass1234");
        SpikeDetailActivity d = product("g1", "g1-1", "k1");
        assertEquals("¥99.00", text(d, R.id.content_money_tv));
        // The package is chosen by its label inside the sheet. The new price, ¥199.00, is then
        // read from the product page, not from the sheet.
        click(withText(openSheet(d).getWindow().getDecorView(), "23寸蓝色"));
        assertEquals("the member price of 23寸蓝色", "¥199.00", text(d, R.id.content_money_tv));
    }

    @Test
    public void nonMemberOnAFlashSaleItemIsSentToMembership() {
        login("13800000002", "secret66");
        SpikeDetailActivity d = product("g1", "g1-1", "k1");
        // For this account the buy bar opens membership payment directly with a toast, and no
        // order row is written.
        click(d.findViewById(R.id.content_buy_linear));
        assertEquals(PayVipActivity.class.getName(), next(d).getComponent().getClassName());
        assertEquals("宝宝，还不是会员，请先充会员", ShadowToast.getTextOfLatestToast());
        assertTrue(table("serveOrders").isEmpty());
    }

    @Test
    public void soldOutOrderShowsTheServersMessage() {
        login("13800000001", "pass1234");
        SpikeDetailActivity d = product("g3", "g3-1", "");
        assertEquals("会员价:", text(d, R.id.userType));
        // The server refuses the order as sold out. Its message is toasted, next() finds no
        // started activity, and serveOrders stays empty.
        click(openSheet(d).findViewById(R.id.buy_lay));
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        assertNull(next(d));
        assertTrue(table("serveOrders").isEmpty());
    }
}
