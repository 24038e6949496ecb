package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.BalanceActivity;

import org.junit.Test;

/** PR11 wallet: earnings and withdrawal, 金音币 records, service payments. */
public class WalletTest extends ProfileScreens {

    @Test
    public void servicePaymentRecords() {
        loginAs("13800000001", "pass1234");
        BalanceActivity balance = start(BalanceActivity.class);
        RecyclerView rv = balance.findViewById(R.id.rlv_history);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("299.00", ((TextView) row(rv, 0).findViewById(R.id.yue_money)).getText().toString());
    }
}
