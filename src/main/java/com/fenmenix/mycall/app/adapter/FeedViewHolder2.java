/*
 * Caches the header, avatar, badge, thumbnail, name and time views of a feed row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.widget.HeadView;

class FeedViewHolder2 {
	HeadView headView;
	ImageView avatarView;
	ImageView badgeView;
	ImageView thumbView;
	TextView nameView;
	TextView timeView;
}
