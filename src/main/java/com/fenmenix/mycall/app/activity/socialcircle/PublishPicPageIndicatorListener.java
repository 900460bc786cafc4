/*
 * Keeps a row of ImageView page dots in step with a ViewPager by marking the selected page's dot
 * and resetting all the others.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.ImageView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

class PublishPicPageIndicatorListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    PublishPicPageIndicatorListener(PublishPicNewsFeedActivity activity, ArrayList pageIndicators) {
        this.activity = activity;
        this.pageIndicators = pageIndicators;
    }

    @Override
    public void onPageSelected(int position) {
        int i = 0;
        // Walks every dot so that the old selection is reset too. A position outside the list
        // leaves all dots normal, and an element that is not an ImageView throws
        // ClassCastException.
        while (i < this.pageIndicators.size()) {
            if (i == position) {
                ((ImageView)pageIndicators.get(i)).setImageResource(R.drawable.icon_express_page_selected);
            } else {
                ((ImageView)pageIndicators.get(i)).setImageResource(R.drawable.icon_express_page_normal);
            }
            ++i;
        }

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Raw list of dots, indexed by page position.
     */
    final ArrayList pageIndicators;
    final PublishPicNewsFeedActivity activity;

}
