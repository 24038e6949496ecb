package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MustPersonBuyActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.spike.SortActivity;
import com.brisavel.edu.app.spike.SpikeSearchActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SH2 (categories, search) and SH3 (curated lists). */
public class ShopBrowseTest extends ShopScreens {

    @Test
    public void homeMoreOpensCategoriesTheirGoodsAndSearch() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_shop_more).performClick();
        SortActivity sort = follow(main, SortActivity.class);
        await(() -> count(sort, R.id.gridView) == 2);
        assertEquals(2, count(sort, R.id.first_sort_list));

        clickRow(sort, R.id.first_sort_list, 1);
        await(() -> count(sort, R.id.gridView) == 1);
        clickRow(sort, R.id.gridView, 0);
        Intent open = next(sort);
        assertEquals("g2", open.getStringExtra("goodId"));
        assertEquals("pay", open.getStringExtra("type"));

        click(sort.findViewById(R.id.ll_seach));
        SpikeSearchActivity search = follow(sort, SpikeSearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("尤克里里");
        click(search.findViewById(R.id.tv_search));
        assertEquals(2, count(search, R.id.listView));
        ((EditText) search.findViewById(R.id.et_search)).setText("钢琴");
        click(search.findViewById(R.id.tv_search));
        assertEquals(0, count(search, R.id.listView));
    }

    @Test
    public void bannerListsShowHotGoodsOrSelfLearnerGoods() {
        MustPersonBuyActivity hot = start(MustPersonBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MustPersonBuyActivity.class).putExtra("title", "爆品专区"));
        assertEquals(2, count(hot, R.id.rlv_fan));
        clickItem(hot.findViewById(R.id.rlv_fan), 1);
        assertEquals("g3", next(hot).getStringExtra("goodId"));

        MustPersonBuyActivity self = start(MustPersonBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MustPersonBuyActivity.class).putExtra("title", "自学者必备"));
        assertEquals(1, count(self, R.id.rlv_fan));
    }
}
