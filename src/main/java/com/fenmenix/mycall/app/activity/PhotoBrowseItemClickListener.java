/*
 * Passes the tapped pager page's image entity, read from the view's tag, to the browser's
 * onViewPagerClick2.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.entity.SCImageEntity;

class PhotoBrowseItemClickListener implements View.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseItemClickListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.onViewPagerClick2((SCImageEntity) v.getTag());
    }
}
