/*
 * Hides the soft keyboard of CallGroupSelectorActivity whenever the list's scroll state changes,
 * while the per-frame scroll callback does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class CallGroupScrollListener implements AbsListView.OnScrollListener {

    final CallGroupSelectorActivity activity;

    CallGroupScrollListener(CallGroupSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // This runs on every state change, including the return to idle.
        activity.hideKeyboard();
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

}
