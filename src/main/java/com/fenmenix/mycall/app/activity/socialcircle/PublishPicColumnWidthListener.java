/*
 * Stores a quarter of the photo grid's width as the activity's column width after each layout, so
 * 720 px gives 180. A width of zero before the grid is measured leaves the old value.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.ViewTreeObserver;

class PublishPicColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    PublishPicColumnWidthListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int columnWidth = activity.photoGrid.getWidth() / 4;

        if (columnWidth > 0){
            activity.columnWidth = columnWidth;
        }
    }

    final PublishPicNewsFeedActivity activity;
}
