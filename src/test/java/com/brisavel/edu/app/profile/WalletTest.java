/*
 * Checks the wallet screens against StubServer's account data: service payment records, earnings
 * and their list, withdrawal through BindCardActivity, and the 金音币 balance and records. A
 * withdrawal needs an account, an amount and the SMS code read back from StubServer. Two tests
 * cover amounts the screen refuses: a lone dot, and any amount entered while the balance has not
 * loaded.
 */
package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.BalanceActivity;
import com.brisavel.edu.app.spike.BindCardActivity;
import com.brisavel.edu.app.spike.JinDuActivity;
import com.brisavel.edu.app.spike.ShouYiActivity;
import com.brisavel.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Wallet: earnings and withdrawal, 金音币 records, service payments. */
public class WalletTest extends ProfileScreens {

    @Test
    public void servicePaymentRecords() {
        login("13800000001", "pass1234");
        BalanceActivity balance = start(BalanceActivity.class);
        RecyclerView rv = balance.findViewById(R.id.rlv_history);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("299.00", text(row(rv, 0), R.id.yue_money));
    }

    @Test
    public void earningsAndWithdrawal() {
        login("13800000001", "pass1234");
        ShouYiActivity earnings = start(ShouYiActivity.class);
        assertEquals("128.50", text(earnings, R.id.tv_sy_money));
        RecyclerView rv = earnings.findViewById(R.id.rv_jd);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("28.50元", text(row(rv, 0), R.id.tv_money));
        click(earnings.findViewById(R.id.tv_btn_tx));
        BindCardActivity card = follow(earnings, BindCardActivity.class);
        // The available balance shown on the earnings page is repeated on the withdrawal page as
        // the limit.
        assertEquals("可用余额128.50元", text(card, R.id.tv_max));
        ((EditText) card.findViewById(R.id.et_account)).setText("pay@example.com");
        ((EditText) card.findViewById(R.id.et_input)).setText("100");
        // Requesting a code first makes StubServer record an SMS for the logged-in phone, which is
        // read back below.
        click(card.findViewById(R.id.btn_code));
        ((EditText) card.findViewById(R.id.et_card)).setText(StubServer.lastSmsCode("13800000001"));
        click(card.findViewById(R.id.lay_tj));
        assertTrue(card.isFinishing());
        // Withdrawing 100 from 128.50 leaves 28.5 on the server row. The 0.001 delta allows for
        // double rounding.
        assertEquals(28.5, StubServer.state().find("studentAccounts", "studentId", "1001").getDoubleValue("availableBalance"), 0.001);
    }

    @Test
    public void aLoneDotWithdrawalAmountReadsAsNothing() {
        login("13800000001", "pass1234");
        BindCardActivity card = start(BindCardActivity.class);
        ((EditText) card.findViewById(R.id.et_input)).setText(".");
        assertEquals("可用余额128.50元", text(card, R.id.tv_max));
        click(card.findViewById(R.id.lay_tj));
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Signed out, the balance request answers an error. */
    @Test
    public void withdrawingWithoutALoadedBalanceIsRefused() {
        // With no login, the balance never loads, so even an amount of 1 is over the limit the
        // page holds.
        BindCardActivity card = start(BindCardActivity.class);
        ((EditText) card.findViewById(R.id.et_input)).setText("1");
        click(card.findViewById(R.id.lay_tj));
        assertEquals("提取金额不能超过最大值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jinYinBiBalanceAndRecords() {
        login("13800000001", "pass1234");
        JinDuActivity jinDu = start(JinDuActivity.class);
        assertEquals("120.00元", text(jinDu, R.id.tv_money));
        assertEquals("佣金", text(row((RecyclerView) jinDu.findViewById(R.id.rv_jd), 0), R.id.tv_type));
    }
}
