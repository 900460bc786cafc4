package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one country row's icon and two text views for reuse.
 */
class CountryViewHolder {
    ImageView icon;
    TextView countryName;
    TextView countryCode;
}
