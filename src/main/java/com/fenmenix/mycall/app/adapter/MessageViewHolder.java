/*
 * Keeps the avatar, name, time, content image and status icon views of one message row, so they
 * are looked up only once.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 可以解决findviewbyid性能耗用的问题。
class MessageViewHolder {
    ImageView avatar;
    TextView nameView;

    TextView timeView;
    ImageView contentImage;
    ImageView statusIcon;
}
