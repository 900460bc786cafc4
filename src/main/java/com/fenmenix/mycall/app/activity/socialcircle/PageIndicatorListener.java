/*
 * Keeps the page dots under the expression pager in step with the selected page.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.ImageView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

class PageIndicatorListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PublishVideoNewsFeedActivity activity;
    /**
     * ImageViews, one per page, in page order; index j must match pager position j.
     */
    final ArrayList pageDots;

    PageIndicatorListener(PublishVideoNewsFeedActivity publishvideonewsfeedactivity, ArrayList arraylist) {
        activity = publishvideonewsfeedactivity;
        pageDots = arraylist;
    }

    public void onPageSelected(int i) {
        // For page 2 of 4, dot 2 gets the selected image and dots 0, 1 and 3 get the normal one.
        for (int j = 0; j < pageDots.size(); j++) if (j == i) {
            ((ImageView) pageDots.get(j)).setImageResource(R.drawable.icon_express_page_selected);
        } else {
            ((ImageView) pageDots.get(j)).setImageResource(R.drawable.icon_express_page_normal);
        }

    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageScrollStateChanged(int i) {
    }
}
