/*
 * Wraps an Android CountDownTimer in a 60-second countdown that reports whole seconds left to a
 * listener. start always begins anew, and cancel stops without notice.
 */
package com.lib.utils;

import android.os.CountDownTimer;

/**
 * 验证码倒计时：默认60秒，每秒回调一次剩余秒数，结束时回调onStop
 */
public class MCountDownTimer {
	private static final long TOTAL_SECONDS = 60;
	private CountDownTimer timer;
	private OnCountDownListener onCountDownListener;

	public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
		this.onCountDownListener = onCountDownListener;
	}

	/**
	 * 从头开始计时，正在计时的会先被取消
	 */
	public void start() {
		// Cancelling first means an earlier countdown ends without its onStop.
		cancel();
		timer = new CountDownTimer(TOTAL_SECONDS * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Milliseconds are rounded up to seconds, e.g. 59980 ms gives 60 and 1200 ms gives
				// 2, so a tick with any time left shows at least 1.
				if (onCountDownListener != null)
					onCountDownListener.onTick((millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				// Clearing the field before notifying makes a later cancel a no-op.
				timer = null;
				if (onCountDownListener != null)
					onCountDownListener.onStop();
			}
		};
		timer.start();
	}

	/**
	 * 取消计时，不回调onStop
	 */
	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public interface OnCountDownListener {
		/**
		 * @param millisUntilFinished 剩余秒数
		 */
		void onTick(long millisUntilFinished);

		void onStop();
	}
}
