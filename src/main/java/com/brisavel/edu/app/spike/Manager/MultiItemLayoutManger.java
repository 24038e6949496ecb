/*
 * Lays out RecyclerView items top to bottom in one pass. An item whose view type is HORVIEW sits
 * alone on its row at the left edge, and every other item goes into rows of spanCount columns
 * separated by equal gaps. onLayoutChildren places every item at once and records totalHeight.
 * scrollVerticallyBy then shifts all attached children, keeping verticalScrollOffset between zero
 * and totalHeight minus the visible height.
 */
package com.brisavel.edu.app.spike.Manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MultiItemLayoutManger extends RecyclerView.LayoutManager {


    public static final int VERVIEW = 0;
    public static  final int HORVIEW = 1;
    /**
     * Pixels scrolled from the top; onLayoutChildren reapplies it to the freshly placed children.
     */
    private int verticalScrollOffset = 0;
    /**
     * Content height from the last layout, never below the visible height, so the scroll limit
     * stays at or above zero.
     */
    private int totalHeight = 0;
    private final int spanCount;

    public MultiItemLayoutManger(int spanCount) {
        this.spanCount = spanCount;
    }

    //返回RecyclerView.LayoutParams
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    //初始化itemView 布局 完成RecyclerView的高度和宽度以及child
    //view 的排列方式
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the old children are removed and nothing is laid out, and totalHeight
        // keeps its previous value.
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // 预布局阶段直接返回
        if (state.isPreLayout()) {
            return;
        }
        // 将视图分离放入scrap缓存中，以准备重新对view进行排版
        detachAndScrapAttachedViews(recycler);

        int offsetY = 0;
        int offsetX = 0;
        // Gap in pixels, -1 until the first grid item of this pass sets it; later grid items reuse
        // it whatever their own width.
        int saveSpanWidth = -1;
        int currentViewType = 0;
        int lastViewType = VERVIEW;
        int spanIndex = 0;
        int measuredHeight = 0;
        int measuredWidth = 0;
        // 上一个item的高度，换行时据此下移
        int lastHeight = 0;

        for (int i = 0; i < getItemCount(); i++) {
            // 从scrap缓存中获取或新建
            View scrap = recycler.getViewForPosition(i);
            // 添加子view View到RecyclerView上
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);
            //获取view的高度 和宽度
            measuredWidth = getDecoratedMeasuredWidth(scrap);
            measuredHeight = getDecoratedMeasuredHeight(scrap);
            currentViewType = getItemViewType(scrap);

            if (currentViewType == HORVIEW) {
                if (i != 0) {
                    // Moves down by the previous item's height only, so a taller earlier item on
                    // the same grid row is not taken into account.
                    offsetY += lastHeight;
                }
                layoutDecorated(scrap, 0, offsetY,
                        measuredWidth, offsetY + measuredHeight);
                spanIndex = 0;
                offsetX = 0;
            } else {
                if (saveSpanWidth == -1) {
                    // Equal gaps on both sides and between columns: width 1080, item width 300 and
                    // spanCount 3 give (1080 - 900) / 4 = 45.
                    saveSpanWidth = (getWidth() - measuredWidth * spanCount) / ( spanCount+1);
                }
                // The row is full, so this item wraps to the first column of a new row.
                if (spanIndex >= spanCount) {
                    offsetY += lastHeight;
                    layoutDecorated(scrap, saveSpanWidth , offsetY,
                            saveSpanWidth+measuredWidth,offsetY+measuredHeight);

                    spanIndex = 1;
                    // With the numbers above, the next column starts at 300 + 45 * 2 = 390: the
                    // first gap plus one item plus a gap.
                    offsetX = measuredWidth + saveSpanWidth*2;
                } else {
                    // Zero means a row start (the first item, or the first after a HORVIEW item),
                    // so the left gap is applied.
                    if(offsetX == 0){
                        offsetX = saveSpanWidth;
                    }
                    // Stays on the current row after a VERVIEW item; after any other type it
                    // starts below that item.
                    if (i != 0 && lastViewType != VERVIEW) {
                        offsetY += lastHeight;
                    }
                    layoutDecorated(scrap, offsetX,
                            offsetY, offsetX + measuredWidth,
                            offsetY + measuredHeight);
                    spanIndex++;
                    // Next left edge is 45, then 390, then 735 in the example.
                    offsetX += measuredWidth + saveSpanWidth;
                }
            }
            if (i == getItemCount() - 1) {
                // Rows are added to offsetY only when the next row begins, so the last item's
                // height is added here to reach the content bottom.
                offsetY += measuredHeight;
            }
            lastHeight = measuredHeight;
            lastViewType = currentViewType;
        }
        totalHeight = Math.max(offsetY, getVerticalSpace());
        // The children were laid out unscrolled: the scroll offset is kept within the new content
        // and they are moved to it.
        verticalScrollOffset = Math.min(verticalScrollOffset, totalHeight - getVerticalSpace());
        offsetChildrenVertical(-verticalScrollOffset);
    }

    /**
     * Clamps dy to the scroll range and returns the distance actually moved, which RecyclerView
     * takes as consumed. Offset 100 and dy -150 give travel -100; totalHeight 2000, visible height
     * 800, offset 1150 and dy 100 give travel 50.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 实际要滑动的距离
        int travel = dy;
        // 如果滑动到最顶部
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > totalHeight - getVerticalSpace()) {
            travel = (totalHeight - getVerticalSpace()) - verticalScrollOffset;
        }

        verticalScrollOffset += travel;
        // Children move opposite to the scroll direction.
        offsetChildrenVertical(-travel);
        return travel;

    }

    //垂直方向上的可用空间
    private int getVerticalSpace() {
        // 计算RecyclerView的可用高度，除去上下Padding值
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    //是否可垂直滑动
    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
