/*
 * Hides the keyboard on every scroll state change and toggles the adapter's square-avatar flag, on
 * when scrolling stops and off while it moves.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {

    final ContactActivity activity;

    ContactScrollListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState:
        // 0:停止滚动
        // 1:滚动开始
        // 2:惯性滚动

        activity.hideKeyboard();
        switch (scrollState) {
            case 0:
                // Only the idle case calls notifyDataSetChanged, so visible rows redraw once with
                // the flag on. While scrolling, the off value only reaches rows bound as they
                // appear.
                activity.contactAdapter.setSquareAvatar(true);
                activity.contactAdapter.notifyDataSetChanged();
                break;
            default:
                activity.contactAdapter.setSquareAvatar(false);
                break;
        }
    }

}
