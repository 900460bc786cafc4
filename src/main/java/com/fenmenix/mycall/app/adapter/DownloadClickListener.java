/*
 * Handles a tap on a market row's not-downloaded area. It resets the row's progress widgets and
 * switches the row from the not-downloaded layout to the downloading layout. It then asks the
 * adapter to start the download for that entity and list position.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.entity.FaceMarketEntity;

class DownloadClickListener implements View.OnClickListener {
	final FaceMarketAdapter adapter;
	final FaceMarketEntity entity;
	final FaceMarketHolder holder;
	final int position;

	DownloadClickListener(FaceMarketAdapter adapter, FaceMarketEntity entity, FaceMarketHolder holder, int position) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// charged faces (fee type 1) are not downloaded from here
		if ((entity.getFeeType() != 1) && (holder.noDownloadLayout.getVisibility() == View.VISIBLE)) {
			// The bar's maximum is the entity's zip size, and it starts at zero.
			holder.progressBar.setMax(entity.getZipSize());
			holder.progressBar.setProgress(0);
			holder.progressText.setText("0%");
			// Hiding this layout makes the visibility test fail, so further taps do nothing until
			// a rebind shows it again.
			holder.noDownloadLayout.setVisibility(View.GONE);
			holder.downloadingLayout.setVisibility(View.VISIBLE);
			adapter.startDownload(entity, position);
		}
	}
}
