/*
 * Immutable snapshot of an ImageOptionsBuilder: size limits, corner radius, placeholder, failure
 * and empty resource ids, cache use, show type, background flag and the important-folder flag.
 * Every value is copied as is except roundPx, which the constructor replaces with 50 when the
 * builder asked for a circle.
 */
package com.fenmenix.mycall.app.module.cache;

public final class ImageOptions {

	private final int maxWidth;
	private final int maxHeight;
	private final int roundPx;
	private final int beforeResId;			// 开始调接口前，在ImageView对应的占位图
	private final boolean useCache; 		// 是否使用缓存，默认使用

	private final int failedResId; 			// 下载失败显示的资源ID
	private final int emptyResId; 				// 图片不存在显示的资源ID

	private final CacheConsts.ImageShowType showType;

	private final boolean isBackGround;				// 是否显示为背景图片
	private final boolean isImportant;					// 是否为重要文件夹。

	/**
	 * Values are copied once, so later changes to the builder do not affect this instance.
	 */
	public ImageOptions(ImageOptionsBuilder builder) {
		this.maxWidth = builder.maxWidth;
		this.maxHeight = builder.maxHeight;
		// roundBitmap reads 50 as a percent of width under IMAGE_CORNER_CENTERCROP, giving a
		// radius of width/2.
		this.roundPx = builder.isCircle ? 50 : builder.roundPx;
		this.beforeResId = builder.beforeResId;
		this.useCache = builder.useCache;
		this.emptyResId = builder.emptyResId;
		this.failedResId = builder.failedResId;
		this.isBackGround=builder.isBackGround;
		this.showType = builder.showType;
		this.isImportant=builder.isImportant;
	}


	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getRoundPx() {
		return roundPx;
	}

	public int getBeforeResId() {
		return beforeResId;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public int getEmptyResId() {
		return emptyResId;
	}

	public int getFailedResId() {
		return failedResId;
	}

	public boolean isBackGround() {
		return isBackGround;
	}
	public CacheConsts.ImageShowType getShowType() {
		return showType;
	}


	public boolean isImportant() {
		return isImportant;
	}

	/**
	 * No option makes a load stop after the cache lookup, so this is always false.
	 */
	public boolean isPrior() {
		return false;
	}

}
