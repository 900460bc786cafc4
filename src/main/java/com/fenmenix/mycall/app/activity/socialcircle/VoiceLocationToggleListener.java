/*
 * Toggles whether a voice post carries a location, and keeps the on/off state as a Boolean tag on
 * the location view.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.R;

class VoiceLocationToggleListener implements View.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    VoiceLocationToggleListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(View view) {
        // A missing tag counts as off, so the first click starts locating.
        if (activity.locationView.getTag(R.string.tag_key_withlocation) != null && ((Boolean) activity.locationView.getTag(R.string.tag_key_withlocation)).booleanValue()) {
            activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
            activity.locationView.setText(R.string.publish_location_none);
            activity.locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
            // Turning off resets the text and the gray icon before stopping the lookup.
            activity.stopLocating();
            return;
        } else {
            // The waiting text set here is what VoiceNewsHandler's message 128 checks for before
            // it shows the failure text.
            activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(true));
            activity.locationView.setText(R.string.publish_location_waiting);
            activity.startLocating();
            return;
        }
    }
}
