/*
 * Comment input callback that passes each entered comment text unchanged to the news feed details
 * activity's onCommentSend.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import com.fenmenix.mycall.widget.OnCommentSendListener;

class ToastMessageCallback implements OnCommentSendListener
{
    final NewsFeedDetailsActivity activity;

    ToastMessageCallback(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onSend(String commentText)
    {
        this.activity.onCommentSend(commentText);
    }
}
