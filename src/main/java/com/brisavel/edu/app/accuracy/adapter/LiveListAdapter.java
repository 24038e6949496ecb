/*
 * Adapts a list of MyTeacherLiveBean to ListView rows showing a cover image, title, subject name,
 * class-hour count and buyer count. It follows the holder pattern: it inflates live_list_item only
 * when no recycled view is offered and caches the lookups in the view tag. ImageLoader fetches the
 * cover into the row's ImageView.
 */
package com.brisavel.edu.app.accuracy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 老师开播的直播课程列表
 */
public class LiveListAdapter extends BaseAdapter {
	
	private final Context mContext;
	/**
	 * getCount and getView read this directly, so it must be set before the ListView asks for
	 * rows.
	 */
	private List<MyTeacherLiveBean> mList;
	private final ImageLoader imageLoader;
	private final LayoutInflater mInflaer;

	
	public List<MyTeacherLiveBean> getmList() {
		return mList;
	}

	/**
	 * Only replaces the reference. Call notifyDataSetChanged afterwards so rows are rebuilt.
	 */
	public void setmList(List<MyTeacherLiveBean> mList) {
		this.mList = mList;
	}

	public LiveListAdapter(Context context, List<MyTeacherLiveBean> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hondler holder = null;
		View view = null;
		// The cached Hondler in a recycled view's tag saves repeating the seven findViewById
		// calls.
		if (convertView == null) {
			holder = new Hondler();
			view = mInflaer.inflate(R.layout.live_list_item, null);

			holder.iv_kecheng = (ImageView) view.findViewById(R.id.iv_kecheng);
			holder.iv_huo = (ImageView) view.findViewById(R.id.iv_huo);
			holder.kecheng_name = (TextView) view.findViewById(R.id.kecheng_name);
			holder.tv_teach_number = (TextView) view.findViewById(R.id.tv_teach_number);
			holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
			holder.tv_buy_number = (TextView) view.findViewById(R.id.tv_buy_number);
			holder.tv_buy_earning = (TextView) view.findViewById(R.id.tv_buy_earning);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Hondler) view.getTag();
		}
		MyTeacherLiveBean data = mList.get(position);

		// The cover is loaded by URL through the shared ImageLoader instance. Each bind passes the
		// current row's URL, so a reused row gets the new cover.
		imageLoader.displayImage(data.getCoverUrl(), holder.iv_kecheng);
		holder.kecheng_name.setText(data.getTitle());
		// The flag icon and the earnings text are hidden on every bind. Because nothing here shows
		// them, reused rows stay consistent.
		holder.iv_huo.setVisibility(View.GONE);

		holder.tv_money.setText(data.getSubjectName());
		holder.tv_teach_number.setText(data.getClassHourNum());
		// Appending "" makes the count a String, so setText shows it as text.
		holder.tv_buy_number.setText(data.getBuyNum() + "");
		holder.tv_buy_earning.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Holds one row's two image views and five text views.
	 */
	private class Hondler {
		public ImageView iv_kecheng, iv_huo;
		public TextView kecheng_name, tv_money, tv_teach_number, tv_buy_number, tv_buy_earning;
	}

}
