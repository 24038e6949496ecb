/*
 * Declares two no-argument callbacks for implementers; neither returns a value.
 */
package com.brisavel.edu.app.im.base;

/**
 * 滚动状态的回调
 */
public interface IScrollStateListener {
    void onImmutable();

    void reclaim();
}
