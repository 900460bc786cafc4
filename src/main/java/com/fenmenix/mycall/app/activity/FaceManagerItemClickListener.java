/*
 * Opens FaceDetailActivity for the tapped face pack, passing an id in the face_zipId extra.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.entity.FaceMarketEntity;

class FaceManagerItemClickListener implements AdapterView.OnItemClickListener {
    final FaceManagerActivity activity;

    FaceManagerItemClickListener(FaceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaceMarketEntity entity = (FaceMarketEntity) activity.faces.get(position);
        // Two built-in zip ids are mapped to different face_zipId values before launch, and every
        // other entity passes its own zip file id unchanged. The entity is read from
        // activity.faces by position, so that list must match the order of the adapter.
        if ("Mickey_file_id".equals(entity.getZipFileid())) {
            Intent intent = new Intent(activity, FaceDetailActivity.class);
            intent.putExtra("face_zipId", "Mickey_Mouse");
            activity.startActivity(intent);
        }
        else if ("Verney_file_id".equals(entity.getZipFileid())) {
            Intent intent = new Intent(activity, FaceDetailActivity.class);
            intent.putExtra("face_zipId", "Winnie_Pooh");
            activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(activity, FaceDetailActivity.class);
            intent.putExtra("face_zipId", entity.getZipFileid());
            activity.startActivity(intent);
        }
    }
}
