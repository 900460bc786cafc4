/*
 * Holds an icon plus nickname, message, time and count labels.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder2 {
    ImageView icon;
    TextView nickView;
    TextView msgView;
    TextView timeView;
    TextView msgNumView;
}
