/*
 * Carries the play key the upload server returns for one stored file.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

public class UploadKeyEntity {

	private String playKey;

	public String getPlayKey() {
		return playKey;
	}
}
