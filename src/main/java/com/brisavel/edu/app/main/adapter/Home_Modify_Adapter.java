/*
 * Binds a list of article entries to rows of an AdapterView. Each row shows an image loaded by
 * URL, a title and a subtitle. getCount takes its size from topicList. getView inflates a row only
 * once, keeps its child views in a ViewHolder stored as the row's tag, and then sets the text,
 * image and click handlers again on every call. Clicks on the image or on the whole row go to the
 * IOnItemClick given to the constructor, with the row position and the clicked view's id, so the
 * caller can tell the two targets apart.
 */
package com.brisavel.edu.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Home_Modify_Adapter extends BaseAdapter {
	/**
	 * Stored by reference, so getCount and getView read the caller's list directly; after that
	 * list changes, the view refreshes only on notifyDataSetChanged.
	 */
	private List<NewHomeBean.ObjBean.ArticleListBean> topicList;
	private DisplayImageOptions displayImageOptions;
	/**
	 * A single field shared by all rows and overwritten on each getView call, so it only ever
	 * refers to the holder of the row being bound at that moment.
	 */
	private ViewHolder holder;
	private Context mContext;
	private final IOnItemClick itemClick;

	public Home_Modify_Adapter(Context context, List<NewHomeBean.ObjBean.ArticleListBean> list, IOnItemClick itemClick) {
		mContext = context;
		topicList = list;
		this.itemClick = itemClick;
		displayImageOptions = PublicFinal_Constant.getHomeItemOptions(R.mipmap.home_item_default);
	}
	@Override
	public int getCount() {
		return topicList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater from = LayoutInflater.from(mContext);
		// A fresh row inflates its layout and looks up its children; a recycled row reuses the
		// holder saved in its tag. setTag must stay in this branch, or the else branch would read
		// a missing holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = from.inflate(R.layout.item_home_information, null);
			holder.ll_maininfo = (LinearLayout) convertView
					.findViewById(R.id.ll_maininfo);
			holder.img_information = (ImageView) convertView
					.findViewById(R.id.img_home_item);
			holder.tv_Title = (TextView) convertView
					.findViewById(R.id.tv_home_item_title);
			holder.tv_Content = (TextView) convertView
					.findViewById(R.id.tv_home_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(
				"http://app.example/musicProject" + topicList.get(position).getArticleImgUrl(), holder.img_information,
				displayImageOptions);
		// Both listeners are set again on every bind because a recycled row would otherwise report
		// the position it was first bound to.
		holder.img_information.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick.OnItemClick(position,v.getId());
			}
		});
		holder.ll_maininfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick.OnItemClick(position,v.getId());
			}
		});
		holder.tv_Title.setText(topicList.get(position).getTitle());
		holder.tv_Content.setText(topicList.get(position).getSubTitle());
		return convertView;
	}

	public final class ViewHolder {
		public LinearLayout ll_maininfo;
		public ImageView img_information;
		public TextView tv_Title;
		public TextView tv_Content;
	}

	public interface IOnItemClick {
		void OnItemClick(int position,int id);
	}
}
