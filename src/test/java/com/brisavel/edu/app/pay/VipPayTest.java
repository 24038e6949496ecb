/*
 * Covers buying a membership card on PayVipActivity and on the PayBeforTwoActivity paywall, plus
 * the payment-record list and its detail, for seeded users 1001 and 1002. Every payment ends
 * unpaid on the stub server: Alipay answers unpaid, and a WeChat OK handed straight to
 * WXPayEntryActivity sets only the app's local member flag. AccountRoutes.isVip and the order's
 * orderStatus show the server's side. Several tests edit the stub's vipCards table before calling
 * vipPage, which logs in and then starts the page. top() checks which fragment fills the child
 * container before its view is read.
 */
package com.brisavel.edu.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.PayBeforTwoActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.pay.fragment.PayDetailFragment;
import com.brisavel.edu.app.pay.fragment.PayRecordFragment;
import com.brisavel.edu.app.pay.fragment.PaySelectFragment;
import com.brisavel.edu.app.pay.fragment.PayVipActivity;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.wxapi.WXPayEntryActivity;
import com.brisavel.stub.server.AccountRoutes;
import com.brisavel.stub.server.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Membership cards, the paywall, payment records: payments end unpaid, membership only from the server. */
public class VipPayTest extends PayScreens {
    /**
     * Id of the yearly card the page has selected when it opens; buyingACardWithAlipayEndsUnpaid
     * expects it on the new payment order.
     */
    private static final String YEAR = "2c9f61f1720e43a701720e45f17c0005";

    /**
     * Logs in before the page starts, so the page loads as that user; vipCards edits made before
     * this call shape the tabs the page builds.
     */
    private static PayVipActivity vipPage(String phone, String password) {
        login(phone, password);
        return start(PayVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayVipActivity.class));
    }

    /**
     * Fails with the actual fragment in the message when another one is on top, so a wrong screen
     * is reported here and not as a null view later.
     */
    private static View top(PayVipActivity a, Class<? extends Fragment> type) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.childFragmentContainer);
        assertTrue(type.getSimpleName() + " on top, was " + f, type.isInstance(f));
        return f.getView();
    }

    /**
     * Reads the app's own member flag; it counts only when the stored text equals "true", so a
     * missing value reads as not a member.
     */
    private static boolean localMemberFlag() {
        return "true".equals(new SharePreference_Simple(RuntimeEnvironment.getApplication(), PublicFinal_Constant.SHARE_MSG_DATA)
                .getData(PublicFinal_Constant.isMember));
    }

    @Test
    public void buyingACardWithAlipayEndsUnpaid() {
        PayVipActivity a = vipPage("13800000002", "secret66");
        // Three cards in the seeded table give three tabs, and the yearly card at 198 is the one
        // shown first.
        assertEquals(3, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("年度会员", text(a, R.id.tv_validate));
        assertEquals("￥ 198.0", text(a, R.id.tv_amount));

        click(a.findViewById(R.id.rb_ali));
        click(a.findViewById(R.id.tv_pay));
        assertTrue(toastShown("支付失败"));
        // newest() takes the last row of paymentOrders, which is the order this pay attempt just
        // created.
        JSONObject order = newest("paymentOrders");
        assertEquals("1002", order.getString("studentId"));
        assertEquals(YEAR, order.getString("vipMemberId"));
        assertEquals("ALIPAY_PAYMENT", order.getString("paymentMethod"));
        assertEquals("NOT_PAID", order.getString("orderStatus"));
        // After the unpaid answer user 1002 is a member neither on the server nor by the local
        // flag.
        assertFalse(AccountRoutes.isVip(StubServer.state(), "1002"));
        assertFalse(localMemberFlag());
    }

    @Test
    public void aRefusedAlipayOrderLeavesPayTappable() {
        PayVipActivity a = vipPage("13800000002", "secret66");
        click(a.findViewById(R.id.rb_ali));
        // The card table is emptied after the page has built its tabs, so the order request at pay
        // time finds no card. The failure toast must leave tv_pay enabled for another try.
        StubServer.state().table("vipCards").clear();
        click(a.findViewById(R.id.tv_pay));
        assertTrue(toastShown("获取商品信息失败"));
        assertTrue(a.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void cardsWithoutAPageGetNoTabAndTheTabsKeepTheirOwnCard() {
        // One card with an empty vipDateState goes in at the front and one with FAMILY at the end.
        // The assertions check that the yearly tab stays selected and that tab 2 still shows its
        // own card at 9.9, whose id the new payment order carries.
        StubServer.state().table("vipCards").add(0, new JSONObject().fluentPut("id", "2c9f61f1720e43a701720e45f17c0009")
                .fluentPut("vip_title", "赠送会员").fluentPut("vip_currentPrice", 1).fluentPut("vipDateState", ""));
        StubServer.state().table("vipCards").add(new JSONObject().fluentPut("id", "2c9f61f1720e43a701720e45f17c0010")
                .fluentPut("vip_title", "亲子会员").fluentPut("vip_currentPrice", 99).fluentPut("vipDateState", "FAMILY"));
        PayVipActivity a = vipPage("13800000002", "secret66");
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals("年度会员", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        tabs.getTabAt(2).select();
        settle();
        assertEquals("体验卡", text(a, R.id.tv_validate));
        assertEquals("￥ 9.9", text(a, R.id.tv_amount));
        click(a.findViewById(R.id.rb_ali));
        click(a.findViewById(R.id.tv_pay));
        assertTrue(toastShown("支付失败"));
        assertEquals("2c9f61f1720e43a701720e45f17c0007", newest("paymentOrders").getString("vipMemberId"));
    }

    @Test
    public void noCardOnSaleLeavesNothingToPay() {
        // With no card on sale the page builds no tabs, and tapping pay only toasts that a card
        // must be chosen.
        StubServer.state().table("vipCards").clear();
        PayVipActivity a = vipPage("13800000002", "secret66");
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        click(a.findViewById(R.id.tv_pay));
        assertEquals("请选择VIP卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFourthCardTabShowsItsItemsInItsOwnPanel() {
        StubServer.state().table("vipCards").add(new JSONObject().fluentPut("id", "2c9f61f1720e43a701720e45f17c0010")
                .fluentPut("vip_title", "亲子会员").fluentPut("vip_currentPrice", 99).fluentPut("vipDateState", "FAMILY")
                .fluentPut("serveItems", JSON.parseArray("[{\"serveItemName\": \"亲子课程\"}]")).fluentPut("remark", "<p>两人同享</p>"));
        // Removing the TYK card makes the card fragment hide relay_tyk. The added FAMILY card,
        // with a serve item and an HTML remark, is the one the relay_new panel shows.
        StubServer.state().table("vipCards").removeIf(c -> "TYK".equals(c.getString("vipDateState")));
        PayVipActivity a = vipPage("13800000002", "secret66");
        // The card fragment is not reached by navigation; it is built with selector 0 and added
        // through FrgManager, then settle() lets it create its view.
        PaySelectFragment cards = new PaySelectFragment();
        Bundle args = new Bundle();
        args.putInt("selector", 0);
        cards.setArguments(args);
        new FrgManager(a).add(cards, PaySelectFragment.TAG);
        settle();
        assertEquals(View.GONE, cards.getView().findViewById(R.id.relay_tyk).getVisibility());
        assertEquals(View.VISIBLE, cards.getView().findViewById(R.id.pay_nfhy).getVisibility());
        // Clicking relay_vip then relay_new shows the FAMILY card's price. The new panel lists the
        // serve item name and the remark without its p tags, while vip_one is empty and vip_seven
        // keeps its text.
        click(cards.getView().findViewById(R.id.relay_vip));
        click(cards.getView().findViewById(R.id.relay_new));
        assertEquals("￥ 99.0", text(cards.getView(), R.id.tv_amount));
        assertEquals("", text(cards.getView(), R.id.vip_one));
        assertEquals("一个月畅享全部课程", text(cards.getView(), R.id.vip_seven).trim());
        assertEquals("亲子课程", text(cards.getView(), R.id.new_one));
        assertEquals("两人同享", text(cards.getView(), R.id.new_seven).trim());
    }

    @Test
    public void weChatsPaidAnswerMakesNoMemberOnTheServer() {
        PayVipActivity a = vipPage("13800000002", "secret66");
        // Paying without picking Alipay uses WeChat, the page's default, so the new order's method
        // is WX_PAYMENT.
        click(a.findViewById(R.id.tv_pay));
        settle();
        JSONObject order = newest("paymentOrders");
        assertEquals("WX_PAYMENT", order.getString("paymentMethod"));

        PayResp answer = new PayResp();
        answer.errCode = PayResp.ErrCode.ERR_OK;
        // The OK answer goes to a freshly built WXPayEntryActivity, the way WeChat would deliver
        // it. The page then shows PayDetailFragment with the card's price and name.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        settle();
        View receipt = top(a, PayDetailFragment.class);
        assertEquals("微信支付", text(receipt, R.id.tv_pay_type));
        assertEquals("198/年度会员", text(receipt, R.id.tv_pay_name));
        // The local flag turns true while the server order stays NOT_PAID and isVip stays false,
        // so local and server membership are checked separately.
        assertTrue("the app marks itself a member", localMemberFlag());
        assertEquals("NOT_PAID", order.getString("orderStatus"));
        assertFalse(AccountRoutes.isVip(StubServer.state(), "1002"));
    }

    @Test
    public void paywallNeedsTheAgreementThenPaysUnpaid() {
        login("13800000002", "secret66");
        PayBeforTwoActivity a = start(PayBeforTwoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayBeforTwoActivity.class));
        RecyclerView cards = a.findViewById(R.id.rv_chongzhi);
        // The paywall lists two cards; tapping row 1 switches the price line from the yearly card
        // to the monthly card.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("年度会员仅需198.0元", text(a, R.id.tv_money));
        cards.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("月会员仅需30.0元", text(a, R.id.tv_money));

        a.findViewById(R.id.btn_kaitong).performClick();
        // Without rb_1 ticked, the open button only toasts. Once it is ticked, the pay sheet opens
        // showing the monthly price that was picked.
        assertEquals("请先同意用户协议后再试", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.rb_1)).setChecked(true);
        a.findViewById(R.id.btn_kaitong).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("30.0", text(sheet.getWindow().getDecorView(), R.id.tv_money));
        sheet.findViewById(R.id.rb_ali).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        assertTrue(toastShown("支付失败"));
        JSONObject order = newest("paymentOrders");
        assertEquals("月度会员", order.getString("vipMemberName"));
        assertEquals("NOT_PAID", order.getString("orderStatus"));
        assertFalse(AccountRoutes.isVip(StubServer.state(), "1002"));
    }

    @Test
    public void paymentRecordsListNewestFirstAndOpenTheirDetail() {
        // User 1001 has two seeded payment records. Row 0 is the yearly card at 198, and row 1 is
        // a monthly card paid through WeChat whose status reads as failed.
        PayVipActivity a = vipPage("13800000001", "pass1234");
        click(a.findViewById(R.id.tv_pay_record));
        settle();
        RecyclerView records = top(a, PayRecordFragment.class).findViewById(R.id.rv_pay_record);
        assertEquals(2, records.getAdapter().getItemCount());
        View row = records.getLayoutManager().findViewByPosition(0);
        assertEquals("年度会员", text(row, R.id.tv_validate));
        assertEquals("-198元", text(row, R.id.tv_money));

        // tap() sends touch events because the record rows react to touches and not to clicks;
        // here it opens PayDetailFragment for row 1.
        tap(records, 1);
        View detail = top(a, PayDetailFragment.class);
        assertEquals("月度会员", text(detail, R.id.tv_pay_name));
        assertEquals("微信支付", text(detail, R.id.tv_pay_type));
        assertEquals("交易失败", text(detail, R.id.tv_pay_status));
    }

    @Test
    public void noRecordsYetSaysSo() {
        PayVipActivity a = vipPage("13800000002", "secret66");
        click(a.findViewById(R.id.tv_pay_record));
        // With no records the list stays at zero items and a no-data toast appears; toastShown
        // waits for it because it comes after the request.
        assertTrue(toastShown("暂无数据"));
        assertEquals(0, ((RecyclerView) top(a, PayRecordFragment.class).findViewById(R.id.rv_pay_record)).getAdapter().getItemCount());
    }
}
