/*
 * Pages the activity's prebuilt guideViews. The page count is the list size, and each position
 * returns the existing view after adding it to the container. Views are reused rather than
 * inflated, so destroyItem only detaches them.
 */
package com.fenmenix.mycall.app.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class LoginPagerAdapter extends PagerAdapter {
	final LoginMainActivity activity;

	public LoginPagerAdapter(LoginMainActivity activity) {
		this.activity = activity;

	}

	public int getCount() {
		return activity.guideViews.size();
	}

	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) activity.guideViews.get(position);

		// Only the last page gets a SwipeTouchListener; a leftward swipe there is handled by that
		// listener, which leaves the guide.
		if (position == activity.guideViews.size() - 1) {
			view.setOnTouchListener(new SwipeTouchListener(this));
		}
		container.addView(view);
		return view;

	}

	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}
}
