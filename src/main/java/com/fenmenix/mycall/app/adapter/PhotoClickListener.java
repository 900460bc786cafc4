/*
 * Remembers one entry and the tapped image's position in the grid; on tap it asks the adapter's
 * openDetail to open that image, so index 2 opens the third picture.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.entity.NewsFeedEntity;

class PhotoClickListener implements View.OnClickListener {

    final NewsFeedAdapter2 adapter;
    final NewsFeedEntity entity;
    final int position;

    PhotoClickListener(NewsFeedAdapter2 adapter, NewsFeedEntity entity,
            int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
		adapter.openDetail(entity, position);
	}
}
