/*
 * Hides the letter overlay that SectionIndexSelectListener shows while jumping to a contact
 * section.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

class HideSectionHintRunnable implements Runnable {
    final ShareSelectorActivity activity;

    HideSectionHintRunnable(ShareSelectorActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        activity.letterOverlay.setVisibility(View.GONE);
    }
}
