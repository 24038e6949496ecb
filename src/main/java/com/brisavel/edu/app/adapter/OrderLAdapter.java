/*
 * Backs a list of orders. Each row shows a cover image, a status label, the creation time, the
 * order name and the total, plus two action buttons whose visibility depends on the order state.
 * Rows reuse their inflated view through a ViewHolder stored in the view's tag. Taps on the row
 * body and on both buttons all go to one OnItemClickListener, which receives the tapped view and
 * the row position.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.OrderModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class OrderLAdapter extends BaseAdapter {
	private Context context;
	private ICacheUser cacheUser;
	private LayoutInflater inflater;
	private OnItemClickListener onItemClickListener;
	/**
	 * Replaced by the list passed to the constructor, and the adapter reads that same list, so
	 * changes the caller makes to it appear once the list view is refreshed.
	 */
	private List<OrderModel> data=new ArrayList<OrderModel>();

	public OrderLAdapter(Context context, List<OrderModel> data) {
		this.context = context;
		this.data = data;
		cacheUser= new MmkvCache();
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself as a boxed Integer, not the OrderModel; the order for a position
	 * is data.get(i).
	 */
	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A null view means no recycled row is available, so the layout is inflated and its child
		// views are looked up once and kept in a ViewHolder on the tag; calls with a recycled view
		// skip those lookups.
		if (view == null) {
			view=inflater.inflate(R.layout.order_item, null);
			viewHolder=new ViewHolder();
			viewHolder.iv=view.findViewById(R.id.img_left);
			viewHolder.tv_type=view.findViewById(R.id.tv_type);
			viewHolder.tv_time=view.findViewById(R.id.tv_time);
			viewHolder.tv_context=view.findViewById(R.id.tv_context);
			viewHolder.tv_text=view.findViewById(R.id.tv_text);
			viewHolder.btn_left=view.findViewById(R.id.btn_left);
			viewHolder.btn_right=view.findViewById(R.id.btn_right);
			viewHolder.layout_order=view.findViewById(R.id.layout_order);
			view.setTag(viewHolder);
		}else {
			viewHolder= (ViewHolder) view.getTag();
		}
		OrderModel orderModel=data.get(i);
		// The image address is a fixed base prefix followed by getImgUrl(), so the model holds a
		// path relative to that base. Glide center-crops, then applies GlideRoundTransform, and
		// keeps both the source and the transformed image in its disk cache.
		Glide.with(context)
				.load("http://media.example/musicProject"+orderModel.getImgUrl())
				.transform(new CenterCrop(), new GlideRoundTransform(context))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.dontAnimate()
				.into(viewHolder.iv);
		// Each known state sets both buttons, because a recycled row keeps the previous order's
		// visibility. A state outside these four clears the status text and hides both buttons.
		String state=orderModel.getOrderStateType();
		// Only WAIT shows both buttons; VERIFICATION_DONE shows only the right one. The labels
		// read unpaid, paid, cancelled and verified.
		if (state.equals("WAIT")) {
			viewHolder.tv_type.setText("未付款");
			viewHolder.btn_left.setVisibility(View.VISIBLE);
			viewHolder.btn_right.setVisibility(View.VISIBLE);
		}else if (state.equals("PAID")) {
			viewHolder.tv_type.setText("已付款");
			viewHolder.btn_left.setVisibility(View.GONE);
			viewHolder.btn_right.setVisibility(View.GONE);
		}else if (state.equals("CANCELED")) {
			viewHolder.tv_type.setText("已取消");
			viewHolder.btn_right.setVisibility(View.GONE);
			viewHolder.btn_left.setVisibility(View.GONE);
		}else if (state.equals("VERIFICATION_DONE")) {
			viewHolder.tv_type.setText("已核销");
			viewHolder.btn_right.setVisibility(View.VISIBLE);
			viewHolder.btn_left.setVisibility(View.GONE);
		}else {
			viewHolder.tv_type.setText("");
			viewHolder.btn_right.setVisibility(View.GONE);
			viewHolder.btn_left.setVisibility(View.GONE);
		}
		viewHolder.tv_time.setText(orderModel.getCreateTime());
		viewHolder.tv_context.setText(orderModel.getOrderName());
		// For an amount of 99.0 the label reads 总价：¥99.0; the amount is appended as getOrderAmount
		// returns it, with no formatting.
		viewHolder.tv_text.setText("总价：\u00a5"+orderModel.getOrderAmount());
		// New listeners are set on every bind so that each captures the current i; a recycled row
		// would otherwise report the position it first showed. All three call the same callback,
		// so the receiver tells body taps from button taps by the view passed in, for example by
		// its id. A listener must be set before the first tap, because the handlers call it
		// without a null check.
		viewHolder.layout_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.onItemClick(view,i);
			}
		});
		viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.onItemClick(view,i);
			}
		});
		viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.onItemClick(view,i);
			}
		});
		return view;
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	public interface OnItemClickListener{
		void onItemClick(View v,int i);
	}
	/**
	 * Holds the child views found once per inflated row, so getView can rebind a recycled row
	 * without calling findViewById again.
	 */
	private class ViewHolder{
		private ImageView iv;
		//订单状态
		private TextView tv_type;
		//日期
		private TextView tv_time;
		private TextView tv_context;
		private TextView tv_text;
		private TextView btn_left;
		private TextView btn_right;
		private LinearLayout layout_order;
	}
}
