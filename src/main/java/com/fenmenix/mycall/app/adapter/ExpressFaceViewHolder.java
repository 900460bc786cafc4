/*
 * Caches a built-in face cell's image and its optional caption view.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExpressFaceViewHolder {

	ImageView imageView;
	TextView descView;
}
