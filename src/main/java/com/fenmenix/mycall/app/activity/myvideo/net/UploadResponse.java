/*
 * Reply parsed from the upload server: a success flag and the stored files, whose first play key
 * UploadTask uses.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

import java.util.List;

public class UploadResponse {
	private boolean success;
	private List<UploadKeyEntity> files;

	public boolean isSuccess() {
		return success;
	}

	public List<UploadKeyEntity> getFiles() {
		return files;
	}
}
