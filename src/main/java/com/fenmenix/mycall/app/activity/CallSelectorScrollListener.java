/*
 * Hides the keyboard whenever the contact list's scroll state changes and sets the adapter's
 * square-avatar flag by state.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class CallSelectorScrollListener implements AbsListView.OnScrollListener {

    final CallSelectorActivity activity;


    CallSelectorScrollListener(CallSelectorActivity callselectoractivity) {
        activity = callselectoractivity;
    }


    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }


    public void onScrollStateChanged(AbsListView abslistview, int i) {
        activity.hideKeyboard();
        switch (i) {
            // State 0, idle, turns the flag on and redraws. Any scrolling state only turns it off
            // without a redraw.
            case 0: // '\0'
                activity.contactAdapter.setSquareAvatar(true);
                activity.contactAdapter.notifyDataSetChanged();
                break;

            default:
                activity.contactAdapter.setSquareAvatar(false);
                break;
        }
    }
}
