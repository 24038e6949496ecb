/*
 * Shows a pull-to-refresh list of VideoXc items under a behavior-education title, fetched by a
 * VideoXWPresenterServiceImpl that reports results back through the VideoXcViewData methods. The
 * pullType field decides how a reply is applied: "pulldown" clears the adapter before adding and
 * ends the header refresh, while "pullup" appends and ends the load-more footer. The lifecycle
 * sets the order. onAttach keeps the context, onCreate needs it for FrgManager and the presenter,
 * onCreateView builds and caches the views, and onViewCreated attaches listeners and fires the
 * initial load. An item tap starts a landscape web view built from the item's id.
 */
package com.brisavel.edu.app.videoxc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.onlineeducation.PlayVideoLandscapeWebViewActivity;
import com.brisavel.edu.app.videoxc.adapter.VidoXcAdapter;
import com.brisavel.edu.app.videoxc.model.VideoXc;
import com.brisavel.edu.app.videoxc.service.VideoXcPresenterService;
import com.brisavel.edu.app.videoxc.service.VideoXcViewData;
import com.brisavel.edu.app.videoxc.service.impl.VideoXWPresenterServiceImpl;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

/**
 * 行为教育Fragment
 */

public class VideoXWFragment  extends BaseFragment implements VideoXcViewData{
    public static final String TAG = "VideoXWFragment";
    /**
     * The initial value makes the first load in onViewCreated act as a full refresh.
     */
    private String pullType = "pulldown";
    private LoadingView loadingView;
    private TextView tv_header_share;
    private FrgManager frgManager;
    private ImageView back_iv;
    private TextView title_tv;
    private TwinklingRefreshLayout list_refresh;
    private ListView listView;
    private VideoXcPresenterService scoresPresenter;
    private VidoXcAdapter scoresAdapter;
    /**
     * Stored in onAttach so onCreate can use it before any view is inflated.
     */
    private Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext=context;
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void result(int i, String s) {

    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    /**
     * Ends the header animation after a "pulldown" request and the footer animation after any
     * other request, matching the gesture that started it.
     */
    @Override
    public void finishRefreshing() {
        loadingView.setVisibility(View.GONE);
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    /**
     * A "pulldown" reply replaces all rows; for example, 10 shown rows plus a "pullup" reply of 5
     * become 15.
     */
    @Override
    public void refreshAdapter(List<VideoXc> list) {
        if (pullType.equals("pulldown")) {
            scoresAdapter.clear();
        }
        loadingView.setVisibility(View.GONE);
        scoresAdapter.addAll(list);
        scoresAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is a MainActivity; any other host throws ClassCastException on
        // this cast.
        frgManager =new FrgManager((MainActivity) mContext);
        // Passing this fragment lets the presenter call back into refreshAdapter, finishRefreshing
        // and hideLoadingView.
        scoresPresenter = new VideoXWPresenterServiceImpl(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scores, container, false);
        back_iv= (ImageView) view.findViewById(R.id.back_iv);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("行为教育");
        tv_header_share = (TextView) view.findViewById(R.id.tv_header_share);
        tv_header_share.setVisibility(View.INVISIBLE);
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);
        loadingView.setVisibility(View.VISIBLE);
        listView = (ListView) view.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);
        // Hidden at first; setEmptyView makes the ListView show it whenever the adapter holds no
        // rows.
        View noView = view.findViewById(R.id.noresult_view);
        noView.setVisibility(View.GONE);
        listView.setEmptyView(noView);
        scoresAdapter = new VidoXcAdapter(mContext);
        listView.setAdapter(scoresAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        // Each gesture records its pullType before loading, because the presenter's callbacks read
        // that field to choose between replacing and appending.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                loadingView.setVisibility(View.VISIBLE);
                scoresPresenter.loadScores( pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                loadingView.setVisibility(View.VISIBLE);
                scoresPresenter.loadScores( pullType);
            }
        });
        scoresPresenter.loadScores( pullType);
        scoresAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View itemView) {
                // Reads the VideoXc that the adapter attached to the row view under the
                // R.layout.video_xc_item key.
                VideoXc videoXc = (VideoXc) itemView.getTag(R.layout.video_xc_item);
                Intent intent=new Intent(mContext, PlayVideoLandscapeWebViewActivity.class);
                intent.putExtra("url", "http://app.edu-video.example/musicProject/phone/videoPropagandaPhone/playVideoUI.do?id="+videoXc.getId());
                startActivity(intent);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The back icon is the only view wired to this listener; clicking it pops the top
                // fragment through FrgManager.
                case R.id.back_iv:
                    frgManager.popTopFrg();
                    break;
            }

        }
    };
}
