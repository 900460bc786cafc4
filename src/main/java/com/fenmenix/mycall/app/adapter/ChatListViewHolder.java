/*
 * Holds the child views of one chat message row, so a recycled row can reuse them instead of
 * calling findViewById again. The fields are package-private, so code in this package fills and
 * reads them directly. ImageLoadCallback, for example, uses imageProgress as its loading
 * indicator.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norromex.facesdk.FaceSDKGifView;

// 提高findviewbyid性能耗用的问题。
class ChatListViewHolder {
    ImageView avatar;
    TextView nameText;
    RelativeLayout textLayout;
    TextView textContent;
    RelativeLayout imageLayout;
    ImageView imageView;
    /**
     * ImageLoadCallback shows this in onStart and hides it in onComplete, whether or not the
     * picture loaded.
     */
    ProgressBar imageProgress;
    RelativeLayout expressLayout;
    ImageView expressView;
    FaceSDKGifView expressGif;
    RelativeLayout locationLayout;
    ImageView locationIcon;
    TextView locationText;
    RelativeLayout voiceLayout;
    ImageView voiceIcon;
    TextView voiceDuration;
    ImageView unreadDot;
    TextView timeText;
    RelativeLayout noticeLayout;
    ImageView videoThumb;
    ImageView videoPlay;
    ProgressBar videoProgress;
    TextView videoTitle;
    TextView videoDuration;
    TextView addFriendText;
    RelativeLayout cardLayout;
    ImageView cardIcon;
    TextView cardName;
    RelativeLayout mapLayout;
    ImageView mapImage;
    RelativeLayout fileLayout;
    ImageView videoCover;
    TextView fileName;
    TextView nickText;
    TextView mapText;
    ProgressBar sendProgress;
    ImageView sendFailIcon;
    RelativeLayout audioLayout;
}
