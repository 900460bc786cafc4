/*
 * Fluent, mutable builder for ImageOptions: each setter stores one value and returns this, and
 * build() copies the current values into a new ImageOptions, so one builder can produce several
 * option sets.
 */
package com.fenmenix.mycall.app.module.cache;

public class ImageOptionsBuilder {

	/**
	 * -1 is the value scaleBitmap treats as no limit on that side.
	 */
	int maxWidth = -1;
	int maxHeight = -1;
	/**
	 * Defaults to 0, which makes roundBitmap return the bitmap without cropping or rounding.
	 */
	int roundPx;
	int beforeResId = -1;
	boolean isBackGround;
	boolean useCache = true;
	int emptyResId = -1;
	int failedResId = -1;
	/**
	 * Center crop is the default show type.
	 */
	CacheConsts.ImageShowType showType = CacheConsts.ImageShowType.IMAGE_CORNER_CENTERCROP;
	boolean isImportant = false;
	/**
	 * Only read in the ImageOptions constructor, where true replaces roundPx with 50.
	 */
	boolean isCircle = false;

	public ImageOptions build() {
		return new ImageOptions(this);
	}
	public ImageOptionsBuilder setShowType(CacheConsts.ImageShowType showType) {
		this.showType = showType;
		return this;
	}

	public ImageOptionsBuilder setUseCache(boolean useCache) {
		this.useCache = useCache;
		return this;
	}

	public ImageOptionsBuilder setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
		return this;
	}
	public ImageOptionsBuilder setBackGround(boolean isBackGound) {
		this.isBackGround = isBackGound;
		return this;
	}

	public ImageOptionsBuilder setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		return this;
	}

	public ImageOptionsBuilder setImportant(boolean isImportant) {
		this.isImportant = isImportant;
		return this;
	}

	public ImageOptionsBuilder setRoundPx(int roundPx) {
		this.roundPx = roundPx;
		return this;
	}

	/** setRoundPx under the name MineZxingActivity uses. */
	public ImageOptionsBuilder setRoundCorner(int roundPx) {
		return setRoundPx(roundPx);
	}

	public ImageOptionsBuilder setBeforeResId(int beforeResId) {
		this.beforeResId = beforeResId;
		return this;
	}

	public ImageOptionsBuilder setEmptyResId(int emptyResId) {
		this.emptyResId = emptyResId;
		return this;
	}

	public ImageOptionsBuilder setFailedResId(int failedResId) {
		this.failedResId = failedResId;
		return this;
	}

	/**
	 * A circle is a corner of 50 percent of the width on the center-cropped image, whatever
	 * setRoundPx was given.
	 */
	public ImageOptionsBuilder setCircle(boolean isCircle) {
		this.isCircle = isCircle;
		return this;
	}


}
