/*
 * Advances the activity's banner pager by one page, wrapping to the first page after the last one,
 * then reposts itself on the activity's handler so it runs again every 3000 ms.
 */
package com.fenmenix.mycall.app.activity;

class BannerAutoScrollTask implements Runnable {

    final FaceMarketActivity activity;

    BannerAutoScrollTask(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPosition++;
        if (activity.currentPosition == activity.bgLogoUrls.size()) {
            activity.currentPosition = 0;
        }
        activity.headerPager.setCurrentItem(activity.currentPosition);
        activity.handler.postDelayed(activity.autoScrollRunnable, 3000);
    }
}
