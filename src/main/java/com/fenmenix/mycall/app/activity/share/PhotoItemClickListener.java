/*
 * Handles taps on the photo grid. The '+' cell opens the picker for adding photos, and any photo
 * cell opens a single-image browser in delete mode. That browser's result returns to the
 * activity's onActivityResult under recordRequestCode.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.activity.socialcircle.PublishHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity.PhotoBrowserType;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ShareToSocialActivity activity;

    PhotoItemClickListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells without a URL tag are ignored.
        if (view.getTag(R.string.tag_key_url) != null) {
            if ("+".equals(view.getTag(R.string.tag_key_url))) { // 图片添加动作
                // A fresh file path is prepared before the picker opens, and onActivityResult
                // reads cameraPath back after the picker returns.
                activity.cameraPath = IUtil.getPhotoDir() + IUtil.generateImageFileName();
                // The last argument is the number of photos still allowed, with one added back
                // because the '+' placeholder sits in imagePaths: with a maximum of 9, three
                // photos plus '+' give 9 - 4 + 1 = 6.
                PublishHelper.showVoiceOptions(activity, activity.imagePaths,
                        PublishHelper.maxPhotoCount, PublishHelper.cameraRequestCode,
                        PublishHelper.galleryRequestCode, activity.cameraPath, PublishHelper.maxPhotoCount
                                - activity.imagePaths.size() + 1);
            } else { // 图片预览以及删除动作
                ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
                SCImageEntity entity = new SCImageEntity();
                entity.setLocalPath("file:///" + view.getTag(R.string.tag_key_url));
                images.add(entity);
                PhotoBrowserEntity photoBrowserEntity = new PhotoBrowserEntity(
                        PhotoBrowserType.DELETE);
                photoBrowserEntity.setImages(images);
                // The grid position travels as the entity's data, so the returned result names
                // which imagePaths entry to update.
                photoBrowserEntity.setData(position);
                Intent intent = new Intent(activity, PhotoBrowse.class);
                intent.putExtra("PhotoBrowserEntity", photoBrowserEntity);
                activity.startActivityForResult(intent, PublishHelper.recordRequestCode);
            }
        }
    }
}
