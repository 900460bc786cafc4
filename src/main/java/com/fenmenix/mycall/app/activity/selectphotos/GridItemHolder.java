/*
 * View holder caching one grid cell's thumbnail and check box views.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.widget.CheckBox;
import android.widget.ImageView;

class GridItemHolder {
    ImageView icon;
    CheckBox checkBox;
}
