/*
 * Retry button handler: when a feed is present, it resets the feed's retry counter to 0, hands the
 * feed to the contact manager to send again and closes the page.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class NewsFeedRetryClickListener implements View.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedRetryClickListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(View v)
    {
        if (this.activity.newsFeed != null)
        {
            this.activity.newsFeed.setRetryCounts(0);
            this.activity.getContactManager().sendNewsFeed(this.activity.newsFeed);
            this.activity.finish();
        }
    }
}
