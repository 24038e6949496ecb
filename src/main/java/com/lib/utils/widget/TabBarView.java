package com.lib.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 底部Tab栏：每个子View是一个Tab（图标和文字用state_selected选择器），选中的Tab处于selected状态。
 * 点击Tab先回调OnTabClickListener（返回true则不再处理），点击的不是当前Tab时回调OnTabSelectedListener，
 * 由它决定是否切换；没有设置OnTabSelectedListener时直接切换。
 */
public class TabBarView extends LinearLayout {
	private int currentTab = -1;
	private ViewPager viewPager;
	private OnTabClickListener onTabClickListener;
	private OnTabSelectedListener onTabSelectedListener;

	public TabBarView(Context context) {
		super(context);
	}

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		child.setOnClickListener(v -> onTabClicked(indexOfChild(v)));
		child.setSelected(indexOfChild(child) == currentTab);
	}

	private void onTabClicked(int index) {
		if (index < 0) {
			return;
		}
		if (onTabClickListener != null && onTabClickListener.onTabClick(index)) {
			return;
		}
		if (index == currentTab) {
			return;
		}
		if (onTabSelectedListener != null) {
			onTabSelectedListener.onTabSelected(index);
		} else {
			selectedTab(index);
		}
	}

	/**
	 * 与ViewPager关联：页面变化时同步Tab的选中状态，selectedTab同时切换页面
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectedTabUI(position);
			}
		});
	}

	/**
	 * 选中Tab并切换到关联ViewPager的对应页面，不回调监听器
	 */
	public void selectedTab(int index) {
		selectedTabUI(index);
		if (viewPager != null && viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * 只改变Tab的选中状态
	 */
	public void selectedTabUI(int index) {
		currentTab = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
		this.onTabClickListener = onTabClickListener;
	}

	public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
		this.onTabSelectedListener = onTabSelectedListener;
	}

	public interface OnTabClickListener {
		/**
		 * @param currentTab 被点击的Tab位置
		 * @return true表示点击已处理，不再切换
		 */
		boolean onTabClick(int currentTab);
	}

	public interface OnTabSelectedListener {
		/**
		 * @param currentTab 要切换到的Tab位置
		 */
		void onTabSelected(int currentTab);
	}
}
