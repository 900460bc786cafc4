/*
 * Keeps the child views of one favorite row, so FavoriteAdapter can rebind a recycled row through
 * its tag without calling findViewById again.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 可以解决findviewbyid性能耗用的问题。
class FavoriteViewHolder {
    ImageView headerView;

    TextView nameView;
    TextView timeView;
    TextView contentView;

    RelativeLayout layout;
    ImageView picView;
    ImageView audioView;
    ImageView videoView;

    LinearLayout locationLayout;
    RelativeLayout locationMap;
    ImageView mapView;
    TextView descView;
    TextView locationTextView;
}
