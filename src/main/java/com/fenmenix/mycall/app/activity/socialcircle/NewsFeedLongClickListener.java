/*
 * Long-press handler that passes index 0 to the activity's photo long-click handling and returns
 * false, leaving the event unconsumed so a normal click can still follow.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class NewsFeedLongClickListener implements View.OnLongClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedLongClickListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public boolean onLongClick(View arg0)
    {
        this.activity.onPhotoLongClick(0);
        return false;
    }
}
