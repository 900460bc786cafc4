/*
 * Reacts to a download started from a web page. If external storage is not mounted, it shows a
 * centered long toast saying an SD card is needed. Otherwise it asks for confirmation in a dialog:
 * OK starts the download and Cancel just closes the dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.fenmenix.mycall.common.tools.IUtil;

class DownloadStartListener implements DownloadListener {

	DownloadStartListener(WebActivity activity) {
		this.activity = activity;
	}

	final WebActivity activity;

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the fully mounted state passes, so read-only media also gets the SD card message.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			Toast toast = Toast.makeText(activity, "需要SD卡。", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(activity);
			builder.setTitle("提示！");
			builder.setMessage("确认下载？");
			builder.setPositiveButton("确定", new DownloadConfirmClickListener(this, url));
			builder.setNegativeButton("取消", new DownloadCancelClickListener(this));
			builder.show();
		}
	}
}
