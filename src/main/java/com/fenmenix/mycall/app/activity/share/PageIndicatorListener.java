/*
 * Keeps the emoji pager's dot indicators in step with the current page: when a page is selected,
 * its dot gets the selected drawable and every other dot gets the normal drawable.
 */
package com.fenmenix.mycall.app.activity.share;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final ShareToSocialActivity activity;
    final ArrayList pageViews;

    PageIndicatorListener(ShareToSocialActivity activity, ArrayList pageViews) {
        this.activity = activity;
        this.pageViews = pageViews;
    }

    @Override
    public void onPageSelected(int position) {
        // pageViews holds one ImageView per pager page, built in page order, so index i matches
        // page i; the scroll callbacks below take no action.
        for (int i = 0; i < pageViews.size(); i++) {
            if (i == position) {
                ((ImageView) pageViews.get(position))
                        .setImageResource(R.drawable.icon_express_page_selected);
            } else {
                ((ImageView) pageViews.get(i))
                        .setImageResource(R.drawable.icon_express_page_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
