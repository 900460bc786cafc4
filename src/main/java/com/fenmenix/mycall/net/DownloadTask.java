/*
 * Downloads one file for a DownloadEntity while a status-bar notification and toasts report
 * progress. onPreExecute runs first on the UI thread: it fetches the NotificationManager, replaces
 * any notification with the entity's id, shows one at "0%" and queues a toast. doInBackground then
 * runs download, which streams the URL into fileDir/fileName in 1 KB chunks and publishes the
 * running byte count after each chunk. updateProgress allows at most one DownloadProgressUpdater
 * post per second. onPostExecute passes a success flag to the DownloadListener2 callback.
 */
package com.fenmenix.mycall.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.NewVersionPrefs;
import com.fenmenix.mycall.entity.DownloadEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description: 文件下载线程任务。
 */
public class DownloadTask extends AsyncTask
{

	Context context;

	DownloadEntity entity;

	/**
	 * Running total of bytes written, published as progress after every chunk. Nothing resets it,
	 * so each instance is good for one download, which matches AsyncTask allowing only one execute
	 * per instance.
	 */
	long downloadedBytes;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the task, so the
	 * failure toast and progress updaters run on that thread rather than on the worker.
	 */
	private Handler handler = new Handler();

	private DownloadListener2 callback;

	/**
	 * -1 means no progress has been posted yet, so the first updateProgress call always posts.
	 */
	long lastUpdateTime = -1;

	/**
	 * Taken from the Content-Length header; HttpURLConnection reports -1 when the server sends no
	 * length.
	 */
	int totalBytes;

	/**
	 * Assigned in onPreExecute and used again in download's finally block, so download relies on
	 * onPreExecute having run first.
	 */
	NotificationManager notificationManager;

	Notification notification;

	public DownloadTask(Context context, DownloadEntity entity, DownloadListener2 callback)
	{
		this.context = context;
		this.entity = entity;
		this.callback = callback;
	}

	/**
	 * Reads no arguments. Returns 0 when the whole body was copied and -1 when anything threw.
	 */
	protected Integer download(String... params)
	{
		HttpURLConnection conn = null;
		File tmpFile = null;
		Integer result;

		try
		{
			conn = (HttpURLConnection) new URL(entity.getDownloadUrl()).openConnection();
			conn.setRequestProperty(
				"User-Agent",
				"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

			// Creates any missing parent directories before the output file is opened; otherwise
			// FileOutputStream fails on a missing folder.
			File dirFile = new File(entity.getFileDir());
			if (!dirFile.exists())
			{
				dirFile.mkdirs();
			}

			// An existing file with the same name is deleted and recreated before writing, so no
			// bytes from an earlier download remain.
			tmpFile = new File(entity.getFileDir() + File.separator + entity.getFileName());
			if (tmpFile != null && tmpFile.exists())
			{
				tmpFile.delete();
				tmpFile.createNewFile();
			}

			InputStream ins = conn.getInputStream();
			OutputStream outs = new FileOutputStream(tmpFile);
			totalBytes = conn.getContentLength();

			int readBytes = -1;
			byte[] buffer = new byte[1024];

			while ((readBytes = ins.read(buffer)) != -1)
			{
				downloadedBytes += readBytes;

				outs.write(buffer, 0, readBytes);

				// Called once per chunk of up to 1024 bytes, so a 1 MB body gives about 1024
				// progress calls; updateProgress is what limits UI work.
				publishProgress(new Long[] { downloadedBytes });

				try
				{
					// Adds 5 ms per chunk, so a 1 MB file spends at least about 5 seconds sleeping
					// on top of network time.
					Thread.sleep(5);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			}
			outs.flush();

			ins.close();
			outs.close();

			result = 0;

		}
		catch (Exception e)
		{
			// Deletes the partly written file on any failure, so a later reader never finds a
			// truncated file under the final name.
			if (tmpFile != null && tmpFile.exists())
			{
				tmpFile.delete();
			}

			handler.post(new DownloadFailedToast(this));

			e.printStackTrace();
			result = -1;
		}
		finally
		{
			// Runs on both success and failure, removing the notification and clearing the
			// downloading flag in NewVersionPrefs.
			notificationManager.cancel(entity.getId());
			NewVersionPrefs.setDownloading(context, false);
		}

		// Reached on both paths because the catch block never rethrows.
		if (conn != null)
		{
			conn.disconnect();
		}

		return result;
	}

	protected void onDownloadResult(Integer result)
	{
		// Only -1 counts as failure; any other value, in practice 0, reports success to the
		// callback.
		if (result == -1)
		{
			// 下载失败。
			callback.onDownloadUpdate(entity.getId(), false, entity);
		}
		else
		{
			callback.onDownloadUpdate(entity.getId(), true, entity);

			super.onPostExecute(result);
		}
	}

	protected void updateProgress(Long... values)
	{
		// Throttles UI posts. Chunks arrive roughly every 5 ms, about 200 calls a second, and only
		// the first call in each 1000 ms window posts a DownloadProgressUpdater.
		if (lastUpdateTime == -1 || System.currentTimeMillis() - lastUpdateTime >= 1000)
		{
			handler.post(new DownloadProgressUpdater(this));
			lastUpdateTime = System.currentTimeMillis();
		}

		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The caller passes no arguments, so params is an Object[], and download reads none.
		return download();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onDownloadResult((Integer) result);
	}

	@Override
	protected void onPreExecute()
	{
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(entity.getId());

		notification = new Notification(android.R.drawable.stat_sys_download, entity.getDownloadTitle(),
			System.currentTimeMillis());

		notification.contentView = new RemoteViews(context.getPackageName(), R.layout.sdw_recommend_notification);
		notification.contentView.setTextViewText(R.id.rc_title, entity.getDownloadTitle());
		notification.contentView.setTextViewText(R.id.rc_progress_text, "0%");
		notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
		notificationManager.notify(entity.getId(), notification);

		Toast.makeText(context, entity.getDownloadTitle() + " 已经加入队列等待下载", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
		// The cast holds because download passes a Long[] to publishProgress, and varargs hands
		// that same array through as the Object[].
		updateProgress((Long[]) values);
	}

}
