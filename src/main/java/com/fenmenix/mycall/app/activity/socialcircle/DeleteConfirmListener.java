package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    DeleteConfirmListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // A feed with a server message id is deleted remotely; one known only by its local tag is
        // deleted locally (notified as source 13) and the page returns with result 1.
        if (this.activity.newsFeed.hasMsgId())
        {
            this.activity.getContactManager().deleteNewsFeed(this.activity.newsFeed.getMsgid(), -1, this.activity.newsFeed);
        }
        else if (this.activity.newsFeed.hasMsgTag())
        {
            SocialCircleDBUtils.getInstance()
                    .deleteNewsFeedByMsgTag2(this.activity.newsFeed.getMsgTag(), 13);
            this.activity.returnWithResult(1);
        }
    }
}
