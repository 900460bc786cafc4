/*
 * Handles the choice made in the social video dialog shown by VideoPublishHelper.showRecordDialog:
 * item 0 opens video recording in SOCIAL_RECORDING mode, item 1 opens the draft list in
 * SOCIAL_DRAFT mode, and item 2 only closes the dialog. Unlike the message picker, the screens are
 * started without asking for a result.
 */
package com.fenmenix.mycall.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.VideoDraftListActivity;
import com.fenmenix.mycall.app.activity.video.VideoRecordingActivity;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;

final class SocialVideoDialogListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final int enterAnim;
    final int exitAnim;

    SocialVideoDialogListener(BaseActivity activity, int enterAnim, int exitAnim) {
        this.activity = activity;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                Intent videoIntent = new Intent(activity, VideoRecordingActivity.class);
                videoIntent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.SOCIAL_RECORDING);
                // enterAnim and exitAnim only decide whether to animate; when both are positive
                // the transition is always bottom-in and alpha-out, whatever ids were passed.
                if (enterAnim > 0 && exitAnim > 0) {
                    activity.startActivityWithAnim(videoIntent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                } else {
                    activity.startActivity(videoIntent);
                }
                break;

            case 1:
                dialog.dismiss();
                Intent intent = new Intent(activity, VideoDraftListActivity.class);
                intent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.SOCIAL_DRAFT);
                if (enterAnim > 0 && exitAnim > 0) {
                    activity.startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                } else {
                    activity.startActivity(intent);
                }
                break;

            case 2:
                dialog.dismiss();
                break;
        }
    }
}
