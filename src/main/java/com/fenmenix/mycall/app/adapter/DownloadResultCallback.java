/*
 * Finishes a face download after unzipping and finds the row through the adapter's url-to-position
 * map. On success it marks the entity downloaded, records its folder and face count, and saves the
 * entity and the extracted faces to the user database. On failure it deletes the zip and the
 * partly filled folder and shows a toast. Either way it broadcasts the position with down_state 1
 * for success or 2 for failure.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.common.tools.FaceDownloadCallback;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;
import com.fenmenix.mycall.app.manager.DebugLog;

import java.util.ArrayList;

class DownloadResultCallback implements FaceDownloadCallback {
	final DownloadProgressListener listener;

	DownloadResultCallback(DownloadProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(final boolean success, final ArrayList<FaceEntity> files, final int count, final String url) {
		final Integer position = listener.adapter.positionMap.get(url);
		// A url with no stored position ends the callback without any broadcast.
		if (position == null) {
			return;
		}
		final FaceMarketEntity entity = listener.adapter.faces.get(position);
		Intent intent = new Intent("mycall_download_face_action");
		final int index = position.intValue();
		intent.putExtra("position", index);
		if (success) {
			intent.putExtra("down_state", 1);
			// The fields are set before saving, so the stored row holds the downloaded flag, the
			// folder and the face count.
			entity.setIsDownLoaded(1);
			entity.setFaceSdPath(FaceHelper.getFaceFolder(entity.getZipFileid()));
			entity.setFaceCount(count);
			try {
				DbHelper.getInstance().getUserDb().saveOrUpdate(entity);
				DbHelper.getInstance().getUserDb().saveOrUpdateAll(files);
			} catch (DbException e) {
				// A database error is only logged, and the success broadcast is still sent.
				DebugLog.logError("FaceMarketAdapter", e);
			}
		} else {
			// Deleting both the zip and the folder leaves no partly extracted face set on storage.
			IUtil.deleteFileIfExists(FaceHelper.getFaceZipPath(entity.getZipFileid()));
			IUtil.deletePath(FaceHelper.getFaceFolder(entity.getZipFileid()));
			intent.putExtra("down_state", 2);
			Toast.makeText(listener.adapter.context, "\u6d93\u5b2d\u6d47\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
		}
		listener.adapter.context.sendBroadcast(intent);
	}
}
