/*
 * Caches the row views of a social-circle tip, so getView skips repeated findViewById lookups.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SocialCircleTipsHolder {
	ImageView headView;
	TextView nameView;
	TextView contentView;
	TextView dateView;
	TextView tagView;
	ImageView tagBgView;
	ImageView tagAboveView;
}
