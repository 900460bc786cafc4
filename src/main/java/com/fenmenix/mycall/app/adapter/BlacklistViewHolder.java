/*
 * Caches the head view, add button and name label of one member row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.widget.HeadView;

class BlacklistViewHolder {
    HeadView headView;
    ImageView addButton;
    TextView nameView;
}
