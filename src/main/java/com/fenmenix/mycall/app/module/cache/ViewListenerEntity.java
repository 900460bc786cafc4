/*
 * Package-private, mutable carrier for one image display request and its outcome: the URL, the
 * target ImageView, a bitmap and an original bitmap, progress as current and total, any exception
 * and message, and the listeners to call. It also repeats the per-load options found in
 * ImageOptions, such as size limits, corner radius, show type, placeholder, failure and empty
 * resource ids, and the background and important flags. Every member is a plain getter or setter
 * with no checks, so keeping the options consistent with the request rests on whoever fills it.
 */
package com.fenmenix.mycall.app.module.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;

class ViewListenerEntity implements Serializable {

	/**
	 * 图片显示结果实体类
	 */
	private static final long serialVersionUID = 1896707760073440685L;

	/**
	 * bitmap and originalBitmap are set separately; nothing here derives one from the other or
	 * releases either.
	 */
	private Bitmap bitmap;
	private long total;
	private long current;
	private Exception exception;
	private String url;
	private boolean isBackGround;// 是否显示为背景图片

	// gif图片的显示
	private FaceGifListener loadGifImageListener;
	// 图片的显示
	private ImageLoadListener loadImageListener;
	private ImageView imageView;
	private Bitmap originalBitmap;
	private String exMsg;
	/**
	 * Fields default to 0 and false; ImageOptionsBuilder's -1 defaults for sizes and resource ids
	 * appear here only when copied in through the setters.
	 */
	private int maxWidth;
	private int maxHeight;
	private boolean isImportant;  //是否为重要目录
	private int roundPx;
	private int beforeResId; // 开始调用接口前显示的图片资源ID


	private int failedResId; // 下载失败显示的资源ID
	private int emptyResId; // 图片不存在显示的资源ID
	/**
	 * Starts null, while ImageOptionsBuilder defaults to IMAGE_CORNER_CENTERCROP.
	 */
	private CacheConsts.ImageShowType showType;

	public int getBeforeResId() {
		return beforeResId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public long getCurrent() {
		return current;
	}

	public int getEmptyResId() {
		return emptyResId;
	}

	public String getExMsg() {
		return exMsg;
	}

	public Exception getException() {
		return exception;
	}

	public int getFailedResId() {
		return failedResId;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public FaceGifListener getLoadGifImageListener() {
		return loadGifImageListener;
	}

	public ImageLoadListener getLoadImageListener() {
		return loadImageListener;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public int getRoundPx() {
		return roundPx;
	}

	public CacheConsts.ImageShowType getShowType() {
		return showType;
	}

	public long getTotal() {
		return total;
	}

	public String getUrl() {
		return url;
	}

	public boolean isBackGround() {
		return isBackGround;
	}

	public boolean isImportant() {
		return isImportant;
	}


	public void setBackGround(boolean isBackGround) {
		this.isBackGround = isBackGround;
	}


	public void setBeforeResId(int beforeResId) {
		this.beforeResId = beforeResId;
	}


	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public void setEmptyResId(int emptyResId) {
		this.emptyResId = emptyResId;
	}

	public void setExMsg(String exMsg) {
		this.exMsg = exMsg;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setFailedResId(int failedResId) {
		this.failedResId = failedResId;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setImportant(boolean isImportant) {
		this.isImportant = isImportant;
	}


	public void setLoadGifImageListener(FaceGifListener loadGifImageListener) {
		this.loadGifImageListener = loadGifImageListener;
	}

	public void setLoadImageListener(ImageLoadListener loadImageListener) {
		this.loadImageListener = loadImageListener;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}


	public void setOriginalBitmap(Bitmap originalBitmap) {
		this.originalBitmap = originalBitmap;
	}

	public void setRoundPx(int roundPx) {
		this.roundPx = roundPx;
	}


	public void setShowType(CacheConsts.ImageShowType showType) {
		this.showType = showType;
	}

	public void setTotal(long total) {
		this.total = total;
	}


	public void setUrl(String url) {
		this.url = url;
	}



}
