/*
 * Shows the feature-introduction pages: after setContentView, isThemeChanged finds the custom
 * pager in the layout and binds a GuidePagerAdapter and a GuidePageChangeListener, each given this
 * activity.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.ViewPagerCustom;

/**
 * Activity that shows the functions introduction pages.
 */
public class GuideActivity extends BaseActivity {
	private ViewPagerCustom pager;
	int currentPage;
	GuidePagerAdapter pagerAdapter;

	/**
	 * Must run after setContentView, or findViewById finds no pager.
	 */
	private void isThemeChanged() {
		pager = (ViewPagerCustom) findViewById(R.id.viewPagerCustom1);
		pagerAdapter = new GuidePagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		isThemeChanged();
	}
}
