/*
 * Passes the long-pressed page's image entity, read from the view's tag, to the browser's
 * onViewPagerLongClick2.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.entity.SCImageEntity;

class PhotoBrowseItemLongClickListener implements View.OnLongClickListener {
    final PhotoBrowse browser;

    PhotoBrowseItemLongClickListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View v) {
        browser.onViewPagerLongClick2((SCImageEntity) v.getTag());
        // Returning false leaves the long press unconsumed, so the view's own handling still runs.
        return false;
    }

}
