/*
 * Receives the result of unzipping a downloaded face pack and broadcasts the final download state
 * for the activity's position. On success, it marks the face as downloaded, records its folder and
 * face count, and saves the face and its entries to the user database. On failure, it removes the
 * zip and the folder, shows a toast and reports state 2.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FaceDownloadCallback;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FaceEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class FaceDetailSaveCallback implements FaceDownloadCallback {
    final FaceDetailDownloadListener outer;

    FaceDetailSaveCallback(FaceDetailDownloadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(boolean isSuccess, ArrayList<FaceEntity> faceList,
            int faceCount, String result) {
        Intent intent = new Intent("mycall_download_face_action");
        intent.putExtra("position", outer.activity.position);
        // The broadcast goes out only after the face fields are set and saved. A database error is
        // only logged, and down_state 1 is still sent.
        if (isSuccess) {

            intent.putExtra("down_state", 1);
            outer.activity.face.setIsDownLoaded(1);
            outer.activity.face.setFaceSdPath(FaceHelper.getFaceFolder(outer.activity.face.getZipFileid()));
            outer.activity.face.setFaceCount(faceCount);

            try {
                DbHelper.getInstance().getUserDb().saveOrUpdate(outer.activity.face);
                DbHelper.getInstance().getUserDb().saveOrUpdateAll(faceList);
            } catch (DbException e) {
                DebugLog.logError("FaceDetailActivity", e);
            }
        }
        else {

            // delete file if fail
            IUtil.deleteFile(FaceHelper.getFaceZipPath(outer.activity.face.getZipFileid()));
            IUtil.deleteFolder(FaceHelper.getFaceFolder(outer.activity.face.getZipFileid()));

            intent.putExtra("down_state", 2);
            Toast.makeText(outer.activity, "下载失败", Toast.LENGTH_SHORT).show();
        }
        outer.activity.sendBroadcast(intent);
    }
}
