/*
 * Works out a column width for the photo grid after layout and stores it on the activity, logging
 * each value it computes.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.ViewTreeObserver;

import com.fenmenix.mycall.app.manager.DebugLog;

class NewsFeedColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    NewsFeedColumnWidthListener(PublishNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Integer quarter of the grid width, so 1083 px gives 270. Before the first layout the
        // width is 0, and the stored value is then left as it was.
        int columnWidth = activity.photoGrid.getWidth() / 4;

        if (columnWidth > 0) {
            activity.columnWidth = columnWidth;
        }
        DebugLog.logError((Object)"PublishNewsFeed", (Object)("onGlobalLayout() colwidth = " + columnWidth));
    }

    final PublishNewsFeedActivity activity;
}
