/*
 * Lists the student's receiving addresses, fetched by a POST keyed on the cached user id, and
 * opens AddressManageActivity to add or edit one. A return from that page reloads the list.
 * Tapping an address either sends it back to the caller or, in gift mode (source extra
 * "chongzhi"), posts a gift claim with it. The list field backs the adapter, and pullType decides
 * whether a response replaces the list or appends to it.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.ListAddressDetail;
import com.brisavel.edu.app.adapter.ListAddressAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.FanDateAdapter;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements FanDateAdapter.OnItemClickListener{

    /**
     * ButterKnife.bind in onCreate fills these four fields through
     * AddressListActivity_ViewBinding.
     */
    @BindView(R.id.coupon_title)
    TitileLayout mcouponTitle;
    @BindView(R.id.rlv_fan)
    RecyclerView rlvFan;
    @BindView(R.id.trl_fan)
    TwinklingRefreshLayout listRefresh;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    private MmkvCache cacheUser;
    /**
     * Same list object the adapter holds, so every change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ListAddressDetail.ObjBean> list;
    private ListAddressAdapter adapter;
    /**
     * Only "pulldown" is ever assigned here, so each response clears the list before adding.
     */
    private String pullType = "pulldown";
    private int page = 1;
    /**
     * Read from the "souce" extra. "chongzhi" switches on gift mode: banner text, gift title, and
     * a claim request on tap.
     */
    private String souce;
    /**
     * fullID is sent as giftRecordId when claiming, and fullName appears in the banner.
     */
    private String fullID;
    private String fullName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_address_list);
        // Binding has to happen before initView and initData, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        souce = getIntent().getStringExtra("souce");
        fullID = getIntent().getStringExtra("id");
        fullName = getIntent().getStringExtra("name");
        // Created before initView and initData because both read the user id from it.
        cacheUser = new MmkvCache();
        initView();
        initData();
    }
    private void initView() {
        mcouponTitle.setRightText("添加");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This view is looked up directly rather than bound, and is shown only in gift mode.
        TextView textView =(TextView) findViewById(R.id.tv_text);
        rlvFan.setLayoutManager(layoutManager);
        rlvFan.setNestedScrollingEnabled(false);
        list = new ArrayList<>();
        adapter = new ListAddressAdapter(mContext,list, this);
        rlvFan.setAdapter(adapter);
        // Pull and load-more gestures only close their indicators; they neither reload nor fetch
        // another page.
        listRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                listRefresh.finishRefreshing();
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                listRefresh.onFinishLoadMore();
            }
        });
        mcouponTitle.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Request code 1010 makes onActivityResult reload the list when the add page
                // closes.
                Intent intent = new Intent(mContext, AddressManageActivity.class);
                intent.putExtra("url", "http://app.music-edu.example/musicProject/phone/receivingAddress/addReceivingAddressUI.do?studentId=" + cacheUser.getUserId() + "&jumpType=orderGoods");
                intent.putExtra("isHead",true);
                startActivityForResult(intent,1010);
            }

            @Override
            public void onTitleClick() {

            }
        });
        // Compared with the literal first, so a missing extra falls through to the normal
        // address-list title.
        if ("chongzhi".equals(souce)){
            textView.setText("恭喜你获赠" + fullName +"，请选择收货地址！");
            textView.setVisibility(View.VISIBLE);
            mcouponTitle.setTitle("赠品领取");
        }else{
            mcouponTitle.setTitle("收货人列表");
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 1010 reloads, including a plain
        // back press.
        if (requestCode == 1010) {
            // 从地址编辑页返回后重新加载列表
            pullType = "pulldown";
            initData();
        }
    }

    private void initData() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("studentId", cacheUser.getUserId());
            // The "defaultUrl" tag lets this request be cancelled by tag through OkGo.
            OkGo.<String>post("http://app.music-edu.example/musicProject/phone/receivingAddress/findReceivingAddressList.do")
                    .tag("defaultUrl")
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.i("dconte","onResponorder: ." + response);
                            Gson gson = new Gson();
                            // The list is cleared before parsing, so a failed parse leaves it
                            // empty.
                            if (pullType.equals("pulldown")) {//下来刷新时
                                listRefresh.finishRefreshing();
                                list.clear();
                                adapter.notifyDataSetChanged();
                            } else {//加载更多时
                                listRefresh.finishLoadmore();
                            }
                            ListAddressDetail detail =gson.fromJson(response.body(), ListAddressDetail.class);
                            loadingV.setVisibility(View.GONE);
                            // On status "success", a non-empty obj is appended and an empty one
                            // prompts the user to add an address. Any other status shows the
                            // server's massage text.
                            if (detail.getStatus().equals("success")){
                                if(detail.getObj()!=null && detail.getObj().size()>0){
                                    list.addAll(detail.getObj());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    ToastUtils.show(mContext,"您未填写收货地址，请先添加收货地址");
                                }
                            }else{
                                ToastUtils.show(mContext, detail.getMassage());
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            // On failure a log line is written, the loading view and refresh
                            // indicator are closed and a message is shown.
                            Log.i("responsessssexdconte","onError: ." + response.toString());
                            loadingV.setVisibility(View.GONE);
                            listRefresh.finishRefreshing();
                            ToastUtils.show(mContext, "加载失败，请稍后重试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The edit button opens the edit page for that address. A tap anywhere else chooses the
        // address.
        if (view.getId() == R.id.tv_bianji){
            //编辑
            Intent intent = new Intent(mContext, AddressManageActivity.class);
            // The address id and the student id go into the query string of the edit page.
            String url = "/phone/receivingAddress/editReceivingAddressUI.do?id=" + list.get(position).getId() + "&studentId=" + cacheUser.getUserId() +"&jumpType=orderGoods";
            intent.putExtra("url", "http://app.music-edu.example/musicProject" + url);
            intent.putExtra("isHead",true);
            startActivityForResult(intent,1010);
        }else {
            if ("chongzhi".equals(souce)){
                // In gift mode the tapped address is used to claim the gift, and the screen stays
                // open until the claim succeeds.
                zengsong(list.get(position));
            }else {
                Intent intent = new Intent();
                // The caller reads the chosen ObjBean under "address" together with result code
                // 101010.
                intent.putExtra("address", list.get(position));
                //设置返回数据
                this.setResult(101010, intent);
                finish();
            }
        }
    }

    /**
     * Posts the gift claim, combining the gift record id and student id with the name, address and
     * phone of the chosen entry. Success shows a notice and closes the screen; a failure reply, an
     * unparsable body or a network error each show a message.
     */
    private void zengsong(ListAddressDetail.ObjBean objBean) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("studentId",cacheUser.getUserId());
            map.put("giftRecordId",fullID);
            map.put("consigneeName",objBean.getName());
            map.put("consigneeAddress",objBean.getAddr());
            map.put("consigneePhone",objBean.getPhone());
            OkGo.<String>post("http://app.music-edu.example/musicProject/phone/giftRecord/gainGift.do")
                    .tag("gainGift")
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Comparing with the literal first means a JSON null status counts
                                // as failure, while a missing key throws and lands in the catch.
                                if ("success".equals(jsonObject.getString("status"))){
                                    ToastUtils.show(mContext, "赠送成功，请前往我的->赠送查看");
                                    finish();
                                }else {
                                    // The server's error text arrives under the key "massage".
                                    // getString throws if it is absent, and the catch below then
                                    // prints the trace and shows a message.
                                    ToastUtils.show(mContext, jsonObject.getString("massage"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show(mContext, "领取失败，请稍后重试");
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            Log.i("responsessssexdconte","onError: ." + response.toString());
                            ToastUtils.show(mContext, "领取失败，请稍后重试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDefaultAddress() {
    }
}
