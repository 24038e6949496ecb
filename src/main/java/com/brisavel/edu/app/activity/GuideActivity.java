/*
 * Shows a three-page introductory banner whose start button ends the guide. Tapping it stores
 * "first" as true. It then opens MainActivity if the "xieyi" flag is already stored as true, and
 * PrivacyActivity otherwise. The guide finishes itself in either case.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.PrivacyActivity;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    private BGABanner banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_guide);

        initViews();
    }


    private void initViews() {
        banner = findViewById(R.id.banner);

        // 0 is passed as the skip view id, so only btn_start runs this callback.
        banner.setEnterSkipViewIdAndDelegate(R.id.btn_start, 0, () -> {
            // The flag is written before navigating, so it is stored even though this activity
            // finishes right after.
            SharedPreferencesUtil.putBoolean(GuideActivity.this, "first", true);

            // The default is false, so a device with no stored "xieyi" value goes to
            // PrivacyActivity.
            if (Boolean.valueOf(SharedPreferencesUtil.getBoolean(GuideActivity.this, "xieyi", false))) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(GuideActivity.this, PrivacyActivity.class));
            }
            // Finishing removes the guide from the back stack, so pressing back from the next
            // screen does not return here.
            finish();
        });
        // The pages appear in the order they are added to this list.
        List<View> viewList = new ArrayList<>();
        viewList.add(View.inflate(this, R.layout.vp_a, null));
        viewList.add(View.inflate(this, R.layout.vp_b, null));
        viewList.add(View.inflate(this, R.layout.vp_c, null));

        banner.setData(viewList);
    }


}
