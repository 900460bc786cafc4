/*
 * Holds a folder row's icon, name and count views for FolderAdapter.getView.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    ImageView icon;
    TextView text;
    public TextView subText;
}
