/*
 * Builds a swipeable smiley keyboard with one GridView page per SmileyHelper page, all placed in a
 * ViewPager, and this class as the click listener of every grid. A click becomes a call on the one
 * stored ExpressInputCallback. Whichever of the four setters ran last decides who receives input.
 * The number of pages is fixed when the view is constructed.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ExpressFaceAdapter;
import com.fenmenix.mycall.app.adapter.ViewPagerAdapter;
import com.fenmenix.mycall.common.tools.SmileyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Smiley panel of the publish and comment screens: the default smileys in pages of
 * SmileyHelper.facePageSize, each page ending with a delete key. A smiley is reported to the
 * input callback as its bracketed text, the delete key as onDelete with its position.
 */
public class ExpressViewPager extends LinearLayout implements AdapterView.OnItemClickListener {

	private ViewPager viewPager;
	private List<View> pageViews = new ArrayList<View>();
	private ExpressInputCallback inputCallback;

	public ExpressViewPager(Context context) {
		super(context);
		initView(context);
	}

	public ExpressViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Only runs from the constructors, so later changes to SmileyHelper's data don't reach an
	 * existing panel.
	 */
	private void initView(Context context) {
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutInflater inflater = LayoutInflater.from(context);
		int pageCount = SmileyHelper.getSmileyPageCount(SmileyHelper.facePageSize);
		// Page numbers of SmileyHelper start at 1.
		for (int i = 1; i <= pageCount; i++) {
			View page = inflater.inflate(R.layout.layout_express_gridview_default, null);
			GridView gridView = (GridView) page.findViewById(R.id.grd_expression);
			gridView.setAdapter(new ExpressFaceAdapter(context, true,
					SmileyHelper.getSmileyPage(context, i, SmileyHelper.facePageSize)));
			// All grids share this listener; onItemClick tells them apart only by the grid passed
			// as parent.
			gridView.setOnItemClickListener(this);
			pageViews.add(page);
		}
		// Set after the loop, so the adapter sees every page from the start.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
	}

	/**
	 * Equals SmileyHelper's page count at construction, since exactly one view was added per page.
	 */
	public int getPageCount() {
		return pageViews.size();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPager.setOnPageChangeListener(listener);
	}

	/**
	 * This and the next three setters all write the same field, so only the most recent callback
	 * receives input.
	 */
	public void setExpressInputCallback(ExpressInputCallback callback) {
		this.inputCallback = callback;
	}

	public void setExpressListener(ExpressInputCallback callback) {
		this.inputCallback = callback;
	}

	public void setKeyInputListener(ExpressInputCallback callback) {
		this.inputCallback = callback;
	}

	public void setOnExpressSelectListener(ExpressInputCallback callback) {
		this.inputCallback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks are ignored until a callback is set.
		if (inputCallback == null) {
			return;
		}
		// The last cell of every page is the delete key.
		if (position == parent.getAdapter().getCount() - 1) {
			// Passes the cell index, not a smiley code: for example 20 on a page whose adapter has
			// 21 items.
			inputCallback.onDelete(position);
		} else {
			// Adapter items are smiley codes, and the cast requires ExpressFaceAdapter to return
			// them as String.
			String code = (String) parent.getAdapter().getItem(position);
			String text = SmileyHelper.smileyCodeToText.get(code);
			// A code with no entry in smileyCodeToText produces no input at all.
			if (text != null) {
				inputCallback.onInput(text);
			}
		}
	}
}
