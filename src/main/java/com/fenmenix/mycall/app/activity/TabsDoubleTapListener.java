/*
 * On a double tap, calls isThemeChanged on the static TabsActivity.messageActivity, which must
 * already be set.
 */
package com.fenmenix.mycall.app.activity;

class TabsDoubleTapListener extends DoubleTapDetector {
    final TabsActivity activity2;

    TabsDoubleTapListener(TabsActivity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public void onDoubleTap() {
        super.onDoubleTap();
        TabsActivity.messageActivity.isThemeChanged();
    }
}
