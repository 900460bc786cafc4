/*
 * Caches the four child views of a custom face grid cell.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CustomFaceViewHolder {
	ImageView faceView;
	TextView textView;
	ImageView gifView;
	ImageView deleteView;
}
