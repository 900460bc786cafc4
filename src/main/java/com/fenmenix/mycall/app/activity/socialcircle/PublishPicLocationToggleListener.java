/*
 * Toggles whether a location is attached. The on/off state is kept as a Boolean tag on
 * locationView under tag_key_withlocation.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.R;

class PublishPicLocationToggleListener implements View.OnClickListener {
    PublishPicLocationToggleListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing tag counts as off, so the first tap turns location on.
        if (this.activity.locationView.getTag(R.string.tag_key_withlocation) != null && ((Boolean)activity.locationView.getTag(R.string.tag_key_withlocation)).booleanValue()) {
            // Off: the text changes, the icon turns gray and any pending lookup is stopped.
            this.activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
            this.activity.locationView.setText(R.string.publish_location_none);
            this.activity.locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
            this.activity.stopLocation();
        } else {
            // On: the waiting text set here is exactly what the timeout handling checks for before
            // it shows a failure.
            this.activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(true));
            this.activity.locationView.setText(R.string.publish_location_waiting);
            this.activity.requestLocation();
        }

    }

    final PublishPicNewsFeedActivity activity;
}
