/*
 * A header bar that reads its styled attributes, inflates a child layout into itself and sets up
 * five parts: a left button, a right button, a title, a two-tab bar and a right "next" button.
 * Each part's starting text, icon and visibility come from the attribute fields, and public
 * setters change them later. Clicks and tab changes go to one OnHeaderClickListener field, which
 * is read when the event happens, so it can be set after construction. The title and the tab bar
 * are alternatives: showing the title through setTitleVisible hides the bar, and setTopBarVisiable
 * hides the title.
 */
package com.lib.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.utils.R;

/**
 * 头部
 * 
 */
public class HeaderView extends RelativeLayout {
	/**
	 * Kept for resource lookups in the setters after construction.
	 */
	private Context context;
	private TextView headerTitleTv, leftBtnTv, rightBtnTv;
	private TextView rightNextBtnTv;

	private ViewGroup topBar;
	private RadioButton top_tab1, top_tab2;

	private OnHeaderClickListener onHeaderClickListener;

	/**
	 * Attribute values as resource IDs. 0 means unset, and every use checks for a value > 0 first.
	 */
	private int leftText;
	private int leftDrawable;
	private boolean leftVisiable;
	private int rightText;
	private int rightDrawable;
	private boolean rightVisiable;
	private int headerTitle;
	private int headerDrawable;
	private boolean headerVisiable;
	private int headerBg;

	private int rightNextText;
	private int rightNextDrawable;
	private boolean rightNextVisiable;

	private int topBarLeftText;
	private int topBarRightText;
	private boolean topBarVisiable;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes must be read before initView, because each init step reads the fields filled
		// here.
		initAttributes(attrs);
		initView();
	}

	public HeaderView(Context context) {
		super(context);
		this.context = context;
		// With no attributes, every field keeps its Java default: IDs are 0 and flags are false.
		// The title is then also GONE, because headerVisiable only defaults to true through the
		// TypedArray.
		initView();
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HeaderView);
		leftText = typedArray.getResourceId(R.styleable.HeaderView_left_text, 0);
		leftDrawable = typedArray.getResourceId(
				R.styleable.HeaderView_left_drawable, 0);
		leftVisiable = typedArray.getBoolean(R.styleable.HeaderView_left_visiable,
				false);
		rightText = typedArray.getResourceId(R.styleable.HeaderView_right_text, 0);
		rightDrawable = typedArray.getResourceId(
				R.styleable.HeaderView_right_drawable, 0);
		rightVisiable = typedArray.getBoolean(
				R.styleable.HeaderView_right_visiable, false);
		headerTitle = typedArray.getResourceId(
				R.styleable.HeaderView_header_title, 0);
		headerDrawable = typedArray.getResourceId(
				R.styleable.HeaderView_header_drawable, 0);
		// The title is the only part whose visibility attribute defaults to true.
		headerVisiable = typedArray.getBoolean(
				R.styleable.HeaderView_header_visiable, true);
		headerBg = typedArray.getResourceId(R.styleable.HeaderView_header_bg, 0);

		rightNextText = typedArray.getResourceId(
				R.styleable.HeaderView_right_next_text, 0);
		rightNextDrawable = typedArray.getResourceId(
				R.styleable.HeaderView_right_next_drawable, 0);
		rightNextVisiable = typedArray.getBoolean(
				R.styleable.HeaderView_right_next_visiable, false);

		topBarLeftText = typedArray.getResourceId(
				R.styleable.HeaderView_topbar_left_text, 0);
		topBarRightText = typedArray.getResourceId(
				R.styleable.HeaderView_topbar_right_text, 0);
		topBarVisiable = typedArray.getBoolean(
				R.styleable.HeaderView_topbar_visiable, false);

		// The TypedArray goes back to the system pool here, so it must not be read after this
		// line.
		typedArray.recycle();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Inflating with this as root attaches the children to this layout, so the findViewById
		// calls in the init steps below can find them.
		View.inflate(context, R.layout.widget_header_view, this);
		// headerBg is a color resource ID, not an ARGB value. getColor resolves it.
		if (headerBg > 0) {
			this.setBackgroundColor(context.getResources().getColor(headerBg));
		}
		initLeftButton();// 初始化左侧按钮
		initRightButton();// 初始化右侧按钮
		// initTitle runs before initTopTabbar, so topBar is still null when setTitleVisible runs.
		// The bar is therefore not hidden here, and its visibility is then set from
		// topBarVisiable.
		initTitle();// 初始化标题
		initTopTabbar();// 初始化TAB-Bar
		initRightNextButton();// 初始化右侧下一步按钮
	}

	/************** 左按钮相关处理 *****************************/
	private void initLeftButton() {
		leftBtnTv = (TextView) findViewById(R.id.left_btn_tv);
		if (leftText > 0)
			leftBtnTv.setText(leftText);
		if (leftDrawable > 0) {
			setLeftButtonDrawable(leftDrawable);
		}
		setLeftButtonVisible(leftVisiable);
		// Left and right buttons start clickable. The title and the next button start with no
		// click listener.
		setLeftButtonEvent(true);
	}

	/**
	 * 设置左面按钮图标
	 * 
	 * @param resId
	 *            0为清除图标
	 */
	public void setLeftButtonDrawable(int resId) {
		// A failed resource lookup lands in the catch, which clears the icon. Bounds are set to
		// the intrinsic size because setCompoundDrawables draws with the bounds as given.
		try {
			if (resId > 0) {
				Drawable drawable = context.getResources()
						.getDrawable(resId);
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					if (leftBtnTv != null)
						leftBtnTv.setCompoundDrawables(drawable, null, null, null);
				} else {
					if (leftBtnTv != null)
						leftBtnTv.setCompoundDrawables(null, null, null, null);
				}
			} else {
				if (leftBtnTv != null)
					leftBtnTv.setCompoundDrawables(null, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (leftBtnTv != null)
				leftBtnTv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 设置左按钮显示或隐藏
	 * 
	 * @param b
	 *            显示值 ：true 为显示，false为隐藏
	 */
	public void setLeftButtonVisible(boolean b) {
		// GONE rather than INVISIBLE, so the button gives up its space in the layout.
		if (leftBtnTv != null)
			leftBtnTv.setVisibility(b ? VISIBLE : GONE);
	}

	/**
	 * 设置左按钮点击事件显示
	 * 
	 * @param b
	 *            事件有效值：true 为有效，false为无效
	 */
	private void setLeftButtonEvent(boolean b) {
		// false removes the listener. true installs a new one, replacing any earlier one.
		if (!b) {
			if (leftBtnTv != null)
				leftBtnTv.setOnClickListener(null);
			return;
		}
		if (leftBtnTv != null)
			leftBtnTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicks that arrive while no listener is set are dropped.
					if (onHeaderClickListener != null) {
						onHeaderClickListener.onLeftButtonClick(v);
					}
				}
			});
	}

	/** *********右按钮相关操作组成****************************** */

	private void initRightButton() {
		rightBtnTv = (TextView) findViewById(R.id.right_btn_tv);
		if (rightText > 0 && rightBtnTv != null)
			rightBtnTv.setText(rightText);
		if (rightDrawable > 0) {
			setRightButtonDrawable(rightDrawable);
		}
		setRightButtonVisiable(rightVisiable);
		setRightButtonEvent(true);
	}

	/**
	 * 设置右面按钮显示或隐藏
	 * 
	 * @param b
	 *            显示值：true 为显示，false为隐藏
	 */
	public void setRightButtonVisiable(boolean b) {
		if (rightBtnTv != null)
			rightBtnTv.setVisibility(b ? VISIBLE : GONE);
	}

	/**
	 * 设置右面按钮图标
	 * 
	 * @param resId
	 *            0为清除图标
	 */
	public void setRightButtonDrawable(int resId) {
		try {
			if (resId > 0) {
				Drawable drawable = context.getResources()
						.getDrawable(resId);
				// Same steps as the left icon, but the icon goes in the right-hand (end) drawable
				// slot.
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					if (rightBtnTv != null)
						rightBtnTv.setCompoundDrawables(null, null, drawable, null);
				} else {
					if (rightBtnTv != null)
						rightBtnTv.setCompoundDrawables(null, null, null, null);
				}
			} else {
				if (rightBtnTv != null)
					rightBtnTv.setCompoundDrawables(null, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (rightBtnTv != null)
				rightBtnTv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 设置右按钮点击事件显示
	 * 
	 * @param b
	 *            事件有效值：true 为有效，false为无效
	 */
	private void setRightButtonEvent(boolean b) {
		if (!b) {
			if (rightBtnTv != null)
				rightBtnTv.setOnClickListener(null);
			return;
		}
		if (rightBtnTv != null)
			rightBtnTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onHeaderClickListener != null) {
						onHeaderClickListener.onRightButtonClick(v);
					}
				}
			});
	}

	/* *************标题设置******************************************* */
	private void initTitle() {
		headerTitleTv = (TextView) findViewById(R.id.header_title);
		if (headerTitle > 0 && headerTitleTv != null)
			headerTitleTv.setText(headerTitle);
		if (headerDrawable > 0) {
			setTitleDrawable(headerDrawable);
		}
		setTitleVisible(headerVisiable);
		// The title click is off by default. setTitleButtonEnable(true) turns it on.
		setTitleEvent(false);
	}

	/**
	 * The tab bar is hidden whatever b is, so calling this with true switches the header from tab
	 * mode to title mode.
	 */
	public void setTitleVisible(boolean b) {
		if (headerTitleTv != null)
			headerTitleTv.setVisibility(b ? VISIBLE : GONE);
		if (topBar != null)
			topBar.setVisibility(View.GONE);
	}

	/**
	 * 设置标题文本图标
	 * 
	 * @param resId
	 *            0为清除图标
	 */
	public void setTitleDrawable(int resId) {
		// The ID is stored even when it is 0. If getDrawable returns null, the current icon stays
		// in place.
		headerDrawable = resId;
		if (headerDrawable > 0) {
			Drawable drawable = context.getResources()
					.getDrawable(headerDrawable);
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				headerTitleTv.setCompoundDrawables(drawable, null, null, null);
			}
		} else {
			headerTitleTv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 设置标题点击事件显示
	 * 
	 * @param b
	 *            事件有效值：true 为有效，false为无效
	 */
	private void setTitleEvent(boolean b) {
		if (!b) {
			if (headerTitleTv != null)
				headerTitleTv.setOnClickListener(null);
			return;
		}
		if (headerTitleTv != null)
			headerTitleTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onHeaderClickListener != null) {
						onHeaderClickListener.onTitleClick(v);
					}
				}
			});
	}

	// ******************tab-bar相关操作处理*****
	/**
	 * 初始化Top TAB-Bar
	 */
	private void initTopTabbar() {
		// Both tabs share one listener, which tells them apart by view ID.
		topBar = (ViewGroup) findViewById(R.id.topBar);
		top_tab1 = (RadioButton) findViewById(R.id.top_tab1);
		top_tab2 = (RadioButton) findViewById(R.id.top_tab2);
		if (topBarVisiable) {
			if (topBar != null)
				topBar.setVisibility(View.VISIBLE);
		} else {
			if (topBar != null)
				topBar.setVisibility(View.GONE);
		}

		if (topBarLeftText > 0) {
			top_tab1.setText(topBarLeftText);
		}
		if (topBarRightText > 0) {
			top_tab2.setText(topBarRightText);
		}
		CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				int id = buttonView.getId();
				// Only the "checked on" event reports a tab. Unchecking the other tab fires this
				// listener again with isChecked false, which is ignored. For example, checking
				// tab2 calls tab1.setChecked(false), that call is ignored, and then
				// onTabSelected(1) fires.
				if (id == R.id.top_tab1) {
					if (isChecked) {
						top_tab2.setChecked(false);
						if (onHeaderClickListener != null) {
							onHeaderClickListener.onTabSelected(0);
						}
					}
				} else if (id == R.id.top_tab2 && isChecked) {
					top_tab1.setChecked(false);
					if (onHeaderClickListener != null) {
						onHeaderClickListener.onTabSelected(1);
					}
				}
			}
		};
		if (top_tab1 != null) {
			top_tab1.setOnCheckedChangeListener(mOnCheckedChangeListener);
			// This runs after the listener is attached, so it does fire the listener. But
			// onHeaderClickListener is still null during construction, so the only effect is tab1
			// checked and tab2 unchecked.
			top_tab1.setChecked(true);
		}
		if (top_tab2 != null) {
			top_tab2.setOnCheckedChangeListener(mOnCheckedChangeListener);
		}
	}

	/**
	 * 显示top tabbar 或隐藏
	 * 
	 * @param b
	 *            值为true显示 反之为隐藏
	 */
	public void setTopBarVisiable(boolean b) {
		// The title is always hidden, even when b is false.
		if (topBar != null)
			topBar.setVisibility(b ? VISIBLE : GONE);
		if (headerTitleTv != null)
			headerTitleTv.setVisibility(GONE);

	}

	/**
	 * Positions other than 0 and 1 are ignored. Checking a tab that is already checked changes
	 * nothing, so onTabSelected fires only when the selection moves.
	 */
	public void selectedTopTab(int position) {
		if (position == 0) {
			top_tab1.setChecked(true);
			top_tab2.setChecked(false);
		} else if (position == 1) {
			top_tab1.setChecked(false);
			top_tab2.setChecked(true);
		}
	}

	// *********** header右侧下一步********************************
	/**
	 * 初始化右侧下一步按钮
	 */
	private void initRightNextButton() {
		rightNextBtnTv = (TextView) findViewById(R.id.right_next_btn_tv);
		if (rightNextText > 0)
			rightNextBtnTv.setText(rightNextText);
		if (rightNextDrawable > 0) {
			setRightNextButtonDrawable(rightNextDrawable);
		}
		setRightNextButtonVisiable(rightNextVisiable);
		// The next button starts with no click listener. setRightNextButtonEnable(true) adds one.
		setRightNextButtonEvent(false);
	}

	/**
	 * 设置右面下一步按钮显示或隐藏
	 * 
	 * @param b
	 *            显示值：true 为显示，false为隐藏
	 */
	public void setRightNextButtonVisiable(boolean b) {
		if (rightNextBtnTv != null)
			rightNextBtnTv.setVisibility(b ? VISIBLE : GONE);
	}

	/**
	 * 设置右面下一步按钮图标
	 * 
	 * @param resId
	 *            图标资源ID
	 */
	public void setRightNextButtonDrawable(int resId) {
		// resId is not range-checked here. initRightNextButton only calls this with a value > 0.
		Drawable drawable = context.getResources().getDrawable(resId);
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			rightNextBtnTv.setCompoundDrawables(null, null, drawable, null);
		} else {
			rightNextBtnTv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 设置右面下一步按钮点击事件显示
	 * 
	 * @param b
	 *            事件有效值：true 为有效，false为无效
	 */
	private void setRightNextButtonEvent(boolean b) {
		if (!b) {
			if (rightNextBtnTv != null)
				rightNextBtnTv.setOnClickListener(null);
			return;
		}
		if (rightNextBtnTv != null)
			rightNextBtnTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onHeaderClickListener != null) {
						onHeaderClickListener.onRightNextButtonClick(v);
					}
				}
			});
	}

	/* ***********其它属性操作部分***************************************************** */

	/**
	 * 左侧按钮是否显示
	 * 
	 * @return 显示值为true 反之不显示
	 */
	public boolean isLeftButtonVisible() {
		// Only GONE counts as hidden, so an INVISIBLE button reports true.
		return leftBtnTv.getVisibility() != View.GONE;
	}

	/**
	 * 右侧按钮是否显示
	 * 
	 * @return 显示值为true 反之不显示
	 */
	public boolean isRightButtonVisiable() {
		return rightBtnTv.getVisibility() != View.GONE;
	}

	/**
	 * 标题是否显示
	 * 
	 * @return 显示值为true 反之不显示
	 */
	public boolean isTitleVisiable() {
		return headerTitleTv.getVisibility() != View.GONE;
	}

	/**
	 * 右侧下一个按钮是否显示
	 * 
	 * @return 显示值为true 反之不显示
	 */
	public boolean isRightNextButtonVisiable() {
		return rightNextBtnTv.getVisibility() != View.GONE;
	}

	/**
	 * 设置左面按钮文本
	 * 
	 * @param title
	 */
	public void setLeftButtonText(String title) {
		leftBtnTv.setText(title);
	}

	/**
	 * 设置左面按钮文本
	 * 
	 * @param resId
	 *            0为清空文本
	 */
	public void setLeftButtonText(int resId) {
		// A resId of 0 or less clears the text.
		if (resId > 0)
			leftBtnTv.setText(resId);
		else
			leftBtnTv.setText(null);

	}

	/**
	 * 设置右面按钮文本
	 * 
	 * @param text
	 */
	public void setRightButtonText(String text) {
		rightBtnTv.setText(text);
	}

	/**
	 * 设置右面按钮文本
	 * 
	 * @param resId
	 *            0为清空文本
	 */
	public void setRightButtonText(int resId) {
		if (resId > 0)
			rightBtnTv.setText(resId);
		else
			rightBtnTv.setText(null);
	}

	/**
	 * 设置标题文本
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		headerTitleTv.setText(title);
	}

	/**
	 * 设置标题文本
	 * 
	 * @param resId
	 *            0为清空文本
	 */
	public void setTitle(int resId) {
		if (resId > 0)
			headerTitleTv.setText(resId);
		else
			headerTitleTv.setText(null);
	}

	/**
	 * 设置右面下一步按钮文本
	 * 
	 * @param text
	 */
	public void setRightNextButtonText(String text) {
		rightNextBtnTv.setText(text);
	}

	/**
	 * 设置右面下一步按钮文本
	 * 
	 * @param resId
	 *            0为清空文本
	 */
	public void setRightNextButtonText(int resId) {
		if (resId > 0)
			rightNextBtnTv.setText(resId);
		else
			rightNextBtnTv.setText(null);
	}

	/**
	 * 获取左面按钮文本
	 * 
	 * @return
	 */
	public String getLeftButtonText() {
		// Returns the displayed text as a String, whether it was set from a String or a resource
		// ID.
		return leftBtnTv.getText().toString();
	}

	/**
	 * 获取右面按钮文本
	 * 
	 * @return
	 */
	public String getRightButtonText() {
		return rightBtnTv.getText().toString();
	}

	/**
	 * 获取标题文本
	 * 
	 * @return
	 */
	public String getTitle() {
		return headerTitleTv.getText().toString();
	}

	/**
	 * 获取右面下一步文本
	 * 
	 * @return
	 */
	public String getRightNextButtonText() {
		return rightNextBtnTv.getText().toString();
	}

	/**
	 * 设置背景颜色
	 * 
	 * @param color
	 *            颜色资源ID
	 */
	public void setHeaderBackground(int color) {
		// color is a color resource ID, stored as the new headerBg.
		this.headerBg = color;
		this.setBackgroundColor(context.getResources().getColor(headerBg));
	}

	/**
	 * 设置左边按钮点击事件生效
	 * 
	 * @param enable
	 *            true 有效 ；false 无效
	 */
	public void setLeftButtonEnable(boolean enable) {
		// Enabling adds a fresh click listener each time. Disabling removes it while the button
		// stays visible.
		if (enable) {
			setLeftButtonEvent(true);
		} else {
			setLeftButtonEvent(false);
		}
	}

	/**
	 * 设置右边按钮点击事件生效
	 * 
	 * @param enable
	 *            true 有效 ；false 无效
	 */
	public void setRightButtonEnable(boolean enable) {
		if (enable) {
			setRightButtonEvent(true);
		} else {
			setRightButtonEvent(false);
		}
	}

	/**
	 * 设置标题，点击事件生效
	 * 
	 * @param enable
	 *            true 有效 ；false 无效
	 */
	public void setTitleButtonEnable(boolean enable) {
		if (enable) {
			setTitleEvent(true);
		} else {
			setTitleEvent(false);
		}
	}

	/**
	 * 设置右面下一步按钮点击事件生效
	 * 
	 * @param enable
	 *            true 有效 ；false 无效
	 */
	public void setRightNextButtonEnable(boolean enable) {
		if (enable) {
			setRightNextButtonEvent(true);
		} else {
			setRightNextButtonEvent(false);
		}
	}

	/**
	 * 设置右边按钮字体颜色
	 * 
	 * @param resColor
	 *            颜色资源ID
	 */
	public void setRightButtonTextColor(int resColor) {
		// Values of 0 or less are ignored, leaving the current color.
		if (resColor > 0) {
			rightBtnTv.setTextColor(getResources().getColor(resColor));
		}
	}

	public OnHeaderClickListener getOnHeaderClickListener() {
		return onHeaderClickListener;
	}

	public void setOnHeaderClickListener(
			OnHeaderClickListener onHeaderClickListener) {
		// Can be set at any time, because the click handlers read the field on each event. Passing
		// null stops all callbacks.
		this.onHeaderClickListener = onHeaderClickListener;
	}

	/**
	 * 头部点击事件接口定义
	 * 
	 */
	public interface OnHeaderClickListener {
		/**
		 * 左边按钮点击事件
		 * 
		 * @param v
		 */
		public void onLeftButtonClick(View v);

		/**
		 * 右边按钮点击事件
		 * 
		 * @param v
		 */
		public void onRightButtonClick(View v);

		/**
		 * 右侧下一步点击事件
		 * 
		 * @param v
		 */
		public void onRightNextButtonClick(View v);

		/**
		 * tab页点击事件监听
		 * 
		 * @param position
		 *            位置，从0开始
		 */
		public void onTabSelected(int position);

		/**
		 * 标题点击事件
		 * 
		 * @param v
		 */
		public void onTitleClick(View v);
	}

	/**
	 * An adapter with empty bodies for every callback, so a subclass can override only the events
	 * it needs.
	 */
	public static class OnHeaderClickEvent implements OnHeaderClickListener {
		/**
		 * 左边按钮点击事件
		 * 
		 * @param v
		 */
		@Override
		public void onLeftButtonClick(View v) {
		}

		/**
		 * 右边按钮点击事件
		 * 
		 * @param v
		 */
		@Override
		public void onRightButtonClick(View v) {
		}

		/**
		 * 右侧下一步点击事件
		 * 
		 * @param v
		 */
		@Override
		public void onRightNextButtonClick(View v) {
		}

		/**
		 * tab页点击事件监听
		 * 
		 * @param position
		 *            位置，从0开始
		 */
		@Override
		public void onTabSelected(int position) {
		}

		/**
		 * 标题点击事件
		 * 
		 * @param v
		 */
		@Override
		public void onTitleClick(View v) {
		}
	}
}
