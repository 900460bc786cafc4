/*
 * Caches the views of one upload-list row, so a recycled row skips findViewById;
 * MyVideoListAdapter fills it once for each inflated row.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

class ListViewHolder {
    ImageView thumbnail;
    SeekBar progressBar;
    TextView progressText;
    LinearLayout uploadingLayout;
    LinearLayout retryLayout;
    Button retryButton;
}
