/*
 * On tap, opens the entry's images through the adapter's openDetail, always at index 0, which is
 * the picture bindSinglePic shows.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.entity.NewsFeedEntity;

class SinglePicClickListener implements View.OnClickListener {

    final NewsFeedAdapter2 adapter;
    final NewsFeedEntity entity;

    SinglePicClickListener(NewsFeedAdapter2 adapter, NewsFeedEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

	@Override
	public void onClick(View view) {
		adapter.openDetail(entity, 0);
	}
}
