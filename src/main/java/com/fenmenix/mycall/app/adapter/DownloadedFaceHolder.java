/*
 * Holds the icon and name views of one downloaded-face row, along with its owning
 * FaceDownloadedAdapter.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DownloadedFaceHolder {
	final FaceDownloadedAdapter adapter;
	ImageView headView;
	TextView nameView;

	DownloadedFaceHolder(FaceDownloadedAdapter adapter) {
		this.adapter = adapter;
	}
}
