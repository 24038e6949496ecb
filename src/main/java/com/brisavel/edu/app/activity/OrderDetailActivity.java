/*
 * Shows the details of one service order. onCreate reads the order id and type from the launching
 * Intent, binds the views, then posts the id and the cached student id to the detail endpoint. A
 * successful response is parsed into the model field, which fills the text views and loads the
 * cover and QR images. The QR image and the service row only respond to taps once that model is
 * set. The request carries a tag so onDestroy can cancel it.
 */
package com.brisavel.edu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.OrderDetailModel;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.my.QcodeShowActivity;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends AppCompatActivity {

    Context context;

    /**
     * Both are replaced in onCreate by whatever getStringExtra returns, so the empty defaults do
     * not last past launch.
     */
    String type = "";
    String id = "";

    TextView tv_text;
    TextView tv_context;
    TextView tv_address;
    TextView tv_telphone;
    TextView order_no;
    TextView order_telphone;
    TextView order_xftime;
    TextView order_ftime;
    TextView order_xtime;
    TextView order_num;
    TextView order_zongjia;
    TextView order_shifu;
    TitileLayout titileLayout;
    ImageView img_left;
    private LinearLayout detail_btom;
    private RelativeLayout order_eyx;

    private SharePreference_Simple spUtil;
    /**
     * Stays null until the detail request returns a data object, and both click handlers check it
     * before use.
     */
    private OrderDetailModel model;
    //订单详情
    private String detailUrl = "http://app.edu-portal.example/musicProject/phone/organizationServeOrder/getById.do";

    private ICacheUser cacheUser;

    ImageView qour_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar needs dark status icons, or they would not be visible against it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        context = this;
        setContentView(R.layout.activity_order_detail);
        spUtil = new SharePreference_Simple(this, PublicFinal_Constant.SHARE_MSG_DATA);
        // Sent to the server as orderId; the same value is also passed straight into GetDate.
        id = getIntent().getStringExtra("id");
        // Read by InitView, where the value "WAIT" hides the bottom detail block.
        type = getIntent().getStringExtra("type");
        cacheUser = new MmkvCache();
        // InitView runs first so that every view the response callback writes into has already
        // been found.
        InitView();
        GetDate(id);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending detail request by the tag set in GetDate, so its callback does not
        // bind views of a destroyed screen.
        OkGo.getInstance().cancelTag("detailUrl");
        super.onDestroy();
    }

    private void InitView() {
        titileLayout = findViewById(R.id.order_title);
        order_eyx = findViewById(R.id.order_eyx);
        detail_btom = findViewById(R.id.detail_btom);
        img_left = findViewById(R.id.img_left);

        qour_img = findViewById(R.id.qour_img);

        qour_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR path from the server is relative, so the host is prepended before it is
                // handed to the viewer as qrUrl.
                if (model != null && !TextUtils.isEmpty(model.getQrCodeUrl())) {
                    Intent intent = new Intent(context, QcodeShowActivity.class);
                    intent.putExtra("qrUrl", "http://app.edu-portal.example" + model.getQrCodeUrl());
                    startActivity(intent);
                }
            }
        });


        order_eyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details are not loaded yet
                if (model == null) {
                    return;
                }
                Intent intent = new Intent(context, EyxzContentActivity.class);
                Bundle bundle = new Bundle();
                // Only the organization service id is forwarded, under the key "bean", and type
                // "detail" tells the next screen which mode to open in.
                bundle.putString("bean", model.getOrganizationServeId());
                bundle.putString("type", "detail");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tv_text = findViewById(R.id.tv_text);
        tv_context = findViewById(R.id.tv_context);
        tv_address = findViewById(R.id.tv_address);
        tv_telphone = findViewById(R.id.tv_telphone);
        //下面信息
        order_no = findViewById(R.id.order_no);
        order_telphone = findViewById(R.id.order_telphone);
        order_xftime = findViewById(R.id.order_xftime);
        order_ftime = findViewById(R.id.order_fktime);
        order_xtime = findViewById(R.id.order_xdtime);
        order_num = findViewById(R.id.order_num);
        order_zongjia = findViewById(R.id.order_zongjia);
        order_shifu = findViewById(R.id.order_shifu);

        // Only the exact value "WAIT" hides the bottom block; any other type shows it.
        if (type.equals("WAIT")) {
            detail_btom.setVisibility(View.GONE);
        } else {
            detail_btom.setVisibility(View.VISIBLE);
        }


        // Only the left button does anything here: it closes the screen.
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    /**
     * Builds the form from the given order id and the cached user id and posts it tagged
     * "detailUrl". The view binding happens in the asynchronous success callback.
     */
    private void GetDate(String id) {
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("orderId", id);
        httpParams.put("studentId", cacheUser.getUserId());
        OkGo.<String>post(detailUrl).tag("detailUrl")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        // A code of zero or less is ignored without any message. The server
                        // message is only shown when the code is positive but the data object is
                        // null.
                        if (ajaxResult.getCode() > 0) {
                            try {
                                JSONObject jsonArray = ajaxResult.getData();
                                if (jsonArray != null) {
                                    // The data object is serialized back to a JSON string so
                                    // fastjson can map it onto OrderDetailModel fields.
                                    model = JSON.parseObject(JSON.toJSONString(jsonArray), OrderDetailModel.class);
                                    Log.d("imagerQB", "http://app.edu-portal.example" + model.getQrCodeUrl());
                                    // The cover path is resolved under "/musicProject" on the
                                    // host, while the QR path below is resolved from the host
                                    // root.
                                    Glide.with(context).load("http://app.edu-portal.example/musicProject" + model.getImgUrl())
                                            .transform(new CenterCrop(), new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate()
                                            .into(img_left);
                                    Glide.with(context).load("http://app.edu-portal.example" + model.getQrCodeUrl())
                                            .transform(new CenterCrop(), new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate()
                                            .into(qour_img);
                                    // The same order amount appears twice: once with a yuan sign
                                    // in the header and once bare in order_zongjia.
                                    tv_text.setText("总价：¥" + model.getOrderAmount());
                                    tv_context.setText(model.getOrderName());
                                    tv_address.setText(model.getOrganizationAddress());
                                    tv_telphone.setText(model.getOrganizationPhone());
                                    order_no.setText(model.getOrderNo());
                                    order_telphone.setText(model.getStudentPhone());
                                    order_xftime.setText(model.getConsumeTime());
                                    order_ftime.setText(model.getPaymentTime());
                                    // The creation time is converted with toString, and a null
                                    // value shows as empty text.
                                    order_xtime.setText(model.getCreateTime() == null ? "" : model.getCreateTime().toString());
                                    // The count is parsed to an int and printed back, so "03"
                                    // displays as "3"; an empty count shows as empty text.
                                    order_num.setText(TextUtils.isEmpty(model.getNum()) ? "" : "" + Integer.parseInt(model.getNum()));
                                    order_zongjia.setText("" + model.getOrderAmount());
                                    order_shifu.setText("" + model.getPaymentAmount());
                                } else {
                                    ToastUtils.showShort(ajaxResult.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Reached on network or HTTP failure; the screen keeps its layout
                        // defaults.
                        ToastUtils.showShort("加载失败，请稍后重试");
                    }
                });


    }

}
