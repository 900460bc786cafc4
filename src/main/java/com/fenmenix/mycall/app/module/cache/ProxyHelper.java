/*
 * Reads the system default proxy and wraps it as an HttpHost. It returns null when no host is set
 * or the port is -1, and the downloader then sets no proxy.
 */
package com.fenmenix.mycall.app.module.cache;

import android.net.Proxy;

import org.apache.http.HttpHost;

public class ProxyHelper {

	public static HttpHost getProxyHost() {
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		if (host != null && port != -1) {
			return new HttpHost(host, port);
		} else {
			return null;
		}
	}
}
