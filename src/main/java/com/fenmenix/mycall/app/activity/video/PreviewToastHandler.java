package com.fenmenix.mycall.app.activity.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows msg.obj as a long toast for messages with what 1, using the application context; every
 * other code is ignored. Concatenating obj with an empty string turns a null obj into the text
 * "null".
 */
class PreviewToastHandler extends Handler {
  final VideoPreviewActivity activity;

  PreviewToastHandler(VideoPreviewActivity videoPreviewActivity) {
    activity = videoPreviewActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        Toast.makeText(this.activity.getApplicationContext(), msg.obj + "", Toast.LENGTH_LONG).show();
        break;
    }
  }
}
