/*
 * Holds one lazily created Apache HttpClient for the whole process, with the enum constant serving
 * as the singleton.
 */
package com.fenmenix.mycall.net;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 全局共用的 HttpClient（线程安全的连接管理，连接超时20秒）
 */
@SuppressWarnings("deprecation")
public enum MyCallHttpClient {
	INSTANCE;

	private DefaultHttpClient httpClient;

	/**
	 * synchronized so that two threads asking at the same time cannot build two clients. Every
	 * later call returns the same client, so its settings are fixed at the first call.
	 */
	public synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
			// Besides the 20-second connect limit, a read that waits more than 30 seconds for data
			// fails. The client also uses HTTP/1.1 with UTF-8 content.
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// The thread-safe manager lets requests on several threads share this client. It
			// handles plain http on port 80 and https on port 443 with the default SSL factory.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}
}
