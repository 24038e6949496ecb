/*
 * Shows a screen under a title bar whose left button closes it, with the root view padded to the
 * system-bar insets. Its click handler opens YinSiActivity with a page URL and a title passed as
 * the "url" and "title" extras.
 */
package com.brisavel.edu.app.activity.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.widget.TitileLayout;

public class PrivacyInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_info);
        // The padding is reapplied whenever insets change, so the content stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        TitileLayout titileLayout = findViewById(R.id.titleView1);
        titileLayout.hideRight();
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                PrivacyInfoActivity.this.finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });

    }

    /**
     * It ignores which view was clicked: every call opens the same page with the same title.
     */
    public void onClick(View view) {
        Intent intent = new Intent(PrivacyInfoActivity.this, YinSiActivity.class);
        intent.putExtra("url", "http://api.example/musicProject/yszc.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
}
