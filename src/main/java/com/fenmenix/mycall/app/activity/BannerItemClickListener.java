/*
 * Handles a banner tap by finding the face market entry whose background logo equals the tapped
 * logo, then opening the detail screen for it. The detail screen gets the entry's list index and
 * zip file id, plus the row's progress when that row is on screen and shows progress.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.FaceMarketEntity;

class BannerItemClickListener implements View.OnClickListener {

    final BannerHeaderAdapter adapter;

    final String logo;

    BannerItemClickListener(BannerHeaderAdapter adapter, String logo) {
        this.adapter = adapter;
        this.logo = logo;
    }

    @Override
    public void onClick(View v) {
        int idx = 0;
        FaceMarketEntity entity = null;
        // Linear search over the activity's market list. entity is reset to null on every
        // mismatch, so after the loop it is non-null only when a match was found; idx stays 0
        // otherwise.
        for (int i = 0; i < adapter.activity.faceMarkets.size(); i ++) {
            entity = adapter.activity.faceMarkets.get(i);
            if (entity.getBgLogo().equals(logo)) {
                idx = i;
                break;
            } else {
                entity = null;
            }
        }
        if (entity != null) {
            // Uses idx + 1 because the list has a header view at position 0. getChildAt counts only
            // visible rows, so the first visible position is subtracted; rows scrolled off screen
            // give null and no progress is passed on.
            View itemView = adapter.activity.faceListView.getChildAt(
                    idx + 1 - adapter.activity.faceListView.getFirstVisiblePosition());
            Intent intent = new Intent(adapter.context, FaceDetailActivity.class);
            intent.putExtra("position", idx);
            if (itemView != null) {
                ProgressBar pb = (ProgressBar) itemView.
                        findViewById(R.id.pb_facemarket_vn_progressBar);
                int total = pb.getMax();
                int current = pb.getProgress();
                // Total and current are passed only when the bar shows some progress; with zero
                // progress the detail screen gets neither extra.
                if (current > 0) {
                    intent.putExtra("total",total);
                    intent.putExtra("current",current);
                }
            }
            intent.putExtra("face_zipId",entity.getZipFileid());
            adapter.context.startActivity(intent);
        }
    }
}
