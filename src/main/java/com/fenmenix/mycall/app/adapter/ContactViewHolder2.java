/*
 * Caches one contact row's child views in its tag so getView can reuse them.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder2 {
    ImageView icon;
    TextView nickName;
    TextView sign;
    TextView msgNum;
    TextView title;
    ImageView nextIcon;
}
