/*
 * A wheel-change listener for the user detail editor that does nothing: onChanged ignores the
 * wheel and both item indexes.
 */
package com.fenmenix.mycall.app.activity.settings;

import kankan.wheel.widget.WheelView;

class EmptyWheelChangedListener implements kankan.wheel.widget.OnWheelChangedListener {
    final EditUserDetailActivity activity;

    EmptyWheelChangedListener(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void onChanged(WheelView wheelview, int i, int j) {
    }

}
