/*
 * Entry points for the video features: saving a draft with a generated tag and thumbnail, and
 * opening the recording or draft screens either directly or through a selection dialog. The dialog
 * and recording paths first check CallManager and stop with an error toast while a call is in
 * progress, while opening the draft list skips that check. The dialogs hand the chosen item to
 * SocialVideoDialogListener or MsgVideoDialogListener, which start the matching screen.
 */
package com.fenmenix.mycall.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoDraftListActivity;
import com.fenmenix.mycall.app.activity.video.VideoRecordingActivity;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.widget.ToastUtil;

import java.io.IOException;

public class VideoPublishHelper {

    /**
     * Returns null when the draft was saved, and a localized error message only when draftEntity
     * is null.
     */
    public static String saveVideoDraft(Context context, String videoCaptureIconPath, VideoUploaderEntity draftEntity) {

        String msg = null;

        if (draftEntity == null) {
            msg = context.getString(R.string.videodraft_save_failed_invalid);
        } else {
            long currentTime = System.currentTimeMillis();
            // A draft gets its tag and create time only on its first save, so later saves keep the
            // tag and move only updateTime; e.g. icon path /a/b.jpg saved at time 1000 gives tag
            // /a/b.jpg_1000.
            if (!draftEntity.hasVideoTag()) {
                draftEntity.setVideoTag(videoCaptureIconPath + "_" + currentTime);
                draftEntity.setCreateTime(currentTime);
            }
            draftEntity.setUpdateTime(currentTime);

            if (!draftEntity.hasVideoCapture()) {
                // The thumbnail name comes from the video's MD5, so drafts of the same file share
                // one thumbnail file.
                String capturePath = IUtil.getVideoDir() + "thumb/" + draftEntity.getFileMD5() + ".jpg";
                if (FileCheckUtils.isFileExists(capturePath)) {
                    //缩略图已存在，不再重复生成
                    draftEntity.setVideoCapture("file://" + capturePath);
                } else if (draftEntity.hasEffectiveLocalFile()) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(draftEntity.getFilePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                    try {
                        // Quality is 80; a failed write is only logged, and the capture path is
                        // still recorded below.
                        ImageCompressor.compress(context, capturePath, bitmap, 80);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    draftEntity.setVideoCapture("file://" + capturePath);
                }
            }

            SocialCircleDBUtils.getInstance().saveOrUpdateVideoDraft2(draftEntity, -1);
        }

        return msg;
    }

    /**
     * 显示录制和打开草箱拣选框
     */
    public static void showRecordDialog(BaseActivity activity, int enterAnim, int exitAnim) {

        // Recording is refused while a call is active, before any dialog is built.
        if (CallManager.isCalling()) {
            ToastUtil.showErrorToast(activity, R.string.call_talking, 0);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_title_select);
        builder.setItems(R.array.video_publish_array, new SocialVideoDialogListener(activity, enterAnim, exitAnim));
        builder.show();
    }

    /**
     * 显示录制和打开草箱拣选框
     */
    public static void showPickerDialog(BaseActivity activity, int resultCode, int enterAnim, int exitAnim) {

        if (CallManager.isCalling()) {
            ToastUtil.showErrorToast(activity, R.string.call_talking, 0);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_title_select);
        // resultCode becomes the request code for whichever screen the listener starts.
        builder.setItems(R.array.video_picker_array, new MsgVideoDialogListener(activity, enterAnim, exitAnim, resultCode));
        builder.show();
    }

    /**
     * Goes straight to recording in MYVIDEO_RECORDING mode, using the caller's animations as given
     * when both are positive.
     */
    public static void startVideoRecording(BaseActivity activity, int enterAnim, int exitAnim) {

        if (CallManager.isCalling()) {
            ToastUtil.showErrorToast(activity, R.string.call_talking, 0);
            return;
        }

        Intent videoIntent = new Intent(activity, VideoRecordingActivity.class);
        videoIntent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.MYVIDEO_RECORDING);
        if (enterAnim > 0 && exitAnim > 0) {
            activity.startActivityWithAnim(videoIntent, enterAnim, exitAnim);
        } else {
            activity.startActivity(videoIntent);
        }
    }

    /**
     * Opens the personal draft list in MYVIDEO_DRAFT mode, without the call check the recording
     * paths make.
     */
    public static void openVideoDraftList(BaseActivity activity, int enterAnim, int exitAnim) {

        Intent intent = new Intent(activity, MyVideoDraftListActivity.class);
        intent.putExtra("VideoRecordingType", MyCallVideoManager.VideoRecordingType.MYVIDEO_DRAFT);
        if (enterAnim > 0 && exitAnim > 0) {
            activity.startActivityWithAnim(intent, enterAnim, exitAnim);
        } else {
            activity.startActivity(intent);
        }
    }


}
