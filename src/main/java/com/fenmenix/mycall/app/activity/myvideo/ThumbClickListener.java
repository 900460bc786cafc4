/*
 * Click action for a thumbnail in MyVideoAdapter, fixed to one row's position and item when that
 * row is bound.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.common.VideoPublishHelper;

class ThumbClickListener implements View.OnClickListener {
	
	final MyVideoAdapter adapter;
	final int position;
	final MyVideoInfo info;

	ThumbClickListener(MyVideoAdapter parent,int position,MyVideoInfo info){
		this.adapter = parent;
		this.position = position;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		// Position 0 is the placeholder cell, so it starts video recording. The cast requires the
		// adapter's context to be a BaseActivity, or it throws ClassCastException.
		if(position == 0){
			VideoPublishHelper.startVideoRecording((BaseActivity)adapter.context, 0, 0);
		} else {
			Intent intent = new Intent(adapter.context,
					MyVideoDetailsActivity.class);
			intent.putExtra("data", info);
			adapter.context.startActivity(intent);
		}
	}

}
