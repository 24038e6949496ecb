/*
 * Hosts three assessment tabs (pitch, rhythm and comprehensive) in a ViewPager linked to a tab
 * strip, and keeps the header title matched to the page on screen. The "id" intent extra picks the
 * starting page and defaults to 0. The title is set once during creation and after that by the
 * page-change listener on each selection. The back control finishes the activity, and both share
 * controls make the same share call.
 */
package com.brisavel.edu.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.fragment.YinZhunFragment;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.comprehensive.fragment.ZongHeFragment;
import com.brisavel.edu.app.rhythm.fragment.JieZouFragment;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.widget.adpater.MyAdapter;

/**
 *  测评
 */
public class CePingActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.img_article_share)
    ImageView imgArticleShare;
    @BindView(R.id.tv_header_share)
    TextView tvHeaderShare;
    @BindView(R.id.tv_header_district)
    TextView tvHeaderDistrict;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.jiezou_header)
    RelativeLayout jiezouHeader;
    @BindView(R.id.ceping_tab)
    XTabLayout cepingTab;
    @BindView(R.id.ceping_viewpager)
    ViewPager cepingViewpager;

    /**
     * Index of the tab to open first. The values 0, 1 and 2 follow the order the tabs are added
     * below, and any other value leaves the title unset in the id checks.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_ping);
        ButterKnife.bind(this);

        id = getIntent().getIntExtra("id", 0);

        // The order of addTab fixes the page positions: 0 is pitch, 1 is rhythm and 2 is
        // comprehensive. Both the onPageSelected branches and the id checks rely on this order.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        //第一个参数为fragment 第二个为标题 标题为选项卡要显示的文字
        adapter.addTab(new YinZhunFragment(),"音准");
        adapter.addTab(new JieZouFragment(),"节奏");
        adapter.addTab(new ZongHeFragment(),"综合");
        cepingViewpager.setAdapter(adapter);
        cepingTab.setupWithViewPager(cepingViewpager);

        // This listener is registered before setCurrentItem(id) at the end of onCreate, so a jump
        // to page 1 or 2 fires onPageSelected and sets that page's title.
        cepingViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if(i==0){
                    titleTv.setText("音准测评");
                }else if(i==1){
                    titleTv.setText("节奏测评");
                }else if(i==2){
                    titleTv.setText("综合测评");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager has not moved yet at this point, so the current-item check just below still
        // sees page 0 and sets the pitch title, replacing whatever this branch wrote.
        if(id==0){
            titleTv.setText("音准测评");
        }else if(id==1){
            titleTv.setText("节奏测评");
        }else if(id==2){
            titleTv.setText("综合测评");
        }
        if(cepingViewpager.getCurrentItem()==0){
            titleTv.setText("音准测评");
        }else if(cepingViewpager.getCurrentItem()==1){
            titleTv.setText("节奏测评");
        }else if(cepingViewpager.getCurrentItem()==2){
            titleTv.setText("综合测评");
        }
        // If id is 0, the page does not change and no selection event fires, so the pitch title
        // set above stays. ViewPager clamps out-of-range values, so an id of 5 becomes page 2 and
        // fires a selection with the comprehensive title.
        cepingViewpager.setCurrentItem(id);
    }

    /**
     * A single handler serves three views and tells them apart by view id. The share branch passes
     * an empty first argument, a fixed title and 2 to the shared share helper.
     */
    @OnClick({R.id.back_iv, R.id.img_article_share, R.id.tv_header_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.img_article_share:
            case R.id.tv_header_share:
                PublicMethod_Share.UMengContent("", this, "艺术素质测评", 2);
                break;
        }
    }
}
