/*
 * Hides the keyboard on every scroll state change and sets friendAdapter's mini-picture flag,
 * which is true only while the list is idle.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

/**
 * 列表滚动事件处理
 */
class NewContactScrollListener implements AbsListView.OnScrollListener {
    private final NewContactActivity activity;

    NewContactScrollListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.hideKeyboard();
        // Only the idle branch calls notifyDataSetChanged, so rows are redrawn with mini pictures
        // once scrolling stops; other states just clear the flag.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                activity.friendAdapter.setUseMiniPic(true);
                activity.friendAdapter.notifyDataSetChanged();
                break;
            case SCROLL_STATE_FLING:
                activity.friendAdapter.setUseMiniPic(false);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.friendAdapter.setUseMiniPic(false);
                break;
            default:
                activity.friendAdapter.setUseMiniPic(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

}
