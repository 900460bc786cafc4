/*
 * Switches conversationAdapter between normal and other image options according to scroll state.
 * Normal options are used only while the list is idle.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

/**
 * 滚动事件
 */
class MessageScrollListener implements AbsListView.OnScrollListener {
    private final MessageActivity activity;

    /**
     * Instantiates a new Message scroll listener.
     *
     * @param activity the activity
     */
    MessageScrollListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Idle is the only state that redraws, so rows shown during scrolling are rebound
                // with normal options once scrolling stops.
                activity.conversationAdapter.setUseNormalOptions(true);
                activity.conversationAdapter.notifyDataSetChanged();
                break;
            // Fling, touch scroll and any other state only clear the flag without notifying, so
            // visible rows stay as they were drawn.
            case SCROLL_STATE_FLING:
                activity.conversationAdapter.setUseNormalOptions(false);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.conversationAdapter.setUseNormalOptions(false);
                break;
            default:
                activity.conversationAdapter.setUseNormalOptions(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

}
