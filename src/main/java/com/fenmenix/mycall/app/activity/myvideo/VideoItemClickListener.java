/*
 * Opens MyVideoDetailsActivity for a tapped grid cell, passing the grid adapter's item at that
 * position under the "data" extra; the cast means the adapter must return a MyVideoInfo.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final MyVideoActivity activity;
	VideoItemClickListener(MyVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MyVideoDetailsActivity.class);
		intent.putExtra("data", (MyVideoInfo)activity.gridAdapter.getItem(position));
		activity.startActivity(intent);
	}
}
