/*
 * Update button of the update dialog: starts the APK download unless one is already flagged as
 * running, then for a forced update (type 2) clears the app's activities.
 */
package com.fenmenix.mycall.common.tools;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.NewVersionPrefs;
import com.fenmenix.mycall.entity.CheckVersionEntity;

final class UpdateDialogClickListener implements
		DialogInterface.OnClickListener {
	final CheckVersionEntity entity;
	final int type;

	UpdateDialogClickListener(CheckVersionEntity entity, int type) {
		this.entity = entity;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// downloadApk sets this flag, so repeated taps show the app name plus a downloading
		// message instead of starting a second download.
		if (!NewVersionPrefs.isDownloading(AppUtil.context)) {
			AppUtil.downloadApk(entity);
		} else {
			Toast.makeText(
					AppUtil.context,
					AppUtil.context.getResources().getString(R.string.app_name)
							+ AppUtil.context.getResources().getString(
									R.string.setting_zhengzaixiazaizhong),
					Toast.LENGTH_SHORT).show();
		}
		switch (type) {
		case 2: // 强制更新
			LoginUtil.clearActivities(AppUtil.context);
			break;

		default:
			break;
		}
	}
}
