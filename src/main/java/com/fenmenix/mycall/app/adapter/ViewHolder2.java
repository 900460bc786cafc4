/*
 * Holds a row's child views so getView looks each one up only once per inflated row. getView fills
 * these package-private fields, and the NewsFeedAdapter2 bind methods read them.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder2 {
	TextView timeView;
	
	TextView contentView; // 纯文字显示模式
	LinearLayout picWithTextLayout;
	LinearLayout singlePicVoiceLayout;
	LinearLayout photoLayout;

	/**
	 * Grid parts toggled by bindPhotos: two columns, each with an up and a down cell, plus split
	 * views between them.
	 */
	View photoSplitLeftRight;
	LinearLayout photoLeftLayout;
	View photoSplitLeft;
	ImageView photoLeftUp;
	ImageView photoLeftDown;
	LinearLayout photoRightLayout;
	View photoSplitRight;
	ImageView photoRightUp;
	ImageView photoRightDown;
	ImageView voiceTag; // 显示有语音标记

	TextView contentWithPic;
	TextView photoCount;

	ImageView singlePic;
	ImageView voiceTagIcon; // 显示有语音标记
	TextView voiceDuration;

	LinearLayout videoLayout;
	ImageView videoImage;
	ImageView videoTag;

	TextView videoStatus;
	TextView videoDesc;
	TextView videoDuration;
}
