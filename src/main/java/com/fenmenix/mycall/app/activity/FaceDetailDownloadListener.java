/*
 * Download callback for a face pack on the detail screen. Progress and failure are reported as
 * broadcasts on the face download action, keyed by the activity's position, with down_state 0 for
 * progress and 2 for failure. A finished zip is passed to unzipFaces, whose FaceDetailSaveCallback
 * sends the final state.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.app.callback.DownloadCallback;
import com.fenmenix.mycall.common.tools.DownloadManager;
import com.fenmenix.mycall.common.tools.FaceHelper;

import java.io.File;

class FaceDetailDownloadListener implements DownloadCallback {
    final FaceDetailActivity activity;

    FaceDetailDownloadListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String url, long total, long current) {
        Intent intent = new Intent("mycall_download_face_action");
        intent.putExtra("position", activity.position);
        // total and current are narrowed to int, so values above Integer.MAX_VALUE wrap around.
        intent.putExtra("total", (int) total);
        intent.putExtra("current", (int) current);
        intent.putExtra("down_state", 0);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onComplete(String url, File file) {
        DownloadManager.getInstance()
                .unzipFaces(url, file, FaceHelper.getFaceZipPath(activity.face.getZipFileid()), activity.zipId,
                        new FaceDetailSaveCallback(FaceDetailDownloadListener.this));
    }

    @Override
    public void onError(String url, Exception e, String what) {
        // Nothing is saved or deleted here on failure; only the toast and the failure broadcast
        // are sent.
        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("mycall_download_face_action");
        intent.putExtra("position", activity.position);
        intent.putExtra("down_state", 2);
        activity.sendBroadcast(intent);
    }
}
