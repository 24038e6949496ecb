/*
 * Shows push messages in a pull-to-refresh list and acts as the view for PushMessagePresenter.
 * onCreate builds the views, then onViewCreated registers the refresh and load-more handlers and
 * fires the first "pulldown" request. The presenter answers through finishRefreshing,
 * hideLoadingView and refreshAdapter. pullType is set before each request and read in those
 * callbacks: it decides whether the list is replaced or extended, and which indicator to stop.
 */
package com.brisavel.edu.app.push.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.push.PushMessageAdapter;
import com.brisavel.edu.app.push.model.PushMessage;
import com.brisavel.edu.app.push.netservice.IPushMessagePresenter;
import com.brisavel.edu.app.push.netservice.IPushMessageView;
import com.brisavel.edu.app.push.netservice.impl.PushMessagePresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class PushMsgListActivity extends Activity implements IPushMessageView {
    private static String TAG = PushMsgListActivity.class.getName();
    private TwinklingRefreshLayout push_msg_list_refresh;
    private ListView push_msg_listView;
    private PushMessageAdapter pushMessageAdapter;
    private LoadingView loadingView;
    /**
     * Starts as "pulldown" so the first request replaces the list; every request sets it again
     * before calling the presenter.
     */
    private String pullType="pulldown";
    /**
     * Set true before every request and cleared in finishRefreshing; only onLoadMore checks it.
     */
    private boolean loading = false;
    private IPushMessagePresenter iPushMessagePresenter;

    private View noresult_view;
    private ImageView bt_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_msg_list);
        Log.i(TAG, "ddddddddlllllll1");

        initView();
        onViewCreated();
        loadData();
    }

    private void initView() {
        // The activity is passed both as Context and as the view callback; the presenter must
        // exist before onViewCreated sends requests through it.
        iPushMessagePresenter=new PushMessagePresenter(this, this);
        //左侧返回键
        bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        push_msg_list_refresh=(TwinklingRefreshLayout) findViewById(R.id.push_msg_list_refresh);
        ProgressLayout headerView_two = new ProgressLayout(this);
        push_msg_list_refresh.setHeaderView(headerView_two);
        push_msg_list_refresh.setOverScrollRefreshShow(false);

        push_msg_listView=(ListView) findViewById(R.id.push_msg_listView);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        noresult_view = findViewById(R.id.noresult_view);
        // The empty view starts hidden, and setEmptyView then shows it whenever the adapter has no
        // items.
        noresult_view.setVisibility(View.GONE);
        push_msg_listView.setEmptyView(noresult_view);
        Log.i(TAG, "ddddddddlllllll");

        pushMessageAdapter=new PushMessageAdapter(this);
        push_msg_listView.setAdapter(pushMessageAdapter);


    }

    public void onViewCreated() {

        push_msg_list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                pullType="pulldown";
                // A pull-down request is sent even while another is running; the presenter's own
                // busy flag then drops it and only stops the indicators.
                loading = true;
                iPushMessagePresenter.loadPushMessage(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // While a request is in flight, the load-more footer is stopped at once and no new
                // page is requested.
                if (loading) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                pullType="pullup";
                loading = true;
                iPushMessagePresenter.loadPushMessage(pullType);
            }
        });

        //调PresenterImpl 执行请求
        loading = true;
        // The first load goes out as a "pulldown", because pullType still holds its initial value
        // here.
        iPushMessagePresenter.loadPushMessage(pullType);

        pushMessageAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {

            @Override
            public void onClicked(View v) {
                PushMessage m = (PushMessage) v.getTag(R.layout.push_msg_item);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void result(int code, String msg) {

    }


    @Override
    public void finishRefreshing() {
        // Which indicator stops depends on the last request: "pulldown" stops the header, anything
        // else stops the load-more footer.
        loading = false;
        if(pullType.equals("pulldown")) {
            push_msg_list_refresh.finishRefreshing();
        } else {
            push_msg_list_refresh.finishLoadmore();
        }
    }

    @Override
    public void refreshAdapter(List<PushMessage> data) {
        // Pull-down replaces the contents while pull-up appends to them. For example, 10 items
        // from a refresh plus 10 from a pull-up leave 20 rows.
        if(pullType.equals("pulldown")) {
            pushMessageAdapter.clear();
        }
        pushMessageAdapter.addAll(data);
        pushMessageAdapter.notifyDataSetChanged();
    }

    private void loadData() {

    }
}
