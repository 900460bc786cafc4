/*
 * Toggles whether a video post carries a location, and keeps the on/off state as a Boolean tag on
 * the location text view.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.R;

class LocationToggleListener implements View.OnClickListener {
    final PublishVideoNewsFeedActivity activity;

    LocationToggleListener(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onClick(View view) {
        // A missing tag counts as off, so the first click turns location on.
        if (activity.locationText.getTag(R.string.tag_key_withlocation) != null && ((Boolean) activity.locationText.getTag(R.string.tag_key_withlocation)).booleanValue()) {
            activity.locationText.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
            activity.locationText.setText(R.string.publish_location_none);
            activity.locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
            // Turning off resets the text and the gray icon before stopping the lookup.
            activity.stopGetLocation2();
            return;
        } else {
            // Turning on shows the waiting text and calls isThemeChanged; this branch does not
            // change the icon.
            activity.locationText.setTag(R.string.tag_key_withlocation, Boolean.valueOf(true));
            activity.locationText.setText(R.string.publish_location_waiting);
            activity.isThemeChanged();
            return;
        }
    }
}
