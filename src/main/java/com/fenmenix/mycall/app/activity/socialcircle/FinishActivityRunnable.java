/*
 * Delayed step of the comment screen's hide-input click, which closes the activity once the
 * keyboard has had time to go.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

class FinishActivityRunnable implements Runnable {
    final HideInputClickListener clickListener;

    FinishActivityRunnable(HideInputClickListener hideinputclicklistener) {
        clickListener = hideinputclicklistener;
    }

    public void run() {
        clickListener.activity.finish();
    }
}
