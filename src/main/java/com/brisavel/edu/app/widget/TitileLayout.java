/*
 * Builds a title bar from the common_title layout, with clickable left, center and right areas
 * whose taps go to a TitleClickListener as left, right or title clicks. When the bar is inflated
 * from XML, the title text and whether the left area shows come from the TitleAttr styleable. The
 * context-only constructor keeps the defaults instead: an empty title and a hidden left area.
 * onFinishInflate finds and adds the child views, and the setters afterwards change their text,
 * images and visibility.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;

/**
 * 描述:标题栏
 */
public class TitileLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View container;
    //标题栏layout
    private LinearLayout layTitle;
    //左侧布局
    private LinearLayout titleLayLeft;
    private TextView titleTvLeft;
    private ImageView titleIvLeft;
    //标题
    private TextView title;
    //右侧布局
    private LinearLayout titleLayRight;
    private TextView titleTvRight;
    private ImageView titleImgRight;

    private TitleClickListener titleClickListener;

    /**
     * getAttr sets this to null when the attribute is absent, and onFinishInflate then skips
     * setText.
     */
    private String titleStr = "";
    //默认不显示返回按钮
    private boolean backShow = false;

    /**
     * Not inflated from XML, so onFinishInflate is called here by hand to build the children with
     * the field defaults.
     */
    public TitileLayout(Context context) {
        super(context);
        this.context = context;
        onFinishInflate();
    }

    /**
     * Only reads attributes; the framework calls onFinishInflate after XML inflation, and that
     * call builds the children.
     */
    public TitileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getAttr(attrs);
    }

    public TitileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getAttr(attrs);
    }

    /**
     * 获取标题及是否显示返回按钮
     *
     * @param attrs
     */
    private void getAttr(AttributeSet attrs) {
        // The literal indices must match positions in the R.styleable.TitleAttr array: index 1 is
        // read as the title string and index 0 as the back-button flag, defaulting to false.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TitleAttr);
        titleStr = arr.getString(1);
        backShow = arr.getBoolean(0, false);
        // The TypedArray must be recycled after reading, and must not be used again afterwards.
        arr.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after this runs, on XML inflation or from the context-only
        // constructor. Setters called earlier would hit null fields.
        container = LayoutInflater.from(context).inflate(R.layout.common_title, null);
        // With a null root, the layout root's XML layout_width/height are ignored; addView later
        // gives it this LinearLayout's default params.
        layTitle = (LinearLayout) container.findViewById(R.id.layTitle);

        // 左边
        titleLayLeft = (LinearLayout) container.findViewById(R.id.titleLayLeft);
        titleIvLeft = (ImageView) container.findViewById(R.id.titleIvLeft);
        titleTvLeft = (TextView) container.findViewById(R.id.titleTvLeft);

        //标题
        title = (TextView) container.findViewById(R.id.title);

        //右边
        titleLayRight = (LinearLayout) container.findViewById(R.id.titleLayRight);
        titleImgRight = (ImageView) container.findViewById(R.id.titleImgRight);
        titleTvRight = (TextView) container.findViewById(R.id.titleTvRight);

        //添加点击事件
        titleLayLeft.setOnClickListener(this);
        titleIvLeft.setOnClickListener(this);
        titleTvLeft.setOnClickListener(this);

        titleLayRight.setOnClickListener(this);
        titleTvRight.setOnClickListener(this);
        titleImgRight.setOnClickListener(this);

        title.setOnClickListener(this);

        if (titleStr != null) {
            title.setText(titleStr);
        }
        if (backShow) {
            //显示左侧
            titleLayLeft.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the left area's space in the layout, unlike GONE.
            titleLayLeft.setVisibility(View.INVISIBLE);
        }
        addView(container);
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public void onClick(View v) {
        // The container, icon and text of one side all map to the same callback; taps arriving
        // with no listener set are dropped.
        switch (v.getId()) {
            case R.id.titleLayLeft:
            case R.id.titleIvLeft:
            case R.id.titleTvLeft:
                if (titleClickListener != null) {
                    titleClickListener.onLeftClick();
                }
                break;
            case R.id.titleLayRight:
            case R.id.titleTvRight:
            case R.id.titleImgRight:
                if (titleClickListener != null) {
                    titleClickListener.onRightClick();
                }
                break;
            case R.id.title:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
                break;
        }
    }

    public void showLeft() {
        titleLayLeft.setVisibility(View.VISIBLE);
    }

    public void hideLeft() {
        titleLayLeft.setVisibility(View.INVISIBLE);
    }

    public void showRight() {
        titleLayRight.setVisibility(View.VISIBLE);
    }

    public void hideRight() {
        titleLayRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Does not change the text view's own visibility, so after setLeftImg the text stays
     * INVISIBLE.
     */
    public void setLeftText(String text) {
        titleTvLeft.setText(text);
        titleLayLeft.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        titleTvRight.setText(text);
        titleLayRight.setVisibility(View.VISIBLE);
        // The right text view is made visible here, even after setRightImg().
        titleTvRight.setVisibility(View.VISIBLE);
        // GONE removes the image's space, whereas setRightImg only makes the text INVISIBLE, so
        // the text keeps reserving its width there.
        titleImgRight.setVisibility(View.GONE);
    }

    /**
     * 设置标题文本
     *
     * @param text
     */
    public void setTitle(String text) {
        // A null argument is ignored and the current title text stays.
        if (text != null) {
            title.setText(text);
        }
    }

    /**
     * 获取左边图片
     *
     * @return
     */
    public ImageView getLeftImg() {
        // Returns the live view so callers can change it directly; it is null until
        // onFinishInflate has run.
        return titleIvLeft;
    }

    public ImageView getRightImg() {
        return titleImgRight;
    }

    public void setRightImg(int resId) {
        // The right image view is made visible here, even after setRightText().
        titleImgRight.setVisibility(View.VISIBLE);
        titleTvRight.setVisibility(View.INVISIBLE);
        titleImgRight.setImageResource(resId);
        titleLayRight.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setRightImg, this leaves the image view's own visibility unchanged.
     */
    public void setLeftImg(int resId) {
        titleTvLeft.setVisibility(View.INVISIBLE);
        titleIvLeft.setImageResource(resId);
        titleLayLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 设置背景
     *
     * @param resId
     */
    public void TitleBackground(int resId) {
        // Applies to the inner layTitle view from the inflated layout, not to this LinearLayout
        // itself.
        layTitle.setBackgroundResource(resId);
    }

    public interface TitleClickListener {
        void onLeftClick();

        void onRightClick();

        void onTitleClick();
    }
}
