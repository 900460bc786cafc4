/*
 * Wraps an output stream so that each write passes straight through and then reports the running
 * byte total, counted from zero for this instance, to the listener.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

	private final ProgressListener listener;
	private long bytesWritten;

	public CountingOutputStream(final OutputStream out, ProgressListener listener) {
		super(out);
		this.listener = listener;
		this.bytesWritten = 0L;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		this.bytesWritten = this.bytesWritten + 1L;

		this.listener.onProgress(this.bytesWritten);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Overridden so a chunk reaches the inner stream in one call and adds len at once, instead
		// of the inherited byte-by-byte route through write(int).
		out.write(b, off, len);
		this.bytesWritten = this.bytesWritten + len;

		this.listener.onProgress(this.bytesWritten);
	}
}
