/*
 * Logs each touch on the view pager at debug level and returns false, so the touch still reaches
 * the pager's own handling.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenmenix.mycall.app.manager.DebugLog;

class PhotoBrowseTouchListener implements View.OnTouchListener {
    final PhotoBrowse browser;

    PhotoBrowseTouchListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DebugLog.logDebug((Object) "PhotoBrowse", "viewPager onTouch()");
        return false;
    }
}
