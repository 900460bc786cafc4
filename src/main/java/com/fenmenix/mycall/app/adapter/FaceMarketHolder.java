/*
 * Caches one market row's views: the icon, name, price, downloaded mark, not-downloaded and
 * downloading layouts, and the progress bar and text. DownloadClickListener resets the progress
 * views and FaceDetailClickListener reads them.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FaceMarketHolder {
	final FaceMarketAdapter adapter;
	ImageView headView;
	TextView nameView;
	TextView priceView;
	ImageView downloadedIcon;
	RelativeLayout noDownloadLayout;
	LinearLayout downloadingLayout;
	ProgressBar progressBar;
	TextView progressText;

	FaceMarketHolder(FaceMarketAdapter adapter) {
		this.adapter = adapter;
	}
}
