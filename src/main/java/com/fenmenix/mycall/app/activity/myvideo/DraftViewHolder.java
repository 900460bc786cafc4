/*
 * Holds the three views of one draft list row so recycled rows skip findViewById.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频草稿、发布列表ViewHolder
 */
class DraftViewHolder {
    ImageView thumb;
    TextView statusText;
    TextView dateText;
}
