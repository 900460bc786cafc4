/*
 * Saves the activity's video to a file and reports the outcome on uiHandler as a message with what
 * 30 and a text in obj. A valid local file is registered as it is; otherwise a cached download is
 * copied to a new .mp4 in the save directory and registered. isSaving is set at the start and
 * cleared on each return path.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCVideoEntity;

import java.io.File;

/**
 * 保存视频到本地
 */
class SaveVideoTask implements Runnable {
  final VideoPlayerActivity activity;

  final SCVideoEntity entity;

  SaveVideoTask(VideoPlayerActivity activity, SCVideoEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override
  public void run() {
    // isSaving goes true before any checks, and each early return below resets it, so any new
    // return path has to reset it as well.
    activity.isSaving = true;
    Message msg = new Message();
    msg.what = 30;
    if (this.entity != null) {
      if (this.entity.hasEfectLocalVideo()) {
        activity.registerVideo(this.entity.getLocalPath());
        msg.obj = activity.getString(R.string.videoplayer_tips_save) + this.entity.getLocalPath();
        activity.uiHandler.sendMessage(msg);
        activity.isSaving = false;
        return;
      }
      // Without a video id there is no cache entry to look up, so the user is told the download is
      // still pending.
      if (!this.entity.hasVideoId()) {
        msg.obj = activity.getString(R.string.videoplayer_tips_download_wating);
        activity.uiHandler.sendMessage(msg);
        activity.isSaving = false;
        return;
      }
      String path = CacheManager.getCachedFilePath(this.entity.getVideoId(), CacheFileType.VIDEO);
      if (TextUtils.isEmpty(path)) {
        msg.obj = activity.getString(R.string.videoplayer_tips_download_wating);
        activity.uiHandler.sendMessage(msg);
        activity.isSaving = false;
        return;
      } else {
        File file = new File(path);
        // a missing or too small cached file is treated as a download still in progress
        if ((!file.exists()) || (!file.isFile()) || (file.length() <= 80000L)) {
          msg.obj = activity.getString(R.string.videoplayer_tips_download_wating);
          activity.uiHandler.sendMessage(msg);
          activity.isSaving = false;
          return;
        }
      }
      // The target name is the save directory plus a formatted current timestamp and .mp4. The
      // copy reads the cached VIDEO entry by id rather than the path checked above.
      String fname = IUtil.getVideoSaveDir() + IUtil.formatTimestamp(System.currentTimeMillis()) + ".mp4";
      if (CacheManager.copyCacheFileTo(this.entity.getVideoId(), CacheFileType.VIDEO, fname)) {
        activity.registerVideo(fname);
        msg.obj = activity.getString(R.string.videoplayer_tips_save) + fname;
        activity.uiHandler.sendMessage(msg);
      } else {
        msg.obj = activity.getString(R.string.videoplayer_failed_saved);
        activity.uiHandler.sendMessage(msg);
      }
    } else {
      // A null entity gets the data-failure text; isSaving is cleared just below.
      msg.obj = activity.getString(R.string.videoplayer_failed_data);
      activity.uiHandler.sendMessage(msg);
    }
    activity.isSaving = false;
  }
}
