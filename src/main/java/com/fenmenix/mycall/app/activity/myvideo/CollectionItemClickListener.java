/*
 * Opens MyVideoDetailsActivity for a tapped collection row, passing the row's MyVideoInfo under
 * the "data" extra.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyVideoCollectionActivity activity;
	CollectionItemClickListener(MyVideoCollectionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MyVideoDetailsActivity.class);
		MyVideoInfo info = (MyVideoInfo)activity.adapter.getItem(position);
		// The creator entity is set to null on the item before it goes into the Intent, so the
		// details screen receives the video without it.
		info.setCreatorEntity(null);
		intent.putExtra("data", info);
		activity.startActivity(intent);
		
	}

}
