/*
 * Turns location on or off for a social share by flipping a Boolean tag on the location view. A
 * missing tag counts as off. Turning it on shows the waiting text and starts location lookup.
 * Turning it off shows the no-location text with the gray icon and calls isThemeChanged.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

import com.fenmenix.mycall.R;

class LocationToggleClickListener implements View.OnClickListener {
    final ShareToSocialActivity activity;

    LocationToggleClickListener(ShareToSocialActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        // The tag is null until the first tap, so the first tap always turns location on.
        if (activity.locationView.getTag(R.string.tag_key_withlocation) == null
                || !((Boolean) activity.locationView.getTag(R.string.tag_key_withlocation))) {
            activity.locationView.setTag(R.string.tag_key_withlocation, true);
            activity.locationView.setText(R.string.publish_location_waiting);
            // The waiting text stays until startLocation or its result updates the view.
            activity.startLocation();
        } else {
            activity.locationView.setTag(R.string.tag_key_withlocation, false);
            activity.locationView.setText(R.string.publish_location_none);
            activity.locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
            activity.isThemeChanged();
        }
    }
}
