package com.fenmenix.mycall.app.activity.myvideo.net;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Multipart entity that reports the number of bytes written to a listener.
 */
public class UploadProgressEntity extends MultipartEntity {

	/**
	 * Set once at construction; every write through writeTo reports to this same listener.
	 */
	private final ProgressListener listener;

	public UploadProgressEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// Wrapping the stream here means every byte the parent class writes, headers and
		// boundaries included, is counted before reaching the real stream.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}
}
