/*
 * Caches the photo and overlay image views of one grid cell.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;

class PhotoViewHolder2 {
    ImageView photo;
    ImageView photoAbove;
}
