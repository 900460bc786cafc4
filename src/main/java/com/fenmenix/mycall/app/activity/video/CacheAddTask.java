/*
 * Imports the file at the owning activity's cachePath into the cache as a VIDEO entry keyed by its
 * videoId; the import result is only written to the debug log, so a failed import is not shown to
 * the user.
 */
package com.fenmenix.mycall.app.activity.video;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheManager;

/**
 * 将本地视频文件加入缓存的任务
 */
class CacheAddTask implements Runnable {
  final PlayerHandler owner;

  CacheAddTask(PlayerHandler videohandler) {
    owner = videohandler;
  }

  @Override
  public void run() {
    DebugLog.logDebug("CCPlayer",
        "MSG_LOADING_FINISH  add to cache :: " + CacheManager.importFileToCache(owner.activity.videoId, owner.activity.cachePath, CacheFileType.VIDEO));
  }
}
