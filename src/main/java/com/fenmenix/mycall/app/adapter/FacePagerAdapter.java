/*
 * A base pager adapter that shows list items as pages, each taking a fixed fraction of the pager
 * width so several are visible at once. Subclasses build each page in createItem. The page count
 * is capped at maxPages.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FacePagerAdapter<T> extends PagerAdapter {
	public Context context;

	protected List<T> items;

	protected float visibleCount;

	private float pageWidth;

	protected int maxPages;

	public FacePagerAdapter(Context context, List<T> items, final int count, final int maxPages) {
		this.context = context;
		this.items = items;
		this.visibleCount = count;
		// Example: count 4 gives a page width of 0.25, so four pages fill the pager.
		this.pageWidth = 1f / (float) count;
		this.maxPages = maxPages;
	}

	@Override
	public int getCount() {
		// Example: with five items and maxPages 3, the pager shows three pages.
		return Math.min(items.size(), maxPages);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		Object item = null;
		if (items.size() >= position) {
			item = createItem(container, items.get(position), position);
		}
		return item;
	}

	public abstract Object createItem(final ViewGroup container, T item, int position);

	/**
	 * Removes the page's view from the container, which requires the page object to be that view.
	 */
	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// A page matches a view only when createItem returned that view itself.
		return view == ((View) object);
	}

	@Override
	public float getPageWidth(int position) {
		return pageWidth;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
}
