/*
 * Income screen. It binds the header, profile, totals and line-chart views through ButterKnife,
 * but fills in only the header: the title is set, the search box is hidden and the back control
 * finishes the activity. Binding must run before InitView, which touches the bound views.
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

import com.github.mikephil.charting.charts.LineChart;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.CircleImageView;

/**
 * 我的收益页面
 */
public class InComeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_p_name)
    TextView tvPName;
    @BindView(R.id.tv_p_tixian)
    TextView tvPTixian;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_allnum)
    TextView tvAllnum;
    @BindView(R.id.tv_goumainnum)
    TextView tvGoumainnum;
    @BindView(R.id.tv_allshouyi)
    TextView tvAllshouyi;
    @BindView(R.id.lc_myshouyi)
    LineChart lcMyshouyi;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        context = this;
        setContentView(R.layout.activity_in_come);
        ButterKnife.bind(this);
        InitView();
    }

    /**
     * llSeach is made INVISIBLE rather than GONE, so its space in the header is kept.
     */
    private void InitView() {
        tvTitle.setText("我的收益");
        llBack.setOnClickListener(this);
        llSeach.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
