/*
 * Shows a fixed list of fourteen entries (seven names, each added twice in the same order) in a
 * RecyclerView, with a back button that closes the screen. onCreate sets a transparent status bar
 * with dark icons, then inflates the layout, then binds the views, and only then builds the
 * adapter. initTest relies on rv already having been found by initViews.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.FeatListAdapter;
import com.brisavel.edu.app.bean.FeatListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFeatListActivity extends AppCompatActivity {
    private RecyclerView rv;
    private ImageView ivBack;
    private FeatListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        setContentView(R.layout.activity_select_feat);
        initViews();
        initTest();
    }

    private void initViews() {
        rv = findViewById(R.id.rv);
        ivBack = findViewById(R.id.iv_back);
        // Finishing the activity returns the user to whichever screen opened it.
        ivBack.setOnClickListener(view -> finish());
    }

    private void initTest() {
        // The data is built in memory rather than loaded. The repeated names stay as separate
        // rows, so the adapter receives all fourteen items.
        List<FeatListBean> list = new ArrayList<>();
        list.add(new FeatListBean("吉他"));
        list.add(new FeatListBean("手风琴"));
        list.add(new FeatListBean("钢琴"));
        list.add(new FeatListBean("口琴"));
        list.add(new FeatListBean("二胡"));
        list.add(new FeatListBean("贝斯"));
        list.add(new FeatListBean("电吉他"));
        list.add(new FeatListBean("吉他"));
        list.add(new FeatListBean("手风琴"));
        list.add(new FeatListBean("钢琴"));
        list.add(new FeatListBean("口琴"));
        list.add(new FeatListBean("二胡"));
        list.add(new FeatListBean("贝斯"));
        list.add(new FeatListBean("电吉他"));
        // The adapter inflates item_feat for each entry and binds it from the FeatListBean at that
        // position.
        mAdapter = new FeatListAdapter(R.layout.item_feat, list);
        rv.setAdapter(mAdapter);
    }
}
