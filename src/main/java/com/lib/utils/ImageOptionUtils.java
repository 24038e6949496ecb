/*
 * Builds Universal Image Loader display options in which one drawable id stands for loading,
 * empty-address and failed images, with memory and disk caching on.
 */
package com.lib.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * ImageLoader 显示配置
 */
public class ImageOptionUtils {

	/**
	 * 加载中、地址为空、加载失败时都显示defaultId
	 */
	public static DisplayImageOptions getDisplayImageOptions(int defaultId) {
		return builder(defaultId).build();
	}

	/**
	 * 同上，图片按控件大小缩放解码
	 */
	public static DisplayImageOptions getScaleDisplayImageOptions(int defaultId) {
		// EXACTLY_STRETCHED decodes to the exact target view size, scaling small images up as well
		// as large ones down.
		return builder(defaultId).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	private static DisplayImageOptions.Builder builder(int defaultId) {
		// RGB_565 takes two bytes per pixel instead of four but drops the alpha channel, so
		// transparent parts of images are lost.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultId)
				.showImageForEmptyUri(defaultId).showImageOnFail(defaultId)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
