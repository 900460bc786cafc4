/*
 * Mutable holder for the outcome of a file load: the URL, the resulting File, progress as current
 * and total counts, and an exception with its message. It has only a no-argument constructor and
 * plain getters and setters, so fields start at 0 or null.
 */
package com.fenmenix.mycall.app.module.cache;

import java.io.File;

public class LoadResult {

	private long current;
	private long total;
	private Exception exception;
	private File file;
	private String url;

	private String exMsg;

	public LoadResult() {
		super();
	}

	public long getCurrent() {
		return current;
	}

	public Exception getException() {
		return exception;
	}

	public String getExMsg() {
		return exMsg;
	}

	public File getFile() {
		return file;
	}

	public long getTotal() {
		return total;
	}

	public String getUrl() {
		return url;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setExMsg(String exMsg) {
		this.exMsg = exMsg;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
