/*
 * Runs one video upload and one video download, each on its own background thread, and reports to
 * an UploadCallback or a DownloadCallback. prepareUpload or prepareDownload must come first to set
 * the target. The start, pause and cancel methods then only change a volatile status and abort the
 * open connection. After every 8 KB chunk each worker checks the status and whether it is still
 * the current worker, so a paused or replaced worker exits quietly instead of reporting. The final
 * switch to status 3 happens under the instance lock that the control methods also hold, so
 * completion cannot overwrite a pause or cancel that came first.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Activity;
import android.content.Context;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoUrls;
import com.fenmenix.mycall.app.activity.myvideo.net.UploadResponse;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.net.HttpClientHelper;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 短视频的上传与下载。
 * 上传：文件以multipart字段"data"提交到视频服务器，返回的playKey即视频id；
 * 下载：按视频id从视频服务器取回文件到缓存路径，中断后从已下载的长度续传。
 * 上传和下载的状态：0未开始（或失败、取消），1进行中，2暂停，3完成。
 */
public class MyCallVideoManager {

	/** 录制视频的用途：聊天消息、我的视频或麦圈，录制或草稿 */
	public enum VideoRecordingType {
		MSG_DRAFT, MSG_RECORDING, MYVIDEO_DRAFT, MYVIDEO_RECORDING, SOCIAL_DRAFT, SOCIAL_RECORDING
	}

	private static final String TAG = "CCPlayer";
	/**
	 * Separates the multipart parts; the request body is only well-formed if this sequence never
	 * appears inside the uploaded file.
	 */
	private static final String BOUNDARY = "----MyCallVideoBoundary";

	/**
	 * Application context, so the manager does not keep the calling Activity alive.
	 */
	private final Context context;
	private UploadCallback uploadCallback;
	private DownloadCallback downloadCallback;

	/**
	 * Describes the file for the current upload; each prepareUpload replaces it, and the worker
	 * reads it once when it starts.
	 */
	private VideoUploaderEntity uploader;
	private volatile int uploadStatus = 0;
	/**
	 * Open connection of the running upload, kept so pause and cancel can abort it from another
	 * thread; its own worker clears it when it ends.
	 */
	private volatile HttpURLConnection uploadConnection;
	/**
	 * Worker that currently owns the upload; an older worker that finds a different thread here
	 * stops writing.
	 */
	private volatile Thread uploadThread;

	/**
	 * Video id or full URL, and the target file, both set by prepareDownload.
	 */
	private String downloadId;
	private String downloadPath;
	private volatile int downloadStatus = 0;
	private volatile HttpURLConnection downloadConnection;
	private volatile Thread downloadThread;

	public MyCallVideoManager(Activity activity) {
		this.context = activity.getApplicationContext();
	}

	public MyCallVideoManager(Activity activity, UploadCallback callback) {
		this(activity);
		this.uploadCallback = callback;
	}

	public MyCallVideoManager(Activity activity, DownloadCallback callback) {
		this(activity);
		this.downloadCallback = callback;
	}

	public void setUploadCallback(UploadCallback callback) {
		this.uploadCallback = callback;
	}

	// ------------------------------------------------------------ 上传

	public void prepareUpload(String filePath, MyCallConfig.MediaSrcType srcType) {
		File file = new File(filePath);
		long now = System.currentTimeMillis();
		String uid = UserInfoPrefs.getUserInfo(context).getUid();
		uploader = new VideoUploaderEntity();
		uploader.setFilePath(filePath);
		uploader.setUid(uid);
		// The tag identifies this upload to the callbacks, e.g. uid "42" at 1000 ms gives
		// "42_1000".
		uploader.setVideoTag(uid + "_" + now);
		uploader.setFileByteSize(file.length());
		uploader.setCreateTime(now);
		uploader.setUpdateTime(now);
		uploader.setSrcType(srcType.ordinal());
		uploader.setUploadStatus(0);
		// Resetting to 0 also makes a worker still sending an earlier file stop at its next chunk.
		uploadStatus = 0;
	}

	/**
	 * 开始（或暂停后重新）上传，在后台线程进行
	 */
	public synchronized void startUpload() {
		// Does nothing before prepareUpload, while running or once done. From status 0 or 2 a new
		// worker starts, and because upload() sends no offset, the whole file is sent again from
		// its first byte.
		if (uploader == null || uploadStatus == 1 || uploadStatus == 3) {
			return;
		}
		uploadStatus = 1;
		uploadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		}, "VideoUpload");
		uploadThread.start();
	}

	public synchronized void pauseUpload() {
		if (uploadStatus != 1) {
			return;
		}
		// The status changes before the abort, so the I/O exception the worker then gets is not
		// reported as an error.
		uploadStatus = 2;
		abort(uploadConnection);
		if (uploadCallback != null) {
			uploadCallback.onStatus(uploader, 2);
		}
	}

	public synchronized void cancelUpload() {
		if (uploader == null || uploadStatus == 3) {
			return;
		}
		// Unlike pause, cancel also acts from status 0 and still calls onCancel then.
		uploadStatus = 0;
		abort(uploadConnection);
		if (uploadCallback != null) {
			uploadCallback.onCancel(uploader.getVideoTag());
		}
	}

	/**
	 * Returns the status code 0 to 3, not a byte count; byte progress arrives only through
	 * onProgress.
	 */
	public int getUploadProgress() {
		return uploadStatus;
	}

	private void upload() {
		VideoUploaderEntity entity = uploader;
		File file = new File(entity.getFilePath());
		// A missing file or no network fails at once with code 0 and puts the status back to 0.
		if (!file.isFile() || !NetworkHelper.isNetworkAvailable(context)) {
			uploadFailed(entity, 0, "file or network not available");
			return;
		}
		FileInputStream in = null;
		try {
			// The head opens the single part named "data" with the file's own name, and the tail
			// closes the multipart body.
			byte[] head = ("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"data\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
			byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
			long total = file.length();

			HttpURLConnection conn = (HttpURLConnection) new URL(MyVideoUrls.uploadUrl).openConnection();
			uploadConnection = conn;
			conn.setConnectTimeout(20 * 1000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			Map<String, String> headers = HttpClientHelper.buildHeaders(ServerUrlConfig.buildSessionParams(context));
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			// The length must match the bytes written exactly: a 200-byte head, a 1,000-byte file
			// and a 40-byte tail give 1,240. Fixed-length mode also streams the body instead of
			// buffering it in memory.
			conn.setFixedLengthStreamingMode((int) (head.length + total + tail.length));

			OutputStream out = conn.getOutputStream();
			out.write(head);
			in = new FileInputStream(file);
			byte[] buffer = new byte[8 * 1024];
			long sent = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				// Checked before each write: after a pause, a cancel or a newer worker, this
				// worker returns without any callback and leaves the request unfinished.
				if (uploadStatus != 1 || uploadThread != Thread.currentThread()) {
					return;
				}
				out.write(buffer, 0, len);
				sent += len;
				if (uploadCallback != null) {
					uploadCallback.onProgress(entity.getVideoTag(), sent, total);
				}
			}
			out.write(tail);
			out.flush();

			// Only 200 counts; any other code goes to onError with that code.
			int code = conn.getResponseCode();
			if (code != 200) {
				uploadFailed(entity, code, "http " + code);
				return;
			}
			String body = readAll(conn.getInputStream());
			conn.disconnect();
			// The first file's playKey becomes the video id. An unparsable body, a failure flag or
			// an empty file list reports code -1.
			UploadResponse response = new Gson().fromJson(body, UploadResponse.class);
			if (response == null || !response.isSuccess() || response.getFiles() == null
					|| response.getFiles().isEmpty()) {
				uploadFailed(entity, -1, "bad response " + body);
				return;
			}
			// Rechecked under the lock, so a pause or cancel that arrived while the response was
			// read is not overwritten by status 3.
			synchronized (this) {
				if (uploadStatus != 1 || uploadThread != Thread.currentThread()) {
					return;
				}
				entity.setVideoId(response.getFiles().get(0).getPlayKey());
				entity.setUploadStatus(3);
				entity.setRange(total);
				entity.setUpdateTime(System.currentTimeMillis());
				uploadStatus = 3;
			}
			DebugLog.logDebug((Object) TAG, (Object) ("upload finished videoId = " + entity.getVideoId()));
			if (uploadCallback != null) {
				// Both 1 and 3 are reported back to back, once the id is known.
				uploadCallback.onStatus(entity, 1);
				uploadCallback.onStatus(entity, 3);
			}
		} catch (Exception e) {
			// Exceptions caused by abort() are ignored, because the control method has already
			// changed the status or started another worker.
			if (uploadStatus == 1 && uploadThread == Thread.currentThread()) {
				uploadFailed(entity, 0, e.toString());
			}
		} finally {
			// Only the owning worker clears the field, so an old worker does not wipe the
			// connection of its replacement.
			if (uploadThread == Thread.currentThread()) {
				uploadConnection = null;
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Logs the failure, resets the status to 0 so startUpload can try again, and passes the code
	 * to onError: an HTTP code, -1 for a bad body, or 0 for file, network or exception errors.
	 */
	private void uploadFailed(VideoUploaderEntity entity, int code, String reason) {
		DebugLog.logWarn(TAG, "upload failed[" + entity.getVideoTag() + "] " + reason, true);
		uploadStatus = 0;
		if (uploadCallback != null) {
			uploadCallback.onError(entity.getVideoTag(), code);
		}
	}

	// ------------------------------------------------------------ 下载

	public void prepareDownload(String videoId, String cachePath, MyCallConfig.MediaSrcType srcType) {
		this.downloadId = videoId;
		this.downloadPath = cachePath;
		// Setting the status to 0 lets startDownload run again, even after a finished download.
		this.downloadStatus = 0;
	}

	/**
	 * 开始（或暂停后继续）下载，在后台线程进行
	 */
	public synchronized void startDownload() {
		// Same guard as startUpload: nothing happens before prepareDownload, while running or once
		// done.
		if (downloadId == null || downloadStatus == 1 || downloadStatus == 3) {
			return;
		}
		downloadStatus = 1;
		downloadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}, "VideoDownload");
		downloadThread.start();
	}

	/**
	 * 页面转入后台时调用：正在下载则暂停，回到前台时由页面继续
	 */
	public synchronized void refresh() {
		// Only the status changes and the connection is aborted, with no callback. A later
		// startDownload resumes from the bytes already on disk.
		if (downloadStatus == 1) {
			downloadStatus = 2;
			abort(downloadConnection);
		}
	}

	/**
	 * 取消下载并删除未下完的文件
	 */
	public synchronized void cancelDownload() {
		if (downloadId == null || downloadStatus == 3) {
			return;
		}
		downloadStatus = 0;
		abort(downloadConnection);
		if (downloadPath != null) {
			// The partial file is deleted, so a later download starts from zero instead of
			// resuming.
			new File(downloadPath).delete();
		}
		if (downloadCallback != null) {
			downloadCallback.onCancel2(downloadId);
		}
	}

	public int getDownloadProgress() {
		return downloadStatus;
	}

	private void download() {
		String videoId = downloadId;
		File file = new File(downloadPath);
		if (!NetworkHelper.isNetworkAvailable(context)) {
			downloadFailed(videoId, 0, "network not available");
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			// A full http or https id is used as the URL; any other id is appended to playUrlBase
			// after a slash.
			String url = videoId.startsWith("http://") || videoId.startsWith("https://") ? videoId
					: MyVideoUrls.playUrlBase + "/" + videoId;
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			// The bytes already on disk decide the resume point; any existing file at the path
			// counts, complete or not.
			long done = file.isFile() ? file.length() : 0;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			downloadConnection = conn;
			conn.setConnectTimeout(20 * 1000);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			long total;
			// 206 means the server honoured the Range: with 300,000 bytes on disk and a
			// Content-Length of 700,000, total is 1,000,000.
			if (code == 206) {
				total = done + conn.getContentLength();
			} else if (code == 200) {
				// A plain 200 ignored the Range, so counting restarts at zero and the file is
				// rewritten from the start.
				done = 0;
				total = conn.getContentLength();
			} else {
				downloadFailed(videoId, code, "http " + code);
				return;
			}
			in = conn.getInputStream();
			// Appends only when resuming; otherwise the file is truncated.
			out = new FileOutputStream(file, done > 0);
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				if (downloadStatus != 1 || downloadThread != Thread.currentThread()) {
					return;
				}
				out.write(buffer, 0, len);
				done += len;
				// Progress is skipped when the length is unknown, because getContentLength then
				// gives -1.
				if (downloadCallback != null && total > 0) {
					downloadCallback.onProgress(videoId, done, total);
				}
			}
			out.flush();
			synchronized (this) {
				// Rechecked under the lock so a pause or cancel that came during the last read
				// wins over completion.
				if (downloadStatus != 1 || downloadThread != Thread.currentThread()) {
					return;
				}
				downloadStatus = 3;
			}
			if (downloadCallback != null) {
				downloadCallback.onStatus(videoId, 3);
			}
		} catch (Exception e) {
			if (downloadStatus == 1 && downloadThread == Thread.currentThread()) {
				downloadFailed(videoId, 0, e.toString());
			}
		} finally {
			if (downloadThread == Thread.currentThread()) {
				downloadConnection = null;
			}
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Resets the status to 0 and calls onError2 with the reason text first and the code second;
	 * the code is the HTTP status, or 0 for network and exception errors.
	 */
	private void downloadFailed(String videoId, int code, String reason) {
		DebugLog.logWarn(TAG, "download failed[" + videoId + "] " + reason, true);
		downloadStatus = 0;
		if (downloadCallback != null) {
			downloadCallback.onError2(reason, code);
		}
	}

	// ------------------------------------------------------------

	private static void abort(final HttpURLConnection conn) {
		if (conn != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					conn.disconnect();
				}
			}).start();
		}
	}

	/**
	 * Reads the whole stream into memory, closes it and decodes the bytes as UTF-8.
	 */
	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
