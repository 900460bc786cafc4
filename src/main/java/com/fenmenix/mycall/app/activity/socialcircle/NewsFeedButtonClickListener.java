/*
 * Click handler that reports result code 0 through the details activity's returnWithResult; the
 * local delete path uses result 1 instead.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class NewsFeedButtonClickListener implements View.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedButtonClickListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.returnWithResult(0);
    }
}
