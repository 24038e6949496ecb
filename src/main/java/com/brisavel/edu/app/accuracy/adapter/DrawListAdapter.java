/*
 * Fills a ListView with one row per DrawListBean, showing the account type, real name, status,
 * creation time and withdrawal amount. getView reuses recycled rows through a holder kept in the
 * view tag, so each row layout's child views are looked up only once.
 */
package com.brisavel.edu.app.accuracy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.DrawListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DrawListAdapter extends BaseAdapter {
	
	private final Context mContext;
	/**
	 * Read directly by getCount and getView, so it must be non-null before the ListView queries
	 * the adapter.
	 */
	private List<DrawListBean> mList;
	private final ImageLoader imageLoader;
	private final LayoutInflater mInflaer;

	
	public List<DrawListBean> getmList() {
		return mList;
	}

	/**
	 * This only swaps the reference. The caller must call notifyDataSetChanged for the ListView to
	 * redraw.
	 */
	public void setmList(List<DrawListBean> mList) {
		this.mList = mList;
	}

	public DrawListAdapter(Context context, List<DrawListBean> list) {
		this.mContext = context;
		this.mList = list;
		imageLoader = ImageLoader.getInstance();
		mInflaer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Hondler holder = null;
		View view = null;
		// A new row is inflated only when there is no recycled view to reuse. Its child views are
		// found once and cached in a Hondler stored as the view's tag.
		if (convertView == null) {
			holder = new Hondler();
			view = mInflaer.inflate(R.layout.draw_list_item, null);

			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_draw_type = (TextView) view.findViewById(R.id.tv_draw_type);
			holder.tv_draw_money = (TextView) view.findViewById(R.id.tv_draw_money);
			holder.tv_shengyu = (TextView) view.findViewById(R.id.tv_shengyu);
			holder.tv_head = (TextView) view.findViewById(R.id.tv_head);
			holder.tv_state = (TextView) view.findViewById(R.id.tv_state);

			view.setTag(holder);
		} else {
			view = convertView;
			// A recycled view came from this adapter, so its tag is the Hondler set above.
			holder = (Hondler) view.getTag();
		}
		DrawListBean data = mList.get(position);

		holder.tv_draw_type.setText(data.getAccountType());
		holder.tv_head.setText(data.getRealName());
		holder.tv_state.setText(data.getStudentWithdrawStatus());
		holder.tv_time.setText(data.getCreateTime());
		// Example: a withdrawal amount of 500 shows as "提现金额：500".
		holder.tv_draw_money.setText("提现金额：" + data.getWithdrawMoneyLong());

		return view;
	}

	/**
	 * Caches the child views of one inflated draw_list_item row.
	 */
	private class Hondler {
		public TextView tv_time;
		public TextView tv_draw_type;
		public TextView tv_draw_money;
		public TextView tv_shengyu;
		public TextView tv_head;
		public TextView tv_state;
	}

}
