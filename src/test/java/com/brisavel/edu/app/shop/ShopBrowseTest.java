/*
 * Browses the shop without logging in. The home shop link leads into categories and search, and
 * two home banners lead into curated goods lists. A tapped row is checked by the intent it starts,
 * not by opening the product page.
 */
package com.brisavel.edu.app.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.MustPersonBuyActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.fragment.Modify_Home_Fragment;
import com.brisavel.edu.app.spike.SortActivity;
import com.brisavel.edu.app.spike.SpikeSearchActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shop categories, search and curated lists. */
public class ShopBrowseTest extends ShopScreens {

    @Test
    public void homeMoreOpensCategoriesTheirGoodsAndSearch() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_shop_more).performClick();
        SortActivity sort = follow(main, SortActivity.class);
        // The grid fills only after the categories load, so the test waits for its two goods
        // instead of counting at once.
        await(() -> count(sort, R.id.gridView) == 2);
        assertEquals(2, count(sort, R.id.first_sort_list));

        // Choosing the second category narrows the grid to the one good checked below.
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
    public void homeBannerListsShowHotGoodsOrSelfLearnerGoods() {
        MainActivity main = startMain();
        View home = fragment(main, Modify_Home_Fragment.class).getView();
        // Banner 3 opens the hot goods list and banner 4 the self-learner list; both open in
        // MustPersonBuyActivity.
        clickBanner(home, 3);
        MustPersonBuyActivity hot = follow(main, MustPersonBuyActivity.class);
        assertEquals(2, count(hot, R.id.rlv_fan));
        clickItem(hot.findViewById(R.id.rlv_fan), 1);
        assertEquals("g3", next(hot).getStringExtra("goodId"));

        clickBanner(home, 4);
        MustPersonBuyActivity self = follow(main, MustPersonBuyActivity.class);
        assertEquals(1, count(self, R.id.rlv_fan));
    }
}
