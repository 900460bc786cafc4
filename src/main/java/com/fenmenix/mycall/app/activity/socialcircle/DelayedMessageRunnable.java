/*
 * Runnable that sends an empty message with code 0 to the handler it was built with, so running it
 * from anywhere hands the work to that handler's thread.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;

class DelayedMessageRunnable implements Runnable
{
    final NewsFeedDetailsActivity activity;

    final Handler handler;

    DelayedMessageRunnable(final NewsFeedDetailsActivity newsfeeddetailsactivity, final Handler handler)
    {
        this.activity = newsfeeddetailsactivity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        this.handler.sendEmptyMessage(0);
    }
}
