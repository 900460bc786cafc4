package com.fenmenix.mycall.app.activity.myvideo.net;

import android.util.Log;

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
        // Every update marks the entity as uploading, state 1, before saving it.
        task.entity.setProgress(progress);
        task.entity.setUploadState(1);
        try {
            DbHelper.a().c().a(task.entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
