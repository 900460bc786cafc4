/*
 * Turns download callbacks into Messages on the activity's uiHandler: what 10 carries percent
 * progress in arg1, what 11 carries the error code in arg1, and what 12 carries a success text in
 * obj. Cancel events are only written to the debug log.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.DownloadCallback;

class DownloadStatusListener implements DownloadCallback {
  final VideoPlayerActivity activity;

  DownloadStatusListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public void onCancel2(String param) {
    DebugLog.logDebug("CCPlayer", "onCancel() param = " + param);
  }

  @Override
  public void onStatus(String param, int downloadStatus) {
    DebugLog.logDebug("CCPlayer", "updateStatus() param = " + param + "|downloadStatus = " + downloadStatus);
    // Only status 3 is acted on; the param is put in front of the success text. Every other status
    // is only logged.
    switch (downloadStatus) {
      case 3:
        Message msg = new Message();
        msg.what = 12;
        msg.obj = param + activity.getString(R.string.videoplayer_succeed_download);
        activity.uiHandler.sendMessage(msg);
        break;
    }
  }

  @Override
  public void onProgress(String param, long position, long total) {
    DebugLog.logDebug("CCPlayer", "updateProcess() param = " + param + "|position = " + position * 100 / total);
    Message msg = new Message();
    msg.what = 10;
    // Percent is computed in long arithmetic before the int cast, e.g. 512 of 2048 gives
    // 51200/2048 = 25; a total of zero throws ArithmeticException here and in the log line above.
    msg.arg1 = (int) (position * 100 / total);
    activity.uiHandler.sendMessage(msg);
  }

  @Override
  public void onError2(String errorMsg, int errorCode) {
    DebugLog.logDebug("CCPlayer", "onError() error = " + errorMsg + "|errorCode = " + errorCode);
    Message msg = new Message();
    msg.what = 11;
    msg.arg1 = errorCode;
    activity.uiHandler.sendMessage(msg);
  }
}
