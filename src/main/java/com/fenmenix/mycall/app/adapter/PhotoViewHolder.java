/*
 * Keeps the photo and its overlay view for one SocialPhotoAdapter cell.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;

// 可以解决findviewbyid性能耗用的问题。
class PhotoViewHolder {
    ImageView photo;
    ImageView photoAbove;
}
