/*
 * Decides whether the HTTP client retries a failed request. A missing response is retried and an
 * SSL handshake failure never is. Any other I/O failure is retried only when the request carries
 * no body.
 */
package com.fenmenix.mycall.app.module.cache;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class DownloadRetryHandler implements HttpRequestRetryHandler {

	final HttpDownloader owner;

	DownloadRetryHandler(HttpDownloader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public synchronized boolean retryRequest(IOException exception, int executionCount, HttpContext context) {

		if (executionCount > 3) { // 执行次数大于3，不再执行
			return false;
		}

		// This is checked before the idempotency test, so even a request with a body is retried
		// when the server sent no response.
		if (exception instanceof NoHttpResponseException) {
			return true;
		}

		if (exception instanceof SSLHandshakeException) {
			return false;
		}

		// Requests without an entity, such as GET, count as idempotent and are retried. Requests
		// that enclose a body fall through to false.
		HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		if (idempotent) {
			return true;
		}
		
		return false;
	}

}
