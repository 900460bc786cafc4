/*
 * Keeps a fixed reference to PublishVoiceNewsFeedActivity and holds no other state or behaviour.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

/**
 * Holds the voice publish screen for the dialogs it opens.
 */
class VoiceDialogHolder {
    final PublishVoiceNewsFeedActivity activity;

    VoiceDialogHolder(PublishVoiceNewsFeedActivity activity) {
        this.activity = activity;
    }
}
