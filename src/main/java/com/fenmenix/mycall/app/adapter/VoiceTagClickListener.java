/*
 * Tapping the voice tag on the photo grid opens the entry's images through the adapter's
 * openDetail at index 0.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.entity.NewsFeedEntity;

class VoiceTagClickListener implements View.OnClickListener {

    final NewsFeedAdapter2 adapter;
    final NewsFeedEntity entity;

    VoiceTagClickListener(NewsFeedAdapter2 adapter, NewsFeedEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

	@Override
	public void onClick(View view) {
		adapter.openDetail(entity, 0);
	}
	
}
