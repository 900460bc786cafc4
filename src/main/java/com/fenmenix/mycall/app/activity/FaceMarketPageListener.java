/*
 * Keeps the activity's currentPosition in step with the page the user swipes to, so the
 * auto-scroll task goes on from the shown page; other scroll callbacks are ignored.
 */
package com.fenmenix.mycall.app.activity;

class FaceMarketPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final FaceMarketActivity activity;

    FaceMarketPageListener(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int changedPage) {
        activity.currentPosition = changedPage;
    }
}
