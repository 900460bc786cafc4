/*
 * Sets the activity's isChanged flag while a wheel scrolls, which stops WheelChangedListener from
 * rebuilding the city wheel during the scroll. When scrolling finishes it clears the flag and
 * loads the cities for the province wheel's current item.
 */
package com.fenmenix.mycall.app.activity.settings;

import kankan.wheel.widget.WheelView;

class WheelScrollStateListener implements kankan.wheel.widget.OnWheelScrollListener {
    final EditUserDetailActivity activity;

    WheelScrollStateListener(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void onScrollingStarted(WheelView wheelview) {
        activity.isChanged = true;
    }

    public void onScrollingFinished(WheelView wheelview) {
        activity.isChanged = false;
        activity.setupWheelAdapter(activity.cityWheel, activity.cities, activity.provinceWheel.getCurrentItem());
    }

}
