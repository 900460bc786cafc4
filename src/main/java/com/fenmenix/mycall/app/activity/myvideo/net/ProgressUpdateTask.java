package com.fenmenix.mycall.app.activity.myvideo.net;

import android.util.Log;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * Runnable posted through the application to record one progress value on the entity.
 */
class ProgressUpdateTask implements Runnable {

    final UploadTask task;
    final int progress;

    ProgressUpdateTask(UploadTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        Log.d("robin", "values[0] " + progress);
        // An update that arrives after the upload succeeded and was deleted does not save it back;
        // every other update marks the entity as uploading, state 1, before saving it.
        if (task.entity.getUploadState() == MyVideoUploadEntity.MYVIDEO_STATUS_SUCCEED) {
            return;
        }
        task.entity.setProgress(progress);
        task.entity.setUploadState(1);
        try {
            DbHelper.getInstance().getUserDb().saveOrUpdate(task.entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
