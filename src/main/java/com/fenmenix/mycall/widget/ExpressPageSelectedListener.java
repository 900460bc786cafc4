/*
 * Keeps the emoji page dots in step with the pager by marking the selected page's dot and
 * resetting every other dot.
 */
package com.fenmenix.mycall.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

class ExpressPageSelectedListener implements ViewPager.OnPageChangeListener {

	final CommentInputBar bar;

	/**
	 * Raw list of the ImageView dots that CommentInputBar built, one per page in page order; each
	 * element is cast back to ImageView when used.
	 */
	final ArrayList pageDots;

	ExpressPageSelectedListener(CommentInputBar bar, ArrayList pageDots) {
		this.bar = bar;
		this.pageDots = pageDots;
	}

	@Override
	public void onPageSelected(int index) {
		for (int i = 0; i < pageDots.size(); i++) {
			if (i == index) {
				((ImageView) pageDots.get(i)).setImageResource(R.drawable.icon_express_page_selected);
			} else {
				((ImageView) pageDots.get(i)).setImageResource(R.drawable.icon_express_page_normal);
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
