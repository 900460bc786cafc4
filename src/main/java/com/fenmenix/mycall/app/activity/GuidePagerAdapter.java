/*
 * Pager adapter for the four guide images. Each page inflates activity_guide_item, shows the image
 * for its index and gets a click listener, and only the last page's listener leads on to login.
 * Pages are added to and removed from the pager directly. The inflated view itself is returned as
 * the page key, which is why isViewFromObject compares the view with the key.
 */
package com.fenmenix.mycall.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.ViewPagerCustom;

class GuidePagerAdapter extends PagerAdapter {

	/**
	 * Page order and count come from this array, and GuidePageChangeListener reads its length to
	 * detect the last page.
	 */
	public int guideImages[] = { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4 };
	final GuideActivity activity;
	
	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;

	}

	public int getCount() {

		return guideImages.length;
	}

	public Object instantiateItem(ViewGroup pager, int index) {

		View view = LayoutInflater.from(activity.getBaseContext()).inflate(
				R.layout.activity_guide_item, null);

		ImageView image = (ImageView) view.findViewById(R.id.guideImageView);

		if (index == guideImages.length - 1) {
			image.setOnClickListener(new GuideEnterClickListener(this));
		} else {
			image.setOnClickListener(new GuideNoopClickListener(this));
		}

		image.setImageResource(guideImages[index]);

		((ViewPagerCustom) pager).addView(view, 0);
		return view;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) {

		return view.equals(object);
	}

}
