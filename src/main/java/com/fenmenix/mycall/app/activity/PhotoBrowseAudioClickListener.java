/*
 * Toggles playback of a voice clip: a tap while the browser's player counts as playing stops it,
 * otherwise it starts the clip read from the tapped view's audio tag.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.SCAudioEntity;

class PhotoBrowseAudioClickListener implements View.OnClickListener {
    final PhotoBrowse browser;

    PhotoBrowseAudioClickListener(final PhotoBrowse browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Either the media player reporting playback or the browser's isPlaying flag is enough to
        // take the stop branch.
        if (browser.voicePlayer.getMediaPlayer() != null && (browser.voicePlayer.getMediaPlayer().isPlaying() || browser.isPlaying)) {
            browser.voicePlayer.stopPlaying();
        } else {
            SCAudioEntity audio = (SCAudioEntity) v.getTag(R.string.tag_key_audio);
            if (audio != null) {
                // Shows the loading indicator and clears the voice icon before starting; nothing
                // happens when the view carries no audio tag.
                browser.voiceLoading.setVisibility(View.VISIBLE);
                browser.voiceDisplay.setImageDrawable(null);
                browser.voicePlayer.startPlaying(audio.getLoadingUrl());
                browser.isPlaying = true;
            }
        }
    }
}
