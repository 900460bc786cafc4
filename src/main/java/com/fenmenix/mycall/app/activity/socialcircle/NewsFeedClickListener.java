/*
 * Click handler that asks the news feed details activity to open its photo browser starting from
 * index 0.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class NewsFeedClickListener implements View.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedClickListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.showPhotoBrowser(0);
    }
}
