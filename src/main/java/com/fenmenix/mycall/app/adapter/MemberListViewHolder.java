/*
 * Groups the photo, nickname and delete badge views of one member list row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 提高findviewbyid性能耗用的问题。
class MemberListViewHolder {
    ImageView photo;
    TextView nickName;
    ImageView deleteButton;
}
