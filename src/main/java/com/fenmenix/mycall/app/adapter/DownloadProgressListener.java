/*
 * Receives download events for face zips started by FaceMarketAdapter and relays them as
 * broadcasts with action "mycall_download_face_action". Each broadcast carries the list position
 * found in the adapter's url-to-position map, plus a down_state. On completion it broadcasts full
 * progress and hands the file to DownloadManager to unzip, with a DownloadResultCallback that
 * reports the final state. On error it shows a toast and broadcasts down_state 2.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.common.tools.DownloadManager;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.fenmenix.mycall.app.callback.DownloadCallback;

import java.io.File;

class DownloadProgressListener implements DownloadCallback {
	final FaceMarketAdapter adapter;

	DownloadProgressListener(FaceMarketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onProgress(String url, long total, long current) {
		FaceMarketEntity entity = adapter.faces.get(adapter.positionMap.get(url));
		Intent intent = new Intent("mycall_download_face_action");
		// The url must be one that startDownload stored in positionMap; a missing key makes
		// intValue throw a NullPointerException.
		intent.putExtra("position", adapter.positionMap.get(url).intValue());
		// Byte counts are narrowed to int for the extras, and down_state 0 marks a download still
		// in progress.
		intent.putExtra("total", (int) total);
		intent.putExtra("current", (int) current);
		intent.putExtra("down_state", 0);
		adapter.context.sendBroadcast(intent);
	}

	@Override
	public void onComplete(final String url, File file) {
		final FaceMarketEntity entity = adapter.faces.get(adapter.positionMap.get(url));
		Intent intent = new Intent("mycall_download_face_action");
		intent.putExtra("position", adapter.positionMap.get(url).intValue());
		// Completion is reported as 100 of 100 rather than as byte counts, and this broadcast is
		// sent before unzipping starts.
		intent.putExtra("total", 100);
		intent.putExtra("current", 100);
		intent.putExtra("down_state", 0);
		adapter.context.sendBroadcast(intent);
		// The zip is extracted under the entity's zip id, and the result callback keeps this
		// listener so it can reach the same adapter and map.
		DownloadManager.getInstance().unzipFaces(url, file, FaceHelper.getFaceZipPath(entity.getZipFileid()),
				entity.getZipFileid(), new DownloadResultCallback(this));
	}

	@Override
	public void onError(String url, Exception e, String msg) {
		final FaceMarketEntity entity = adapter.faces.get(adapter.positionMap.get(url));
		Toast.makeText(adapter.context, "\u6d93\u5b2d\u6d47\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent("mycall_download_face_action");
		intent.putExtra("position", adapter.positionMap.get(url).intValue());
		// The failure state 2 is sent without total or current extras.
		intent.putExtra("down_state", 2);
		adapter.context.sendBroadcast(intent);
	}
}
