package com.fenmenix.mycall.app.activity.settings;

import kankan.wheel.widget.WheelView;

class WheelChangedListener implements kankan.wheel.widget.OnWheelChangedListener {
    final EditUserDetailActivity activity;

    WheelChangedListener(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    /**
     * j is the new province index, used to refill the city wheel.
     */
    public void onChanged(WheelView wheelview, int i, int j) {
        // Refresh the city wheel only when the province wheel is not being scrolled
        if (!activity.isChanged) {
            activity.setupWheelAdapter(activity.cityWheel, activity.cities, j);
        }
    }

}
