/*
 * Handles the choice made in the message-video dialog shown by
 * VideoPublishHelper.showPickerDialog: item 0 opens video recording in MSG_RECORDING mode, item 1
 * opens the draft list in MSG_DRAFT mode, and item 2 only closes the dialog. Both screens are
 * started for a result with the stored request code, so their outcome comes back to the hosting
 * activity under that code.
 */
package com.fenmenix.mycall.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.VideoDraftListActivity;
import com.fenmenix.mycall.app.activity.video.VideoRecordingActivity;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;

final class MsgVideoDialogListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final int enterAnim;
    final int exitAnim;
    /**
     * Handed to startActivityForResult so the activity can match the returning result to this
     * picker.
     */
    final int requestCode;

    MsgVideoDialogListener(BaseActivity activity, int enterAnim, int exitAnim, int requestCode) {
        this.activity = activity;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                Intent recordIntent = new Intent(activity, VideoRecordingActivity.class);
                recordIntent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.MSG_RECORDING);
                // Custom transitions are used only when both animation ids are positive; 0 for
                // either falls back to a plain start.
                if (enterAnim > 0 && exitAnim > 0) {
                    activity.startActivityForResultWithAnim(recordIntent, requestCode, enterAnim, exitAnim);
                } else {
                    activity.startActivityForResult(recordIntent, requestCode);
                }
                break;

            case 1:
                dialog.dismiss();
                Intent draftIntent = new Intent(activity, VideoDraftListActivity.class);
                draftIntent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.MSG_DRAFT);

                if (enterAnim > 0 && exitAnim > 0) {
                    activity.startActivityForResultWithAnim(draftIntent, requestCode, enterAnim, exitAnim);
                } else {
                    activity.startActivityForResult(draftIntent, requestCode);
                }
                break;

            case 2:
                dialog.dismiss();
                break;
        }
    }
}
