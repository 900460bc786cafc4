/*
 * A singleton HTTP GET downloader built on Apache HttpClient. Each download builds a fresh client
 * that uses the system proxy and shares one retry handler. It either saves the response body to
 * the task's cache file or keeps it as a string on the task. Outcomes go to the task's
 * DownloadCallback, and setLimit records how the download ended: 0 for success, 1 for a protocol
 * error, 2 for a bad request, a non-200 status or another error, 3 for an I/O error, and 4 for a
 * missing destination.
 */
package com.fenmenix.mycall.app.module.cache;

import android.util.Log;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpDownloader {

	private static HttpDownloader instance = null;

	/**
	 * One retry handler shared by every client this instance creates.
	 */
	private HttpRequestRetryHandler retryHandler = new DownloadRetryHandler(this);

	private HttpDownloader() {}

	public static HttpDownloader getInstance() {
		return instance == null ? instance = new HttpDownloader() : instance;
	}

	private void shutdownClient(HttpClient httpClient) {
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	private void abortRequest(HttpRequestBase request) {
		if (request != null) {
			request.abort();
		}
	}

	private DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpHost proxy = ProxyHelper.getProxyHost();
		if (proxy != null) {
			params.setParameter(ConnRouteParams.DEFAULT_PROXY, proxy);
		}
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// The later setSoTimeout call writes the same parameter, so reads time out after 20000 ms
		// rather than 40000. The connect timeout is 20000 ms either way.
		params.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
		params.setIntParameter(HttpConnectionParams.SO_TIMEOUT, 40000);
		HttpProtocolParams.setUseExpectContinue(params, true);
		
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);

		SchemeRegistry registry = new SchemeRegistry();
		// Plain HTTP uses port 80 and HTTPS uses 443, with HTTPS hosts checked by the
		// browser-compatible hostname verifier.
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		final SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		registry.register(new Scheme("https", sf, 443));

		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);

		return new DefaultHttpClient(manager, params);
	}

	/**
	 * 下载文件
	 * @param task 下载任务
	 * @param saveToFile 是否存为文件
	 */
	public void download(final CacheConfig task, final boolean saveToFile) {

		// The task must already carry a listener, because every failure path calls it without a
		// null check.
		final DownloadCallback callback = task.getListener();

		// The cache key is both the URL that is fetched and the URL reported to every callback.
		String url = task.getCacheKey();

		if (!IUtil.isNetworkAvailable(MyCallApplication.getContext())) {
			callback.onError(url, new Exception("网络异常"), "网络异常,请检查网络。");
			return;
		}

		DefaultHttpClient httpClient = createHttpClient();
		if (httpClient == null) {
			task.setLimit(2);
			return;
		}

		httpClient.setHttpRequestRetryHandler(retryHandler);
		httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				task.getEncoding() == null ? "utf-8" : task.getEncoding());

		HttpGet request;

		try {
			// HttpGet throws on a malformed URL. In that case limit 2 is recorded and the error is
			// reported before any connection is made.
			request = new HttpGet(url);
		} catch (Exception e) {
			task.setLimit(2);
			FileCacheUtils.logException("HttpNetWork", e);
			callback.onError(url, e, Log.getStackTraceString(e));
			return;
		}

		try {

			HttpResponse response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();

				// String mode stores the decoded body through setFileName and adds its character
				// count to the task size. No callback fires on success.
				if (!saveToFile) { // 字符串
					task.setLimit(0);
					String result = EntityUtils.toString(entity, task.getEncoding());
					task.setFileName(result);
					task.addSize(result.length());
				} else {
					File destination = task.getCacheDir();
					if (destination == null) {
						task.setLimit(4);
						callback.onError(url, new FileNotFoundException("no cache file"), "no cache file");
						return;
					}

					// Any directory at the destination path is deleted so that createNewFile can
					// make a file there. Opening the stream with append false truncates any
					// earlier file.
					if (destination.exists() && destination.isDirectory()) {
						IUtil.deleteFileOrDir(destination);
					}

					if (!destination.exists()) {
						destination.createNewFile();
					}

					// 二进制
					byte[] b = new byte[256 * 1024];
					// getContentLength is -1 when the server sends no length, and that value is
					// still passed as the total to onProgress.
					long length = entity.getContentLength();
					FileOutputStream fos = new FileOutputStream(destination, false);
					InputStream is = entity.getContent();
					int len = -1;
					long rcvLen = 0;

					// Each read returns at most 256 KB and is reported before it is written. For
					// example, a 600 KB body takes at least three reads and produces at least
					// three progress calls.
					while ((len = is.read(b)) > 0) {
						rcvLen += len;
						if (callback != null) {
							int progress = (int)((rcvLen * 100 / length));
							callback.onProgress(url, length, rcvLen);
						}
						fos.write(b, 0, len);
					}
					// The stream is closed before onComplete, so the receiver reads a fully
					// written file. The task's size and limit are only updated after that callback
					// returns.
					fos.flush();
					fos.close();
					callback.onComplete(url, destination);

					task.addSize(length);
					task.setLimit(0);
					
				}

			} else {
				// For a non-200 status, the response body is stored through setFileName and the
				// status code goes into the error message.
				DebugLog.logInfo("HttpNetWork", "resp url<" + url + "> http status:<" + status + "> data<" + task.getName() + ">");
				task.setLimit(2);
				String content = EntityUtils.toString(response.getEntity(), task.getEncoding());
				task.setFileName(content);

				callback.onError(url, new Exception("网络异常"), "网络异常:" + status);

			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException and FileNotFoundException are both IOExceptions. Their
			// catches must stay ahead of the IOException catch so that they record 1 and 4 rather
			// than 3.
			task.setLimit(1);
			FileCacheUtils.logException("HttpNetWork", e);
			callback.onError(url, e, Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			task.setLimit(4);
			FileCacheUtils.logException("HttpNetWork", e);
			callback.onError(url, e, Log.getStackTraceString(e));
		} catch (IOException e) {
			task.setLimit(3);
			FileCacheUtils.logException("HttpNetWork", e);
			callback.onError(url, e, Log.getStackTraceString(e));
		} catch (Exception e) {
			task.setLimit(2);
			FileCacheUtils.logException("HttpNetWork", e);
			callback.onError(url, e, Log.getStackTraceString(e));
		} finally {
			// Runs on every path once the request exists: the request is aborted to release its
			// connection. The connection manager is shut down only when the task is not enabled.
			abortRequest(request);
			if (!task.isEnabled()) {
				shutdownClient(httpClient);
			}
		}
	}
}
