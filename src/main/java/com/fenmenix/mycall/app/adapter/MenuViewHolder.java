/*
 * Caches the icon and name label of one menu row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
    ImageView icon;
    TextView nameView;
}
