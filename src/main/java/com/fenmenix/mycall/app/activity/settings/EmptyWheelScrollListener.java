/*
 * A wheel-scroll listener for the user detail editor whose start and finish callbacks are both
 * empty, so attaching it has no effect.
 */
package com.fenmenix.mycall.app.activity.settings;

import kankan.wheel.widget.WheelView;

class EmptyWheelScrollListener implements kankan.wheel.widget.OnWheelScrollListener {
    final EditUserDetailActivity activity;

    EmptyWheelScrollListener(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void onScrollingStarted(WheelView wheelview) {
    }

    public void onScrollingFinished(WheelView wheelview) {
    }

}
