/*
 * Downloads a URL to the root of external storage in the background and, on success, opens the
 * saved file. onPreExecute shows the activity's progress dialog. doInBackground takes the file
 * name from the URL's last path segment and refuses names that resolve outside the storage folder.
 * It reuses an existing file of that name, or else fetches the URL with an HTTP GET and lets the
 * activity write the stream. onPostExecute hides the dialog, then either reports a connection
 * error when the result is null, or toasts that the file was saved and launches an intent to open
 * it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class FileDownloadTask extends AsyncTask<String, Void, String> {

	public FileDownloadTask(WebActivity activity) {
		this.activity = activity;
	}

	private final WebActivity activity;

	protected String downloadFile(String... params) {
		String url = params[0];
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		fileName = URLDecoder.decode(fileName);
		Log.i("tag", "fileName=" + fileName);
		File externalStorage = Environment.getExternalStorageDirectory();
		File fileOnSdcard = new File(externalStorage, fileName);
		// Stops decoded names such as ..%2Fx from landing outside the storage folder. The null
		// return shows up as a connection error.
		if (!isInsideFolder(externalStorage, fileOnSdcard)) {
			Log.i("tag", "The file name is not valid.");
			return null;
		}
		boolean isExist = fileOnSdcard.exists();
		// An existing file of the same name is returned without any request, so a changed remote
		// file is not fetched again.
		if (isExist) {
			Log.i("tag", "The file has already exists.");
			return fileName;
		} else {
			String filename = null;
			try {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(url);
				HttpResponse httpresponse = httpclient.execute(httpget);
				int status = httpresponse.getStatusLine().getStatusCode();
				// Any status other than 200, or an exception below, leaves filename null.
				if (HttpStatus.SC_OK == status) {
					HttpEntity httpentity = httpresponse.getEntity();
					InputStream input = httpentity.getContent();
					activity.saveStreamToSdcard(fileName, input);
					input.close();
					filename = fileName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return filename;
		}
	}

	private static boolean isInsideFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Adding the separator stops a sibling such as /sdcard2/f from matching base /sdcard.
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	protected void updateProgress(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected String doInBackground(String... params) {
		return downloadFile(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		showDownloadResult(result);
	}

	protected void showDownloadResult(String result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (result == null) {
			Toast toast = Toast.makeText(activity, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Toast toast = Toast.makeText(activity, "已保存到SD卡。", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			File externalStorage = Environment.getExternalStorageDirectory();
			File pdfFile = new File(externalStorage, result);
			Log.i("tag", "Path=" + pdfFile.getAbsolutePath());
			Intent openFileIntent = activity.createOpenFileIntent(pdfFile);
			activity.startActivity(openFileIntent);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
