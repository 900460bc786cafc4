/*
 * Recomputes the photo grid's column width after each global layout and stores a quarter of the
 * grid width in the activity's columnWidth.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.ViewTreeObserver;

import com.fenmenix.mycall.app.manager.DebugLog;

class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareToSocialActivity activity;

    ColumnWidthListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int colwidth = activity.photoGrid.getWidth() / 4;
        // Before the grid is measured its width is 0, so a zero result is ignored and the earlier
        // value is kept.
        if (colwidth > 0) {
            activity.columnWidth = colwidth;
        }
        DebugLog.logError("ShareToSocialActivity",
                "onGlobalLayout() colwidth = " + colwidth);
    }
}
