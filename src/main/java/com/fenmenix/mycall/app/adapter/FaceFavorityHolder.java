/*
 * Caches the face image and its container layout for one favourite row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class FaceFavorityHolder {
	ImageView faceImage;
	LinearLayout layout;
}
