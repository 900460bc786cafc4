/*
 * Keeps the guide activity's currentPage counter in step with scroll callbacks and opens
 * LoginMainActivity once the user scrolls on beyond the last image.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int index) {

	}

	/**
	 * Example with four images: while currentPage is below 3 it follows position. On page 3, a
	 * scroll event with position 3 sets it to 4. The next event finds 4, opens login and finishes,
	 * then the counter moves to 5, so the launch does not repeat.
	 */
	public void onPageScrolled(int position, float offset, int offsetPixels) {

		if (activity.currentPage < activity.pagerAdapter.guideImages.length - 1) {
			activity.currentPage = position;
		} else if (activity.currentPage == activity.pagerAdapter.guideImages.length - 1) {
			activity.currentPage = position + 1;
		} else {
			if (activity.currentPage == activity.pagerAdapter.guideImages.length) {
				Intent intent = new Intent(activity.getBaseContext(),
						LoginMainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}

			activity.currentPage = activity.currentPage + 1;
		}

	}

	public void onPageScrollStateChanged(int index) {

	}

}
