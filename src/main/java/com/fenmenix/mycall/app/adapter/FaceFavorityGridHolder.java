/*
 * Caches one grid cell's face image and its selected and unselected mark views, along with the
 * owning adapter.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;

class FaceFavorityGridHolder {
	final FaceFavorityGridAdapter adapter;
	ImageView faceImage;
	ImageView selectIcon;
	ImageView unselectIcon;

	FaceFavorityGridHolder(FaceFavorityGridAdapter adapter) {
		this.adapter = adapter;
	}
}
