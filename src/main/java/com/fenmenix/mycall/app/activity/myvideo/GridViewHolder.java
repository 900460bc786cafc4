/*
 * Caches one grid cell's thumbnail and play-count views for reuse.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    ImageView thumbnail;
    TextView playCountText;
}
