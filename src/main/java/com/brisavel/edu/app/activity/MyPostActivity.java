/*
 * Shows one live-class announcement: its title, start date, class-hour count, price and cover
 * image. onCreate styles the status bar, initView binds the views and sets the screen title, and
 * initData then fetches the announcement. The response body is parsed into liveInfo, and setData
 * copies its fields into the views.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.bean.LiveInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看公告界面
 */
public class MyPostActivity extends AppCompatActivity {
    private TextView tv_title;
    private MmkvCache cacheUser;
    private LiveInfo liveInfo;
    private TextView tv_post_title;
    private TextView tv_post_startTime;
    private TextView tv_post_classhour;
    private TextView tv_post_price;
    private ImageView iv_card_fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_my_post);
        cacheUser = new MmkvCache();

        initView();
        initData();
    }

    private void initData() {
        HttpParams params = new HttpParams();
        // The request carries the cached user id as studentId and a fixed clienttype of "2".
        params.put("studentId", cacheUser.getUserId());
        params.put("clienttype","2");

        OkGo.<String>get("http://app.eduapi.example/musicProject/phone/liveNotice/querybeLiveInfo.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole body is parsed into LiveInfo, and setData is called whether or
                        // not the parse produced an announcement.
                        liveInfo = JSON.parseObject(response.body(), LiveInfo.class);
                        setData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void setData() {
        // With no parsed response or no announcement object, setData returns and the views keep
        // their layout defaults.
        if (liveInfo == null || liveInfo.getObj() == null) {
            return;
        }
        tv_post_title.setText(liveInfo.getObj().getTitle());
        tv_post_startTime.setText(liveInfo.getObj().getStartDate());
        tv_post_classhour.setText(liveInfo.getObj().getClassHourNum()+""+"");
        tv_post_price.setText(liveInfo.getObj().getJyCurrency()+"");
        // The cover URL is passed to ImageLoader exactly as the server sent it.
        ImageLoader.getInstance().displayImage(liveInfo.getObj().getCoverUrl(), iv_card_fm);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        // The shared title bar's search area is hidden, and the title is set to the announcement
        // viewer text.
        View view = findViewById(R.id.ll_seach);
        view.setVisibility(View.GONE);

        tv_title.setText("公告查看");
        tv_post_title = findViewById(R.id.tv_post_title);
        tv_post_startTime = findViewById(R.id.tv_post_startTime);
        tv_post_classhour = findViewById(R.id.tv_post_classhour);
        tv_post_price = findViewById(R.id.tv_post_price);
        iv_card_fm = findViewById(R.id.iv_card_fm);

    }

    public void onClick(View view) {
        // Only the back area is handled. It closes the screen.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
