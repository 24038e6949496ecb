/*
 * Drives the shipping-address list and the gift screen through the UI against StubServer, then
 * checks both the screens and the server rows they change. The first test lists the addresses,
 * adds one by posting the add page's form directly, opens the edit page, and picks an address,
 * which ends the list with a result. The second test claims a gift to an address and checks that a
 * second claim of the same gift is refused. Each test logs in first, because the requests are tied
 * to student id 1001.
 */
package com.brisavel.edu.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.AddressListActivity;
import com.brisavel.edu.app.activity.AddressManageActivity;
import com.brisavel.edu.app.activity.ZengSongActivity;
import com.brisavel.edu.app.activity.model.ListAddressDetail;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.stub.server.StubServer;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.Request;

/** Shipping addresses (list, add / edit pages, pick) and claiming a gift to an address. */
public class AddressGiftTest extends ProfileScreens {

    /** Sends the address page's form as its web view would and returns the server's message. */
    private static String submit(String name, String phone, String addr) throws Exception {
        // The form is built and sent here instead of through the web page, with the same field
        // names. The studentId of 1001 is the account that the test logs in as.
        FormBody form = new FormBody.Builder().add("studentId", "1001").add("name", name).add("phone", phone).add("addr", addr).build();
        Request post = new Request.Builder().url("http://app.music-edu.example/musicProject/phone/receivingAddress/saveReceivingAddress.do").post(form).build();
        // The request uses OkGo's shared OkHttpClient, so it goes through the same client setup as
        // the app's own calls. Try-with-resources closes the response, and the msg field of the
        // reply is what the caller compares.
        try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(post).execute()) {
            return JSON.parseObject(r.body().string()).getString("msg");
        }
    }

    @Test
    public void addEditAndPickAnAddress() throws Exception {
        login("13800000001", "pass1234");
        MainActivity main = startMain();
        click(mine(main).findViewById(R.id.re_shdz));
        AddressListActivity list = follow(main, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rlv_fan);
        // The list starts with the one address the server holds for this account, and the later
        // count of 2 depends on this.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("北京市海淀区中关村大街1号", text(row(rv, 0), R.id.tv_addr));

        // The title bar's right button opens the add page. Its intent is kept so that the list can
        // be handed a result for that same request.
        click(list.findViewById(R.id.titleLayRight));
        Intent add = shadowOf(list).getNextStartedActivity();
        AddressManageActivity page = Robolectric.buildActivity(AddressManageActivity.class, add).setup().get();
        assertEquals("地址管理", text(page, R.id.title_tv));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.address_wv)).getLastLoadedUrl().contains("addReceivingAddressUI.do?studentId=1001"));
        assertEquals("保存成功", submit("李华", "13900000001", "上海市浦东新区"));
        // The add page reports nothing back, so a cancelled result is enough to make the list
        // reload. Settle lets that reload finish before the rows are counted.
        shadowOf(list).receiveResult(add, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());

        // Row 0's edit button passes the page URL as an extra, carrying address id 1 and the
        // student id.
        click(row(rv, 0).findViewById(R.id.tv_bianji));
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("url").contains("editReceivingAddressUI.do?id=1&studentId=1001"));

        // Picking row 1, the newly added address, returns result code 101010 with the chosen
        // ObjBean under "address" and finishes the list.
        clickItem(rv, 1);
        assertEquals(101010, shadowOf(list).getResultCode());
        assertEquals("李华", ((ListAddressDetail.ObjBean) shadowOf(list).getResultIntent().getSerializableExtra("address")).getName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void claimAGiftOnce() {
        login("13800000001", "pass1234");
        ZengSongActivity gifts = start(ZengSongActivity.class);
        ListView lv = gifts.findViewById(R.id.listView);
        // Two gifts are listed, and the first is still unclaimed, which is what lets the claim
        // below go through.
        assertEquals(2, lv.getAdapter().getCount());
        View first = row(lv, 0);
        assertEquals("待领取", text(first, R.id.tv_state));
        lv.performItemClick(first, 0, 0);
        AddressListActivity list = follow(gifts, AddressListActivity.class);
        assertEquals("恭喜你获赠尤克里里，请选择收货地址！", text(list, R.id.tv_text));
        // Choosing address 0 claims gift 1. A toast confirms it, the list closes, and the server
        // row moves to TO_DELIVER with the chosen address copied into consigneeAddress.
        clickItem(list.findViewById(R.id.rlv_fan), 0);
        assertEquals("赠送成功，请前往我的->赠送查看", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        JSONObject gift = StubServer.state().find("giftRecords", "id", "1");
        assertEquals("TO_DELIVER", gift.getString("status"));
        assertEquals("北京市海淀区中关村大街1号", gift.getString("consigneeAddress"));

        // Claiming the same row again is refused by the server with a toast, and the second list
        // stays open instead of finishing.
        lv.performItemClick(first, 0, 0);
        AddressListActivity again = follow(gifts, AddressListActivity.class);
        clickItem(again.findViewById(R.id.rlv_fan), 0);
        assertEquals("该赠品已领取", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }
}
