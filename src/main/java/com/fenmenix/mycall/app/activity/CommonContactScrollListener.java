/*
 * Hides the keyboard whenever the contact list's scroll state changes, and sets the adapter's
 * square-avatar flag from that state.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class CommonContactScrollListener implements AbsListView.OnScrollListener {

    final CommonContactActivity activity;

    CommonContactScrollListener(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.hideKeyboard();
        switch(scrollState) {
            // State 0 is SCROLL_STATE_IDLE, which turns the flag on and redraws the list. While
            // scrolling or flinging the flag turns off without a redraw.
            case 0:
                this.activity.adapter.setSquareAvatar(true);
                this.activity.adapter.notifyDataSetChanged();
                break;
            default:
                this.activity.adapter.setSquareAvatar(false);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
