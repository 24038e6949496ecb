/*
 * Lists gift records for the cached student id. The records are fetched page by page with a POST
 * and shown through a ZengSongAdapter backed by mList. A pull-down resets page to 1 and reloads,
 * while a pull-up increments page and appends rows. page and pullType are shared with the response
 * callbacks, which use them to decide whether to clear the list and which refresh indicator to
 * finish. Tapping a record whose status is TO_RECEIVE opens the address list with that record's id
 * and gift name.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.ZengSongAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.ZengSongBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZengSongActivity extends BaseActivity {
	private String imageUri = "https://img-blog.csdn.net/20170221101313164?watermark/2/text/aHR0cDovL2Jsb2cuY3Nkbi5uZXQvY2F0c2hpdG9uZQ==/font/5a6L5L2T/fontsize/400/fill/I0JBQkFCMA==/dissolve/70/gravity/Center";
	private MmkvCache cacheUser;
	private String studentID;

	private LoadingView loadingView;
	private TwinklingRefreshLayout list_refresh;
	private ListView listView;
	private ArrayList<ZengSongBean> mList;
	private ZengSongAdapter mAdapter;
	/**
	 * The 1-based page number sent to the server. The refresh listener changes it before each
	 * request, and a failed load-more steps it back.
	 */
	private int page = 1;
	/**
	 * Holds either "pulldown" or "pullup". Both callbacks read it to pick which refresh indicator
	 * to finish.
	 */
	private String pullType = "pulldown";
	private String couponUrl="https://app.music-edu.example/musicProject/phone/giftRecord/queryGiftRecordList.do";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zeng_song);
		mContext=this;
		cacheUser = new MmkvCache();
		studentID=cacheUser.getUserId();
		initView();
		initData();
	}

	/**
	 * Sends the current page and student id, tagged queryGiftRecordList. The callbacks read
	 * pullType when the response arrives, not when the request was sent.
	 */
	private void initData() {
		loadingView.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("studentId", studentID);
		OkGo.<String>post(couponUrl)
				.params(params)
				.tag("queryGiftRecordList")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						loadingView.setVisibility(View.GONE);
						// A pull-down clears the list again here, on response. A pull-up
						// appends to the existing rows.
						if (pullType.equals("pulldown")) {
							list_refresh.finishRefreshing();
							mList.clear();
						} else {
							list_refresh.finishLoadmore();
						}
						IModel.AjaxResult ajaxResult= new IModel.AjaxResult(response.body());
						// A positive code counts as success. A code of zero or below leaves the
						// list as the clear above left it, and shows no toast.
						if (ajaxResult.getCode()>0){
							try {
								JSONArray jsonArray = ajaxResult.getJSONArrayData();
								// The array is turned back into a string and parsed as
								// ZengSongBean items. A null data array shows the server message
								// instead. Parse errors are only printed, and the refresh
								// indicator has already been finished above.
								if (jsonArray!=null){
									List<ZengSongBean> t = JSON.parseArray(JSON.toJSONString(jsonArray), ZengSongBean.class);
									mList.addAll(t);
									mAdapter.notifyDataSetChanged();
								}else{
									ToastUtils.showShort(ajaxResult.getMsg());
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Response<String> response) {
						if (pullType.equals("pulldown")) {
							list_refresh.finishRefreshing();
						} else {
							// This undoes the increment from onLoadMore so the next pull-up asks
							// for the same page again. For example, if page 3 fails, page goes
							// back to 2 and the retry requests 3.
							page--;
							list_refresh.finishLoadmore();
						}
						loadingView.setVisibility(View.GONE);
					}
				});
	}

	private void initView() {
		list_refresh = (TwinklingRefreshLayout) findViewById(R.id.list_refresh);
		//头部样式
		ProgressLayout headerView = new ProgressLayout(mContext);
		list_refresh.setHeaderView(headerView);
		list_refresh.setOverScrollRefreshShow(false);
		loadingView = (LoadingView) findViewById(R.id.loading_v);
		TitileLayout title= (TitileLayout) findViewById(R.id.tx_title);
		title.hideRight();
		listView = (ListView) findViewById(R.id.listView);
		View noresults = (View) findViewById(R.id.noresult_view);
		noresults.setVisibility(View.GONE);
		listView.setEmptyView(noresults);
		mList= new ArrayList<>();
		mAdapter = new ZengSongAdapter(mContext, mList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only records in TO_RECEIVE status respond to taps. The extras use the keys
				// souce, id and name exactly as written.
				if ("TO_RECEIVE".equals(mList.get(position).getStatus())){
					Intent intent= new Intent(mContext, AddressListActivity.class);
					intent.putExtra("souce", "chongzhi");
					intent.putExtra("id", mList.get(position).getId());
					intent.putExtra("name", mList.get(position).getGiftName());
					startActivity(intent);
				}
			}
		});

		list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				pullType = "pulldown";
				// The list is emptied at once so old rows disappear while loading. onSuccess
				// clears it again before adding the first page.
				mList.clear();
				mAdapter.notifyDataSetChanged();
				page = 1;
				initData();
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				pullType = "pullup";
				page++;
				initData();
			}
		});
		title.hideRight();
		// 设置点击事件
		title.setTitleClickListener(new TitileLayout.TitleClickListener() {

			@Override
			public void onRightClick() {
				com.lib.utils.ToastUtils.show(mContext, "开发中......");
			}

			@Override
			public void onTitleClick() {}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
	}

}
