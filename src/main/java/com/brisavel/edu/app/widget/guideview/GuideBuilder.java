/*
 * Collects the settings for a coach-mark overlay through chained setters, then hands itself to a
 * new Guide. Guide reads these package-private fields directly during show and drawing, so changes
 * made after createGuide still apply to a guide that has not been shown yet.
 */
package com.brisavel.edu.app.widget.guideview;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导的参数：高亮的目标View、蒙层透明度、高亮区域的圆角/形状/内边距、文字组件
 */
public class GuideBuilder {
    /**
     * Required: without a target, show does nothing.
     */
    View target;
    /**
     * The alpha of the black dim layer, 150 out of 255 by default.
     */
    int alpha = 150;
    Bitmap bgBitmap;
    /**
     * Used only when graphStyle selects the rounded rectangle.
     */
    int corner;
    /**
     * 1 selects a circular hole; any other value gives a rounded rectangle.
     */
    int graphStyle;
    int padding;
    boolean overlayTarget;
    boolean outsideTouchable;
    /**
     * Optional; when null, no visibility callbacks are made.
     */
    OnVisibilityChangedListener listener;
    /**
     * Captions in the order they were added; each becomes one child view of the mask.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    /** 蒙层透明度 0-255 */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** 蒙层上铺的背景图 */
    public GuideBuilder setbgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        return this;
    }

    /** 高亮区域圆角（dp） */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** 高亮区域形状：0 矩形，1 圆形 */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    /** 高亮区域向外扩展（dp） */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** true：蒙层盖住目标，不留高亮区域 */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** true：点击蒙层的事件同时传给下面的View */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Each call returns a new Guide that shares this builder's settings.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
