/*
 * Pays for a shop service order and manages it under My orders, against the stub server. order()
 * places an order over HTTP the way the product page does. PayDetailActivity or OrderActivity then
 * shows it, and paying goes through the pay sheet, where WeChat is refused and Alipay answers
 * unpaid. Orders therefore stay WAIT until the test calls PayRoutes.recordPayment for the
 * provider's notice. row() reads an order from the server state by id, and tab() switches the My
 * orders filter and lays the list out so its rows exist. The last test follows a paid order to its
 * detail and QR screen and decodes the image.
 */
package com.brisavel.edu.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.OrderActivity;
import com.brisavel.edu.app.activity.OrderDetailActivity;
import com.brisavel.edu.app.activity.PayDetailActivity;
import com.brisavel.edu.app.activity.model.PayDetail;
import com.brisavel.edu.app.my.QcodeShowActivity;
import com.brisavel.stub.server.PayRoutes;
import com.brisavel.stub.server.ShopRoutes;
import com.brisavel.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Confirm and pay a service order, my orders (filter, cancel, pay), an order's detail and QR code. */
public class ServeOrderTest extends PayScreens {

    /** An order placed as the shop's product page places it (organizationServeOrder/createOrder.do). */
    private static PayDetail order(String studentId, String itemId) throws IOException {
        // The JSON reply is parsed into PayDetail, the type PayDetailActivity takes as its detail
        // extra; getObj().getOrderId() of that object is what the tests use to find the server
        // row.
        Request req = new Request.Builder().url("http://app.brisavel.example/musicProject/phone/organizationServeOrder/createOrder.do")
                .post(new FormBody.Builder().add("organizationServeItemId", itemId).add("cashCouponId", "")
                        .add("studentId", studentId).add("num", "1").build()).build();
        // try-with-resources closes the response; body().string() reads the whole body, which
        // OkHttp allows only once per response.
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return new Gson().fromJson(r.body().string(), PayDetail.class);
        }
    }

    private static JSONObject row(String orderId) {
        return ShopRoutes.order(StubServer.state(), orderId);
    }

    private static OrderActivity myOrders() {
        // With type 0 the list first shows both of the user's orders, before any filter tab is
        // clicked.
        return start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 0));
    }

    private static ListView tab(OrderActivity a, int tab) {
        click(a.findViewById(tab));
        ListView list = a.findViewById(R.id.rlv_order);
        // A ListView creates child views only during layout, so it is measured and laid out at 480
        // by 2000 pixels before getChildAt(0) is read; that height leaves room for the two orders
        // the tests place.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Chooses Alipay in the pay sheet and pays: Alipay's SDK answers unpaid. */
    private static void payWithAlipay() {
        // The latest dialog is the pay sheet the caller just opened. rb_ali moves the choice off
        // WeChat, which the sheet has ticked at first, before buy_lay pays.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rb_ali).performClick();
        sheet.findViewById(R.id.buy_lay).performClick();
        // toastShown waits through await instead of reading the toast once, so a failure toast
        // shown after Alipay's answer still counts.
        assertTrue(toastShown("支付失败"));
    }

    @Test
    public void confirmAServiceOrderAndPayItUnpaid() throws IOException {
        String me = login("13800000001", "pass1234");
        PayDetail d = order(me, "s1-1");
        PayDetailActivity a = start(PayDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayDetailActivity.class)
                .putExtra("detail", d).putExtra("id", "s1").putExtra("type", "eyxz"));
        assertEquals("故宫音乐研学一日营 单人票", text(a, R.id.pay_context));
        assertEquals("¥ 380.00", text(a, R.id.pay_shifu));
        assertEquals("王小明", text(a, R.id.pay_name));
        // The order's server row is found by the id from the create reply; the address and payment
        // fields are checked there, not on the screen.
        JSONObject o = row(d.getObj().getOrderId());
        assertEquals("1", o.getString("receivingAddressId"));

        // The first pay uses the option ticked when the sheet opens, WeChat, and is refused with
        // its toast; the same sheet then pays with Alipay.
        a.findViewById(R.id.buy_fuk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_lay).performClick();
        assertEquals("不支持微信支付", ShadowToast.getTextOfLatestToast());
        payWithAlipay();
        assertEquals("WAIT", o.getString("orderStateType"));
        assertEquals("ALIPAY_PAYMENT", o.getString("paymentMethod"));
        // An unpaid answer starts no follow-up screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aReopenedPaySheetPaysWithTheTickedWeChat() throws IOException {
        String me = login("13800000001", "pass1234");
        PayDetailActivity a = start(PayDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayDetailActivity.class)
                .putExtra("detail", order(me, "s1-1")).putExtra("id", "s1").putExtra("type", "eyxz"));
        a.findViewById(R.id.buy_fuk).performClick();
        payWithAlipay();
        // After the Alipay attempt the sheet is dismissed and reopened; the test expects WeChat
        // ticked again and paying to try WeChat, not the Alipay choice made before.
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.buy_fuk).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) sheet.findViewById(R.id.rb_wx)).isChecked());
        sheet.findViewById(R.id.buy_lay).performClick();
        assertEquals("不支持微信支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrdersFilterCancelAndPay() throws IOException {
        String me = login("13800000001", "pass1234");
        // museum is placed first and trip second; the pending list's first row is the trip, the
        // order placed second.
        String museum = order(me, "s2-1").getObj().getOrderId();
        String trip = order(me, "s1-1").getObj().getOrderId();
        OrderActivity a = myOrders();
        assertEquals(2, ((ListView) a.findViewById(R.id.rlv_order)).getAdapter().getCount());

        ListView pending = tab(a, R.id.relay_dfk);
        assertEquals(2, pending.getAdapter().getCount());
        View first = pending.getChildAt(0);
        assertEquals("故宫音乐研学一日营 单人票", text(first, R.id.tv_context));
        assertEquals("未付款", text(first, R.id.tv_type));
        // btn_right on an unpaid row cancels it. The server row turns CANCELED, the pending count
        // drops from 2 to 1 and the cancelled order shows under relay_why.
        first.findViewById(R.id.btn_right).performClick();
        assertTrue(toastShown("订单已取消"));
        assertEquals("CANCELED", row(trip).getString("orderStateType"));
        assertEquals(1, tab(a, R.id.relay_dfk).getAdapter().getCount());
        assertEquals(1, tab(a, R.id.relay_why).getAdapter().getCount());

        pending = tab(a, R.id.relay_dfk);
        // After the cancel the one pending row is the museum order. btn_left opens the pay sheet
        // for it, and since Alipay answers unpaid it stays WAIT and the paid tab relay_yfk stays
        // empty.
        pending.getChildAt(0).findViewById(R.id.btn_left).performClick();
        payWithAlipay();
        assertEquals("WAIT", row(museum).getString("orderStateType"));
        assertEquals(0, tab(a, R.id.relay_yfk).getAdapter().getCount());
    }

    @Test
    public void aPaidOrdersDetailShowsItsQrCode() throws Exception {
        String me = login("13800000001", "pass1234");
        String id = order(me, "s1-1").getObj().getOrderId();
        OrderActivity a = myOrders();
        tab(a, R.id.relay_dfk).getChildAt(0).findViewById(R.id.btn_left).performClick();
        payWithAlipay();
        String no = row(id).getString("orderNo");
        // Only this server-side record makes the order paid; the assertion message calls it the
        // provider's notice.
        assertTrue("the provider's notice", PayRoutes.recordPayment(StubServer.state(), no));

        ListView paid = tab(a, R.id.relay_yfk);
        assertEquals("已付款", text(paid.getChildAt(0), R.id.tv_type));
        paid.getChildAt(0).findViewById(R.id.layout_order).performClick();
        OrderDetailActivity detail = follow(a, OrderDetailActivity.class);
        assertEquals(no, text(detail, R.id.order_no));
        assertEquals("380.00", text(detail, R.id.order_shifu));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_btom).getVisibility());
        detail.findViewById(R.id.qour_img).performClick();
        QcodeShowActivity qr = follow(detail, QcodeShowActivity.class);
        BufferedImage img;
        // The QR image comes from the URL handed to QcodeShowActivity as qrUrl and is read with
        // ImageIO. Its pixels go to ZXing, and PURE_BARCODE tells the reader the image holds only
        // the code with nothing around it.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(qr.getIntent().getStringExtra("qrUrl")).build()).execute()) {
            img = ImageIO.read(r.body().byteStream());
        }
        int w = img.getWidth(), h = img.getHeight();
        // The decoded text must be the verification link carrying this order's id, the code staff
        // scan to write the order off.
        assertEquals("the code staff scan to write the order off", "http://api.example/musicProject/phone/organizationServeVerification/doVerification.do?orderId=" + id,
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w)))),
                        Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
    }
}
