/*
 * Forwards each newly selected pager index to the browser's postPageUpdate and ignores scroll
 * position and scroll state changes.
 */
package com.fenmenix.mycall.app.activity;

class PhotoBrowsePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PhotoBrowse browser;

    PhotoBrowsePageChangeListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the index of the page now selected.
        browser.postPageUpdate(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // doNothing
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // doNothing
    }
}
