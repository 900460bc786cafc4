/*
 * Holds the avatar, tag and content views of one social-circle tips row, kept in the row's tag.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类功能描述：社交圈提示列表项
 *
 */
class SocialCircleTipsHolder2 {

    ImageView headView;//头像
    ImageView tagView;//标记
    TextView contentView;//内容
}
