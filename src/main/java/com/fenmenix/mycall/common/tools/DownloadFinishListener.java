/*
 * Listens to the update download started by AppUtil.downloadApk and, once it finishes, asks the
 * system to open the saved APK.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Intent;
import android.net.Uri;

import com.fenmenix.mycall.entity.DownloadEntity;
import com.fenmenix.mycall.net.DownloadListener2;

import java.io.File;

final class DownloadFinishListener implements DownloadListener2 {

	@Override
	public void onDownloadUpdate(int taskId, boolean isFinish,
			DownloadEntity entity) {
		// Progress updates arrive with isFinish false and are ignored; the path is fileDir, a
		// separator and fileName, sent with the APK MIME type so the package installer handles it.
		if (isFinish) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(entity.getFileDir()
					+ File.separator + entity.getFileName())),
					"application/vnd.android.package-archive");
			// Relies on the Context stored by checkVersion.
			AppUtil.context.startActivity(intent);
		}
	}
}
