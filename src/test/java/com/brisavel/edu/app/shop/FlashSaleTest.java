/*
 * Follows the flash sale from the home card. The test waits for the first slot's goods to load,
 * checks the slot strip and the recommended strip, and verifies the intent each goods row starts.
 * A row with units left opens with type "pay" and a sold-out row with "no". Switching to the
 * second slot reloads both the goods list and the recommended strip for that slot.
 */
package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.spike.SpikeNewActivity;

import org.junit.Test;

/** The home flash-sale card opens the time slots, the recommended strip and the slot's goods. */
public class FlashSaleTest extends ShopScreens {

    @Test
    public void slotsStripAndGoodsOpenProductsBuyableOnlyWhileUnitsLast() {
        MainActivity main = startMain();
        main.findViewById(R.id.rl_kill).performClick();
        SpikeNewActivity sale = follow(main, SpikeNewActivity.class);
        // The goods arrive asynchronously, so the test waits for the first slot's two rows before
        // reading any list.
        await(() -> count(sale, R.id.lv_list) == 2);
        RecyclerView slots = sale.findViewById(R.id.rv_time);
        assertEquals(2, slots.getAdapter().getItemCount());
        assertEquals(1, count(sale, R.id.rv_spike));
        ListView list = sale.findViewById(R.id.lv_list);
        // Row 1 is sold out, so its button shows the sold-out label and its intent carries type
        // "no".
        assertEquals("已抢完", text(row(list, 1), R.id.tv_btn));

        clickRow(sale, R.id.lv_list, 0);
        Intent open = next(sale);
        assertEquals("g1", open.getStringExtra("goodId"));
        assertEquals("k1", open.getStringExtra("goodsSeckillId"));
        assertEquals("pay", open.getStringExtra("type"));
        clickRow(sale, R.id.lv_list, 1);
        assertEquals("no", next(sale).getStringExtra("type"));

        // Selecting slot 1 replaces the list and the strip with that slot's goods, so row 0 of the
        // list is now the 129.00 item.
        clickItem(slots, 1);
        await(() -> count(sale, R.id.lv_list) == 1);
        assertEquals("¥129.00", text(row(list, 0), R.id.tv_text_price));
        assertEquals("the strip holds the second slot's goods only", 1, count(sale, R.id.rv_spike));
        clickItem(sale.findViewById(R.id.rv_spike), 0);
        assertEquals("k3", next(sale).getStringExtra("goodsSeckillId"));
    }
}
