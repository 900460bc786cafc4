/*
 * Listens for face-pack download broadcasts sent for FaceMarketActivity and redraws the one
 * visible list row each broadcast names. Each broadcast carries an item position, loaded and total
 * counts, and a state. The receiver maps the position to a child view of faceListView and switches
 * that row between its downloaded image, its not-downloaded layout and its downloading layout. A
 * finished download also sets the activity's result.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;

/**
 * Updates the download UI of a single list row from broadcast extras. A state of 0 means in
 * progress, 1 means done and 2 means reset to not downloaded.
 */
public class FaceMarketDownloadReceiver extends BroadcastReceiver {

    /**
     * Read on every broadcast for faceListView and setResult, so this receiver belongs to that
     * activity's lifetime.
     */
    final  FaceMarketActivity activity;

    public FaceMarketDownloadReceiver(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is called before the null check on intent, so that check never guards this
        // line.
        String action = intent.getAction();
        // 判断表情下载的广播
        if (intent != null && action != null) {
            // Any other action reaching this receiver is ignored; this string must match the one
            // the sender uses.
            if (action
                    .equals("mycall_download_face_action")) {
                // A missing position or state extra reads as -1, and a missing count reads as 0.
                int position = intent.getIntExtra("position", -1);
                int total = intent.getIntExtra("total", 0);
                int nowLoaded = intent.getIntExtra("current", 0);
                int downloadState = intent.getIntExtra("down_state", -1);

                // A broadcast missing the position or state extra is ignored.
                if (position != -1 && downloadState != -1) {
                    // 列表第一项是头部，所以位置加一
                    View itemView = activity.faceListView.getChildAt(position + 1
                            - activity.faceListView.getFirstVisiblePosition());

                    // getChildAt returns null when the row is scrolled off screen, and then
                    // nothing is updated. Example: position 3 with first visible position 2 gives
                    // child index 3 + 1 - 2 = 2.
                    if (itemView != null) {
                        // The row layout must contain all five views, because none of them is
                        // null-checked before use.
                        ImageView downloadedImage = (ImageView) itemView
                                .findViewById(R.id.image_facemarket_vn_downloaded);
                        RelativeLayout nodownLoadLayout = (RelativeLayout) itemView
                                .findViewById(R.id.layout_facemarket_vn_nodownload);
                        LinearLayout downLoadingLayout = (LinearLayout) itemView
                                .findViewById(R.id.layout_facemarket_vn_downloading);
                        ProgressBar progressBar = (ProgressBar) itemView
                                .findViewById(R.id.pb_facemarket_vn_progressBar);
                        TextView progressText = (TextView) itemView
                                .findViewById(R.id.textview_facemarket_vn_progressTxt);
                        if (downloadState == 0) {
                            downloadedImage.setVisibility(View.GONE);
                            nodownLoadLayout.setVisibility(View.GONE);
                            downLoadingLayout.setVisibility(View.VISIBLE);

                            // When total is 0, a nonzero nowLoaded still gets here, and the float
                            // division gives Infinity, which the int cast clamps to
                            // Integer.MAX_VALUE. Normally 30 of 120 gives (int)(0.25*100) = 25%.
                            progressBar
                                    .setMax(total);
                            progressBar.setProgress(nowLoaded);
                            // When nothing is loaded, 0% is shown without dividing.
                            if (nowLoaded == 0) {
                                progressText.setText("0%");
                            } else {
                                // The percentage is truncated toward zero: 1 of 3 gives 33.33,
                                // which shows as 33%.
                                progressText.setText((int) ((float) nowLoaded
                                        / total
                                        * 100.0)
                                        + "%");
                            }
                        } else if (downloadState == 1) {
                            // Sets RESULT_OK so the screen that opened this one knows a package
                            // finished downloading.
                            activity.setResult(Activity.RESULT_OK);
                            // The progress bar keeps its last values and is hidden along with the
                            // downloading layout.
                            downloadedImage.setVisibility(View.VISIBLE);

                            nodownLoadLayout.setVisibility(View.GONE);
                            downLoadingLayout.setVisibility(View.GONE);
                        } else if (downloadState == 2) {
                            // Resets the bar and text so a restarted download begins at 0%. Any
                            // other state value leaves the row unchanged.
                            progressBar.setProgress(0);
                            progressText.setText("0%");
                            downloadedImage.setVisibility(View.GONE);
                            nodownLoadLayout.setVisibility(View.VISIBLE);
                            downLoadingLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }
}
