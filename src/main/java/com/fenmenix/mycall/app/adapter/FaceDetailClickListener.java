/*
 * Opens FaceDetailActivity for a tapped market row, passing the row position and the face's zip
 * id. When the row's progress bar has moved past zero, it also passes the bar's max and current
 * progress.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.FaceDetailActivity;
import com.fenmenix.mycall.entity.FaceMarketEntity;

class FaceDetailClickListener implements View.OnClickListener {
	final FaceMarketAdapter adapter;
	final int position;
	final FaceMarketHolder holder;
	final FaceMarketEntity entity;

	FaceDetailClickListener(FaceMarketAdapter adapter, int position, FaceMarketHolder holder, FaceMarketEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FaceDetailActivity.class);
		intent.putExtra("position", position);
		// At zero progress no total or current extras are sent, so only the position and zip id go
		// to the activity.
		if (holder.progressBar.getProgress() > 0) {
			intent.putExtra("total", holder.progressBar.getMax());
			intent.putExtra("current", holder.progressBar.getProgress());
		}
		intent.putExtra("face_zipId", entity.getZipFileid());
		adapter.context.startActivity(intent);
	}
}
