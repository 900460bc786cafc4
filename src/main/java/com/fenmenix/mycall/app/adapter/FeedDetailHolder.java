/*
 * Groups the child views of one news feed row so the adapter looks them up once when the row is
 * inflated and reuses them on each rebind. The fields carry no logic, are package-visible so
 * adapter classes in this package set them directly, and stay null until assigned.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.widget.CustomGridView;
import com.fenmenix.mycall.widget.NameLinkView;
import com.fenmenix.mycall.widget.NoneAutoHeightListView;

/**
 * Holds the child views of one news feed row (layout activity_socialcircle_item).
 */
class FeedDetailHolder {
	ImageView avatar;
	TextView nickname;
	TextView timeText;
	TextView contentText;
	TextView moreText;
	TextView hintText;
	CustomGridView imageGrid;
	ImageView likeIcon;
	RelativeLayout actionBar;
	ImageView commentIcon;
	FrameLayout progressHolder;
	ProgressBar progressBar;
	ImageView shareIcon;
	TextView shareText;
	RelativeLayout footerLayout;
	ImageView footerIcon;
	TextView footerText;
	TextView countText;
	TextView deleteText;
	TextView timeLabel;
	TextView labelText;
	LinearLayout tagLayout;
	TextView tagText;
	TextView locationText;
	TextView extraText;
	NameLinkView nameLinkView;
	NoneAutoHeightListView commentList;
}
