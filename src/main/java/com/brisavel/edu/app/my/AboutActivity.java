/*
 * Builds the screen from its layout, wires the title bar, and shows the app name with its version
 * name.
 */
package com.brisavel.edu.app.my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.widget.TitileLayout;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitileLayout titileLayout = findViewById(R.id.about_title);
        titileLayout.setTitle("关于我们");
        // The right button is hidden, and only the left click does anything, which is to close the
        // screen.
        titileLayout.hideRight();
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        TextView version = findViewById(R.id.about_version);
        // For example, with version name 2.1.0 the text reads the app name followed by " V2.1.0".
        version.setText(getString(R.string.app_name) + " V" + Common.getAppVersionName(this));
    }
}
