/*
 * Caches one comment row's views; header rows set only countText, and comment rows set the other
 * four.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    ImageView icon;
    TextView nameText;
    TextView contentText;
    TextView timeText;
    TextView countText;
}
