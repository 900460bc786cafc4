/*
 * Holds one row's four views so recycled rows skip findViewById.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView nick;
    TextView msg;
    TextView action;
}
