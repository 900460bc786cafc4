/*
 * Serves as a ViewPager adapter and also as the image load listener of every page it builds.
 * instantiateItem creates a plain ImageView, tags it with its entity, attaches the current
 * listeners and asks the image cache to load it with this adapter as callback. onComplete then
 * files the bitmap under the page's url, where getBitmap finds it. Listeners must be set before
 * pages are built, since each page takes them when it is created.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages of the photo browser and of the photo preview: one image per page, loaded through the
 * image cache. Each page's view carries its SCImageEntity as its tag for the click listeners.
 * Loaded bitmaps are kept by url, so the browser can save the image shown.
 */
public class PhotoBrowseAdapter extends PagerAdapter implements ImageLoadListener {

	private Context context;
	/**
	 * The same list object is returned by getImages and getItems, so changes made through either
	 * show up here; this class never reassigns it.
	 */
	private List<SCImageEntity> images = new ArrayList<SCImageEntity>();
	/**
	 * Keyed by the url getPageUrl chooses for a page; entries are added only in onComplete.
	 */
	private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	private View.OnClickListener photoClickListener;
	private View.OnLongClickListener photoLongClickListener;

	public PhotoBrowseAdapter(Context context) {
		this.context = context;
	}

	public List<SCImageEntity> getImages() {
		return images;
	}

	public List<SCImageEntity> getItems() {
		return images;
	}

	public void setOnPhotoClickListener(View.OnClickListener listener) {
		this.photoClickListener = listener;
	}

	public void setOnPhotoLongClickListener(View.OnLongClickListener listener) {
		this.photoLongClickListener = listener;
	}

	/**
	 * The bitmap loaded for the given url, or null while it has not been loaded.
	 */
	public Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		return bitmaps.get(url);
	}

	/**
	 * The full image where there is one, else the thumbnail.
	 */
	private String getPageUrl(SCImageEntity image) {
		String url = image.getDisplayImageURL();
		// Only null falls back to the thumbnail; an empty display url is used as it is.
		if (url == null) {
			url = image.getDisplayThumbnailURL();
		}
		return url;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The lists are replaced between uses, so every page is built again on a change.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SCImageEntity image = images.get(position);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setTag(image);
		imageView.setOnClickListener(photoClickListener);
		imageView.setOnLongClickListener(photoLongClickListener);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The load reports back to onComplete below, which files the bitmap by this page's url.
		CacheImageLoader.getInstance(context).loadImageWithCallback(imageView, getPageUrl(image), this);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object returned by instantiateItem is the view itself, which is why isViewFromObject
		// compares by identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Start and progress reports are ignored; only a finished bitmap is kept.
	 */
	@Override
	public void onStart(ImageView imageView, String url) {
	}

	@Override
	public void onProgress(ImageView imageView, String uri, long total, long current) {
	}

	@Override
	public void onComplete(ImageView imageView, String uri, boolean complete, Bitmap result) {
		// The cache reports its own key as uri, so the page's entity names the url instead.
		if (result != null && imageView != null && imageView.getTag() instanceof SCImageEntity) {
			String url = getPageUrl((SCImageEntity) imageView.getTag());
			if (url != null) {
				// A later load for the same url replaces the earlier bitmap.
				bitmaps.put(url, result);
			}
		}
	}
}
