/*
 * Bare screen that keeps only the shared title bar. The search area is hidden, the title is
 * emptied, and the back button closes the activity.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.R;

public class LiveTZActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_live_tz);
        ButterKnife.bind(this);
        InitView();
    }

    /**
     * INVISIBLE, unlike GONE, keeps the search area's space, so the title bar layout does not
     * shift.
     */
    private void InitView() {
        llSeach.setVisibility(View.INVISIBLE);
        tvTitle.setText("");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
