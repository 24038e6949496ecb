/*
 * Shows a video screen: a pull-to-refresh list of VideoXc items loaded through a presenter, with a
 * back button and a loading overlay. The presenter is created in onCreate and the views and
 * adapter are wired in onCreateView. The first load starts in onViewCreated, and the presenter
 * answers through the VideoXcViewData callbacks below. The pullType field is shared between the
 * request side and those callbacks: it decides whether results replace or extend the list and
 * which refresh indicator is closed. Tapping a row opens a landscape web player for that item's
 * id.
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
import com.brisavel.edu.app.videoxc.service.impl.VideoXcPresenterServiceImpl;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

//视频专区
public class VideoXcFragment extends BaseFragment implements VideoXcViewData{

	public static final String TAG = "VideoXcFragment";
	
	/**
	 * Set in onAttach. onCreate relies on it already being non-null, which Android's
	 * attach-before-create order guarantees.
	 */
	private Context mContext;
	private FrgManager frgManager;
	private VideoXcPresenterService scoresPresenter;
	private VidoXcAdapter scoresAdapter;
	private TwinklingRefreshLayout list_refresh;

	private ListView listView;
	
	private ImageView back_iv;
	private TextView title_tv;
	private TextView tv_header_share;
	private LoadingView loadingView;
	/**
	 * "pulldown" makes results replace the list and "pullup" makes them append. This starting
	 * value makes the first load behave as a refresh.
	 */
	private String pullType="pulldown";
	
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast means the fragment can only be hosted by MainActivity; any other host throws
		// ClassCastException here.
		frgManager = new FrgManager((MainActivity) mContext);
		// The presenter gets this fragment as its view, so its results arrive in hideLoadingView,
		// finishRefreshing and refreshAdapter.
		scoresPresenter = new VideoXcPresenterServiceImpl(mContext,this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootFragmentView = inflater.inflate(R.layout.fragment_scores, container, false);

        back_iv = (ImageView)rootFragmentView.findViewById(R.id.back_iv);
        title_tv = (TextView)rootFragmentView.findViewById(R.id.title_tv);title_tv.setText("视频专区");
		tv_header_share = (TextView)rootFragmentView.findViewById(R.id.tv_header_share);tv_header_share.setVisibility(View.INVISIBLE);
        // The overlay is shown right away because the first load starts in onViewCreated without
        // any other indicator.
        loadingView=rootFragmentView.findViewById(R.id.loading_v);loadingView.setVisibility(View.VISIBLE);

		listView = (ListView)rootFragmentView.findViewById(R.id.listView);
		list_refresh = rootFragmentView.findViewById(R.id.list_refresh);
		//设置下拉刷新和上拉加载
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);

		View noresultView=rootFragmentView.findViewById(R.id.noresult_view);noresultView.setVisibility(View.GONE);
		// From here on ListView toggles noresultView itself, showing it whenever the adapter
		// reports zero items.
		listView.setEmptyView(noresultView);
		scoresAdapter = new VidoXcAdapter(mContext);
		listView.setAdapter(scoresAdapter);
		return rootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		back_iv.setOnClickListener(onClickListener);

        // Both gestures set pullType before calling the presenter, so the later callbacks know
        // which mode the response belongs to.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pullType="pulldown";
                loadingView.setVisibility(View.VISIBLE);
                scoresPresenter.loadScores(pullType);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pullType="pullup";
                loadingView.setVisibility(View.VISIBLE);
                scoresPresenter.loadScores(pullType);
            }
        });

		// The first load runs with the initial "pulldown" value, so it fills an empty adapter as a
		// refresh.
		scoresPresenter.loadScores(pullType);

        scoresAdapter.setOnItemViewClickedListener(new FrgManager.OnItemViewClickedListener() {
            @Override
            public void onClicked(View view) {
                // The item is read from the tag key R.layout.video_xc_item that
                // VidoXcAdapter.fillView sets on each row's root view, so both places must use the
                // same key.
                VideoXc xc=(VideoXc) view.getTag(R.layout.video_xc_item);
                Intent intent =new Intent(mContext, PlayVideoLandscapeWebViewActivity.class);
                // Only the item id goes to the player, appended as a query parameter to a fixed
                // page address.
                intent.putExtra("url", "http://app.video-edu.example/musicProject/phone/videoPropagandaPhone/playVideoUI.do?id="+xc.getId());
                startActivity(intent);
            }
        });
	}
	
	
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The back image is the only view registered with this listener, so the id check
			// passes only for it.
			if (view.getId()==R.id.back_iv){
				frgManager.popTopFrg();
			}
		}
	};
	

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void result(int actionId, String message) {

    }

    @Override
    public void finishRefreshing() {
        loadingView.setVisibility(View.GONE);
        // After onLoadMore, pullType is "pullup", so the footer is closed with finishLoadmore;
        // after onRefresh or the first load, the header is closed.
        if (pullType.equals("pulldown")){
            list_refresh.finishRefreshing(); //下拉刷新
        }else{
            list_refresh.finishLoadmore();//上拉加载
        }
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public void refreshAdapter(List<VideoXc> videoXcList) {
        // A refresh clears first so new rows replace old ones; a load-more keeps existing rows and
        // appends the new page after them.
        if (pullType.equals("pulldown")) {
            scoresAdapter.clear();
        }
        loadingView.setVisibility(View.GONE);
        scoresAdapter.addAll(videoXcList);
        scoresAdapter.notifyDataSetChanged();
    }

}
