/*
 * Caches every view a chat message row might need. The views are grouped by message kind (text,
 * face, gif, bubble, express, image, voice, video and file), followed by the send status and the
 * receive and send sides. Each group sits under its own RelativeLayout.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norromex.facesdk.FaceSDKGifView;

class MessageViewHolder3 {

	RelativeLayout textLayout;

	RelativeLayout faceLayout;
	ImageView faceIcon;

	RelativeLayout gifLayout;
	ImageView gifIcon;
	FaceSDKGifView gifView;

	RelativeLayout bubbleLayout;
	ImageView bubbleIcon;
	TextView bubbleText;

	RelativeLayout expressLayout;
	ImageView expressThumb;
	TextView expressText;

	RelativeLayout imageLayout;
	/**
	 * ChatImageLoadListener and ChatImageLoadListenerAlt show and hide this bar around image
	 * loads.
	 */
	ProgressBar loadProgress;
	ImageView imageView;
	TextView imageText;

	RelativeLayout voiceLayout;
	ImageView voiceIcon;
	ImageView voiceUnread;
	ProgressBar voiceProgress;
	TextView voiceDuration;
	TextView voiceText;

	RelativeLayout videoLayout;
	ImageView videoThumb;
	ImageView videoIcon;
	TextView videoText;

	RelativeLayout fileLayout;
	ImageView fileIcon;
	TextView fileName;

	ImageView statusIcon;
	ProgressBar sendProgress;

	RelativeLayout receiveLayout;
	ImageView receiveAvatar;
	ImageView receiveIcon;
	TextView receiveText;
	TextView receiveName;
	TextView receiveSubtitle;
	TextView receiveTime;

	RelativeLayout sendLayout;
	ImageView sendAvatar;
	TextView sendText;
	TextView sendTime;
}
