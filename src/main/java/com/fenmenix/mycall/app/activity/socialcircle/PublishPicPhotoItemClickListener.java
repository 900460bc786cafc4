/*
 * Handles taps on the picture grid. A cell tagged "+" opens the photo options dialog, and any
 * other tagged cell opens its image in PhotoBrowse in DELETE mode, expecting a result under
 * browserRequestCode.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.util.ArrayList;

class PublishPicPhotoItemClickListener implements AdapterView.OnItemClickListener {
    PublishPicPhotoItemClickListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells without a url tag are ignored.
        if (view.getTag(R.string.tag_key_url) != null) {
            if ("+".equals(view.getTag(R.string.tag_key_url))) {
                activity.showPhotoOptionsDialog();
            } else {
                // Only the tapped image goes into the browser list, and the grid position is
                // stored as the entity's data.
                ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
                SCImageEntity image = new SCImageEntity();
                image.setLocalPath("file:///" + ((String)view.getTag(R.string.tag_key_url)));
                images.add(image);
                PhotoBrowserEntity browserEntity = new PhotoBrowserEntity(PhotoBrowserEntity.PhotoBrowserType.DELETE);
                browserEntity.setImages(images);
                browserEntity.setData(position);

                Intent intent = new Intent(activity, PhotoBrowse.class);
                intent.putExtra("PhotoBrowserEntity", browserEntity);
                activity.startActivityForResult(intent, PublishPicNewsFeedActivity.browserRequestCode);
            }
        }
    }

    final PublishPicNewsFeedActivity activity;
}
