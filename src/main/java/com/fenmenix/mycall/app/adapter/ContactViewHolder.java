/*
 * Caches the title, name, phone and action labels of one contact row.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.TextView;

class ContactViewHolder {
    TextView nameView;
    TextView phoneView;
    TextView titleView;
    TextView addFriendView;
}
