/*
 * Confirms a preview: dismisses the dialog, then returns the activity's own starting Intent as its
 * result, carrying filePath as a file Uri and the uploaderInfo extra. It then sets RESULT_OK and
 * finishes the activity, so the caller receives the chosen video.
 */
package com.fenmenix.mycall.app.activity.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class PreviewConfirmListener implements DialogInterface.OnClickListener {
  final VideoPreviewActivity activity;

  PreviewConfirmListener(VideoPreviewActivity videoPreviewActivity) {
    activity = videoPreviewActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent rIntent = this.activity.getIntent();
    rIntent.setData(Uri.fromFile(new File(this.activity.filePath)));
    rIntent.putExtra("VideoUploaderEntity", this.activity.uploaderInfo);
    this.activity.setResult(Activity.RESULT_OK, rIntent);
    this.activity.finish();
  }
}
