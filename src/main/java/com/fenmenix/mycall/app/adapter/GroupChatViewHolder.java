/*
 * Keeps the icon and name views of one group chat row for reuse.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 提高findviewbyid性能耗用的问题。
class GroupChatViewHolder {
    ImageView icon;
    TextView nameView;
}
